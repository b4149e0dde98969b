/*
 * Runs the forgot-password screen for a mobile number, with a custom title bar whose back image
 * closes the activity. Tapping Next reads the number, and checkInput validates it. forgotPass then
 * sends it through ForgotPassVM as an SMS reset request. The returned LiveData is observed, and
 * its success block, passed through loading, opens a dialog. That dialog repeats the number and
 * offers a button to Login. A separate link switches to the email-based variant.
 */
package com.ralrizo.register_login.View

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.ForgotPassWord.InputForgotPassWord
import com.ralrizo.register_login.R
import com.ralrizo.register_login.vm.ForgotPassVM

class ForgotPassByMobileNo : BaseActivity() {

    /**
     * Obtained lazily from ViewModelProviders scoped to this activity, so the same ForgotPassVM
     * instance is handed back across configuration changes.
     */
    private val forgotPassVM : ForgotPassVM by lazy {
        ViewModelProviders.of(this).get(ForgotPassVM::class.java) }
    /**
     * Filled by bindControl from the title bar views; both stay null until then, so the
     * null-checked calls in onCreate only take effect after bindControl has run.
     */
    private  var btnBack:ImageView? = null
    private var title:TextView? =null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_pass_by_mobileno)
        // The custom title bar is installed before bindControl so that its findViewById lookups
        // for imgback and custombar_Title can reach those views.
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.titlebar)
        supportActionBar?.setHomeButtonEnabled(true)
        bindControl()
        title?.text = resources.getString(R.string.ForgetPwd)
        btnBack?.setOnClickListener {
            finish()
        }

        // The number is read from the field at click time, and no request is sent unless
        // checkInput returns true.
        findViewById<Button>(R.id.forgot_Pass_Button_Next).setOnClickListener {

            val mobile = findViewById<EditText>(R.id.forgotPass_TextViewMobileNo)
            val mMobileNo :String = mobile.text.toString()

            if (checkInput(mMobileNo)){
                forgotPass(mMobileNo)
            }

        }

        findViewById<TextView>(R.id.forgotPass_TextView_UseEmaik).setOnClickListener {

            // The email screen is started on top; this activity is not finished, so it stays in
            // the back stack.
            val intent = Intent(this, ForgotPassByEmail::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
        val forgotPasslayout = findViewById<ConstraintLayout>(R.id.forgotPassMobile)
        // The layout's tag is passed as the second argument; a null tag would become the string
        // "null" through toString.
        translateLanguage(forgotPasslayout,forgotPasslayout.tag.toString())

        val layout = findViewById<ConstraintLayout>(R.id.title_bar)
        // The title bar's tag is overwritten with a fixed string before the call, so the shared
        // title bar is handed this screen's value rather than whatever tag it carried.
        layout.tag = "ForgetPwdMob"
        translateLanguage(layout,layout.tag.toString())
    }

    /**
     * Checks run in order and stop at the first failure, so only one dialog appears: "" gives
     * MobileEmty, while a non-empty string rejected by isValidMobile gives MobileNotValid.
     */
    private  fun checkInput(mobileNo:String):Boolean{
         if (TextUtils.isEmpty(mobileNo)){
             val message = getString(R.string.MobileEmty)
             showDialogMessage(message)
             return false
         }
        if (!Common.instaces.isValidMobile(mobileNo)){
            val message = getString(R.string.MobileNotValid)
            showDialogMessage(message)
            return false
        }
        return true
    }
    private fun bindControl() {
        btnBack = findViewById(R.id.imgback)
        title = findViewById(R.id.custombar_Title)
    }


    /**
     * The number is sent as userID with the string form of Common.sendMethod.SMS. If forgotPass
     * returns null, nothing is observed and no dialog opens.
     */
    private fun forgotPass(mMobileNo:String) {

        val input   = InputForgotPassWord().apply {

            this.userID = mMobileNo
            this.sendMethod = Common.sendMethod.SMS.toString()
            this.language = Common.instaces.language
            this.appName = resources.getString(R.string.appName)
        }

        val forgotpass = forgotPassVM.forgotPass(appExecutors,input)
        // Observing with this activity as owner ties the callback to its lifecycle; the block
        // given to loading runs showDialogRegisterComplete.
        forgotpass?.observe(this, Observer {
                response ->
            loading(response){
                showDialogRegisterComplete()
            }
        })
    }

    /**
     * The dialog can be cancelled. It reads the number again from the activity's field, so it
     * shows whatever text the field holds when the dialog opens.
     */
    fun showDialogRegisterComplete() {
        val dialogRegisterComplete = Dialog(this)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        dialogRegisterComplete.setContentView(
            inflater.inflate(
                R.layout.dialog_forgotpassword_sussces,
                null,
                false
            )
        )
        dialogRegisterComplete.setCancelable(true)

        val dialog_forgotPassSuccess =
            dialogRegisterComplete.findViewById<LinearLayout>(R.id.dialog_forgotPassSuccess)
        // The container tag is set in code before being handed to translateLanguage, so the value
        // does not depend on the dialog layout.
        dialog_forgotPassSuccess.tag = "ResetPWDMobSuccess"
        translateLanguage(dialog_forgotPassSuccess,dialog_forgotPassSuccess.tag.toString())

        val btnGoToLogin =
            dialogRegisterComplete.findViewById<Button>(R.id.dialog_forgotPass_Gologin)
        val mUser =
            dialogRegisterComplete.findViewById<TextView>(R.id.dialog_forGotPass_user)
        val forgotPass_MobileNo =
            findViewById<EditText>(R.id.forgotPass_TextViewMobileNo)
        mUser.text = forgotPass_MobileNo.text.toString()

        // Login is started without dismissing the dialog or finishing this activity.
        btnGoToLogin.setOnClickListener {
            val intent = Intent(this, Login::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }

        // Window size and gravity are set after the content view and before show.
        val window = dialogRegisterComplete.window
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
            dialogRegisterComplete.show()

    }
}
