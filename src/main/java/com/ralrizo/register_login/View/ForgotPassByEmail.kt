/*
 * Lets a user request a password reset by email and links to the mobile-number variant. The Next
 * button reads the email field, checkInput rejects empty or malformed addresses, and forgotPass
 * sends the request through a lazily created ForgotPassVM with Email as the send method. When the
 * observed result is handled, showDialogForgotPassComplete shows the address in a translated
 * dialog whose button opens Login.
 */
package com.ralrizo.register_login.View

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.ForgotPassWord.InputForgotPassWord
import com.ralrizo.register_login.R
import com.ralrizo.register_login.vm.ForgotPassVM

class ForgotPassByEmail : BaseActivity() {
    private var btnBack: ImageView? = null
    private          var title: TextView? = null
    /**
     * Created on first access and scoped to this activity.
     */
    private val forgotPassVM: ForgotPassVM by lazy { ViewModelProviders.of(this).get(ForgotPassVM::class.java)}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_pass_by_email)

        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.titlebar)
        supportActionBar?.setHomeButtonEnabled(true) //enable the home button
        bindControl()
        title?.text = resources.getString(R.string.ForgotPass)
        btnBack?.setOnClickListener { finish() }

        findViewById<TextView>(R.id.forgotPass_TextView_UseMobile).setOnClickListener {
            val intent = Intent(this, ForgotPassByMobileNo::class.java)
            // The mobile screen is started on top of this one, and this activity is not finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        findViewById<Button>(R.id.forgotPassEmailNext).setOnClickListener {
            // Read at click time without trimming, so any surrounding spaces go into validation as
            // typed.
            val email: String = findViewById<EditText>(R.id.forgotPassEmail).text.toString()
            if (checkInput(email)) {
                forgotPass(email)
            }
        }

        //-------------------------Multi Language-------------------------------//
        val view: ConstraintLayout = findViewById(R.id.forgot_pass_email)
        val tag = view.getTag().toString()
        translateLanguage(view, tag)
        //---------------------------------------------------------------------//
    }

    private fun checkInput(email: String): Boolean {
        if (email.isEmpty()) {
            // This message is a fixed literal rather than a string resource, unlike the format
            // error below.
            showDialogMessage("Bạn Chưa nhập Email")
            return false
        }
         // Only reached for non-empty input. The format rules come from
         // Common.instaces.isEmailValid.
         if (!Common.instaces.isEmailValid(email))  {
                    val eroro = getString(R.string.EmailNotValid)
                    showDialogMessage(eroro)
                    return false
         }


        return true
    }

    private fun forgotPass(email: String) {
        val input = InputForgotPassWord().apply {
            // The email address is sent in the userID field.
            userID = email
            language = Common.instaces.language
            appName = getString(R.string.appName)
            sendMethod = Common.sendMethod.Email.toString()
        }
        val result = forgotPassVM.forgotPass(appExecutors,input)
        result?.observe(this@ForgotPassByEmail, Observer<Resource<BaseResponse<Any>>>{
            loading(it){
                // The field is read again when the result arrives, so the dialog shows the field's
                // current text, which is not necessarily the text that was submitted.
                showDialogForgotPassComplete(findViewById<EditText>(R.id.forgotPassEmail).text.toString())
            }
        })

    }
    private fun bindControl() {
        btnBack = findViewById(R.id.imgback)
        title = findViewById(R.id.custombar_Title)
    }
    fun showDialogForgotPassComplete(message: String) {
        val dialog: Dialog = Dialog(this@ForgotPassByEmail)

        // Inflated without a parent view. The dialog receives it through setContentView just
        // below.
        val dialogView = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.dialog_forgotpassword_sussces, null, false
        )

        dialog.setContentView(dialogView)
        dialog.setCancelable(true)

        val view: LinearLayout = dialogView.findViewById<LinearLayout>(R.id.dialog_forgotPassSuccess)
        // The tag is assigned here because translateLanguage reads it below as the key for this
        // dialog.
        view.tag = "RestPWDEmailSuccess"


        val btnNext = dialogView.findViewById<Button>(R.id.dialog_forgotPass_Gologin)
        val textMobile = dialogView.findViewById<TextView>(R.id.dialog_forGotPass_user)
        val textSend = dialogView.findViewById<TextView>(R.id.password_sendTo)

        textMobile.text = message
        textSend.text = resources.getString(R.string.NewPasswordSendToEmail)
        // Opens Login on top of the stack without dismissing the dialog or finishing this
        // activity.
        btnNext.setOnClickListener {

            val intent = Intent(this@ForgotPassByEmail, Login::class.java)
            startActivity(intent)

        }

        val window = dialog.window
        if (window != null) {

            // Sizing is applied before show, so the dialog spans the full screen width, fits its
            // content in height, and sits centered.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)

        }

        //-------------------------Multi Language-------------------------------//

        translateLanguage(view,view.getTag() as String)

        //---------------------------------------------------------------------//

        dialog.show()


    }

}
