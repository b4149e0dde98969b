/*
 * Shows the app's terms of use in a WebView under a custom, translated title bar. onCreate binds
 * the back button and title, requests the terms, and translates the title layout.
 * getTermAndCondition sends the language and app name through TermConditionVM and observes the
 * result. Through loading, it puts the returned page address into the WebView.
 */
package com.ralrizo.register_login.View

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Common.InputGetTermAndCondition
import com.ralrizo.register_login.R
import com.ralrizo.register_login.vm.TermConditionVM

class TermCoditon : BaseActivity() {
    private val termConditionVM:TermConditionVM by lazy {
        ViewModelProviders.of(this).get(TermConditionVM::class.java) }
    private var btnBack: ImageView?=null
    private var title:TextView?=null
    override   fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_term_coditon)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.title_term_condition)
        supportActionBar?.setHomeButtonEnabled(true);

        bindControl()
        btnBack?.setOnClickListener { finish() }
        title?.text= resources.getString(R.string.TermOfUse)
        getTermAndCondition()
        val vg = findViewById<ConstraintLayout>(R.id.title_close)
        // The tag is set just before the call because translateLanguage takes it as its key; the
        // cast holds because a String was just assigned.
        vg.tag ="Termsofuse"
        translateLanguage(vg,vg.tag as String)
    }
    private fun getTermAndCondition(){
        val inputGetTerm = InputGetTermAndCondition()
           inputGetTerm.language= Common.instaces.language
           inputGetTerm.appName=resources.getString(R.string.appName)
        // If the response is null, no observer is attached and the WebView is never loaded.
        var response=termConditionVM.getCondition(appExecutors, inputGetTerm)
        response?.observe(this, Observer { resource ->
            loading(
                resource
            )
            { t ->
                findViewById<WebView>(R.id.term_condition_WebView).loadUrl(
                    t?.content?.pageCondition
                        ?: ""
                )
            }
        })
    }
    /**
     * Must run after setCustomView so the ids can be found; if a lookup fails, the field stays
     * null and the later ?. calls skip it.
     */
    private  fun bindControl(){
        btnBack=findViewById(R.id.termAndConditon_imgback)
        title=findViewById(R.id.termAndConditon_Title)
    }
}
