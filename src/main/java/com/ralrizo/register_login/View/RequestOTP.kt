/*
 * Lets the user enter a mobile number, requests a registration code by SMS, and then opens
 * ConfirmOTP with that number. onCreate sets up a custom title bar, wires the back and Next
 * buttons, and translates the form and title layouts. Next calls requestOTP, which builds an
 * InputRequestOTP, hands it to RequestOTPVM and observes the returned data. The mobileNo field is
 * shared: requestOTP writes it and the success block reads it.
 */
package com.ralrizo.register_login.View

import android.os.Bundle
import android.text.TextUtils
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.OTP.InputRequestOTP
import com.ralrizo.register_login.R
import com.ralrizo.register_login.vm.RequestOTPVM

class RequestOTP : BaseActivity() {
    private val requestOTPVM: RequestOTPVM by lazy {
        ViewModelProviders.of(this).get(RequestOTPVM::class.java) }
    private var btnBack: ImageView?= null
    private var title: TextView?=null
    /**
     * Holds the last text read from the input field, and is set even when that text is empty.
     */
    var mobileNo = ""
    override   fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_input_mobile)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.titlebar)
        supportActionBar?.setHomeButtonEnabled(true);

        bindControl()
        btnBack?.setOnClickListener { finish() }
        title?.text= resources.getString(R.string.Register)

        findViewById<Button>(R.id.register_input_mobile_Next).setOnClickListener{
            requestOTP()
        }
        val vg = findViewById<ConstraintLayout>(R.id.register_input_mobile)
        // The form layout's tag is used as the translation key; if the tag is missing, Kotlin's
        // toString gives the string "null".
        translateLanguage(vg,vg.tag.toString())
        val vgTitle = findViewById<ConstraintLayout>(R.id.title_bar)
        // The tag is assigned before translating because translateLanguage takes it as its key.
        vgTitle.tag ="Register"
        translateLanguage(vgTitle,vgTitle.tag.toString())
    }
    private  fun bindControl(){
        btnBack=findViewById(R.id.imgback)
        title=findViewById(R.id.custombar_Title)

    }
    private fun requestOTP(){
        val txtMobileNo = findViewById<EditText>(R.id.register_input_mobile_TextView_MobileNo)
        // The also block copies the text into mobileNo before the test. TextUtils.isEmpty only
        // rejects zero-length text, so input made of spaces still passes.
        if(!TextUtils.isEmpty(txtMobileNo.text.toString().also { mobileNo = it })){
            val inputRequestOTP= InputRequestOTP()
            inputRequestOTP.sendMethod=Common.sendMethod.SMS.toString()
            inputRequestOTP.otpType=Common.otpType.Register.toString()
            inputRequestOTP.receiver=mobileNo
            inputRequestOTP.appName=getString(R.string.appName)
            inputRequestOTP.language=Common.instaces.language

            // If the response is null, no observer is attached and the click has no further
            // effect.
            var response=requestOTPVM.requestOTP(appExecutors, inputRequestOTP)
            // Each emission goes to loading together with the block below, which starts ConfirmOTP
            // with the number in the "mobileNo" extra.
            response?.observe(this, Observer { resource ->
                loading(
                    resource
                )
                {
                    val intent = Intent(this, ConfirmOTP::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("mobileNo", mobileNo)
                        startActivity(intent)
                }
            })
        }else{
            val message=getString(R.string.MobileEmty)
            showDialogMessage(message)
        }
    }
}
