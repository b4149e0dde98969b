/*
 * Shows the member account screen: it reads the stored member from the local database and fills
 * the header, barcode and avatar, or switches to a logged-out layout. `Common.instaces.memberInfo`
 * is shared state: `getMemberInfo` sets it, avatar upload and logout read it, and logout clears
 * it. The `isLogin` flag, set by `initLogin` or `initNonLogin`, decides whether the logout text
 * logs out or opens login. An avatar tap opens a bottom dialog. The picked file is compressed with
 * Tiny, sent as multipart parts through `HomeProfileVM`, and the returned URL is shown. Changing
 * the language radio updates the shared language, saves it and recreates the activity.
 */
package com.ralrizo.profile.view

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralrizo.common.AppSharedPreference
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Logout.InputLogout
import com.ralrizo.common.apiconfig.model.Profile.InputUploadAvatar
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.profile.R
import com.ralrizo.profile.VM.HomeProfileVM
import com.ralrizo.profile.view.bottom_dialog.UploadAvatarBottomDialog
import com.zxy.tiny.Tiny
import com.zxy.tiny.callback.FileCallback

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HomeProfile : BaseActivity() {

    /**
     * Scoped to this activity; `getMemberInfo` reads stored member rows through it and `logOut`
     * clears them.
     */
    internal val memberInfoViewModel: MemberInfoViewModel? by lazy {
        ViewModelProviders.of(this).get(MemberInfoViewModel::class.java)
    }
    private var btnBack: ImageView? = null
    private var txtNameCustomer: TextView? = null
    private var txtPoint: TextView? = null
    /**
     * Stays false until `getMemberInfo`'s coroutine reaches `initLogin`, so an early tap on the
     * logout text opens login instead.
     */
    private var isLogin = false
    /**
     * Replaced on every avatar tap, so `hideDialogCaptureImage` dismisses whichever dialog was
     * shown last from any of its callbacks.
     */
    private var uploadAvatarBottomDialog: UploadAvatarBottomDialog? = null
    internal val homeProfileVM: HomeProfileVM by lazy {
        ViewModelProviders.of(this).get(HomeProfileVM::class.java)
    }

    /**
     * `bindControl` must run before `initEvent`, because `btnBack` is assigned only there and its
     * click listener would otherwise attach to null. `getMemberInfo` launches a coroutine, so
     * member data may be filled in after `translateView` and `changeTextNavigation` have run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_profile)
        initActionBar()
        bindControl()
        initEvent()
        getMemberInfo()
        translateView()
        changeTextNavigation()
    }

    private fun initActionBar() {
        val actionBar = supportActionBar
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.title_name_customer)
        actionBar?.setHomeButtonEnabled(true)
    }

    /**
     * The root view's tag selects which translation set is applied to everything under it. The
     * radio matching the current language is checked before the listener is attached, so that
     * initial check does not trigger a recreate. Any language other than "VN" checks the English
     * radio.
     */
    private fun translateView() {

        val view = findViewById<ConstraintLayout>(R.id.Account_activity)
        translateLanguage(view, view.getTag().toString())

        if (Common.instaces.language == "VN") {
            val btn = findViewById<RadioButton>(R.id.radio_languageVN)
            btn.isChecked = true
        } else {
            val btn = findViewById<RadioButton>(R.id.radio_languageEN)
            btn.isChecked = true
        }

        findViewById<RadioGroup>(R.id.group_language)
            .setOnCheckedChangeListener { group, checkId ->
                val radioButton = group.findViewById<RadioButton>(checkId)
                // The tag of the newly checked button, not its text, picks the language. Both
                // branches save the choice and then recreate, which rebuilds the bottom navigation
                // titles as well.
                if (radioButton.isChecked) {
                    if (radioButton.getTag().toString() == "VN") {
                        Common.instaces.setENLanguage(false)
                        translateLanguage(view, view.getTag().toString())
                        AppSharedPreference.saveLanguage(false)
                        recreate()
                    } else {
                        Common.instaces.setENLanguage(true)
                        translateLanguage(view, view.getTag().toString())
                        AppSharedPreference.saveLanguage(true)
                        recreate()
                    }
                }
            }
    }

    private fun initEvent() {
        // A null tint list makes the menu icons draw in their own colours rather than a tint.
        findViewById<BottomNavigationView>(R.id.profile_BottomNavigationMenu).itemIconTintList =
            null
        // Returning true keeps the tapped item shown as selected.
        findViewById<BottomNavigationView>(R.id.profile_BottomNavigationMenu)
            .setOnNavigationItemSelectedListener {
                navigationClick(it);
                true
            }

        // One text view serves as both login and logout; `initLogin` and `initNonLogin` set its
        // label to match `isLogin`.
        findViewById<TextView>(R.id.profile_home_logout).setOnClickListener {

            if (isLogin) {
                logOut()
            } else {
                CommonAppInterface.app.showLogin()
            }

        }

        findViewById<TextView>(R.id.profile_home_profile_details).setOnClickListener {
            // Tests the shared member rather than `isLogin`; `getMemberInfo` sets the member just
            // before it calls `initLogin`.
            if (Common.instaces.memberInfo != null) {
                val intent = Intent(this, ProfileInfo::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                showDialogLogin("Bạn cần đăng nhập để tiếp tục")
            }
        }

        findViewById<TextView>(R.id.profile_home_history_trans).setOnClickListener {
            val intent = Intent(this, BillHistoryActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        btnBack?.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.profie_home_faq).setOnClickListener {
            val intent = Intent(this, FAQ::class.java)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.profile_home_history_redeem)
            .setOnClickListener {
                CommonAppInterface.app.showHistoryRedeem(true)
            }

        findViewById<CircleImageView>(R.id.home_profile_image_gender)
            .setOnClickListener {
                showDialogCaptureImage()
            }

    }

    /**
     * The dialog takes three callbacks. The first receives the picked file path and starts the
     * upload. The second reports an error and dismisses. The trailing lambda only dismisses.
     * `commitAllowingStateLoss` lets the add go through even after the activity state has been
     * saved.
     */
    private fun showDialogCaptureImage() {
        uploadAvatarBottomDialog =
            UploadAvatarBottomDialog(
                {
                    uploadAvatar(it)
                },
                {
                    showDialogMessage(getString(R.string.errorMess))
                    hideDialogCaptureImage()
                }) {
                hideDialogCaptureImage()
            }

        supportFragmentManager.beginTransaction()
            .add(uploadAvatarBottomDialog!!, "")
            .commitAllowingStateLoss()
    }

    internal fun hideDialogCaptureImage() {
        uploadAvatarBottomDialog?.dismissAllowingStateLoss()
    }

    /**
     * Nothing is sent when no member is held in `Common`. The member captured here supplies the
     * text fields once compression finishes.
     */
    private fun uploadAvatar(mPhotoFile: String) {
        val inputUploadAvatar = InputUploadAvatar()
        val memberInfo = Common.instaces.memberInfo
        if (memberInfo != null) {

            inputUploadAvatar.DateIn = memberInfo.token?.getDateIn() ?: ""
            inputUploadAvatar.HardwareID = hardwareID
            inputUploadAvatar.MemID = memberInfo.profile?.getMemId()
            inputUploadAvatar.Token = memberInfo.token?.getToken() ?: ""

            val options = Tiny.FileCompressOptions()

            // Caps the output size that Tiny compresses the picked image toward.
            options.size = 3000f

            Tiny.getInstance()
                .source(mPhotoFile)
                .asFile()
                .withOptions(options)
                .compress(object : FileCallback {
                    // Runs when compression ends. On success the output path becomes an "Image"
                    // form part named after the file, plus four plain-text parts. Each null field
                    // is sent as an empty string.
                    override fun callback(isSuccess: Boolean, outfile: String?, t: Throwable?) {
                        if (isSuccess) {

                            val outFile = File(outfile)
                            val reqFile = RequestBody.create(
                                "multipart/form-data".toMediaTypeOrNull(),
                                outFile
                            )

                            val imageFile =
                                MultipartBody.Part.createFormData(
                                    "Image",
                                    outFile.name,
                                    reqFile
                                )
                            val dateIn = RequestBody.create(
                                "text/plain".toMediaTypeOrNull(),
                                memberInfo.token?.getDateIn() ?: ""
                            )
                            // Inside its own initializer, `hardwareID` still refers to the
                            // activity's property. From `uploadAvatar`'s argument list onward, the
                            // name means this request body.
                            val hardwareID = RequestBody.create(
                                "text/plain".toMediaTypeOrNull(),
                                hardwareID ?: ""
                            )
                            val memID = RequestBody.create(
                                "text/plain".toMediaTypeOrNull(),
                                memberInfo.profile?.getMemId() ?: ""
                            )
                            val token = RequestBody.create(
                                "text/plain".toMediaTypeOrNull(),
                                memberInfo.token?.getToken() ?: ""
                            )

                            // The view model may return null, in which case nothing is observed.
                            // The observer is tied to this activity's lifecycle, so it stops once
                            // the activity is destroyed.
                            homeProfileVM.uploadAvatar(
                                appExecutors,
                                imageFile,
                                dateIn,
                                hardwareID,
                                memID,
                                token,
                                memberInfo
                            )
                                ?.observe(this@HomeProfile,
                                    Observer<Resource<BaseResponse<String>>> {
                                        loading(it) {
                                            // Reads the shared member as it is when the response
                                            // arrives, not the one captured at the start. The
                                            // returned content is written as its image URL and
                                            // then loaded into the avatar with the men's default
                                            // as the fallback.
                                            val memberInfo = Common.instaces.memberInfo
                                            if (memberInfo != null) {
                                                val profile = memberInfo.profile
                                                profile?.setImage(it.content ?: "")
                                            }

                                            Common.instaces.loadImgageFromURL(
                                                findViewById<CircleImageView>(R.id.home_profile_image_gender),
                                                it.content,
                                                R.mipmap.default_avatar_men
                                            )

                                            hideDialogCaptureImage()
                                        }
                                    })
                        } else {
                            // Compression failure gets the same generic error and dismissal as the
                            // dialog's own failure callback.
                            showDialogMessage(getString(R.string.errorMess))
                            hideDialogCaptureImage()
                        }
                    }

                })
        }
    }

    /**
     * Only the three ids below act. Any other id, including the profile item this screen selects,
     * does nothing here.
     */
    private fun navigationClick(menuItem: MenuItem) {

        val id = menuItem.itemId

        if (id == R.id.actionHome)
            CommonAppInterface.app.showHome()

        if (id == R.id.actionOutlet)
            CommonAppInterface.app.showStore()

        if (id == R.id.actionLocation)
            CommonAppInterface.app.showLocation()

    }

    /**
     * After the activity finishes, the app is still asked to show its home screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        CommonAppInterface.app.showHome()
    }

    /**
     * The local rows, the shared member and the switch to login all happen only inside the block
     * passed to `loading` for the logout response.
     */
    private fun logOut() {
        homeProfileVM.logout(
            appExecutors,
            inputLogout()
        )?.observe(this, Observer<Resource<BaseResponse<Any>>> {
            loading(it) {
                memberInfoViewModel?.clearData()
                Common.instaces.memberInfo = null
                CommonAppInterface.app.showLogin()
            }
        })
    }

    private fun inputLogout(): InputLogout {

        val input = InputLogout()
        val memberInfo = Common.instaces.memberInfo
        input.language = Common.instaces.language
        // With no member, "0" is sent as the member id.
        input.memID = memberInfo?.profile?.getMemId() ?: "0"
        input.mobileDevice = Common.instaces.getMobileDevice(this)
        input.appName = resources.getString(R.string.appName)

        // The member's own token object gets the hardware id before being attached, so the token
        // held in `Common` carries it too.
        val tokenInfo = memberInfo?.token
        tokenInfo?.setHardwareID(hardwareID)
        input.tokenInfo = tokenInfo

        return input

    }

    /**
     * Finds the title views used later by `initEvent` and `initLogin`.
     */
    private fun bindControl() {

        btnBack = findViewById(R.id.title_customer_back)
        txtNameCustomer = findViewById(R.id.title_customer_Name)
        txtPoint = findViewById(R.id.title_customer_Point)
        val viewVersion = findViewById<TextView>(R.id.version)
        try {
            // The version label joins name and code with a dot, e.g. "2.1" and 37 give "2.1.37".
            // If the package is not found, the error is only printed and the label keeps its
            // layout text.
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            val verCode = pInfo.versionCode
            viewVersion.text = "$version.$verCode"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Re-reads the member so returning from login or profile screens refreshes the header. Setting
     * the selected item fires the navigation listener with the profile id, which `navigationClick`
     * ignores. The titles are then re-applied.
     */
    override fun onResume() {
        super.onResume()
        getMemberInfo()
        findViewById<BottomNavigationView>(R.id.profile_BottomNavigationMenu).selectedItemId =
            R.id.action_Profile
        changeTextNavigation()
    }

    /**
     * Only the first stored row is used. A null or empty result puts the screen in the logged-out
     * state.
     */
    private fun getMemberInfo() {
        lifecycleScope.launch {
            val members = memberInfoViewModel?.getMember()

            if (members != null && members.isNotEmpty()) {
                val memberInfo = members[0]
                Common.instaces.memberInfo = memberInfo
                initLogin(memberInfo)
                createBarCode(memberInfo)
            } else {
                initNonLogin()
            }

        }
    }

    /**
     * Marks the screen as logged in and fills the avatar, member class line, name and its colour
     * from the given member.
     */
    private fun initLogin(memberInfo: MemberInfo) {
        isLogin = true
        // What initNonLogin hid or relabelled comes back.
        findViewById<ImageView>(R.id.home_profile_barcode_memId).visibility = View.VISIBLE
        findViewById<TextView>(R.id.home_pro_file_memID).visibility = View.VISIBLE
        findViewById<TextView>(R.id.profile_home_logout).text = getLanguageByKey(findViewById<ConstraintLayout>(R.id.Account_activity), "Logout")

        val mImage = memberInfo.profile?.getImage()
        // A non-empty image URL is loaded with the men's default as the placeholder. Otherwise
        // gender is compared after uppercasing, so "female" and "Female" both match. Any other
        // gender, including null, gets the men's default.
        if (mImage != null && mImage.isNotEmpty()) {

            Common.instaces.loadImgageFromURL(
                findViewById<CircleImageView>(R.id.home_profile_image_gender),
                mImage,
                R.mipmap.default_avatar_men
            )

        } else {
            if (memberInfo.profile?.getGender()?.uppercase() == "MALE") {
                findViewById<CircleImageView>(R.id.home_profile_image_gender)
                    .setImageResource(R.mipmap.default_avatar_men)
            } else if (memberInfo.profile?.getGender()?.uppercase() == "FEMALE") {
                findViewById<CircleImageView>(R.id.home_profile_image_gender)
                    .setImageResource(R.mipmap.default_avatar_women)
            } else {
                findViewById<CircleImageView>(R.id.home_profile_image_gender)
                    .setImageResource(R.mipmap.default_avatar_men)
            }

        }
        val className = memberInfo.className ?: ""
        // A null amount becomes an empty string, so the "(Y)" placeholder is simply removed.
        val closeAmount = memberInfo.closeAmount?.toString() ?: ""

        val viewTranslate = findViewById<ConstraintLayout>(R.id.title_name_customer)
        // The template resource is set before translating so the translated text, not the previous
        // line, carries the placeholders. For example, a template "Class (X): (Y)" with class
        // "Gold" and amount 1500 becomes "Class Gold: 1500".
        txtPoint?.setText(R.string.TitleMemberClass)
        translateLanguage(viewTranslate, viewTranslate.getTag().toString())

        // Fill the class name and amount placeholders of the translated text
        val text = txtPoint?.text.toString().replace("(X)", className).replace("(Y)", closeAmount)
        txtPoint?.text = text
        txtNameCustomer?.text = memberInfo.profile?.getFullName() ?: ""

        // `classNo` "001" and "002" each get their own colour; any other value, including null,
        // gets the third.
        when (memberInfo.classNo) {
            "001" -> txtPoint?.setTextColor(Color.parseColor("#2890c9"))
            "002" -> txtPoint?.setTextColor(Color.parseColor("#cd8601"))
            else -> txtPoint?.setTextColor(Color.parseColor("#5868b2"))
        }
    }

    /**
     * The member code is passed to `generateBarCode` even when null. The text below the barcode
     * shows an empty string in that case.
     */
    private fun createBarCode(memberInfo: MemberInfo) {
        findViewById<ImageView>(R.id.home_profile_barcode_memId)
            .setImageBitmap(Common.instaces.generateBarCode(memberInfo.profile?.getMemCode()))
        findViewById<TextView>(R.id.home_pro_file_memID)
            .setText(memberInfo.profile?.getMemCode() ?: "")
    }

    /**
     * Hides the barcode and clears the class line, but leaves the name and avatar as they were.
     */
    private fun initNonLogin() {
        findViewById<ImageView>(R.id.home_profile_barcode_memId).visibility = View.GONE
        findViewById<TextView>(R.id.home_pro_file_memID).visibility = View.GONE
        txtPoint?.text = ""
        findViewById<TextView>(R.id.profile_home_logout).text = "Đăng nhập"
        isLogin = false
    }

    /**
     * Assumes at least four menu items and retitles indices 1 to 3; the first item keeps its
     * title. Any language other than "VN" gets the English titles.
     */
    private fun changeTextNavigation() {
        val bottomNav = findViewById<BottomNavigationView>(R.id.profile_BottomNavigationMenu)
        val menu = bottomNav.menu
        if (Common.instaces.language == "VN") {
            menu.getItem(1).title = "Đặt xe"
            menu.getItem(2).title = "Cửa hàng"
            menu.getItem(3).title = "Tài khoản"
        } else {
            menu.getItem(1).title = "Location"
            menu.getItem(2).title = "Store"
            menu.getItem(3).title = "Account"
        }
    }

}
