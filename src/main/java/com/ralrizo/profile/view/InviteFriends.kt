/*
 * Loads the member's share code when the screen is created and shows it with the condition's
 * subject and description. When the share button is pressed, it sends the code's content and link
 * as plain text through the system chooser. The loaded code lives in one field that both steps
 * use, so a press before the response has set it does nothing. The screen's layout and the custom
 * title bar are each passed to translateLanguage along with their tags.
 */
package com.ralrizo.profile.view

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.ShareCode.InputGetShareCode
import com.ralrizo.common.apiconfig.model.ShareCode.ShareCode
import com.ralrizo.profile.R
import com.ralrizo.profile.VM.InviteFrendVm

/**
 * Shows the member's share code with the conditions of the invitation, and shares the code's
 * message and link through the apps the member picks.
 */
class InviteFriends : BaseActivity() {

    /**
     * Built on first use and scoped to this activity by ViewModelProviders, so it outlives
     * configuration changes.
     */
    private val inviteFrendVm: InviteFrendVm by lazy {
        ViewModelProviders.of(this).get(InviteFrendVm::class.java)
    }
    private var shareCode: ShareCode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_friends)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.titlebar)
        supportActionBar?.setHomeButtonEnabled(true)
        findViewById<ImageView>(R.id.imgback).setOnClickListener { finish() }
        findViewById<TextView>(R.id.custombar_Title).text = getString(R.string.login_invite_friends)
        findViewById<Button>(R.id.invite_friends_share).setOnClickListener { share() }

        val layout = findViewById<ConstraintLayout>(R.id.invite_friends)
        translateLanguage(layout, layout.tag.toString())
        val titleBar = findViewById<ConstraintLayout>(R.id.title_bar)
        titleBar.tag = "InviteFriends"
        translateLanguage(titleBar, titleBar.tag.toString())
        getShareCode()
    }

    private fun getShareCode() {
        val memberInfo = Common.instaces.memberInfo
        val token = memberInfo?.token
        // With no signed-in member, token is null and the hardware id is not written.
        token?.hardwareID = hardwareID
        // With no member, the request carries id 0 and a null token.
        val input = InputGetShareCode(memberInfo?.id ?: 0, token).apply {
            language = Common.instaces.language
            appName = getString(R.string.appName)
        }
        inviteFrendVm.getShareCode(appExecutors, input).observe(this, Observer {
            loading(it) { response ->
                shareCode = response.content
                // Absent fields show as empty text.
                findViewById<TextView>(R.id.invite_friends_code).text = shareCode?.ShareCode ?: ""
                findViewById<TextView>(R.id.invite_friends_condition_title).text = shareCode?.Condition?.Subject ?: ""
                findViewById<TextView>(R.id.invite_friends_condition).text = shareCode?.Condition?.Description ?: ""
            }
        })
    }

    private fun share() {
        val code = shareCode ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // listOfNotNull drops an absent content or link, so either one alone is sent with no
            // stray line break. With both, the link follows on its own line.
            putExtra(Intent.EXTRA_TEXT, listOfNotNull(code.ShareContent, code.ShareLink).joinToString("\n"))
        }
        startActivity(Intent.createChooser(intent, getString(R.string.login_share_with)))
    }
}
