/*
 * Robolectric tests for the signed-in member's account screens, reached from the Profile tab of
 * NewsHome. Each test starts from AccountPhone.boot, and most then sign in with Phone.signIn.
 * Results are checked in three places: the screen's texts, the member stored in MemberInfoDatabase
 * through stored(), and the server-side records in Members and Bills, read directly through
 * server(). account, next and fragment handle navigation, and each screen opens from the intent
 * the previous one recorded. Tests about screen rebuilds, rotation and returning keep a
 * Robolectric ActivityController so they can recreate, pause and resume it.
 */
package com.ralrizo.profile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.ralrizo.common.Common
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.home.View.NewsHome
import com.ralrizo.profile.view.BillHistoryActivity
import com.ralrizo.profile.view.CameraActivity
import com.ralrizo.profile.view.Fragment.Transaction.ApprovedBillFragment
import com.ralrizo.profile.view.Fragment.Transaction.PendingBillFragment
import com.ralrizo.profile.view.Fragment.Transaction.RejectBillFragment
import com.ralrizo.profile.view.HomeProfile
import com.ralrizo.profile.view.TransationNotification
import com.ralrizo.register_login.AccountPhone
import com.ralrizo.register_login.AccountPhone.dialogTexts
import com.ralrizo.register_login.AccountPhone.pick
import com.ralrizo.register_login.AccountPhone.tap
import com.ralrizo.register_login.AccountPhone.type
import com.ralrizo.register_login.View.Login
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.nextIntent
import com.ralrizo.testsupport.open
import com.ralrizo.testsupport.pull
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.shownDialogs
import com.ralrizo.testsupport.tap
import com.ralrizo.testsupport.texts
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Bills
import stubserver.Members

/**
 * The signed-in member's account screens, from the Account tab, against the stand-in server.
 */
@RunWith(AppTestRunner::class)
class ProfileJobsTest {
    /**
     * A getter, so each use gets the application Robolectric built for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AccountPhone.boot()

    /**
     * runBlocking lets the test call the suspending getMember. It returns a list, which is empty
     * once the member is cleared.
     */
    private fun stored() = runBlocking { MemberInfoDatabase.getInstances(app).memberDAO().getMember() }

    /**
     * Reads a field of member M0001's profile straight from the server's records, bypassing the
     * app.
     */
    private fun server(field: String) = Members.profile(Members.byMemId("M0001")!!).get(field).asString

    /** Home's Account tab: HomeProfile. */
    private fun account(): Activity {
        val home = open(NewsHome::class.java)
        home.tap(R.id.action_Profile)
        // The tab tap only records the intent for HomeProfile, and this line opens it.
        return open(home.nextIntent()!!)
    }

    /** Taps the view and opens the screen it asks for. */
    private fun Activity.next(id: Int): Activity {
        tap(id)
        // Gives the opened screen time to load before it is used.
        return open(nextIntent()!!).also { settle(1000) }
    }

    private fun Activity.fragment(type: Class<*>) =
        (this as FragmentActivity).supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()

    @Test
    fun accountTabShowsTheMemberCard() {
        Phone.signIn()
        val profile = account()
        assertEquals(HomeProfile::class.java, profile.javaClass)
        assertTrue(profile.texts().containsAll(listOf("Lan Nguyen", "Gold member · 1250 points", "8930001000017", "Logout")))
        // The points line uses the gold class colour #cd8601.
        assertEquals(Color.parseColor("#cd8601"), profile.findViewById<TextView>(R.id.title_customer_Point).currentTextColor)
        assertNotNull(profile.findViewById<ImageView>(R.id.home_profile_barcode_memId).drawable)
        // The member has no image yet, so the avatar shows the women's default mipmap.
        assertEquals(R.mipmap.default_avatar_women, shadowOf(profile.findViewById<ImageView>(R.id.home_profile_image_gender).drawable).createdFromResId)
    }

    @Test
    fun theLanguageSwitchShowsTheAccountInEnglish() {
        Phone.signIn()
        // Switching language rebuilds HomeProfile without an intent the test can open, so every
        // created activity is collected to find the new instance.
        val created = mutableListOf<Activity>()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { created += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Starts from the launcher intent, and the splash screen's next intent leads home.
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val home = open(splash.nextIntent()!!)
        home.tap(R.id.action_Profile)
        val profile = open(home.nextIntent()!!)
        // Before the switch, the screen shows the Vietnamese texts asserted here.
        assertTrue(profile.texts().containsAll(listOf("Thông tin cá nhân", "Đăng xuất", "Hạng Gold · 1250 điểm")))
        profile.tap(R.id.radio_languageEN)
        settle(1000)
        val english = created.last()
        // The rebuilt screen is a new HomeProfile instance, not the one tapped.
        assertTrue(english !== profile && english is HomeProfile)
        assertTrue(english.texts().toString(), english.texts().containsAll(listOf("Profile details", "Logout", "Gold member · 1250 points")))
    }

    @Test
    fun aPickedAvatarIsCompressedUploadedAndShown() {
        Phone.signIn()
        val profile = account()
        profile.tap(R.id.home_profile_image_gender)
        // Picks the option that takes the photo from the gallery.
        shownDialogs().last().findViewById<View>(R.id.dialog_upload_image_get_pic_lib).tap()
        // Storage permissions are granted before CameraActivity opens, so it goes straight to the
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val camera = open(profile.nextIntent()!!)
        val gallery = camera.nextIntent()!!
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val photo = File(app.cacheDir, "me.jpg")
        // Writes a full-quality 1600 × 1200 JPEG for the picker to return.
        photo.outputStream().use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        shadowOf(camera).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Leaves time for the image to be processed, uploaded and shown.
        settle(3000)

        val url = server("Image")
        assertTrue(url, url.startsWith("http://api.example:8083/images/avatar-M0001-"))
        // The bytes served at the uploaded URL differ from the picked file, so the image was
        // re-encoded before upload.
        assertNotEquals(photo.readBytes().toList(), URL(url).readBytes().toList())
        // The stored member's image is the same URL the server holds.
        assertEquals(url, stored().single().profile?.image)
        assertEquals(-1, shadowOf(profile.findViewById<ImageView>(R.id.home_profile_image_gender).drawable).createdFromResId) // not a default: the download
    }

    @Test
    fun logoutClearsTheMemberAndOpensLogin() {
        // The token is kept so that it can be sent to the server after logout.
        val token = Phone.signIn().token!!.token
        val profile = account()
        profile.tap(R.id.profile_home_logout)
        assertEquals(Login::class.java.name, profile.nextIntent()!!.component!!.className)
        assertTrue(stored().isEmpty())
        // Logout clears both the stored member and the in-memory memberInfo.
        assertNull(Common.instaces.memberInfo)
        // Posts the old token straight to the server, with no app code involved.
        val answer = URL("http://api.example:8083/GiGa/mob/customer/GetAccountInfo").openConnection().run {
            doOutput = true
            getOutputStream().use { it.write("""{"MemID":"M0001","TokenInfo":{"Token":"$token"}}""".toByteArray()) }
            getInputStream().readBytes().decodeToString()
        }
        // The answer for the logged-out token carries ErrorNumber 101.
        assertTrue(answer, answer.contains("\"ErrorNumber\":101"))
    }

    @Test
    fun profileDetailsAreSavedOnTheServerAndShownAgain() {
        Phone.signIn()
        val profile = account()
        val info = profile.next(R.id.profile_home_profile_details)
        info.type(R.id.profile_info_email, "lan.nguyen@example.com")
        info.type(R.id.profile_info_IDNO, "079999888777")
        info.type(R.id.profile_info_Address, "45 Hai Ba Trung")
        // The date picker's month is zero-based, so updateDate(1995, 2, 8) is 8 March 1995. The
        // server stores it as "08/03/1995 00:00:00".
        info.tap(R.id.profile_info_DOB)
        (shownDialogs().last() as DatePickerDialog).apply { updateDate(1995, 2, 8) }.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        info.tap(R.id.profile_info_Male)
        info.tap(R.id.profile_info_Province)
        // pick selects the row with that text, then presses the given OK button.
        pick("Hà Nội", R.id.provinces_OK)
        info.tap(R.id.profile_info_Distrisc)
        pick("Hoàn Kiếm", R.id.distrisc_OK)
        // On this screen, the save button uses the id home_notification.
        info.tap(R.id.home_notification)
        assertTrue(dialogTexts().toString(), "Cập nhật thông tin thành công" in dialogTexts())
        // The server holds each typed value, MALE for the gender, and the province and district
        // codes of the picked names.
        assertEquals(
            listOf("lan.nguyen@example.com", "079999888777", "45 Hai Ba Trung", "08/03/1995 00:00:00", "MALE", "01", "002"),
            listOf("Email", "IDNo", "ShortAddress", "BirthDay", "Gender", "ProvinceID", "DistrictID").map { server(it) })

        val again = profile.next(R.id.profile_home_profile_details)
        // Reopening the screen shows the birthday as a date only and the names of the province and
        // district, not their codes.
        assertTrue(again.texts().toString(), again.texts().containsAll(listOf("lan.nguyen@example.com", "079999888777", "08/03/1995", "Hà Nội", "Hoàn Kiếm", "45 Hai Ba Trung")))
        assertTrue(again.findViewById<RadioButton>(R.id.profile_info_Male).isChecked)
    }

    @Test
    fun linkingFacebookOrZaloSaysTheServiceCannotBeReached() {
        Phone.signIn()
        val info = account().next(R.id.profile_home_profile_details)
        info.tap(R.id.profile_info_connect_FB)
        assertTrue("Facebook sign-in can't be reached" in dialogTexts())
        info.tap(R.id.profile_info_connect_Zalo)
        assertTrue("Zalo sign-in can't be reached" in dialogTexts())
        // Neither social account id is written when the link fails.
        assertEquals(listOf("", ""), listOf(server("FacebookID"), server("ZaloID")))
    }

    @Test
    fun aNewPasswordIsSetOnTheServerAndSignsInNextTime() {
        val login = open(Login::class.java)
        login.type(R.id.login_textview_User, "0901234567")
        login.type(R.id.login_textviewPass, "123456")
        login.tap(R.id.login_button_login)
        val home = open(login.nextIntent()!!)
        home.tap(R.id.action_Profile)
        val profile = open(home.nextIntent()!!)
        // Password change opens from the profile details screen.
        val change = profile.next(R.id.profile_home_profile_details).next(R.id.profile_info_change_Pass)
        change.tap(R.id.changePass_Next)
        // Saving with an empty password shows this prompt and sends nothing.
        assertTrue("Please enter your password" in dialogTexts())
        change.type(R.id.changePass_NewPass, "newpass9")
        change.tap(R.id.changePass_Next)
        assertTrue("Đổi mật khẩu thành công" in dialogTexts())
        // The server's record now holds the new password.
        assertEquals("newpass9", Members.byMemId("M0001")!!.get("Password").asString)

        profile.tap(R.id.profile_home_logout)
        val again = open(profile.nextIntent()!!)
        again.type(R.id.login_textview_User, "0901234567")
        again.type(R.id.login_textviewPass, "newpass9")
        again.tap(R.id.login_button_login)
        // The new password signs in and leads to NewsHome.
        assertEquals(NewsHome::class.java.name, again.nextIntent()!!.component!!.className)
    }

    @Test
    fun faqOpensTheServersPage() {
        Phone.signIn()
        val faq = account().next(R.id.profie_home_faq)
        val page = faq.nextIntent()!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The page is opened with ACTION_VIEW, and fetching its URL from the server returns text
        // containing "FAQ".
        assertTrue(URL(page.dataString).readText().contains("FAQ"))
    }

    @Test
    fun memberClassesShowTheServersTextsAndTheMembersProgress() {
        Phone.signIn()
        val classes = account().next(R.id.profile_home_profile_details).next(R.id.profile_info_ClassNo)
        val tabs = classes.findViewById<TabLayout>(R.id.memberclass_TabLayout)
        // The tab titles come from the server's member classes, in the server's order.
        assertEquals(listOf("New member", "Gold", "Platinum"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(classes.texts().toString(), classes.texts().containsAll(listOf("12,500,000", "Gold", "1250", "Gold member · 1250 points")))
        assertTrue(classes.texts().any { it.startsWith("Thành viên Vàng: tích 10 điểm") })
        // The progress bar shows 25 for this member.
        assertEquals(25, classes.findViewById<ProgressBar>(R.id.account_info_process_point).progress)
    }

    @Test
    fun billHistoryShowsPendingApprovedAndRejectedBillsPaged() {
        Phone.signIn()
        val bills = account().next(R.id.profile_home_history_trans)
        settle(1000)
        // Two pending bills come from the seed.
        assertEquals(2, bills.fragment(PendingBillFragment::class.java).findViewById<RecyclerView>(R.id.lvTrans).adapter!!.itemCount)
        bills.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        settle()
        // The RecyclerView is looked up again on each use instead of being held.
        val approved = { bills.fragment(ApprovedBillFragment::class.java).findViewById<RecyclerView>(R.id.recycler_biil_approved) }
        // The approved tab loads 20 bills at first. Scrolling to the last of them fetches the
        // remaining 2, for 22.
        assertEquals(20, approved().adapter!!.itemCount)
        approved().scrollToPosition(19)
        settle(1500)
        assertEquals(22, approved().adapter!!.itemCount)
        val rejected = bills.fragment(RejectBillFragment::class.java)
        // Rejected bills show the reason the server gave for each.
        assertTrue(rejected.texts().toString(), rejected.texts().containsAll(listOf("Hóa đơn mờ, không đọc được số tiền", "Hóa đơn quá 7 ngày")))
    }

    @Test
    fun aBillNotificationShowsTheBillAndLeadsToItsTab() {
        Phone.signIn()
        val home = open(NewsHome::class.java)
        settle(1000)
        val list = home.next(com.ralrizo.home.R.id.home_notification)
        AccountPhone.tapText(list.window.decorView, "Points added")
        // Built with a controller so the test can recreate it after the first load.
        val shown = Robolectric.buildActivity(TransationNotification::class.java, list.nextIntent()).setup()
        settle(1000)
        assertTrue(shown.get().texts().toString(), shown.get().texts().containsAll(listOf("Sneaker Lab", "HD01001", "+120", "1,200,000đ", "Minh Tran")))
        val bill = shown.recreate().get() // turned
        settle(1000)
        // After recreation the bill is shown once, not added again.
        assertEquals(1, bill.texts().count { it == "Sneaker Lab" })
        val history = bill.next(R.id.transnotification_BackToTrans)
        assertEquals(BillHistoryActivity::class.java, history.javaClass)
        // Going back to the history opens BillHistoryActivity on tab 1, the approved bills.
        assertEquals(1, history.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
    }

    @Test
    fun inviteFriendsShowsTheShareCodeAndSharesIt() {
        Phone.signIn()
        val invite = open(NewsHome::class.java).next(com.ralrizo.home.R.id.homeInviteFriend)
        assertTrue(invite.texts().toString(), invite.texts().containsAll(listOf("LAN2024", "Mời bạn, nhận điểm")))
        invite.tap(R.id.invite_friends_share)
        val chooser = invite.nextIntent()!!
        // The share intent is wrapped in a chooser, and the text is read from the inner intent.
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("LAN2024") && text.contains("http://api.example:8083/pages/invite"))
    }

    @Test
    fun aDistrictOfAnotherProvinceIsRefusedAndATabWithoutBillsStaysEmpty() {
        Phone.signIn()
        val profile = account()
        val info = profile.next(R.id.profile_home_profile_details)
        info.tap(R.id.profile_info_Province)
        pick("Đà Nẵng", R.id.provinces_OK)
        // Picking a different province clears the chosen district.
        assertEquals("", info.findViewById<TextView>(R.id.profile_info_Distrisc).text.toString())
        info.tap(R.id.home_notification)
        // Saving without a district shows this message, and the server keeps its earlier codes 79
        // and 760.
        assertTrue("Vui lòng chọn quận/huyện" in dialogTexts())
        assertEquals(listOf("79", "760"), listOf(server("ProvinceID"), server("DistrictID")))
        // The dialog is closed so it does not show up in later dialog checks.
        AccountPhone.dismissDialog()

        // Removing every unapproved bill on the server empties both the pending tab and the
        // rejected tab.
        Bills.bills.removeAll { !it.get("Approved").asBoolean }
        val bills = profile.next(R.id.profile_home_history_trans)
        assertEquals(0, bills.fragment(PendingBillFragment::class.java).findViewById<RecyclerView>(R.id.lvTrans).adapter!!.itemCount)
        bills.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        settle(1000)
        assertEquals(0, bills.fragment(RejectBillFragment::class.java).findViewById<RecyclerView>(R.id.lvTransReject).adapter!!.itemCount)
        // An empty tab shows no message dialog.
        assertTrue(shownDialogs().all { it.window!!.decorView.texts().isEmpty() }) // no message
    }

    /**
     * Each id combines the two flags and the index, e.g. "Xfalsefalse0", so ids differ across the
     * three groups. The upload time's minute is the index padded to two digits, so index 7 gives
     * "10:07".
     */
    private fun addBills(count: Int, reviewed: Boolean, approved: Boolean) = repeat(count) {
        Bills.bills += JsonObject().apply {
            addProperty("ID", "X$reviewed$approved$it"); addProperty("MemID", 1); addProperty("OutletName", "Shop $it")
            addProperty("Reviewed", reviewed); addProperty("Approved", approved); addProperty("UploadImageDateTime", "2025-01-01T10:%02d:00".format(it))
        }
    }

    @Test
    fun aLongBillHistoryPagesToItsEndKeepsItsPlaceAndRefreshes() {
        Phone.signIn()
        addBills(45, reviewed = false, approved = false)
        addBills(25, reviewed = true, approved = true)
        addBills(20, reviewed = true, approved = false)
        val bills = account().next(R.id.profile_home_history_trans)
        val list = { type: Class<*>, id: Int -> bills.fragment(type).findViewById<RecyclerView>(id) }
        // toEnd scrolls to the last item four times, settling after each scroll so that every
        // further page can load. 47 bills take three pages of 20, and the last pass shows that no
        // more arrive.
        val toEnd = { view: RecyclerView -> repeat(4) { view.scrollToPosition(view.adapter!!.itemCount - 1); settle(800) }; view.adapter!!.itemCount }
        // place scrolls to row 19 and returns the first visible row. A value above 0 means the
        // list kept its scrolled place while more bills loaded.
        val place = { view: RecyclerView -> view.scrollToPosition(19); settle(1500); (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() }

        assertTrue(place(list(PendingBillFragment::class.java, R.id.lvTrans)) > 0)
        assertEquals(47, toEnd(list(PendingBillFragment::class.java, R.id.lvTrans)))
        val pull = bills.fragment(PendingBillFragment::class.java).findViewById<SwipeRefreshLayout>(R.id.pending_itemsRefresh)
        pull.pull()
        settle(1000)
        // After pull-to-refresh the list pages to the same 47 again, without duplicates.
        assertEquals(47, toEnd(list(PendingBillFragment::class.java, R.id.lvTrans)))

        bills.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        settle()
        assertTrue(place(list(ApprovedBillFragment::class.java, R.id.recycler_biil_approved)) > 0)
        assertEquals(47, toEnd(list(ApprovedBillFragment::class.java, R.id.recycler_biil_approved)))
        bills.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        settle(1000)
        assertEquals(22, toEnd(list(RejectBillFragment::class.java, R.id.lvTransReject)))
    }

    @Test
    fun signingInFromTheAccountTabShowsTheMemberCardOnReturn() {
        val home = open(NewsHome::class.java)
        home.tap(R.id.action_Profile)
        // The controller is kept so the same screen can be paused and resumed after signing in.
        val account = Robolectric.buildActivity(HomeProfile::class.java, home.nextIntent()).setup()
        settle()
        val profile = account.get()
        // Signed out, the screen shows the sign-in label, and the logout button opens Login.
        assertTrue(profile.texts().toString(), "Đăng nhập" in profile.texts())
        profile.tap(R.id.profile_home_logout)
        val login = open(profile.nextIntent()!!)
        login.type(R.id.login_textview_User, "0901234567")
        login.type(R.id.login_textviewPass, "123456")
        login.tap(R.id.login_button_login)
        assertEquals(NewsHome::class.java.name, login.nextIntent()!!.component!!.className)
        // Pausing and resuming, as when returning from Login, makes the screen show the member
        // that just signed in.
        account.pause().resume()
        settle()
        assertTrue(profile.texts().toString(), profile.texts().containsAll(listOf("8930001000017", "Logout", "Gold member · 1250 points")))
    }

    /** The avatar's dialog, with the photo taken from it. */
    private fun Activity.takeAvatarPhoto(): Intent {
        // FileProvider keeps the folders it read in a static cache, which outlives a test's files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Opens the avatar dialog, chooses to take a photo, and returns the intent that choice
        // records.
        tap(R.id.home_profile_image_gender)
        shownDialogs().last().findViewById<View>(R.id.dialog_upload_image_take_photo).tap()
        return nextIntent()!!
    }

    @Test
    fun theAvatarDialogClosesWhenTheScreenIsRebuilt() {
        Phone.signIn()
        val home = open(NewsHome::class.java)
        home.tap(R.id.action_Profile)
        val account = Robolectric.buildActivity(HomeProfile::class.java, home.nextIntent()).setup()
        settle()
        account.get().tap(R.id.home_profile_image_gender)
        val again = account.recreate().get() // turned
        settle()
        // After the rebuild, none of the shown dialogs holds the take-photo option.
        assertTrue(shownDialogs().none { it.findViewById<View>(R.id.dialog_upload_image_take_photo) != null })
        // The rebuilt screen's avatar still leads to CameraActivity.
        assertEquals(CameraActivity::class.java.name, again.takeAvatarPhoto().component!!.className)
    }

    @Test
    fun aDeniedCameraPermissionOpensNoCamera() {
        Phone.signIn()
        val camera = open(account().takeAvatarPhoto())
        val asked = shadowOf(camera).lastRequestedPermission
        // CameraActivity asks for the camera and storage permissions together.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Denying only the camera makes the screen finish without starting a capture.
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        settle()
        assertTrue(camera.isFinishing)
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.nextIntent(1)?.action)
    }

    @Test
    fun aPhotoTakenWhileTheCameraScreenIsRebuiltBecomesTheAvatar() {
        Phone.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val opened = Robolectric.buildActivity(CameraActivity::class.java, account().takeAvatarPhoto()).setup()
        settle()
        // With both permissions granted in advance, the screen starts the capture at once.
        val capture = opened.get().nextIntent()!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The file takes the name of the output Uri's last segment and sits in the app's external
        // Pictures folder, where the capture result is expected.
        val photo = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        photo.outputStream().use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val camera = opened.recreate().get() // the system rebuilt it while the camera app was open
        // The result has no data intent, so the rebuilt screen has to find the photo from the
        // output it named before the rebuild.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        settle(3000)
        assertTrue(server("Image").startsWith("http://api.example:8083/images/avatar-M0001-"))
        assertNull(camera.nextIntent(1)) // the camera is not opened again
    }
}
