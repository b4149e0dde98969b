/*
 * Shows the details of one reward item and runs its redeem flow. The screen is filled either from
 * an ItemRedeem passed in the launching intent or, when opened from a notification, from details
 * that RedeemDetailsVM fetches with the notification's RedeemCode. isRedeem decides what the main
 * button does: while false it opens a confirmation dialog that asks the view model to create a
 * redeem transaction, and once true it asks the view model to check required fields and then
 * routes by the item's useType. Results come back through the three observers registered in
 * initEvent, which replace itemRedeem, itemsCode and isRedeem and redraw the screen. Member data
 * is read from and written to the shared Common.instaces.memberInfo.
 */
package com.ralrizo.redeem.View

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.RedeemType
import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel
import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.redeem.R
import com.ralrizo.redeem.vm.RedeemDetailsVM
import java.io.Serializable
import kotlinx.coroutines.launch

class RedeemDetails : BaseActivity() {
    /**
     * Opens RedeemBarCode with the code under the "itemsCode" extra; it is reached from the
     * required-field result when useType is ShowBarCode, and a null code is passed on unchanged.
     */
    fun showRedeemBarCode(redeemCode: String?) {
        val intent = Intent(this, RedeemBarCode::class.java)
        intent.putExtra("itemsCode", redeemCode)
        startActivity(intent)
    }

    /**
     * Item on screen; it is replaced by the results of createRedeemTrans and getRedeemDetails.
     */
    var itemRedeem: ItemRedeem? = null
    /**
     * Redeem code handed to the bar code screen, set from the item, the notification parameter or
     * the transaction result.
     */
    var itemsCode: String? = null
    private var txtTitle: TextView? = null
    private var txtPointOfCustomer: TextView? = null

    private var btnBack: ImageView? = null
    /**
     * True once the item has a redeem code, which switches the main button from creating a
     * transaction to using the reward.
     */
    private var isRedeem = false
    /**
     * Both view models are scoped to this activity and created on first access.
     */
    private val memberInfoViewModel by lazy { ViewModelProviders.of(this).get(MemberInfoViewModel::class.java) }
    private val redeemDetailsVM by lazy { ViewModelProviders.of(this).get(RedeemDetailsVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_details)
        // The custom title layout holds the title, point label and back button, so bindControl
        // must run after setCustomView or its lookups find nothing.
        supportActionBar?.apply {
            this.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            this.setDisplayShowCustomEnabled(true)
            this.setCustomView(R.layout.title_redeem)
            this.setHomeButtonEnabled(true)
        }
        bindControl()
        // An item passed as a serializable extra is rendered at once, without a network call.
        itemRedeem = intent.getSerializableExtra("ItemRedeem") as ItemRedeem?
        if (itemRedeem != null) {
            // A non-null redeemCode marks an item the member already holds, so the button goes
            // straight to the use path.
            if (itemRedeem!!.redeemCode != null) {
                itemsCode = itemRedeem!!.redeemCode
                isRedeem = true
            } else {
                isRedeem = false
            }
            initUI(itemRedeem)
        } else {
            // On the notification path nothing is rendered here; initUI runs only when the
            // resultRedeemDetails observer receives the fetched item.
            val dataNoti: BaseFCMModel? = intent.getSerializableExtra("dataNoti") as BaseFCMModel?
            if (dataNoti != null) {
                isRedeem = true
                // A missing RedeemCode parameter becomes an empty string.
                itemsCode = dataNoti.parameter?.get("RedeemCode") ?: ""
                // The request is sent only when a cached member and token exist; the token object
                // is stamped with this device's hardware id before the call.
                Common.instaces.memberInfo?.let { m ->
                    m.token?.let { t ->
                        t.hardwareID = hardwareID
                        redeemDetailsVM.getRedeemDetails(m.profile?.memId ?: "", t, itemsCode ?: "")
                    }
                }
            }
        }
        btnBack?.setOnClickListener {
            finish()
        }
        // The two checks are separate, but the dialog leaves isRedeem unchanged until the
        // transaction result arrives, so one click takes only one branch.
        findViewById<Button>(R.id.redeemDetails_Redeem).setOnClickListener {
            if (!isRedeem) {
                showDialogChoseRedeem()
            }
            if (isRedeem) {
                Common.instaces.memberInfo?.let { m ->
                    val t = m.token
                    t?.hardwareID = hardwareID
                    // The outcome is handled by the checkRequiredFieldResult observer in
                    // initEvent.
                    redeemDetailsVM.checkRequeidField(m.profile?.memId, t)
                }

            }
        }
        // A tap does nothing until itemRedeem is set; a missing floor image is sent as an empty
        // string.
        findViewById<ImageView>(R.id.redeem_details_map).setOnClickListener {
            itemRedeem?.let {
                val intent = Intent(this, ZoomImageFloor::class.java)
                intent.putExtra("valueRedeemDeatils", it.floorImage ?: "")
                startActivity(intent)
            }
        }
        findViewById<ConstraintLayout>(R.id.title_redeem).apply {
            translateLanguage(this, this.tag.toString())
        }
        initEvent()
    }

    private fun bindControl() {
        txtTitle = findViewById(R.id.title_redeem_Name)
        txtPointOfCustomer = findViewById(R.id.title_redeem_Point)
        btnBack = findViewById(R.id.title_redeem_back)
    }

    /**
     * Reads the cached member, not the database, formats its class name and available points into
     * the classNo string and colours the label by classNo, with codes other than "001" and "002"
     * taking the third colour; nothing changes when no member is cached.
     */
    private fun getPointMemberFromDB() {
        val mem = Common.instaces.memberInfo
        mem?.run {
            txtPointOfCustomer?.text = getString(R.string.classNo, mem.className, mem.rewardPointAvailable.toString())
            txtPointOfCustomer?.setTextColor(
                Color.parseColor(
                    when (mem.classNo) {
                        "001" -> "#2890c9"
                        "002" -> "#cd8601"
                        else -> "#5868b2"
                    }
                )
            )
        }
    }


    /**
     * Loads members from the local database in a lifecycle-bound coroutine, stores the first as
     * the shared member and draws the same label; it relies on the list holding at least one
     * entry.
     */
    fun getMemberInfo() {
        lifecycleScope.launch {
            val mem: List<MemberInfo>? = memberInfoViewModel.getMember()
            mem?.run {
                Common.instaces.apply {
                    memberInfo = mem.get(0)
                }
                txtPointOfCustomer?.text =
                    getString(R.string.classNo, mem.get(0).className, mem.get(0).rewardPointAvailable.toString())
                txtPointOfCustomer?.setTextColor(
                    Color.parseColor(
                        when (mem.get(0).classNo) {
                            "001" -> "#2890c9"
                            "002" -> "#cd8601"
                            else -> "#5868b2"
                        }
                    )
                )
                findViewById<ConstraintLayout>(R.id.title_redeem).apply {
                    translateLanguage(this, this.tag.toString())
                }
            }
        }
    }

    /**
     * Fills every detail view from the item; the point label is drawn first from the cached
     * member.
     */
    fun initUI(itemRedeem: ItemRedeem?) {
        getPointMemberFromDB()
        findViewById<ConstraintLayout>(R.id.redeem_details_activity).apply {
            translateLanguage(this, this.tag as String)
        }
        //InitUI
        val points = itemRedeem?.points.toString()
        findViewById<TextView>(R.id.redeem_details_name).text = itemRedeem?.itemName ?: ""
        // With no expiry message the date line is hidden and the guideline moved to 60% to take up
        // its space.
        itemRedeem?.expireMessage.run {
            if (this.isNullOrEmpty()) {
                findViewById<TextView>(R.id.redeem_details_about_date).visibility = View.GONE
                findViewById<Guideline>(R.id.guide_point).setGuidelinePercent(0.6f)
            } else findViewById<TextView>(R.id.redeem_details_about_date).text =
                itemRedeem?.expireMessage ?: ""
        }

        // Expired and Taked items show the server's messageStatus on the button and disable it.
        itemRedeem?.status.run {
            if (!this.isNullOrEmpty()) {
                if (itemRedeem?.status == Common.RewardStatus.Expired.name) {
                    findViewById<Button>(R.id.redeemDetails_Redeem).text =
                        itemRedeem?.messageStatus ?: ""
                    findViewById<Button>(R.id.redeemDetails_Redeem).isEnabled = false
                }
                if (itemRedeem?.status == Common.RewardStatus.Taked.name) {
                    findViewById<Button>(R.id.redeemDetails_Redeem).text =
                        itemRedeem?.messageStatus ?: ""
                    findViewById<Button>(R.id.redeemDetails_Redeem).isEnabled = false
                }
            }
        }

        // The layout text is a template read back from the view itself; for points 500, a text
        // containing "(X)" gets "500" in its place, and once replaced the placeholder no longer
        // exists for later calls.
        var temp = findViewById<TextView>(R.id.redeem_details_name_point).text.toString()
        findViewById<TextView>(R.id.redeem_details_name_point).text =
            temp.replace("(X)", points)
        // Terms arrive as HTML and are rendered in compact mode.
        findViewById<TextView>(R.id.redeem_details_TermAndCondition).text =
            HtmlCompat.fromHtml(itemRedeem?.termCondition ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)

        temp = findViewById<TextView>(R.id.RedeemDeteails_Time).text.toString()
        // Start and end dates are formatted by the shared helper and put into the (X) and (Y)
        // placeholders.
        val fromDate: String = Common.instaces.convertDateTimeToString(itemRedeem?.fromDate)
        val toDate: String = Common.instaces.convertDateTimeToString(itemRedeem?.toDate)
        temp = temp.replace("(X)", fromDate)
        temp = temp.replace("(Y)", toDate)
        findViewById<TextView>(R.id.RedeemDeteails_Time).text = temp
        findViewById<TextView>(R.id.RedeemDetails_Conttent).text = itemRedeem?.subject ?: ""
        // The website and phone rows are hidden entirely when their values are empty.
        if (itemRedeem?.website.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.linearWeb).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.redeem_details_website).text = itemRedeem?.website ?: ""
        }
        if (itemRedeem?.phoneContact.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.linearPhone).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.redeem_details_phone).text =
                itemRedeem?.phoneContact ?: ""
        }

        val list = arrayListOf<ImageView>(
            findViewById(R.id.redeem_details_image1),
            findViewById(R.id.redeem_details_img2),
            findViewById(R.id.redeem_details_3),
            findViewById(R.id.redeem_details_4)
        )
        // At most four thumbnails are shown
        itemRedeem?.images?.also {
            // Caps the loop at four views: six images fill all four, two images fill the first two
            // and leave the others unchanged.
            val range = if (it.size >= 4) 4 else it.size
            for (index in 0 until range) {
                Common.instaces.loadImgageFromURL(
                    list.get(index),
                    it.get(index)?.thumbPath,
                    R.mipmap.default_logo
                )
                list.get(index).setOnClickListener {
                    val intent = Intent(this, ListImage::class.java)
                    // Every thumbnail opens ListImage with the whole image list, not just the one
                    // tapped.
                    intent.putExtra("ValueFromRedeemDeatails", itemRedeem!!.images as Serializable)
                    startActivity(intent)
                }
            }

        }
        // Floor map, background and outlet logo fall back to default_logo.
        Common.instaces.loadImgageFromURL(
            findViewById(R.id.redeem_details_map),
            itemRedeem?.floorImage,
            R.mipmap.default_logo
        )

        Common.instaces.loadImgageFromURL(
            findViewById(R.id.redeem_details_background),
            itemRedeem?.image?.detailPath,
            R.mipmap.default_logo
        )

        Common.instaces.loadImgageFromURL(
            findViewById(R.id.redeem_details_logo),
            itemRedeem?.outletImage,
            R.mipmap.default_logo
        )

        // Only an item the member holds that is neither expired nor taken gets the UseNow label;
        // the layout is then translated again.
        if (isRedeem && itemRedeem?.status != Common.RewardStatus.Expired.name && itemRedeem?.status != Common.RewardStatus.Taked.name) {
            findViewById<Button>(R.id.redeemDetails_Redeem)?.text = getString(R.string.UseNow)
            findViewById<ConstraintLayout>(R.id.redeem_details_activity).apply {
                translateLanguage(this, this.tag.toString())
            }
        }
    }

    /**
     * Builds the confirmation dialog showing the item's points in its (X) placeholder; OK asks for
     * a redeem transaction with the item code and member id, and the dialog closes on either
     * button.
     */
    private fun showDialogChoseRedeem() {
        val dialog = Dialog(this)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_redeem, null, false)
        dialog.setContentView(view)
        dialog.setCancelable(true)

        val txt = dialog.findViewById<TextView>(R.id.dialog_redeem_txt_point)
        dialog.findViewById<LinearLayout>(R.id.dialog_redeem).apply {
            translateLanguage(this, this.tag.toString())
        }
        var temp = txt.text.toString()
        txt.text = temp.replace("(X)", itemRedeem?.points.toString())

        val btnOK = dialog.findViewById<Button>(R.id.dialog_Chose_Redeem_Ok)
        val btnCancle = dialog.findViewById<Button>(R.id.dialog_Chose_Redeem_Cancel)


        btnOK.setOnClickListener {
            Common.instaces.memberInfo?.let { m ->
                val t = m.token
                t?.hardwareID = hardwareID
                // Sent only when a cached member exists; the dialog still closes when none does.
                redeemDetailsVM.createRedeemTrans(itemRedeem?.itemCode ?: "", m.profile?.memId ?: "", t)
            }
            dialog.cancel()
        }
        btnCancle.setOnClickListener {
            dialog.cancel()
        }
        // The dialog spans the screen width and is centred vertically.
        dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    private fun initEvent() {
        // Handles the created transaction: its content becomes the new item and switches the
        // screen to use mode.
        redeemDetailsVM.createRedeemTransResult.invoke(appExecutors)?.observe(this, Observer { re ->
            loading(re) {
                it.content?.also {
                    // The Gson round trip turns the content, whatever its type, into an ItemRedeem
                    // by matching field names.
                    val json = Gson().toJson(it)
                    itemRedeem = Gson().fromJson(json, ItemRedeem::class.java)
                    if (itemRedeem != null) {
                        // A missing redeemCode leaves itemsCode as an empty string rather than
                        // null.
                        itemsCode = itemRedeem!!.redeemCode ?: ""
                        isRedeem = true
                        findViewById<Button>(R.id.redeemDetails_Redeem)?.text = resources.getString(R.string.UseNow)
                        findViewById<ConstraintLayout>(R.id.redeem_details_activity).apply {
                            translateLanguage(this, this.tag as String)
                        }
                        // The point label is redrawn once the account has arrived with the points
                        // left after the transaction.
                        getAccount {
                            // The cached member takes the new balance first, so
                            // getPointMemberFromDB draws the points left after the transaction.
                            Common.instaces.memberInfo?.rewardPointAvailable = it.content?.rewardPointAvailable
                            getPointMemberFromDB()
                        }

                    }
                }
            }
        })
        // After the required-field check passes, the item's useType chooses the bar code screen,
        // the map shown by the app interface, or the code entry screen.
        redeemDetailsVM.checkRequiredFieldResult.invoke(appExecutors)?.observe(this, Observer { re ->
            loading(re) {
                when (itemRedeem?.useType) {
                    RedeemType.ShowBarCode.name -> showRedeemBarCode(itemsCode)
                    RedeemType.OpenGrabApp.name -> CommonAppInterface.app.showGrabMap(itemRedeem?.redeemCode)
                    RedeemType.InputForCode.name -> {
                        val intent = Intent(this@RedeemDetails, ConfrimRedeem::class.java)
                        intent.putExtra("ValueFromRedeemDeatils", itemRedeem)
                        startActivity(intent)
                    }
                    else -> {
                        // Any other useType, including null, shows a fixed message asking the user
                        // to check for an app update.
                        showDialogMessage("Ứng dụng không hỗ trợ quà này, vui lòng kiểm tra bản cập nhật mới nhất")
                    }
                }
            }
        })
        // Completes the notification path: the fetched content is converted into an ItemRedeem and
        // rendered, while isRedeem stays true from onCreate.
        redeemDetailsVM.resultRedeemDetails.invoke(appExecutors)?.observe(this, Observer { re ->
            loading(re) {
                val json = Gson().toJson(it.content)
                itemRedeem = Gson().fromJson(json, ItemRedeem::class.java)
                itemsCode = it.content?.redeemCode ?: ""
                initUI(itemRedeem)
            }
        })

    }

}
