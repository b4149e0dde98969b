/*
 * Walks a visitor through sign-up, sign-in and password recovery screen by screen, typing into
 * fields and tapping buttons through the AccountPhone helpers. Each result is checked three ways:
 * in the texts the screens and dialogs show, in the stubserver records (Members and the
 * AccountEndpoints.otps map keyed "Register:<mobile>"), and in the member row stored in Room.
 * Every test starts from AccountPhone.boot, with an empty database and a fixed Android ID; the
 * seeded member uses mobile 0901234567 and password 123456. Screens are chained by opening the
 * intent each one starts, so a missing intent fails at a !!. Where a rotation is tested,
 * Robolectric controllers replace open() so that recreate() can rebuild the screen.
 */
package com.ralrizo.register_login

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.common.Common
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.home.View.NewsHome
import com.ralrizo.register_login.AccountPhone.dialogTexts
import com.ralrizo.register_login.AccountPhone.pick
import com.ralrizo.register_login.AccountPhone.tap
import com.ralrizo.register_login.AccountPhone.type
import com.ralrizo.register_login.View.ConfirmOTP
import com.ralrizo.register_login.View.ForgotPassByMobileNo
import com.ralrizo.register_login.View.Login
import com.ralrizo.register_login.View.Register
import com.ralrizo.register_login.View.RequestOTP
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.nextIntent
import com.ralrizo.testsupport.open
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.shownDialogs
import com.ralrizo.testsupport.tap
import com.ralrizo.testsupport.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AccountEndpoints
import stubserver.Members
import java.net.URL

/**
 * Sign-up, sign-in and forgotten passwords, from where a visitor reaches them, against the
 * stand-in server.
 */
@RunWith(AppTestRunner::class)
class SignInJobsTest {
    /**
     * Runs before each test; the Android ID it sets is later expected as the stored token's
     * hardwareID.
     */
    @Before
    fun setUp() = AccountPhone.boot()

    /**
     * runBlocking finishes the DAO read before the asserts run; callers use single(), expecting
     * exactly one stored member.
     */
    private fun stored() = runBlocking { MemberInfoDatabase.getInstances(RuntimeEnvironment.getApplication()).memberDAO().getMember() }

    /**
     * Reads the current password from the server record; the forgot-password tests use it to learn
     * the newly issued one.
     */
    private fun password(mobile: String) = Members.byMobile(mobile)!!.get("Password").asString

    /** Signs in on the Login screen; the screen opened next (home). */
    private fun signIn(login: Activity, user: String, password: String): Activity {
        // Fails early if the flow has not actually reached Login.
        assertEquals(Login::class.java, login.javaClass)
        login.type(R.id.login_textview_User, user)
        login.type(R.id.login_textviewPass, password)
        login.tap(R.id.login_button_login)
        // The settle lets home load the signed-in member before its texts are read.
        return open(login.nextIntent()!!).also { settle(1000) }
    }

    @Test
    fun registerFromTheAccountTabSignsTheNewMemberInAtHome() {
        val home = open(NewsHome::class.java)
        home.tap(R.id.action_Profile)
        val profile = open(home.nextIntent()!!)
        profile.tap(R.id.profile_home_logout) // a visitor's "sign in"
        val login = open(profile.nextIntent()!!)
        login.tap(R.id.login_textView_Register)
        val request = open(login.nextIntent()!!)
        request.type(R.id.register_input_mobile_TextView_MobileNo, "0912345678")
        request.tap(R.id.register_input_mobile_Next)
        val confirm = open(request.nextIntent()!!)
        // The code issued by the first request, kept to show that a resend replaces it.
        val first = AccountEndpoints.otps["Register:0912345678"]
        confirm.tap(R.id.input_OTP_ResendOTP)
        assertTrue("Mã xác nhận đã được gửi tới 0912345678" in dialogTexts())
        val code = AccountEndpoints.otps["Register:0912345678"]!!
        // A resend must issue a different code under the same key.
        assertNotEquals(first, code)
        // The code is read from the server's map, since it is not shown anywhere on screen.
        confirm.type(R.id.input_otp_Pinview, code)
        confirm.tap(R.id.input_OTP_Next)
        val register = open(confirm.nextIntent()!!)

        register.tap(R.id.textView_Termandconditon)
        val terms = open(register.nextIntent()!!)
        // The terms screen loads its page into a WebView; the test then fetches that URL itself to
        // check the page content.
        val page = shadowOf(terms.findViewById<WebView>(R.id.term_condition_WebView)).lastLoadedUrl
        assertTrue(URL(page).readText().contains("Terms of use"))

        register.type(R.id.register_TextView_FullName, "Minh Pham")
        register.type(R.id.register_TextView_Email, "minh@example.com")
        register.type(R.id.register_TextView_Pass, "secret1")
        register.tap(R.id.registerMale)
        register.tap(R.id.register_province)
        pick("Hà Nội", R.id.distrisc_OK)
        register.tap(R.id.register_district)
        pick("Cầu Giấy", R.id.distrisc_OK)
        // updateDate takes a zero-based month, so (1998, 4, 20) is 20 May 1998, stored below as
        // "20/05/1998 00:00:00".
        register.tap(R.id.register_birthDay)
        (shownDialogs().last() as DatePickerDialog).apply { updateDate(1998, 4, 20) }.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        register.tap(R.id.register_Button_Complete)
        val member = Members.byMobile("0912345678")!!
        assertEquals("secret1", member.get("Password").asString)
        assertEquals(
            listOf("Minh Pham", "minh@example.com", "Male", "20/05/1998 00:00:00", "01", "005"),
            listOf("FullName", "Email", "Gender", "BirthDay", "ProvinceID", "DistrictID").map { Members.profile(member).get(it).asString })

        assertTrue("Your registration is complete" in dialogTexts())
        // Starting from the completion dialog signs the new member in and opens home.
        shownDialogs().last().findViewById<View>(R.id.dialog_register_ButtonStart).performClick()
        val signedIn = open(register.nextIntent()!!)
        settle(1000)
        assertEquals(NewsHome::class.java, signedIn.javaClass)
        assertTrue(signedIn.texts().toString(), "Minh Pham" in signedIn.texts())
        // Exactly one member row is in Room, and it belongs to the newly registered member.
        assertEquals("Minh Pham", stored().single().profile?.fullName)
        // kept as Login keeps it: the old password of a later password change
        assertEquals(Common.instaces.stringToBase64("secret1"), register.getSharedPreferences("PWD", 0).getString("pwdtext", ""))
    }

    @Test
    fun getPointSignsTheMemberInAfterAWrongPassword() {
        val home = open(NewsHome::class.java)
        home.tap(com.ralrizo.home.R.id.homeGetPoint)
        val login = open(home.nextIntent()!!)
        assertNull(home.nextIntent(1)) // and no camera
        login.type(R.id.login_textview_User, "0901234567")
        // 654321 differs from the seeded 123456, so the server refuses the sign-in.
        login.type(R.id.login_textviewPass, "654321")
        login.tap(R.id.login_button_login)
        assertTrue("Tài khoản hoặc mật khẩu không đúng" in dialogTexts())
        // The refusal starts no screen.
        assertNull(login.nextIntent(1))

        val signedIn = signIn(login, "0901234567", "123456")
        assertEquals(NewsHome::class.java, signedIn.javaClass)
        assertTrue("Lan Nguyen" in signedIn.texts())
        assertTrue("Gold member · 1250 points" in signedIn.texts())
        assertEquals("M0001", stored().single().profile?.memId)
        // Matches the ID that AccountPhone.boot wrote into the secure settings.
        assertEquals("a1b2c3d4e5f60718", stored().single().token?.hardwareID) // the device signed in from
    }

    @Test
    fun forgotPasswordByMobileSendsANewOneThatSignsIn() {
        val login = open(Login::class.java)
        login.tap(R.id.login_textView_ForgotPass)
        val forgot = open(login.nextIntent()!!)
        forgot.type(R.id.forgotPass_TextViewMobileNo, "0901234567")
        forgot.tap(R.id.forgot_Pass_Button_Next)
        // The server has replaced the seeded password.
        assertNotEquals("123456", password("0901234567"))
        assertTrue(dialogTexts().containsAll(listOf("Your new password was sent by SMS to", "0901234567")))
        shownDialogs().last().findViewById<View>(R.id.dialog_forgotPass_Gologin).performClick()

        // The Gologin button leads to Login, and the new password read from the server signs the
        // member in.
        assertTrue("Lan Nguyen" in signIn(open(forgot.nextIntent()!!), "0901234567", password("0901234567")).texts())
    }

    @Test
    fun forgotPasswordByEmailSendsANewOneThatSignsIn() {
        val byMobile = open(ForgotPassByMobileNo::class.java)
        // The mobile screen links to the e-mail route.
        byMobile.tap(R.id.forgotPass_TextView_UseEmaik)
        val forgot = open(byMobile.nextIntent()!!)
        forgot.type(R.id.forgotPassEmail, "lan@example.com")
        forgot.tap(R.id.forgotPassEmailNext)
        assertNotEquals("123456", password("0901234567"))
        assertTrue(dialogTexts().containsAll(listOf("Your new password was sent to", "lan@example.com")))
        shownDialogs().last().findViewById<View>(R.id.dialog_forgotPass_Gologin).performClick()

        // The e-mail address is accepted as the account name on Login.
        assertTrue("Lan Nguyen" in signIn(open(forgot.nextIntent()!!), "lan@example.com", password("0901234567")).texts())
    }

    @Test
    fun emptyAndShortInputsAreRefusedOnTheScreen() {
        val login = open(Login::class.java)
        login.tap(R.id.login_button_login)
        assertTrue("Please enter your account" in dialogTexts())
        login.type(R.id.login_textview_User, "0901234567")
        login.tap(R.id.login_button_login)
        assertTrue("Please enter your password" in dialogTexts())

        open(RequestOTP::class.java).tap(R.id.register_input_mobile_Next)
        assertTrue("Please enter your mobile number" in dialogTexts())
        // "12345" has 5 digits and is refused as a mobile number without a request being sent.
        open(ForgotPassByMobileNo::class.java).apply { type(R.id.forgotPass_TextViewMobileNo, "12345") }.tap(R.id.forgot_Pass_Button_Next)
        assertTrue("The mobile number is not valid" in dialogTexts())
        val confirm = open(ConfirmOTP::class.java, Intent().putExtra("mobileNo", "0912345678"))
        confirm.tap(R.id.input_OTP_Next)
        assertTrue("Please enter the OTP" in dialogTexts())
        // Three digits is below the four-digit minimum checked on the screen.
        confirm.type(R.id.input_otp_Pinview, "123")
        confirm.tap(R.id.input_OTP_Next)
        assertTrue("The OTP must have at least 4 digits" in dialogTexts())
        // A Register screen opened directly, with only a password typed, stops at the missing full
        // name.
        open(Register::class.java).apply { type(R.id.register_TextView_Pass, "secret1") }.tap(R.id.register_Button_Complete)
        assertTrue("Please enter your full name" in dialogTexts())

        // None of the refused inputs reached the server: no OTP was issued, the password is
        // unchanged and only the seeded member exists.
        assertTrue(AccountEndpoints.otps.isEmpty())
        assertEquals("123456", password("0901234567"))
        assertEquals(1, Members.all.size)
    }

    @Test
    fun theServerRefusesAKnownMobileAWrongOtpAndAnUnknownEmail() {
        val request = open(RequestOTP::class.java)
        request.type(R.id.register_input_mobile_TextView_MobileNo, "0901234567")
        request.tap(R.id.register_input_mobile_Next)
        assertTrue("Số điện thoại 0901234567 đã được đăng ký" in dialogTexts())
        assertNull(request.nextIntent(1))

        request.type(R.id.register_input_mobile_TextView_MobileNo, "0912345678")
        request.tap(R.id.register_input_mobile_Next)
        val confirm = open(request.nextIntent()!!)
        // Chooses a code certain to differ from the issued one: 111111 when the server issued
        // 000000, otherwise 000000.
        val wrong = if (AccountEndpoints.otps["Register:0912345678"] == "000000") "111111" else "000000"
        confirm.type(R.id.input_otp_Pinview, wrong)
        confirm.tap(R.id.input_OTP_Next)
        assertTrue("Mã xác nhận không đúng" in dialogTexts())
        assertNull(confirm.nextIntent(1))

        val forgot = open(com.ralrizo.register_login.View.ForgotPassByEmail::class.java)
        forgot.type(R.id.forgotPassEmail, "nobody@example.com")
        forgot.tap(R.id.forgotPassEmailNext)
        assertTrue("Không tìm thấy tài khoản nobody@example.com" in dialogTexts())
    }

    /** Taps the row of the list dialog on top, scrolls the list to its end and back: is the row still checked? */
    private fun keptAfterScroll(name: String): Boolean {
        val list = shownDialogs().last().findViewById<RecyclerView>(R.id.distrisc_listview)
        AccountPhone.tapText(list, name)
        // Scrolling to the end and back makes the list recycle its rows, so the check tests the
        // adapter's state rather than a view that was never rebound.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle(100)
        list.scrollToPosition(0)
        settle(100)
        // Only laid-out children are searched, and the row is found by its text rather than by its
        // position.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { name in it.texts() }
        return row.findViewById<RadioButton>(R.id.row_provice_radio).isChecked
    }

    /** A rebuilt picker would show an empty list or a date picker that no longer fills in the screen. */
    private fun noRebuiltPickers() = shownDialogs().none { it is DatePickerDialog || it.findViewById<RecyclerView>(R.id.distrisc_listview)?.adapter?.itemCount == 0 }

    @Test
    fun registerPickersKeepTheTappedRowAndSurviveARotation() {
        val screen = Robolectric.buildActivity(Register::class.java).setup()
        settle()
        screen.get().tap(R.id.register_province)
        assertTrue(keptAfterScroll("Hà Nội"))
        screen.recreate()
        settle()
        assertTrue(noRebuiltPickers())
        // The rebuilt screen shows the province list again, so the same pick that opens the
        // district list is made on it.
        pick("Hà Nội", R.id.distrisc_OK) // the list the screen asks for again
        screen.get().tap(R.id.register_district)
        assertTrue(keptAfterScroll("Cầu Giấy"))
        screen.recreate()
        settle()
        assertTrue(noRebuiltPickers())
        // Every dialog is closed first, so that the last shown dialog is the date picker.
        shownDialogs().forEach { it.dismiss() }
        screen.get().tap(R.id.register_birthDay)
        assertTrue(shownDialogs().last() is DatePickerDialog)
        screen.recreate()
        settle()
        assertTrue(noRebuiltPickers())
    }

    @Test
    fun aSignUpWithoutABirthdayAfterARefusedOneSendsNoBirthday() {
        // Opened directly, the screen has no confirmed code, so completing it is refused by the
        // server even though a birthday was picked.
        val refused = open(Register::class.java) // no confirmed code
        refused.type(R.id.register_TextView_FullName, "Minh Pham")
        refused.type(R.id.register_TextView_Pass, "secret1")
        refused.tap(R.id.register_birthDay)
        (shownDialogs().last() as DatePickerDialog).apply { updateDate(1998, 4, 20) }.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        refused.tap(R.id.register_Button_Complete)
        assertTrue("Mã xác nhận không đúng" in dialogTexts())

        val request = open(RequestOTP::class.java)
        request.type(R.id.register_input_mobile_TextView_MobileNo, "0912345678")
        request.tap(R.id.register_input_mobile_Next)
        val confirm = open(request.nextIntent()!!)
        confirm.type(R.id.input_otp_Pinview, AccountEndpoints.otps["Register:0912345678"]!!)
        confirm.tap(R.id.input_OTP_Next)
        val register = open(confirm.nextIntent()!!)
        register.type(R.id.register_TextView_FullName, "Minh Pham")
        register.type(R.id.register_TextView_Pass, "secret1")
        register.tap(R.id.register_Button_Complete)
        assertTrue("Your registration is complete" in dialogTexts())
        // The successful sign-up carries no birthday, so the date picked on the refused screen was
        // not sent with it.
        assertEquals("", Members.profile(Members.byMobile("0912345678")!!).get("BirthDay").asString)
    }
}
