/*
 * Runs the login screen, which also links to registration (RequestOTP) and to the mobile
 * forgot-password flow. On Login tap, checkInfoLogin rejects an empty user or password field.
 * createInputLogin then builds the request from the fields, the stored Firebase ID, Build.MODEL,
 * hardwareID and last known location. LoginVM sends it along with MemberInfoViewModel, and the
 * result is observed. On success the returned content goes into Common, the encoded password is
 * saved to preferences, and the home screen is shown.
 */
package com.ralrizo.register_login.View

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.apiconfig.model.Login.InputLogin
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.register_login.R
import com.ralrizo.register_login.vm.LoginVM
import java.math.BigInteger

class Login : BaseActivity() {

    private val memberInfoViewModel : MemberInfoViewModel by lazy {
        ViewModelProviders.of(this).get(MemberInfoViewModel::class.java)
    }


    /**
     * Assigned in createInputLogin to the base64 form from stringToBase64. It is read later in the
     * success observer, which works because login calls createInputLogin before observing.
     */
    lateinit var pwd :String


    /**
     * Returns "" when no ID has been stored under the IDFirebase key.
     */
    private fun getFireBase():String?{
        val pref =this.getSharedPreferences(this.resources.getString(R.string.FireBase), Context.MODE_PRIVATE)
        return pref.getString(resources.getString(R.string.IDFirebase),"")
    }


    /**
     * These persist between calls, so if a later lookup finds no location, the previous
     * coordinates are still returned.
     */
    private var mMyLat :Double? = null
    private var mMyLong :Double? = null
    /**
     * Returns "" unless fine or coarse location is granted. Otherwise it uses the network
     * provider's last known fix, for example latitude 10.5 and longitude 20.25 give "10.5,20.25".
     */
    private fun getLocation():String{
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED){
            return ""
        }else{
            val location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (location != null) {
                mMyLat = location.latitude
                mMyLong = location.longitude
            }


        }
        return if (mMyLat == null) "" else "$mMyLat,$mMyLong"
    }
    private fun getIpDecevied():String{
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ipAddress = BigInteger.valueOf(wifiManager.dhcpInfo.ipAddress.toLong())
        ipAddress.toByteArray()

        return ""
    }

    private val loginVM by lazy {
        ViewModelProviders.of(this).get(LoginVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        supportActionBar?.hide()
        val loginButton    = findViewById<Button>(R.id.login_button_login)
        val register = findViewById<TextView>(R.id.login_textView_Register)
        register.setOnClickListener {
            val intent = Intent(this, RequestOTP::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
        val forgotPass = findViewById<TextView>(R.id.login_textView_ForgotPass)
        forgotPass.setOnClickListener {
            val intent = Intent(this, ForgotPassByMobileNo::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
        // Keeps the soft keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        loginButton.setOnClickListener {
            login()
        }
        translateLanguage()
    }

    private fun translateLanguage(){
        val layoutStartup = findViewById<ConstraintLayout>(R.id.activity_login)
        val tag = layoutStartup.tag.toString()
        translateLanguage(layoutStartup,tag)

    }

    /**
     * User is checked before password, and the first empty field shows its own message and stops.
     * The local pwd here shadows the class field.
     */
    private  fun checkInfoLogin():Boolean{
        val user = findViewById<EditText>(R.id.login_textview_User)
        if (TextUtils.isEmpty(user.text)){
            val msg = getString(R.string.AccountEmty)
            showDialogMessage(msg)
            return false
        }

        val pwd = findViewById<EditText>(R.id.login_textviewPass)
        if (TextUtils.isEmpty(pwd.text)){
            val msg = getString(R.string.PasswordEmty)
            showDialogMessage(msg)
            return false
        }
        return true
    }

    private fun login() {
        if (checkInfoLogin()) {
                    val input = createInputLogin()
                        val login = loginVM.login(
                            appExecutors,
                            input,
                            memberInfoViewModel
                        )
                        // On success the member info is kept in Common.instaces. The base64
                        // password is written under the pwdtext key of the PWD preferences with
                        // apply, which saves in the background, and then the home screen is shown.
                        login?.observe(this, Observer { response ->
                            loading(response) {
                                Common.instaces.memberInfo = it.content
                                val prefPwd = getSharedPreferences(this.resources.getString(R.string.PWD),
                                    Context.MODE_PRIVATE)
                                val edit = prefPwd.edit()
                                edit.putString(this.resources.getString(R.string.pwdtext),
                                    pwd)
                                edit.apply()
                                CommonAppInterface.app.showHome()
                            }
                        })
        }


    }

    /**
     * The user and password are read from the fields here. The password field is encoded and
     * stored in pwd before the with block copies it into the request.
     */
    private  fun createInputLogin(): InputLogin {
        val inputLogin =   InputLogin()
        inputLogin.language = Common.instaces.language
        val user = findViewById<EditText>(R.id.login_textview_User).text.toString()
        pwd = findViewById<EditText>(R.id.login_textviewPass).text.toString()
        pwd = Common.instaces.stringToBase64(pwd)
        val deviceName = Build.MODEL

        with(inputLogin){
            this.applicationID = getFireBase()
            this.deviceName = deviceName
            // The this@Login qualifier is needed because inside with the receiver is inputLogin,
            // whose own hardwareID would otherwise be assigned to itself.
            this.hardwareID = this@Login.hardwareID
            platform = "Android"
            this.location  = getLocation()
            ip = getIpDecevied()
            this.userID = user
            this.pwd    = this@Login.pwd
            this.appName = resources.getString(R.string.appName)
        }

        return inputLogin
    }

    /**
     * super runs the default back handling before the home screen is shown.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        CommonAppInterface.app.showHome()
    }
}
