/*
 * Fetches FAQ data for the current language and app name through FaqVM. On success it opens the
 * returned pageContent as a URI with ACTION_VIEW, so another app displays it rather than this
 * screen. The action bar is configured before setContentView. The request starts in onCreate and
 * is observed with this activity as the lifecycle owner.
 */
package com.ralrizo.profile.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Profile.InputgetFAQ
import com.ralrizo.profile.R
import com.ralrizo.profile.VM.FaqVM

class FAQ :BaseActivity() {

    private var btn_back: ImageView? = null
    private var txt_Title: TextView? = null
    /**
     * Constructed directly instead of through ViewModelProviders, so each new activity instance
     * gets a fresh FaqVM and issues its own request from onCreate.
     */
    private val faqVM: FaqVM by lazy { FaqVM() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Use the action bar for custom layouts
        var actionBar = supportActionBar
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
        setContentView(R.layout.activity_faq)
        bindControl()
        getFAQ()
        btn_back?.setOnClickListener {

            finish()
        }
        txt_Title?.text = resources.getString(R.string.FAQ)


    }

    private fun bindControl()
    {
        btn_back = findViewById(R.id.imgback)
        txt_Title = findViewById(R.id.custombar_Title)
    }

    private fun getFAQ()
    {
        val input = InputgetFAQ()
        input.language = Common.instaces.language
        input.appName = resources.getString(R.string.appName)
        // Results are delivered only while this activity's lifecycle is active; the FAQ screen
        // stays open behind the launched viewer.
        this.faqVM.getFAQ(appExecutors,input)?.observe(this, Observer {result ->

            this.loading(result, resultSuccess = {

                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.content?.pageContent)))

            })
        })

    }
}
