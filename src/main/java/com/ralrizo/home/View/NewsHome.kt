/*
 * Runs the home screen: a container for the news and event fragments, a header with the member's
 * name, class and unread-notification badge, and a bottom navigation bar that opens other sections
 * through CommonAppInterface.app. When online, initView binds the header views and loads the
 * member, then either handles a notification bundle from the launching intent or adds NewsFragment
 * and runs initData and initEvent. Clicks exposed as NewsVM LiveData are routed in observeData. A
 * photo for points goes from getPoint through the camera contract, a preview dialog, JPEG/Base64
 * compression and saveImage, and ends in a result dialog. The flags isCreateOn and isNotification
 * decide what onResume sets up, and Common.instaces.memberInfo is the shared login state.
 */
package com.ralrizo.home.View

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.ralrizo.common.BaseActivityBinding
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel
import com.ralrizo.common.apiconfig.model.Notification.ResponseNotification
import com.ralrizo.common.call
import com.ralrizo.common.db.local.Noti.NotiModel
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.common.db.vm.NewsViewModel
import com.ralrizo.home.R
import com.ralrizo.home.View.camera.CameraContract
import com.ralrizo.home.databinding.ActivityNewsHomeBinding
import com.ralrizo.home.vm.NewsVM
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable
import kotlinx.coroutines.launch

class NewsHome : BaseActivityBinding<NewsVM, ActivityNewsHomeBinding>() {
    companion object{
        /**
         * Window for the double-tap exit in onBackPressed.
         */
        private const val TIME_INTERVAL = 3000 // # milliseconds, desired time passed between two back presses.
    }

    private var txtNameCustomer: TextView? = null
    private var txtClassNo: TextView? = null
    private var notification: ImageView? = null
    private var txtNumberOfNoti: TextView? = null
    private var cardViewNoti: CardView? = null
    /**
     * Running unread count shown on the badge; calculatorNotiUnRead adds to it and nothing here
     * lowers it.
     */
    private var notiUnRead = 0
    /**
     * Kept as a field so the save-result observer in initEvent can close it once the upload
     * reports back.
     */
    var previewImageDialog: PreviewImageDialog? = null

    private val memberInfoViewModel: MemberInfoViewModel by viewModels()
    private var mBackPressed:Long = 0
        /**
         * Notifications read from the local database; the server list is marked against it only
         * once this is non-null.
         */
        private var listnotiDB: List<NotiModel>? = null
    /**
     * Server notifications, set only after the database list has arrived; the notification icon's
     * handler in initEvent passes it to NotificationList, or shows a message while it is still
     * null.
     */
    private var listNotiServer: List<ResponseNotification>? = null
    /**
     * True when the activity was opened from a notification bundle, which makes onResume run its
     * alternate setup.
     */
    private var isNotification = false
    private var fistReadDB = false
    private var isRefresh = false
    /**
     * Set only by initData, so onResume's alternate branch runs whenever initData was skipped
     * (offline or notification launch).
     */
    private var isCreateOn = false
    /**
     * Declared as a property so registration happens during construction, before the activity is
     * started, as the Activity Result API requires. A null result (nothing captured) is ignored.
     * Otherwise the capture flag that getPointClick raised is cleared and the image is previewed.
     */
    private val registerActivityResult = registerForActivityResult(CameraContract()){ result ->
        result?.let {
            getViewModel().isCaptureImage.postValue(false)
            showDialogPreviewImage(it)
        }
    }
    private val newsViewModel:NewsViewModel by viewModels()
    
    private fun initActionBar() {
        val supportActionBar = supportActionBar
        // Only DISPLAY_SHOW_CUSTOM is kept, so the default title is replaced by the title_home
        // layout that bindControl later searches.
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        // # show custom title
        supportActionBar?.setDisplayShowCustomEnabled(true)
        //# set custom title
        supportActionBar?.setCustomView(R.layout.title_home)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * Renames menu items 1 to 3 by the current language and leaves item 0 unchanged. The menu must
     * hold at least four items, or getItem throws.
     */
    private fun changeTextNavigation() {
        val navigationView = findViewById<BottomNavigationView>(R.id.home_BottomNavigationMenu)
        val menu = navigationView.menu
        if (Common.instaces.language == "VN") {
            menu.getItem(1).title = " Đặt xe"
            menu.getItem(2).title = "Cửa hàng"
            menu.getItem(3).title = "Tài khoản"
        } else {
            menu.getItem(1).title = "Location"
            menu.getItem(2).title = "Store"
            menu.getItem(3).title = "Account"
        }
    }

    override fun onBackPressed() {
        // Each press records its time. A second press within 3000 ms opens the launcher home
        // screen. Example: first press at 10000 and second at 12000 gives 10000 + 3000 > 12000, so
        // the app goes to the home screen; a second press at 14000 shows the toast again instead.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            // # Logic to exit your app
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(startMain)
        } else {
            // # Show message to tap once more
            Toast.makeText(baseContext, "Tap back button in order to exit", Toast.LENGTH_SHORT).show()
        }
        mBackPressed = System.currentTimeMillis()
    }

    private fun initEvent() {
        // Passes the server list as a Serializable extra, so it needs listNotiServer to have been
        // filled by calculatorNotiUnRead first.
        notification?.setOnClickListener { _ ->
            if (listNotiServer != null) {
                val intent = Intent(this@NewsHome, NotificationList::class.java)
                intent.putExtra("dataNoti", listNotiServer as Serializable)
                startActivity(intent)
            } else {
                showDialogMessage("Bạn không có thông báo nào")
            }
        }

        val swipe = findViewById<SwipeRefreshLayout>(R.id.home_PullRefersh)
        swipe.setOnRefreshListener {
            refresh()
            // The indicator is turned off at once; refresh only resets state and signals
            // refreshView, and does not wait for new data.
            swipe.isRefreshing = false
        }
        txtClassNo?.setOnClickListener {v->
            if (getViewModel().checkLogin()){
                CommonAppInterface.app.showMemberClassNo()
            }
        }

        val bottomNavigationMenu =
            findViewById<BottomNavigationView>(R.id.home_BottomNavigationMenu)
        // A null tint list makes the navigation icons show their own drawable colours instead of a
        // tint.
        bottomNavigationMenu.itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.home_BottomNavigationMenu).setOnNavigationItemSelectedListener { menuItem ->
            navigationClick(menuItem)
            // Returning true marks the item as selected even for the home item, which
            // navigationClick does not handle.
            return@setOnNavigationItemSelectedListener true
        }
        // The notification source is built from appExecutors and may be null, in which case
        // nothing is observed; a response without content leaves the badge untouched.
        getViewModel().notificatiList.invoke(appExecutors)?.observe(this){
            it?.data?.content?.let { content -> calculatorNotiUnRead(content) }
        }

        getViewModel().saveImageResult.invoke(appExecutors)?.observe(this){ res->
            res.loading {
                previewImageDialog?.let {
                    if (it.isShowing){
                        it.cancel()
                    }
                }
                showDialogUpdateImage(it.message.orEmpty())
            }
        }
    }


    override fun observeData() {
        super.observeData()
        getViewModel().apply {
            // Event and promotion clicks record the list state, then reuse addFragment, which pops
            // back to an existing instance rather than stacking a duplicate.
            eventClick.observe(this@NewsHome) {
                getViewModel().homeListState.postValue(HomeState.Event)
                addFragment(EventFragment())
            }
            redeemClick.observe(this@NewsHome) {
                CommonAppInterface.app.showRedeem()
            }
            gameClick.observe(this@NewsHome) {
                CommonAppInterface.app.showGame()
            }
            getPointClick.observe(this@NewsHome) {
                // The capture flag is raised before the camera opens; the activity-result callback
                // clears it.
                getViewModel().isCaptureImage.postValue(true)
                getPoint()
            }
            promotionClick.observe(this@NewsHome) {
                getViewModel().homeListState.postValue(HomeState.Promotion)
                addFragment(NewsFragment())
            }
            inviteFriendClick.observe(this@NewsHome) {
                CommonAppInterface.app.showSharecode()
            }

            newDetailClick.observe(this@NewsHome) {
                val intent = Intent(this@NewsHome, NewsDetails::class.java)
                intent.putExtra("dataNews", it)
                intent.putExtra("dataNewsType", NewsDetailFromType.HomeNews)
                startActivity(intent)
            }
            // Url-type commercials open their data as a URI in an external viewer, and other types
            // open in NewsDetails tagged as CommercialNews.
            commercialClick.observe(this@NewsHome) {news ->
                if (news.type == CommercialLoadType.Url){
                    val uri = Uri.parse(news.data)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }else{
                    val intent = Intent(this@NewsHome, NewsDetails::class.java)
                    intent.putExtra("dataNews", news)
                    intent.putExtra("dataNewsType", NewsDetailFromType.CommercialNews)
                    startActivity(intent)
                }
            }

        }
    }

    fun addFragment(fragment: Fragment) {
        // The fragment's simple class name serves as both transaction tag and back-stack name, so
        // there is one entry per fragment class.
        val tag = fragment::class.simpleName
        val manager = supportFragmentManager

        // popBackStackImmediate with flags 0 pops down to the named entry and keeps it. A new
        // fragment is added and pushed only when no such entry exists and no fragment holds the
        // tag.
        if (!manager.popBackStackImmediate(tag, 0) && manager.findFragmentByTag(tag) == null) {
            manager.beginTransaction().add(R.id.homeContainer, fragment, tag)
                .addToBackStack(tag).commit()
        }
    }

    //ktra xem có thông báo nào chưa đọc ko
    private fun calculatorNotiUnRead(data: List<ResponseNotification>) {
        if (listnotiDB != null) {
            //push listnoti ở server vào db
            listNotiServer = data
            // # so sánh listnotiDB vs server để tìm noti đã đọc
            for (i in data.indices) {
                // Marks every server item whose id appears among the stored notiIDs as read.
                // Example: five server items, two of them matching stored ids, leave three unread,
                // and the badge shows 3.
                for (K in listnotiDB!!.indices) {
                    if (data[i].id == listnotiDB!![K].notiID) {
                        data[i].isRead = true
                    }
                }
            }
            //tính toán
            for (i in data.indices) {
                if (!data[i].isRead) {
                    notiUnRead += 1
                }
            }
        }
        // A positive count shows the number; otherwise the whole badge card is hidden.
        if (notiUnRead > 0) {
            txtNumberOfNoti?.visibility = View.VISIBLE
            txtNumberOfNoti?.text = "" + notiUnRead
        } else {
            cardViewNoti?.visibility = View.GONE
        }
    }
    /**
     * getNotiFromDB must start observing before getNotification runs, so the database list can be
     * ready when the server response is marked against it.
     */
    private fun initData() {
        //dịch ngôn ngữ trong db
        //check thông báo chưa đọc
        getNotiFromDB()
        changeTextNavigation()
        val parentView = findViewById<LinearLayout>(R.id.new_home_activity)
        // The root layout's tag is passed as the key for translateLanguage, so the layout must
        // define that tag or toString fails.
        translateLanguage(parentView, parentView.tag.toString())
        isCreateOn = true
        //check user đăng nhập chưa -> login lưu thẻ vào mem để get notification
        val findMember = Common.instaces.memberInfo
        // The cached member decides whether notifications are requested for that member or for a
        // guest.
        if (findMember != null) {
            getViewModel().getNotification(true, findMember)
        } else {
            getViewModel().getNotification(false,null)
        }
    }

    /**
     * Cached news is cleared and promotion paging is set back to page 0 with an empty page token,
     * then refreshView is triggered so observers reload from the start.
     */
    private fun refresh() {
        newsViewModel.clearData()
        getViewModel().apply {
            promotionPageIndex.value=0
            promotionPageCount.value=0
            pageToken.value=""
        }
        getViewModel().refreshView.call()
    }

    private fun notificationProgress(dataNotification: Bundle) {
        // The payload is a JSON string stored under "object"; an empty or missing value ends
        // processing.
        val notificationJson = dataNotification.getString("object")
        if (TextUtils.isEmpty(notificationJson)) return
        val baseFCMModel: BaseFCMModel? = Gson().fromJson(notificationJson, BaseFCMModel::class.java)
        // When Gson yields null, nothing is dispatched; otherwise eventName picks the target
        // screen, and unknown names or "Other" only get handleNotiBroadcast.
        baseFCMModel?.let { notiModel->
            handleNotiBroadcast(notiModel)
            when (notiModel.eventName) {
                "GetPointBySale" -> {
                    CommonAppInterface.app.showBillHistoryForListNoti(notiModel)
                }
                "SendGift" -> {
                    CommonAppInterface.app.showSendRegisterGift(notiModel)
                }
                "GetRedeemGift" -> {
                    CommonAppInterface.app.showHistoryRedeem(true)
                }
                "SendRewardPoint" -> {
                    CommonAppInterface.app.showRedeem()
                }
                "MemberUpClass" -> {
                    CommonAppInterface.app.showMemberClassNo()
                }
                "SendLottery" -> {
                    CommonAppInterface.app.showGame()
                }
                "SendRankPoint" -> {
                    CommonAppInterface.app.showMemberClassNo()
                }
                "News" -> {
                    // News notifications open NewsDetails with the whole model and the
                    // Notification source type.
                    val intent = Intent(this, NewsDetails::class.java)
                    intent.putExtra("dataNoti", notiModel)
                    intent.putExtra("dataNewsType", NewsDetailFromType.Notification)
                    startActivity(intent)
                }
                "Other"-> return@let
            }
        }


    }

    override fun onResume() {
        super.onResume()
        val bottomNavigationMenu =
            findViewById<BottomNavigationView>(R.id.home_BottomNavigationMenu)
        // Home is selected again on each resume so returning from another section highlights the
        // right tab.
        bottomNavigationMenu.selectedItemId = R.id.actionHome
        changeTextNavigation()
        getMemberInfo()
        // Runs when initData was skipped or the launch came from a notification. It replaces the
        // refresh and notification listeners: this refresh only resets promotion paging, and the
        // notification icon opens NotificationList without the server list.
        if (!isCreateOn || isNotification) {
            val bBottomNavigationMenu =
                findViewById<BottomNavigationView>(R.id.home_BottomNavigationMenu)
            bBottomNavigationMenu.selectedItemId = R.id.actionHome
            val swipe = findViewById<SwipeRefreshLayout>(R.id.home_PullRefersh)
            swipe.setOnRefreshListener {
                isRefresh = true
                getViewModel().apply {
                    when (getViewModel().homeListState.value) {
                        HomeState.Promotion -> {
                            promotionPageCount.postValue(0)
                            promotionPageIndex.postValue(0)
                        }
                        HomeState.Event -> {
                        }
                        null -> {}
                    }
                }

                swipe.isRefreshing = false
            }
            notification?.setOnClickListener {
                val intent = Intent(this@NewsHome, NotificationList::class.java)
                startActivity(intent)
            }
            getFireBaseID()
        }
    }

    /**
     * Reads in a lifecycle coroutine; only the first stored member is used, and an empty or null
     * result leaves the header unchanged.
     */
    private fun getMemberInfo() {
        lifecycleScope.launch{
            memberInfoViewModel.getMember()?.let {
                if (it.isNotEmpty()){
                    val memberInfo = it[0]
                    txtNameCustomer?.text = memberInfo.profile?.fullName ?: ""
                    // Class numbers "002" and "001" get their own header colours, and every other
                    // class gets a default colour.
                    when (memberInfo.classNo) {
                        "002" -> txtClassNo?.setTextColor(Color.parseColor("#cd8601"))
                        "001" -> txtClassNo?.setTextColor(Color.parseColor("#2890c9"))
                        else -> txtClassNo?.setTextColor(Color.parseColor("#5868b2"))
                    }
                    val className = memberInfo.className ?: ""
                    val expenditureAmount = memberInfo.closeAmount?.toString() ?: ""
                    fistReadDB = true
                    // The template is loaded, passed through translateLanguage with the header's
                    // tag, and then filled in. Example: a template containing "(X)" and "(Y)" with
                    // className "Gold" and closeAmount 1500 yields the text with "Gold" and "1500"
                    // in those places; a null amount leaves "(Y)" replaced by nothing.
                    txtClassNo?.text = resources.getString(R.string.TitleMemberClass)
                    val root = findViewById<ConstraintLayout>(R.id.titleHome)
                    translateLanguage(root, root.tag.toString())
                    val title = txtClassNo?.text.toString()
                        .replace("(X)", className)
                        .replace("(Y)", expenditureAmount)
                    txtClassNo?.text = title
                    txtClassNo?.visibility = View.VISIBLE
                    // Caching the member here is what getPoint and the save flow later check for a
                    // login.
                    Common.instaces.memberInfo = memberInfo
                }
            }


        }

    }

    private fun getFireBaseID() {
        val sf = getSharedPreferences(resources.getString(R.string.FireBase), Context.MODE_PRIVATE)
        // Copies the stored Firebase id into the shared Common instance for later use.
        val idFireBase = sf.getString(resources.getString(R.string.IDFirebase), "")
        Common.instaces.keyFirebase = idFireBase
    }

    private fun navigationClick(menuItem: MenuItem) {
        if (menuItem.itemId == R.id.action_Profile) {
            CommonAppInterface.app.showProfile()
        }
        if (menuItem.itemId == R.id.actionLocation) {
            CommonAppInterface.app.showLocation()
        }
        if (menuItem.itemId == R.id.actionOutlet) {
            CommonAppInterface.app.showStore()
        }
    }

    /**
     * Must run before getMemberInfo and initEvent; until then these fields are null and the ?.
     * calls on them do nothing.
     */
    private fun bindControl() {
        txtNameCustomer = findViewById(R.id.update_profile_title)
        txtClassNo = findViewById(R.id.title_home_classNo)
        notification = findViewById(R.id.home_notification)
        txtNumberOfNoti = findViewById(R.id.title_home_number)
        cardViewNoti = findViewById(R.id.cardNoti)
    }

    fun getPoint(){
        // Without a cached member, the stored member data is cleared and the login screen is shown
        // instead of the camera.
        if (Common.instaces.memberInfo == null){
            memberInfoViewModel.clearData()
            Common.instaces.memberInfo = null
            CommonAppInterface.app.showLogin()
            return
        }
        registerActivityResult.launch(Unit)
    }

    private fun sendBitmapToServer(bitmap: Bitmap?, tmpPath: String?) {
        //convert Bitmap to base64
        var image = ""
        // Compression starts at quality 99 and drops by 5 while the Base64 text exceeds 3 * 1024 *
        // 1024 = 3,145,728 characters. The tried values are 99, 94 … 34, so 14 attempts at most.
        // After 34 the loop ends and the last encoding is kept, even if still too large.
        var quality = 99
        while (quality >= 30) {
            try {
                val byte = ByteArrayOutputStream()
                // With a null bitmap nothing is written, so the encoded string stays empty and no
                // upload happens.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, byte)
                val byteArray: ByteArray = byte.toByteArray()
                image = Base64.encodeToString(byteArray, Base64.DEFAULT)
            } catch (e: OutOfMemoryError) {
                showDialogMessage("Bộ nhớ điện thoại không đủ xử lý ảnh,xin tắt bớt ứng dụng và thử lại!!!")
                return
            }
            if (image.length <= 3 * 1024 * 1024) break else {
                quality = quality - 5
                continue
            }
        }
        if (image.isNotEmpty()) {
            val memberInfo = Common.instaces.memberInfo
            // # without a logged-in token the user is sent back to login
            memberInfo?.token?.let { token ->
                token.hardwareID = hardwareID
                getViewModel().saveImage(image, memberInfo?.profile?.memId.orEmpty(), token)
            } ?: run {
                Toast.makeText(this, resources.getString(R.string.LoginAfterUse), Toast.LENGTH_SHORT).show()
                CommonAppInterface.app.showLogin()
                finish()
            }
        }
        // A temporary source file is deleted whenever a path is given; the preview flow passes
        // null, so nothing is deleted there.
        if (!tmpPath.isNullOrEmpty()) {
            val file = File(tmpPath)
            if (file.exists()) {
                file.delete()
            }
        }

    }

    private fun showDialogPreviewImage(uri: Uri){
        try {
            // The image is decoded in full from the content URI. A null bitmap (undecodable data)
            // shows an error instead of the preview.
            val inputStream = contentResolver.openInputStream(uri)
            val realImage = BitmapFactory.decodeStream(inputStream)
            showLoading()
            if (realImage != null) {
                previewImageDialog = PreviewImageDialog(this@NewsHome, realImage)
                previewImageDialog?.show()
                // Send uploads the already decoded bitmap and closes the preview; cancel only
                // closes it.
                previewImageDialog?.onSendClick = {
                    sendBitmapToServer(realImage,null)
                    previewImageDialog?.dismiss()
                }
                previewImageDialog?.onCancelClick = { previewImageDialog?.cancel() }
            }else{
                showDialogMessage(getString(R.string.errorMess))
            }
            inputStream?.close()
            hideLoading()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }
    fun showDialogUpdateImage(message: String) {
        val dialog = Dialog(this@NewsHome)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.row_dialog_update_image, null, false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        dialog.setCancelable(true)

        //Dich ngon ngu
        val dialogCreatTrans = layout.findViewById<LinearLayout>(R.id.dialog_createTrans)
        // Texts in the dialog are translated via the tag on its root layout, so that layout needs
        // a tag.
        translateLanguage(dialogCreatTrans, dialogCreatTrans.tag.toString())
        val close = dialog.findViewById<ImageView>(R.id.dialog_up_image_close)
        close.setOnClickListener { _ -> dialog.cancel() }
        val moveToHistory = dialog.findViewById<Button>(R.id.dialog_up_image_moveToHistory)
        val title = dialog.findViewById<TextView>(R.id.dialog_up_image_mesage)
        title.text = message
        // The history button opens the bill history screen and closes this dialog.
        moveToHistory.setOnClickListener { _ ->
            CommonAppInterface.app.showBillHistory()
            dialog.dismiss()
        }
        val window = dialog.window
        // Full width and wrap-content height, centred, so the dialog spans the screen regardless
        // of the layout's own width.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    private fun getNotiFromDB() {
        // Null emissions are ignored, so an earlier list is kept rather than cleared.
        getViewModel().listNotificationDB.observe(this) { listNoti  ->
            if(listNoti!=null){
                this@NewsHome.listnotiDB = listNoti
            }
        }
    }
    
    override fun getLayout(): Int {
        return R.layout.activity_news_home
    }

    override fun bindingWithViewModel() {
        viewBinding.viewModel = getViewModel()
    }

    override fun initViewModel() {
        // The activity-scoped NewsVM is handed to the base class; getViewModel and the data
        // binding depend on this having run.
        val model = ViewModelProviders.of(this).get(NewsVM::class.java)
        setViewModel(model)
    }

    override fun initView() {
        initActionBar()
        bindControl()
        // After the action bar's header exists: the member may be read before this returns.
        getMemberInfo()
        // Offline, only the action bar, views and member header are set up, and onResume then
        // takes its alternate branch.
        if (Common.instaces.isConnectNetWork) {
            val extraCheck: Bundle? = intent.getBundleExtra("DataNotification")
            if (extraCheck != null) {
                notificationProgress(extraCheck)
                // The notification path skips initData and initEvent; this flag makes onResume set
                // up the reduced listeners instead.
                isNotification = true
            } else {
                val fragment = NewsFragment()
                addFragment(fragment)
                initData()
                initEvent()
            }
        }
    }
}
