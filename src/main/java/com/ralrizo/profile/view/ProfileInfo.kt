/*
 * Shows and edits the signed-in member's profile. It fills the form from the cached member info in
 * Common.instaces, loads provinces and then the districts of the chosen province through
 * ProfileVM, and sends the edited fields back when Save is tapped. The province and district ids
 * live in fields that the pickers, the loaders and the save request all read and write, so picking
 * a different province clears the district. Tapping a Facebook or Zalo link sets isConnectFB or
 * isConnectZalo, and onActivityResult and saveSocialNetWordId read these flags to route the login
 * result and mark the right button as linked.
 */
package com.ralrizo.profile.view

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.ralrizo.common.AppPermission
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.formatToDateServer
import com.ralrizo.common.apiconfig.model.Common.Districs
import com.ralrizo.common.apiconfig.model.Common.InputGetDistricts
import com.ralrizo.common.apiconfig.model.Common.InputGetProvinces
import com.ralrizo.common.apiconfig.model.Common.Provinces
import com.ralrizo.common.apiconfig.model.Profile.InputConnectSocial
import com.ralrizo.common.apiconfig.model.Profile.InputProfile
import com.ralrizo.common.apiconfig.model.Profile.InputUpdateProfile
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.profile.Model.Adapter.DistrisctAdapter
import com.ralrizo.profile.Model.Adapter.ProvinceAdapter
import com.ralrizo.profile.Model.Progress.ZaloLoginListener
import com.ralrizo.profile.R
import com.ralrizo.profile.VM.ProfileVM
import com.zing.zalo.zalosdk.oauth.AuthenticateExtention
import com.zing.zalo.zalosdk.oauth.LoginVia
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener
import com.zing.zalo.zalosdk.oauth.ValidateOAuthCodeCallback
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_profile_info.*
import kotlinx.android.synthetic.main.title_update_profile.*
import kotlinx.coroutines.launch

/**
 * Also implements ValidateOAuthCodeCallback, so the Zalo SDK can report code validation to
 * onValidateComplete.
 */
class ProfileInfo : BaseActivity(), ValidateOAuthCodeCallback {

    /**
     * Created on first use, which is in onActivityResult when a Zalo result is being handled.
     */
    private val authenticateExtention by lazy { AuthenticateExtention() }
    /**
     * Set from the provinces response and null until it arrives; the province picker then opens
     * with an empty list.
     */
    var listProvinces: List<Provinces>? = null
    var lstDistrict: List<Districs>? = null
    /**
     * Id of the selected province. It is set from the stored profile or the province picker and is
     * sent in both the districts query and the save request.
     */
    var provincesID: String? = null
    /**
     * Cleared when a different province is tapped, and otherwise changed only by OK in the
     * district dialog.
     */
    var districtID: String? = ""
    private var provincesName = ""
    /**
     * classNo and point replace the (X) and (Y) placeholders in the class label, in initTopbar and
     * again in getMemberInfo.
     */
    private var classNo = ""
    private var point = ""
    private var txtClassNo: TextView? = null
    private var txtName: TextView? = null
    private var districtName = ""
    /**
     * Created in bindControl, replaced by the parsed stored birthday, and updated by the date
     * picker. Its time, not the label text, is what the save request sends as the birthday.
     */
    private var mCalendar: Calendar? = null
    private val profileInfoVM: ProfileVM by lazy {
        ProfileVM()
    }
    private var btnBack: ImageView? = null
    private var btnSave: TextView? = null
    private var btnClassNo: TextView? = null
    /**
     * faceBookId and zaloId are sent with every profile update, so an existing link is sent back
     * unchanged. They are filled from the stored profile, the update response or a Zalo result.
     */
    var faceBookId = ""
    var zaloId = ""
    /**
     * The last connect button tapped sets its own flag to true and the other to false. Both stay
     * false until a tap, and onActivityResult then passes nothing to either SDK.
     */
    var isConnectFB = false
    var isConnectZalo = false
    /**
     * Receives the Facebook login result through onActivityResult, and only while isConnectFB is
     * true.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }
    private var zaloLoginListener: ZaloLoginListener? = null

    /**
     * sdm uses this pattern with the default locale to write the birthday into the save request.
     */
    private val format = "dd/MM/yyyy HH:mm:ss"
    private val sdm: SimpleDateFormat by lazy {
        SimpleDateFormat(format)
    }

    /**
     * Order matters. The layout must be set before bindControl reads the synthetic views, and
     * bindControl must run before initTopbar and initEvent use the fields it fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Facebook SDK is initialised here, before connectFB uses LoginManager.
        FacebookSdk.sdkInitialize(applicationContext);
        setContentView(R.layout.activity_profile_info)
        initActionBar()
        //Bind control
        bindControl()
        initTopbar()
        // Fills the form and starts the province and district requests; the results arrive later
        // through LiveData observers.
        getProfileAndProvinces()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        translateActionBar()
        //init event
        initEvent()
    }

    /**
     * Replaces the title with the title_update_profile layout; its back, title, class label and
     * save views are the ones bindControl stores.
     */
    private fun initActionBar() {
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.title_update_profile)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    private fun translateActionBar() {
        // The translation key is each root view's tag. The cast here throws if the title tag is
        // not a String.
        translateLanguage(title_update_profile, title_update_profile.tag as String)
        translateLanguage(profile_info_layout, profile_info_layout.tag.toString())
    }

    /**
     * Wires every tap handler. btnBack, btnSave and btnClassNo use null-safe calls, so they stay
     * unwired if bindControl has not run first.
     */
    private fun initEvent() {
        profile_info_connect_FB.setOnClickListener {
            connectFB()
        }
        profile_info_connect_Zalo.setOnClickListener {
            connectedZalo()
        }
        profile_info_change_Pass.setOnClickListener {
            val rePassWord = Intent(this, ChangePassWord::class.java)
            rePassWord.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(rePassWord)
        }
        profile_info_Distrisc.setOnClickListener {
            showDialogDistrict()
        }
        btnBack?.setOnClickListener {
            finish()
        }
        profile_info_DOB.setOnClickListener {
            showPopupDatePicker()
        }

        profile_info_Province.setOnClickListener {
            // Passes whatever list has loaded so far; a null list opens as an empty picker.
            showDialogProvince(listProvinces)
        }
        btnSave?.setOnClickListener {
            updateProfile()
        }
        btnClassNo?.setOnClickListener {
            val memberClassNo = Intent(this, MemberClassNo::class.java)
            memberClassNo.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(memberClassNo)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the shared AppPermission helper after the framework has handled
        // it.
        AppPermission.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Starts the provinces request first, then fills the form from the cached member. If the
     * stored profile has a province id, its districts are fetched at once without waiting for the
     * province names. When provinces arrive, the matching name is shown and the districts are
     * requested again.
     */
    private fun getProfileAndProvinces() {
        val provincesLiveDate = profileInfoVM.getProvinces(appExecutors, inputGetProvinces())
        Common.instaces.memberInfo?.let { memberInfo ->
            memberInfo.profile?.provinceID?.let {
                // Only a non-empty stored province id adopts the stored province and district.
                // Otherwise provincesID stays null and the user must pick a province before
                // districts can load.
                if (it.isNotEmpty()) {
                    provincesID = memberInfo.profile?.provinceID
                    districtID = memberInfo.profile?.districtID
                    getDistrict()
                }
            }
            bindDataToText(memberInfo)
        }
        provincesLiveDate.observe(this, Observer {
            // loading comes from BaseActivity; the lambda receives the response whose content
            // holds the provinces.
            loading(it) { response ->
                listProvinces = response.content
                listProvinces?.forEach { province ->
                    if (province.id.equals(provincesID)) {
                        profile_info_Province.text = province.name
                        getDistrict()
                    }
                }
            }
        })
    }

    /**
     * Without a province it shows the ChoseProvinces message and sends no request. Otherwise it
     * loads the districts of provincesID and shows the name of the district whose id equals
     * districtID; if none matches, the label keeps its old text.
     */
    fun getDistrict() {
        if (provincesID.isNullOrEmpty()) {
            this.getString(R.string.ChoseProvinces).let { it -> showDialogMessage(it) }
            return
        }
        // If getDistricst returns null, nothing is observed and the district list stays as it was.
        profileInfoVM.getDistricst(appExecutors, inputGetDistrict())?.observe(this, Observer {
            it?.let { it ->
                loading(it) {
                    lstDistrict = it.content
                    if (!districtID.isNullOrEmpty()) {
                        lstDistrict?.forEach { it ->
                            if (it.id.equals(districtID)) {
                                profile_info_Distrisc.text = it.name
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds the request from the current form and fields, then observes the result. A non-empty
     * Facebook or Zalo id in the returned content marks that button as linked and disables it. The
     * avatar is refreshed from the returned image and gender, and the server message is shown, or
     * an empty one if there is none.
     */
    private fun updateProfile() {
        profileInfoVM.updateProfile(appExecutors, createInputUpdateProfile(), Common.instaces.memberInfo)?.observe(this, Observer { resource ->
            resource.let {
                loading(resource) {
                    val content = it.content
                    content?.facebookID?.let { fbId ->
                        if (fbId.isNotEmpty()) {
                            connect_FB.text = resources.getString(R.string.Linked)
                            profile_info_connect_FB.isEnabled = false;
                            faceBookId = fbId
                            connect_FB.setTextColor(Color.parseColor("#cd8601"));
                        }
                    }
                    content?.zaloID?.let { zaloId ->
                        if (zaloId.isNotEmpty()) {
                            this@ProfileInfo.zaloId = zaloId
                            connect_Zl.text = resources.getString(R.string.Linked)
                            connect_Zl.setTextColor(Color.parseColor("#cd8601"));
                            profile_info_connect_Zalo.isEnabled = false;
                        }
                    }

                    loadUseAvatar(it.content?.image, it.content?.gender)
                    showDialogMessage(it.message ?: "")
                }
            }
        })
    }

    /**
     * With no image URL, the gender picks the radio button and the default avatar, ignoring case:
     * "female" becomes "FEMALE", so the women's avatar is shown. Any other gender, or null, leaves
     * both unchanged. With a URL, Common loads the image and uses the men's default as the
     * fallback.
     */
    fun loadUseAvatar(imageUrl: String?, gender: String?) {
        if (imageUrl.isNullOrEmpty()) {
            if (gender?.uppercase().equals("MALE")) {
                profile_info_Male.isChecked = true
                profile_info_avatar.setImageResource(R.mipmap.default_avatar_men)
            } else if (gender?.uppercase().equals("FEMALE")) {
                profile_info_Fmale.isChecked = true
                profile_info_avatar.setImageResource(R.mipmap.default_avatar_women)
            }

        } else {
            // The !! cannot throw here, because the first branch handles null and empty URLs.
            Common.instaces.loadImgageFromURL(profile_info_avatar, imageUrl!!, R.mipmap.default_avatar_men)
        }
    }

    /**
     * Reads classNo, point and the name from the cached member, then re-translates the title so
     * the class label text can be filled. For example, a label "(X): (Y)" with classNo "A" and
     * point "120" becomes "A: 120". If the placeholders are already gone, the replace calls change
     * nothing.
     */
    private fun initTopbar() {
        val memberinfo = Common.instaces.memberInfo
        classNo = memberinfo?.className ?: ""
        point = memberinfo?.closeAmount?.toString() ?: ""
        txtName?.text = memberinfo?.profile?.fullName ?: ""
        //transalte label
        translateLanguage(title_update_profile, title_update_profile.tag.toString())
        val thisMonthClassNo = txtClassNo?.text.toString().replace("(X)", classNo).replace("(Y)", point)
        txtClassNo?.text = thisMonthClassNo
        // The class code picks the colour: "001" and "002" each have their own, and any other code
        // or null uses the third.
        when (memberinfo?.classNo) {
            "001" -> {
                txtClassNo?.setTextColor(Color.parseColor("#2890c9"))
            }
            "002" -> {
                txtClassNo?.setTextColor(Color.parseColor("#cd8601"))
            }
            else -> {
                txtClassNo?.setTextColor(Color.parseColor("#5868b2"))
            }
        }

    }

    /**
     * The save button is the title layout's view named home_notification. mCalendar starts at the
     * current time, so the date picker opens on today when no birthday is stored.
     */
    private fun bindControl() {
        btnBack = update_profile_back
        txtName = update_profile_title
        txtClassNo = update_profile_classNo
        btnSave = home_notification
        btnClassNo = profile_info_ClassNo
        mCalendar = Calendar.getInstance()
    }

    /**
     * Opens on the date in mCalendar and writes the chosen date back to it. As in Calendar, the
     * month is zero-based. The 0 fallbacks apply only if mCalendar is null.
     */
    private fun showPopupDatePicker() {
        val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            mCalendar?.set(year, month, dayOfMonth)
            updateLabel()
        }, mCalendar?.get(Calendar.YEAR) ?: 0, mCalendar?.get(Calendar.MONTH) ?: 0, mCalendar?.get(Calendar.DAY_OF_MONTH) ?: 0)
        datePickerDialog.show()
    }

    /**
     * Shows the date as dd/MM/yyyy. The save request reads mCalendar, and this label only decides
     * whether a birthday is sent at all.
     */
    private fun updateLabel() {
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        profile_info_DOB.text = sdf.format(mCalendar?.getTime())
    }

    private fun inputGetProvinces(): InputGetProvinces {
        var inputPro = InputGetProvinces()
        inputPro.language = Common.instaces.language
        inputPro.appName = this.resources.getString(R.string.appName)
        return inputPro
    }

    /**
     * A tapped province takes effect at once: its id, name and label are set. OK only closes the
     * dialog and loads districts, and Cancel closes it without undoing the tap. Tapping the
     * province already selected keeps the district.
     */
    private fun showDialogProvince(lstProvince: List<Provinces>?) {
        val dialog = Dialog(this)
        var infalte: LayoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = infalte.inflate(R.layout.province_dialog, null, false)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        var recycler = dialog.findViewById<RecyclerView>(R.id.province_listview)
        val layout = LinearLayoutManager(this)
        layout.orientation = RecyclerView.VERTICAL
        recycler.layoutManager = layout

        var provinceAdapter = ProvinceAdapter(lstProvince ?: ArrayList(), R.layout.row_province) {
            // Another province's district no longer applies.
            if (it.id != provincesID) {
                districtID = ""
                profile_info_Distrisc.text = ""
            }
            provincesName = it.name ?: ""
            provincesID = it.id
            profile_info_Province.text = provincesName
        }
        recycler.adapter = provinceAdapter
        dialog.findViewById<Button>(R.id.provinces_OK).setOnClickListener {
            // Runs after the dialog closes; if no province has been picked it shows the
            // ChoseProvinces message instead.
            dialog.cancel()
            getDistrict()
        }
        dialog.findViewById<Button>(R.id.province_Cancel).setOnClickListener { dialog.cancel() }
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.window?.setGravity(Gravity.CENTER);
        dialog.show()
    }

    /**
     * Gender is "MALE" or "FEMALE" from the radio buttons, or empty if neither is checked. memID
     * falls back to "0", and Image is always sent empty.
     */
    private fun createInputUpdateProfile(): InputUpdateProfile {
        var gender = ""
        if (profile_info_Male.isChecked) {
            gender = "MALE"
        } else if (profile_info_Fmale.isChecked) {
            gender = "FEMALE"
        }
        return InputUpdateProfile().apply {
            this.inputProfile = InputProfile().apply {
                email = profile_info_email.text.toString()
                IDNo = profile_info_IDNO.text.toString()
                if (!profile_info_DOB.text.isNullOrEmpty()) {
                    // The birthday is sent only when the date label has text. The picker sets only
                    // year, month and day, so the time keeps mCalendar's earlier value: picking 5
                    // March 1990 gives "05/03/1990 " followed by that time.
                    birthDay = this@ProfileInfo.sdm.format(mCalendar?.getTime())
                }
                provinceID = provincesID
                districtID = this@ProfileInfo.districtID
                shortAddress = profile_info_Address.text.toString()
                this.gender = gender
                memID = Common.instaces.memberInfo?.profile?.memId ?: "0"
            }
            tokenInfo = Common.instaces.memberInfo?.token
            this.inputProfile?.facebookID = faceBookId
            this.inputProfile?.zaloID = zaloId
            this.inputProfile?.Image = ""
            language = Common.instaces.language
            appName = resources.getString(R.string.appName)
        }
    }

    /**
     * pickedID and districtName start from the current values, so OK with no tap keeps the
     * district. Cancel leaves the label and districtID unchanged, and the next opening reads
     * districtName again from the label.
     */
    private fun showDialogDistrict() {
        val dialog = Dialog(this)
        var infalte: LayoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = infalte.inflate(R.layout.districst_dialog, null, false)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        var recycler = dialog.findViewById<RecyclerView>(R.id.distrisc_listview)
        val layout = LinearLayoutManager(this)
        layout.orientation = RecyclerView.VERTICAL
        recycler.layoutManager = layout
        // A tapped district is kept only when OK is pressed.
        var pickedID = districtID
        districtName = profile_info_Distrisc.text.toString()
        // District rows reuse the row_province layout. A tap records the name and id only in the
        // local pick.
        var districtAdapter = DistrisctAdapter(lstDistrict ?: ArrayList(), R.layout.row_province) {
            districtName = it.name ?: ""
            pickedID = it.id;
        }
        recycler.adapter = districtAdapter
        dialog.findViewById<Button>(R.id.distrisc_OK).setOnClickListener {
            profile_info_Distrisc.text = districtName
            districtID = pickedID
            dialog.cancel()
        }
        dialog.findViewById<Button>(R.id.distrisc_Cancel).setOnClickListener { dialog.cancel() }
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.window?.setGravity(Gravity.CENTER);
        dialog.show()
    }

    /**
     * Asks for the districts of provincesID, in the current language and for this app.
     */
    private fun inputGetDistrict(): InputGetDistricts {
        var district = InputGetDistricts()
        district.language = Common.instaces.language
        district.provinceID = provincesID
        district.appName = this.resources.getString(R.string.appName)
        return district
    }

    /**
     * Builds a link request that ties a social network user id to the cached member and its token.
     */
    private fun inputSaveSocialIDToServer(socialID: String?, nameSocial: String?): InputConnectSocial {
        var inputConnectSocial = InputConnectSocial()
        val memberInfo = Common.instaces.memberInfo
        inputConnectSocial.memID = memberInfo?.profile?.memId
        inputConnectSocial.tokenInfo = memberInfo?.token
        inputConnectSocial.userID = socialID
        inputConnectSocial.socialNetwork = nameSocial
        inputConnectSocial.appName = this.resources.getString(R.string.appName)
        inputConnectSocial.language = Common.instaces.language
        return inputConnectSocial
    }

    /**
     * Runs each time the screen comes to the front, for example on return from MemberClassNo or
     * ChangePassWord, so the cached member info is reloaded.
     */
    override fun onResume() {
        super.onResume()
        getMemberInfo()
        AppEventsLogger.activateApp(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventsLogger.deactivateApp(this)

    }

    /**
     * Reads the stored members in a coroutine bound to this activity's lifecycle. The first one
     * replaces Common.instaces.memberInfo, and a null or empty result leaves the cache as it is.
     * The class label is then rebuilt from the classNo and point read earlier in initTopbar, not
     * from the new info.
     */
    private fun getMemberInfo() {
        val model = ViewModelProviders.of(this).get(MemberInfoViewModel::class.java)
        lifecycleScope.launch {
            val members = model.getMember()
            if (!members.isNullOrEmpty()) {
                val info = members.get(0)
                Common.instaces.memberInfo = info
                //transalte label
                translateLanguage(title_update_profile, title_update_profile.tag.toString())
                val thisMonthClassNo = txtClassNo?.text.toString().replace("(X)", classNo).replace("(Y)", point)
                txtClassNo?.text = thisMonthClassNo
            }
        }
    }

    /**
     * Sets the flags so that onActivityResult passes results to callbackManager. On success, a
     * Graph "me" request fetches the user, and the returned id is saved with the Facebook social
     * type.
     */
    private fun connectFB() {
        isConnectFB = true
        isConnectZalo = false
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"))

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult?> {
            override fun onSuccess(loginResult: LoginResult?) {
                // Get user's information
                val request = GraphRequest.newMeRequest(loginResult?.accessToken, GraphRequest.GraphJSONObjectCallback { `object`, response ->
                    `object`?.let { saveSocialNetWordId(it.get("id").toString(), Common.socialType.Facebook.name) }

                })
                // Many fields are requested, but the callback reads only "id".
                val parameters = Bundle()
                parameters.putString("fields", "id,name,about,address,birthday,email,gender,age_range,favorite_athletes,first_name,favorite_teams,education,hometown,inspirational_people,install_type,interested_in,installed,is_famedeeplinkinguser,is_shared_login,last_name,languages,link,location,meeting_for,middle_name,political,work,website")
                request.setParameters(parameters)
                request.executeAsync()
            }

            override fun onCancel() {
                // A cancelled login only shows this fixed message; nothing is saved.
                showDialogMessage("Qu\u00e1 tr\u00ecnh k\u1ebft n\u1ed1i faceBook \u0111\u00e3 \u0111\u01b0\u1ee3c hu\u1ef7")
            }

            override fun onError(exception: FacebookException?) {
                // Shows the exception message, or an empty message if there is none.
                val message = exception?.message ?: ""
                showDialogMessage(message)
            }
        })
    }

    /**
     * Sets the flags so that onActivityResult passes results to the Zalo SDK. It then configures
     * the SDK, installs a ZaloLoginListener that only logs the user or the error, and starts
     * authentication through the Zalo app with a listener that has no overrides.
     */
    private fun connectedZalo() {
        isConnectZalo = true
        isConnectFB = false
        ZaloSDK.Instance.setApplicationID(java.lang.Long.parseLong("0000000000000000000"))
        ZaloSDKApplication.wrap(application)
        zaloLoginListener = ZaloLoginListener(this, { user ->
            Log.d("ZaloUser", user.userId.toString())
        }, {
            Log.d("ZaloUser", it.toString())
        })
        ZaloSDK.Instance.setOauthCompletedListener(zaloLoginListener)
        ZaloSDK.Instance.authenticate(this, LoginVia.APP, object : OAuthCompleteListener() {

        })
    }

    /**
     * Sends the social id and network name to the server. On success, it marks as linked whichever
     * button's flag is set, then re-applies the profile layout translation.
     */
    fun saveSocialNetWordId(socialId: String?, socialName: String?) {
        profileInfoVM.saveSocialNetWordId(appExecutors, inputSaveSocialIDToServer(socialId, socialName))?.observe(this, Observer {
            it.let { it ->

                loading(it) { response ->
                    if (isConnectFB) {
                        connect_FB.text = resources.getString(R.string.Linked)
                        profile_info_connect_FB.isEnabled = false;
                        connect_FB.setTextColor(Color.parseColor("#cd8601"));
                    }
                    if (isConnectZalo) {
                        connect_Zl.text = resources.getString(R.string.Linked)
                        connect_Zl.setTextColor(Color.parseColor("#cd8601"));
                        profile_info_connect_Zalo.isEnabled = false;
                    }
                    translateLanguage()
                }

            }
        })
    }

    fun translateLanguage() {
        translateLanguage(profile_info_layout, profile_info_layout.tag.toString())
    }

    /**
     * Fills the form from the member. The birthday label uses the server date format, and
     * mCalendar is replaced only when the stored birthday parses to a non-null calendar.
     */
    private fun bindDataToText(memberInfo: MemberInfo?) {
        profile_info_email.setText(memberInfo?.profile?.email ?: "")
        profile_info_IDNO.setText(memberInfo?.profile?.idNo ?: "")
        profile_info_Address.setText(memberInfo?.profile?.shortAddress ?: "")
        profile_info_DOB.text = Common.instaces.formatDateTimeFromSerVer(memberInfo?.profile?.birthDay)
        memberInfo?.profile?.birthDay?.let {
            var calendar = formatToDateServer(it)
            calendar?.apply {
                mCalendar = calendar
                mCalendar?.get(Calendar.YEAR)
            }
        }
        loadUseAvatar(memberInfo?.profile?.image, memberInfo?.profile?.gender)
        // The radio buttons are set here as well because loadUseAvatar sets them only when there
        // is no image URL.
        if (memberInfo?.profile?.gender?.uppercase().equals("MALE")) {
            profile_info_Male.isChecked = true
        } else if (memberInfo?.profile?.gender?.uppercase().equals("FEMALE")) {
            profile_info_Fmale.isChecked = true
        }
        // Keeping the stored ids in faceBookId and zaloId means later saves send them back, and
        // the linked buttons stay disabled.
        memberInfo?.profile?.facebookID?.let {
            if (!it.isNullOrEmpty()) {
                connect_FB.text = resources.getString(R.string.Linked)
                profile_info_connect_FB.isEnabled = false;
                this@ProfileInfo.faceBookId = memberInfo.profile?.facebookID ?: ""
                connect_FB.setTextColor(Color.parseColor("#cd8601"));
            }
        }
        memberInfo?.profile?.zaloID?.let {
            if (!it.isNullOrEmpty()) {
                connect_Zl.text = resources.getString(R.string.Linked)
                connect_Zl.setTextColor(Color.parseColor("#cd8601"));
                profile_info_connect_Zalo.isEnabled = false;
                this@ProfileInfo.zaloId = memberInfo.profile?.zaloID ?: ""
            }
        }
        //translate language
        translateLanguage()

    }

    /**
     * Cancelled results are dropped before either SDK sees them, and the flags pick which SDK
     * receives the rest. For Zalo, both handlers run; then a "uid" extra, if present, becomes
     * zaloId and is saved with the Zalo social type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        Log.d("ProfileInfo", "1")
        if (isConnectFB) {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
        if (isConnectZalo) {
            ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, data)
            authenticateExtention.onActivityResult(this, requestCode, resultCode, data)
            if (data?.extras?.get("uid") != null) {
                this.zaloId = data?.extras?.get("uid").toString()
                saveSocialNetWordId(this.zaloId, Common.socialType.Zalo.name)
            }
        }
    }

    /**
     * On success, asks the listener to fetch the Zalo profile; a failure is ignored. Nothing
     * happens if connectedZalo has not yet created the listener.
     */
    override public fun onValidateComplete(isSuccess: Boolean, errorCode: Int, userId: Long, oauthCode: String) {
        if (isSuccess) {
            zaloLoginListener?.getProfileZalo()
        }
    }
}
