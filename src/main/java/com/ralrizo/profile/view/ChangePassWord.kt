/*
 * Lets a signed-in member set a new password from a single input field. The screen validates that
 * field, builds an InputChangePass request from the stored previous password, the member's token
 * and hardware ID, the member ID, the language and the app name, and sends it through
 * ChangePassVM. On a successful result it shows the server's message. It then overwrites the
 * stored password in private shared preferences with the encoded new one, so the next change sends
 * that value as the old password.
 */
package com.ralrizo.profile.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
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
import com.ralrizo.common.apiconfig.model.ChangePass.InputChangePass
import com.ralrizo.profile.R
import com.ralrizo.profile.VM.ChangePassVM

class ChangePassWord :BaseActivity() {

    /**
     * Created on first access and scoped to this activity through ViewModelProviders, so the same
     * instance is returned across configuration changes.
     */
    private val changePassVM: ChangePassVM by lazy { ViewModelProviders.of(this).get(ChangePassVM::class.java) }
    private var btnBack: ImageView? = null
    private var title: TextView? = null
    var newPassWord:String = ""
    private fun getPwd():String?
    {
        // Reads the preferences file and key named by string resources, giving "" when nothing has
        // been saved yet; the value is passed on as oldPwd without re-encoding, since changePass
        // stores it already encoded.
        return this.getSharedPreferences(resources.getString(R.string.PWD), Context.MODE_PRIVATE).getString(resources.getString(R.string.pwdtext),"")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changpe_pass_word)

        //Use the action bar for custom layouts
        var actionBar = supportActionBar
        // Every action bar step is guarded separately, so all of them are skipped when the theme
        // provides no action bar.
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        }
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.titlebar)
        }

        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
        }

        // Must run before the listener and title lines below, which use safe calls and would
        // silently do nothing on unbound views.
        bindControl()
        btnBack?.setOnClickListener {

            finish()
        }
        title?.text = resources.getString(R.string.ChangePwd)
        findViewById<Button>(R.id.changePass_Next).setOnClickListener {
            changePass()
        }
        val layout = findViewById<ConstraintLayout>(R.id.changePassWord)
        // The root layout's XML tag is used as the translation key; the title bar is given a fixed
        // tag before being translated the same way.
        this.translateLanguage(layout,layout.tag.toString())
        val layoutTitle = findViewById<ConstraintLayout>(R.id.title_bar)
        layoutTitle.tag = "ChangePWD"
        this.translateLanguage(layoutTitle,layoutTitle.tag.toString())
    }


    private fun bindControl(){
        btnBack = findViewById(R.id.imgback)
        title = findViewById(R.id.custombar_Title)
    }



    /**
     * Only the new-password field is checked; an empty value shows a dialog and returns false,
     * which makes inputChangePassWord return null so no request is sent.
     */
    private fun checkInput(): Boolean {
        val msg: String
        //check empty new password
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.changePass_NewPass).text.toString())) {
            msg = getString(R.string.PasswordEmty)
            this.showDialogMessage(msg)
            return false
        }

        return true
    }

    private fun changePass()
    {
        val pass = inputChangePassWord()
        if (pass != null) {
            // The success block passed to loading re-reads the field rather than reusing the
            // request, then encodes and saves it as the new stored password.
            this.changePassVM.changePass(appExecutors,pass)?.observe(this, Observer { result ->
                loading(result, resultSuccess = {

                    this.showDialogMessage(it.message?:"")
                    this.newPassWord = findViewById<EditText>(R.id.changePass_NewPass).text.toString()
                    // Store the new password Base64-encoded
                    this.newPassWord = Common.instaces.stringToBase64(this.newPassWord)
                    getSharedPreferences(resources.getString(R.string.PWD), Context.MODE_PRIVATE).edit().putString(resources.getString(R.string.pwdtext),this.newPassWord).apply()
                })
            })
        }

    }

    /**
     * Returns null when validation fails; otherwise the new password is encoded with
     * stringToBase64 while the old one is taken as stored.
     */
    private fun inputChangePassWord():InputChangePass?
    {
        if (checkInput())
        {
            val old = getPwd()
            val pass = InputChangePass()
            pass?.newPwd = Common.instaces.stringToBase64(findViewById<EditText>(R.id.changePass_NewPass).text.toString())
            pass?.oldPwd = old
            pass?.tokenInfo = Common.instaces.memberInfo?.token
            // If memberInfo or its token is null, tokenInfo is null and the hardware ID is not
            // attached.
            pass?.tokenInfo?.hardwareID = this.hardwareID

            pass?.memID = Common.instaces.memberInfo?.profile?.memId
            pass?.language =Common.instaces.language
            pass?.appName = resources.getString(R.string.appName)
            return pass
        }
        else
        {
            return null
        }

    }

}
