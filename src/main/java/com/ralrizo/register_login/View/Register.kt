/*
 * Runs the last step of sign-up: it reads the profile fields from the layout, checks them, and
 * sends a registration request that carries the mobile number and OTP taken from the launching
 * intent. Province and district are chosen in dialogs. Those dialogs are opened by observers on
 * RegisterVm results, and a district can only be requested once a province id is stored. When
 * registration completes, a dialog that cannot be dismissed offers a button that logs in with the
 * same mobile and password, then opens home. Both requests carry device details: the stored
 * application ID, model, hardware ID, Wi-Fi IP and, for registration, the last network location.
 */
package com.ralrizo.register_login.View

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.Common
import com.ralrizo.common.DatePickerFragment
import com.ralrizo.common.ECalendarType
import com.ralrizo.common.Gender
import com.ralrizo.common.apiconfig.model.Login.InputLogin
import com.ralrizo.common.apiconfig.model.Login.MobileDevice
import com.ralrizo.common.apiconfig.model.Register.DataRegister
import com.ralrizo.common.apiconfig.model.Register.InputRegister
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.common.dialog.DialogCity
import com.ralrizo.common.dialog.DialogDistrict
import com.ralrizo.register_login.R
import com.ralrizo.register_login.vm.LoginVM
import com.ralrizo.register_login.vm.RegisterVm
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

class Register : BaseActivity() {
    /**
     * Each view model is created lazily on first use and scoped to this activity. This one is only
     * passed into the login call.
     */
    private val memberInfoViewModel by lazy {
        ViewModelProviders.of(this)
            .get(MemberInfoViewModel::class.java)
    }
    private val registerVM by lazy { ViewModelProviders.of(this).get(RegisterVm::class.java) }
    private val loginVM by lazy { ViewModelProviders.of(this).get(LoginVM::class.java) }


    /**
     * These are filled by checkData, so registerMember must call it before copying them into the
     * request.
     */
    private var fullName = ""
    private var email = ""
    private var pwd = ""
    /**
     * Both stay null when the intent has no "dataOTP" bundle or the bundle lacks the key, and are
     * sent to the server that way.
     */
    private var mobile: String? = ""
    private var otp: String? = ""
    private var btnBack: ImageView? = null
    private var title: TextView? = null
    /**
     * These are set from the dialog selections. An empty value means nothing has been picked yet,
     * which the district click handler relies on.
     */
    var provinceID: String? = ""
    var districtID: String? = ""
    private fun getIpDecevied(): String {
        val wm =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        val ip = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(wm.dhcpInfo.ipAddress).array()
        var addr: InetAddress? = null
        try {
            addr = ip?.let { InetAddress.getByAddress(it) }


        } catch (e: java.net.UnknownHostException) {
            e.printStackTrace()
        }
        var hostAddress = ""
        if (addr != null) {
            hostAddress = addr.getHostAddress()
        }
        return hostAddress
    }

    /**
     * Reads an ID saved elsewhere under the IDFirebase key. The empty default means a missing
     * entry yields "" rather than letting the non-null assertion fail.
     */
    private fun getFireBase(): String {
        val preferences =
            getSharedPreferences(resources.getString(R.string.FireBase), Context.MODE_PRIVATE)
        return preferences.getString(resources.getString(R.string.IDFirebase), "")!!
    }


    /**
     * Returns "" when neither location permission is granted; it never asks for permission.
     * Otherwise it formats "lat,long" from the network provider's last fix.
     */
    private fun getLocation(): String {
        val mLocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return ""
        }
        val location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        // With no cached fix, the fields keep their previous values. On a first call that gives
        // "0.0,0.0".
        if (location != null) {
            mMyLat = location.latitude
            mMyLong = location.longitude
        }
        return "$mMyLat,$mMyLong"
    }

    private var mMyLat: Double = 0.0
    private var mMyLong: Double = 0.0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        val actionBar = supportActionBar
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.titlebar)
        actionBar?.setHomeButtonEnabled(true)
        // This must run before the back-button listener and title text are set below. Those use
        // safe calls, so unbound views would silently skip them.
        bindControl()
        this.initLayout()
        // The mobile number and OTP arrive from the earlier verification screen inside this
        // bundle.
        val bundle = intent.getBundleExtra("dataOTP")
        mobile = bundle?.getString("mobile")
        otp = bundle?.getString("otp")
        btnBack?.setOnClickListener { finish() }
        title?.text = resources.getString(R.string.Register)
        this.initEvent()
        this.translateLan()
    }

    private fun translateLan() {
        var registerLayout = findViewById<ConstraintLayout>(R.id.register_activity)
        var screenCode = registerLayout.tag.toString()
        this.translateLanguage(registerLayout, screenCode)
        var title_bar = findViewById<ConstraintLayout>(R.id.title_bar)
        // The title bar's tag is overwritten so it is translated with the "FillRegister" screen
        // code instead of whatever the titlebar layout declares.
        title_bar.tag = "FillRegister"
        var titleScreenCode = title_bar.tag.toString()
        this.translateLanguage(title_bar, titleScreenCode)

    }

    /**
     * The dialog ignores back presses and outside touches, so its start button, which runs login,
     * is the only action it offers.
     */
    fun showDialogRegisterComplete() {
        val mDialogRegister = Dialog(this@Register)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_register, null, false)
        mDialogRegister.setContentView(view)
        mDialogRegister.setCanceledOnTouchOutside(false)
        mDialogRegister.setCancelable(false)
        mDialogRegister.findViewById<Button>(R.id.dialog_register_ButtonStart).setOnClickListener {
            login()
        }

        val window = mDialogRegister.window
        if (window != null) {
            // The dialog is stretched to full width while its height follows the content, centred
            // on screen.
            window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
        var viewDialog = mDialogRegister.findViewById<ConstraintLayout>(R.id.dialog_register)
        var screenCode = viewDialog.tag.toString()
        // Translation runs before show so the user never sees untranslated text.
        this.translateLanguage(viewDialog, screenCode)
        mDialogRegister.show()

    }

    private fun bindControl() {
        btnBack = findViewById(R.id.imgback)
        title = findViewById(R.id.custombar_Title)
    }

    private fun initLayout() {
        val termandcondition = findViewById<TextView>(R.id.textView_Termandconditon)
        // The HTML markup renders the terms phrase in a coloured, underlined span inside the plain
        // sentence.
        termandcondition.text = HtmlCompat.fromHtml(
            "Bằng việc đăng ký thành viên tại Sunmart, tôi đồng ý với mọi " +
                    "<font color='#cd8601'> <u> điều khoản sử dụng </u></font>" +
                    " ứng dụng", HtmlCompat.FROM_HTML_MODE_COMPACT
        )


    }


    /**
     * Builds credentials from the just-registered mobile and password field and observes the login
     * result. The block given to loading saves the Base64 password under the PWD preferences and
     * asks the app to show the home screen.
     */
    private fun login() {
        val loginEntity = createInputLogin()
        val loginResult = loginVM?.login(appExecutors, loginEntity, memberInfoViewModel)
        if (loginResult != null) {
            loginResult.observe(this, Observer {

                this.loading(it) {
                    getSharedPreferences(getString(R.string.PWD), Context.MODE_PRIVATE).edit().putString(getString(R.string.pwdtext), loginEntity.pwd).apply()
                    CommonAppInterface.app.showHome()

                }

            })
        }
    }

    /**
     * The province and district observers are attached once here. The click handlers further down
     * only call getProvince or getDistrict, and each time an observer receives content a new
     * picker dialog is shown.
     */
    private fun initEvent() {
        val btnResgisterComplete = findViewById<Button>(R.id.register_Button_Complete)

        btnResgisterComplete.setOnClickListener { registerMember() }

        val termancondition = findViewById<TextView>(R.id.textView_Termandconditon)
        termancondition.setOnClickListener {

            val intentTermandcodition = Intent(this, TermCoditon::class.java)
            intentTermandcodition.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intentTermandcodition)
        }

            registerVM.resultGetProvinces.invoke(appExecutors)?.observe(this, Observer {
                this.loading(it) {
                    it.content?.let {
                        // Picking a province writes its name and id and blanks the district text,
                        // since the old district belongs to another province.
                        val dialogCity = DialogCity(data = it, itemSelect = {
                            findViewById<TextView>(R.id.register_province).setText(it?.name ?: "")
                            provinceID = it?.id ?: ""
                            findViewById<TextView>(R.id.register_district).setText("")
                        })
                        dialogCity.show(supportFragmentManager, "")
                    }
                }
            })

        registerVM?.resultGetDistricts?.invoke(appExecutors)?.observe(this, Observer {
            this.loading(it) {
                it.content?.let {
                    // A picked district fills the district field and districtID, which
                    // registerMember sends as chosen.
                    val dialogDistrict = DialogDistrict(data = it, itemSelect = {
                        findViewById<TextView>(R.id.register_district).setText(it?.name ?: "")
                        districtID = it?.id ?: ""
                    })
                    dialogDistrict.show(supportFragmentManager, "")
                }
            }
        })



        btnResgisterComplete.setOnClickListener { registerMember() }

        val textTermandCodition = findViewById<TextView>(R.id.textView_Termandconditon)

        textTermandCodition.setOnClickListener {
            val intentTermandcodition = Intent(this, TermCoditon::class.java)
            intentTermandcodition.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intentTermandcodition)
        }

        val birthday = findViewById<TextView>(R.id.register_birthDay)
        birthday.setOnClickListener {

            // The picker writes the date as text formatted with the dobFomat pattern.
            // registerMember later reads that text back and converts it with formatDateToTemp.
            val dobPicker = DatePickerFragment(ECalendarType.Default.name, getString(R.string.dobFomat), null) { time: String ->
                findViewById<TextView>(R.id.register_birthDay).text = time
            }
            dobPicker.show(supportFragmentManager, "Theme");

        }

        findViewById<TextView>(R.id.register_province).setOnClickListener {
            registerVM.getProvince()

        }
        findViewById<TextView>(R.id.register_district).setOnClickListener {
            // Districts are fetched only for a stored province id. Otherwise a fixed Vietnamese
            // message is shown and no request is made.
            if(!provinceID.isNullOrEmpty())
            registerVM.getDistrict(provinceID?:"")
           else{
               showDialogMessage("Chọn tỉnh thành trước khi chọn quận huyện ")

            }

        }
    }


    /**
     * The password is read again from the same field used at registration and Base64-encoded the
     * same way, so login sends matching credentials for the mobile number from the intent.
     */
    private fun createInputLogin(): InputLogin {
        val loginEntity = InputLogin()
        val appID = getFireBase()
        val userID = mobile
        val txtPass = findViewById<EditText>(R.id.register_TextView_Pass)
        val passWord = txtPass.text.toString()
        val encodedPass = Common.instaces.stringToBase64(passWord)
        val model = Build.MODEL
        val hardWareId = hardwareID

        loginEntity.applicationID = appID

        loginEntity.deviceName = model
        loginEntity.hardwareID = hardWareId
        loginEntity.platform = "Android"
        loginEntity.ip = getIpDecevied()
        loginEntity.userID = userID
        loginEntity.pwd = encodedPass
        loginEntity.appName = resources.getString(R.string.appName)
        loginEntity.language = Common.instaces.language

        return loginEntity
    }

    /**
     * Validation comes first and also loads fullName, email and pwd. The request is then assembled
     * as language, OTP, SMS verify method, device block and profile data, and is sent only if
     * checkData passes.
     */
    private fun registerMember() {

        if (!checkData()) {
            return
        }

        val model = Build.MODEL
        val hardWareId = hardwareID
        val entity = InputRegister()
        entity.language = Common.instaces.language
        entity.otpCode = otp
        entity.verifyMethod = Common.sendMethod.SMS.toString()
        entity.appName = resources.getString(R.string.appName)
        val devide = MobileDevice()
        devide.setApplicationID(getFireBase())
        devide.setDeviceName(model)
        devide.setHardwareID(hardWareId)
        devide.setPlatform("Android")
        // Location may be "" when permission is missing, and the request is still sent.
        devide.setLocation(getLocation())
        devide.setIP(getIpDecevied())
        entity.mobileDevice = devide
        val data = DataRegister()
        data.email = email
        data.fullName = fullName
        data.mobile = mobile
   data.birthDay = Common.instaces.formatDateToTemp(findViewById<TextView>(R.id.register_birthDay).text.toString(),"dd/MM/yyyy HH:mm:ss")
        data.districtID = districtID
        data.provinceID = provinceID

        // The two checks run in order, so if both radios were somehow checked Female would win. If
        // neither is checked, gender keeps DataRegister's default.
        if( findViewById<RadioButton>(R.id.registerMale).isChecked())
            data.gender = Gender.Male.name
        if( findViewById<RadioButton>(R.id.registerFemale).isChecked())
            data.gender = Gender.Female.name

        // Encoded with the same helper as createInputLogin, so the registered and login passwords
        // agree.
        data.pwd = Common.instaces.stringToBase64(findViewById<EditText>(R.id.register_TextView_Pass).text?.toString())
        data.refCode = findViewById<EditText>(R.id.sharecode).text.toString()
        entity.data = data


        val registerResult = registerVM.register(appExecutors, entity)
        // The completion dialog is opened from inside the loading block for this result.
        registerResult?.observe(this, Observer {
            this.loading(it) {
                showDialogRegisterComplete()
            }

        })
    }

    /**
     * Checks run in order: name, then password, then email, and the first failure shows a message
     * and stops. Mobile is not checked here because it comes from the intent.
     */
    private fun checkData(): Boolean {
        fullName = findViewById<EditText>(R.id.register_TextView_FullName).text.toString()
        email = findViewById<EditText>(R.id.register_TextView_Email).text.toString()
        pwd = findViewById<EditText>(R.id.register_TextView_Pass).text.toString()

        if (TextUtils.isEmpty(fullName)) {
            val message = getString(R.string.NameInvalid)
            showDialogMessage(message)
            return false
        }



        if (TextUtils.isEmpty(pwd)) {
            val message = getString(R.string.PasswordEmty)
            showDialogMessage(message)
            return false
        }

        // Email is optional: an empty value passes, and only a non-empty invalid one is rejected.
        // For the "VN" language a hard-coded Vietnamese message replaces the string resource.
        if (!TextUtils.isEmpty(email) && !Common.instaces.isEmailValid(email)) {
            if (Common.instaces.language == "VN") {
                showDialogMessage("Email không hợp lệ")
                return false
            }
            val message = getString(R.string.EmailiInvalid)
            showDialogMessage(message)
            return false
        }

        return true
    }





}
