/*
 * Shows an OTP entry screen for a mobile number received from the launching intent, lets the user
 * resend the code, and confirms the code with the backend. Keystrokes in the PinView are copied
 * into mOTP, which checkInputOTP validates before confirmOTP sends it together with mMobileNo.
 * Both network calls go through lazily created ViewModels and are observed with this activity as
 * lifecycle owner. When a confirmation result is handled, the number and code are passed on to
 * Register in a bundle.
 */
package com.ralrizo.register_login.View

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.chaos.view.PinView
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.OTP.InputConfrimOTP
import com.ralrizo.common.apiconfig.model.OTP.InputRequestOTP
import com.ralrizo.register_login.R
import com.ralrizo.register_login.vm.ConfrimOTPVM
import com.ralrizo.register_login.vm.RequestOTPVM

class ConfirmOTP : BaseActivity() {

    private          var btnBack: ImageView? = null
    private          var title: TextView? = null
    /**
     * Read from the "mobileNo" extra in onCreate. It is null if that extra is absent, and is then
     * sent to both requests as a null receiver.
     */
    var mMobileNo : String? = null
    /**
     * Holds the latest PinView text. It stays null until the user types, and checkInputOTP treats
     * null as empty.
     */
    var mOTP : String? = null
    /**
     * Created on first access and scoped to this activity, so repeated resends reuse the same
     * instance.
     */
    private val requestOTPVM: RequestOTPVM by lazy { ViewModelProviders.of(this).get(RequestOTPVM::class.java) }
    private val confrimOTPVM: ConfrimOTPVM by lazy { ViewModelProviders.of(this).get(ConfrimOTPVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_otp)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.titlebar)

        supportActionBar?.setHomeButtonEnabled(true) //enable the home button
        bindControl()
        mMobileNo = intent.getStringExtra("mobileNo")
        title?.text = resources.getString(R.string.InputOTP)
        btnBack?.setOnClickListener { finish() }
        findViewById<Button>(R.id.input_OTP_Next).setOnClickListener {
            // Only a code that passes checkInputOTP is sent. Otherwise checkInputOTP has already
            // shown the error dialog.
            if (checkInputOTP()) {
              confirmOTP(mMobileNo)
            }
        }

        findViewById<PinView>(R.id.input_otp_Pinview).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every change, including the clearing done in checkInputOTP, so mOTP
                // follows the PinView content.
                mOTP = s.toString()
            }
        })
        findViewById<TextView>(R.id.input_OTP_ResendOTP).setOnClickListener {

            // Resend targets the same mobile number as confirmation, with SMS as the send method
            // and Register as the OTP type.
            requestOTP(mMobileNo)
        }





        //-------------------------Multi Language-------------------------------//
        val viewselect: ConstraintLayout = findViewById(R.id.activity_input_otp)
        val tag = viewselect.getTag().toString()
        translateLanguage(viewselect, tag)
        val view: ConstraintLayout = findViewById(R.id.title_bar)
        // The tag is set before it is read back, so translateLanguage receives this screen's key
        // for the shared title bar layout.
        view.tag = "OTPInPut"
        // Replaces the title set earlier in onCreate, so the title bar ends up showing TitleOTP.
        title?.text = resources.getString(R.string.TitleOTP)
        val tagBar = view.getTag().toString()
        translateLanguage(view, tagBar)
        //---------------------------------------------------------------------//
    }

    private fun confirmOTP(mobileNo: String?) {

        // Loading is shown before the request is built. Each emitted Resource is then handed to
        // loading together with the block below.
        showLoading()
            val input = InputConfrimOTP().apply {
                otpCode = mOTP
                appName = resources.getString(R.string.appName)
                language = Common.instaces.language
                otpType = Common.otpType.Register.toString()
                receiver = mobileNo
            }
            val result =  confrimOTPVM.confirmOTP(appExecutors, input)
        // A new observer is attached on every Next click that passes validation, and it is tied to
        // this activity's lifecycle.
        result?.observe(this@ConfirmOTP, Observer<Resource<BaseResponse<Any>>>{
            loading(it){
                // The number and code travel in a bundle stored under the "dataOTP" extra, with
                // the keys "mobile" and "otp".
                val intent = Intent(this@ConfirmOTP, Register::class.java)
                val bundle  = Bundle()
                bundle.putString("mobile",mMobileNo)
                bundle.putString("otp",mOTP)
                intent.putExtra("dataOTP",bundle)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        })

    }

    private fun bindControl() {
        btnBack = findViewById(R.id.imgback)
        title = findViewById(R.id.custombar_Title)
    }

    private fun requestOTP(mobileNo: String?) {

        val input = InputRequestOTP().apply{
            language = Common.instaces.language
            appName = resources.getString(R.string.appName)
            sendMethod = Common.sendMethod.SMS.toString()
            otpType = Common.otpType.Register.toString()
            receiver = mobileNo
        }
        val result = requestOTPVM.requestOTP(appExecutors, input)

        result?.observe(this@ConfirmOTP, Observer<Resource<BaseResponse<Any>>> {
            // The response message is shown as is, and a null message gives an empty dialog text.
            loading(it) {
                res: BaseResponse<Any> ->
                showDialogMessage(res.message?:"")
            }
        })

    }

    private fun checkInputOTP(): Boolean {
        if(TextUtils.isEmpty(mOTP)){

            val eroro = getString(R.string.OTPEmty)
            showDialogMessage(eroro)
            return false
        }
        // A code shorter than four characters is rejected. For example, "123" has length 3 and
        // fails. The PinView is then cleared, and through the watcher this also resets mOTP to an
        // empty string.
        if((mOTP?.length ?: 0) < 4){
            val eroro = getString(R.string.LengthOTPNotValid)
            showDialogMessage(eroro)
            findViewById<PinView>(R.id.input_otp_Pinview).setText("")
            return false
        }
        return  true
    }




}
