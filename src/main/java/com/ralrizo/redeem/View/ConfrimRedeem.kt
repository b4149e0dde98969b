/*
 * Lets the user type a redeem code for the ItemRedeem passed in the intent and confirms it through
 * ConfirmRedeemVM. Member id, token, language and app name come from shared Common state. The
 * PinView keeps mCode current, and the Next button checks it before confrimRedeem builds the
 * request and observes the result. The block given to loading refreshes the account, reloads
 * stored member info and sets isRequestSussces. getMemberInfo caches the first member and shows a
 * dialog with its available points. The isRequestSussces flag decides whether the back arrow and
 * system back open List_Redeem.
 */
package com.ralrizo.redeem.View

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.chaos.view.PinView
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Redeem.InputConfirmRedeem
import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.redeem.R
import com.ralrizo.redeem.vm.ConfirmRedeemVM

import kotlinx.coroutines.launch

class ConfrimRedeem : BaseActivity() {
    private var btnBack: ImageView? = null
    private var title: TextView? = null
    private var itemRedeem: ItemRedeem? = null
    private var mCode: String? = null
    /**
     * Becomes true inside the confirm result block, and is read by both the back arrow and
     * onBackPressed.
     */
    internal var isRequestSussces = false
    /**
     * Lazy, so the ViewModel is fetched on first use, after the activity exists, and is scoped to
     * this activity.
     */
    private val memberInfoViewModel by lazy { ViewModelProviders.of(this).get(MemberInfoViewModel::class.java) }
    private val confirmVM by lazy { ViewModelProviders.of(this).get(ConfirmRedeemVM::class.java) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_code_redeem)
        val actionbar = supportActionBar
        actionbar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        actionbar?.setDisplayShowCustomEnabled(true)
        actionbar?.setCustomView(R.layout.titlebar) //load file titlebar.xml
        actionbar?.setHomeButtonEnabled(true)
        bindControl()
        title?.text = this.resources.getString(R.string.Redeem)
        // This is null when the extra is missing, and then the Next button below gets no click
        // listener.
        itemRedeem = intent.getSerializableExtra("ValueFromRedeemDeatils") as ItemRedeem?
        findViewById<PinView>(R.id.Redeem_Code_Pinview).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Updated on every edit, so clearing the field leaves an empty string rather than
            // null.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mCode = s.toString()
            }
        })
        // The request's transID comes from this item, so the button is only wired when an item
        // arrived.
        if(itemRedeem != null)
        {
            findViewById<Button>(R.id.redeem_code_Next).setOnClickListener {

                // isEmpty covers both null (nothing typed yet) and "" (text cleared).
                if(TextUtils.isEmpty(mCode))
                {
                    Toast.makeText(this,"Bạn chưa nhập mã đổi quà",Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                confrimRedeem()

            }
        }
        btnBack?.setOnClickListener {
            // After a successful redeem, this opens List_Redeem without finishing this screen;
            // otherwise it just closes.
            if(isRequestSussces) {
                val intent =  Intent(this,List_Redeem::class.java)
                startActivity(intent)
            }
            else
            {
                this.finish()
            }

        }
        // The tag is set before translateLanguage because it is passed as the translation key; the
        // input layout uses the tag from its XML.
        findViewById<ConstraintLayout>(R.id.title_bar).apply {
            tag = "ListReward"
            translateLanguage(this, this.tag.toString())
        }
        findViewById<ConstraintLayout>(R.id.input_code_redeem).apply {
            translateLanguage(this, this.tag.toString())
        }
    }

    private fun bindControl() {
        btnBack = findViewById(R.id.imgback)
        title = findViewById(R.id.custombar_Title)
    }
    /**
     * Fields stay null when there is no redeemed item or no cached member info, because every
     * lookup is a safe call.
     */
    private fun inputConfirmRedeem(): InputConfirmRedeem {
        return InputConfirmRedeem().apply {
            this.transID = itemRedeem?.id
            this.redeemCode = mCode
            val memberInfo = Common.instaces.memberInfo
            this.memID = memberInfo?.profile?.memId
            this.tokenInfo = memberInfo?.token
            this.language = Common.instaces.language
            this.appName = resources.getString(R.string.appName)

        }
    }
    private fun confrimRedeem() {
        // If confirmRedeem returns null, nothing is observed. Each emitted value goes to loading
        // together with the follow-up block.
        confirmVM.confirmRedeem(appExecutors, inputConfirmRedeem())?.observe(this, Observer {
            loading(it) {
              getAccount {

              }
                getMemberInfo()
                // Set right after getMemberInfo launches its coroutine, not after that coroutine
                // has finished.
                isRequestSussces = true
            }
        })
    }
    private fun showDialogRedeemSuscess(point: String) {
        val mDialogRedeemSuscess = Dialog(this)
        val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mDialogRedeemSuscess.setContentView(inflater.inflate(R.layout.dialog_redeem_suscess,null,false))
        mDialogRedeemSuscess.setCancelable(true)
        val mBtnOk = mDialogRedeemSuscess.findViewById<Button>(R.id.dialog_Redeem_Suscess_Ok)
        val mTxtPoint = mDialogRedeemSuscess.findViewById<TextView>(R.id.dialog_redeemsuscess_point)
        val mLayout = mDialogRedeemSuscess.findViewById<LinearLayout>(R.id.dialog_redeem_suscess)
        translateLanguage(mLayout,mLayout.tag as String)
        // Appends the point value in a colored font tag to the translated text and parses it as
        // HTML, so text "Points:" with point "120" shows "Points: 120" with 120 colored.
        mTxtPoint.text = HtmlCompat.fromHtml("${mTxtPoint.text as String} <font color='#f1bc08'>$point </font>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        mBtnOk.setOnClickListener {
            mDialogRedeemSuscess.cancel()
            val intent = Intent(this, List_Redeem::class.java)
            startActivity(intent)
        }
        // Applied after the content is set, giving a full-width, content-height dialog centered on
        // screen.
        mDialogRedeemSuscess.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        mDialogRedeemSuscess.window?.setGravity(Gravity.CENTER)
        mDialogRedeemSuscess.show()
    }

     /**
      * Runs on lifecycleScope, so the work stops with the activity. A null or empty list leaves
      * the cache unchanged and shows no dialog, and null points are shown as "".
      */
     internal fun getMemberInfo() {
        lifecycleScope.launch {
            val lstMember = memberInfoViewModel.getMember()
            if((lstMember?.size?:0) > 0)
            {
                Common.instaces.memberInfo = lstMember?.get(0)
                showDialogRedeemSuscess(lstMember?.get(0)?.rewardPointAvailable?.toString()?:"")
            }
        }
    }

    /**
     * After a successful redeem this starts List_Redeem and still lets super close this screen.
     */
    override fun onBackPressed() {
        if(isRequestSussces)
        {
            startActivity(Intent(this,List_Redeem::class.java))
        }
        super.onBackPressed()
    }
}
