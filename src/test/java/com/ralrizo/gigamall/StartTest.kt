/*
 * Opens the launcher on a freshly booted phone and follows it to home. It checks what SplashScreen
 * leaves behind: language rows in Room, the device's push token sent to the server, and a NewsHome
 * intent after which the splash finishes. The second test launches with a notification's extra and
 * checks that it is forwarded to home.
 */
package com.ralrizo.gigamall

import com.google.firebase.iid.FirebaseInstanceId
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.home.View.NewsHome
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.nextIntent
import com.ralrizo.testsupport.open
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubserver.StartEndpoints

/**
 * The app as the phone starts it: the launcher's SplashScreen loads the texts, registers the
 * device and opens the home screen with the server's promotions.
 */
@RunWith(AppTestRunner::class)
class StartTest {
    @Test
    fun launcherEndsOnHomeWithTextsDeviceAndPromotions() {
        Phone.boot()
        val app = RuntimeEnvironment.getApplication()
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(SplashScreen::class.java, splash.javaClass)

        // The splash is expected to have started home by the time open returns.
        val next = splash.nextIntent()!!
        assertEquals(NewsHome::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val rows = runBlocking { MemberInfoDatabase.getInstances(app).mLanguageDAO().getLanguage() }
        // The rows are checked through the DAO; the home screen below must then show VN texts such
        // as "Tích điểm".
        assertTrue(rows.any { it.screenID == "Home" && it.langCode == "VN" && it.textID == "Get points" })
        // This install's Firebase token must be among the devices the server registered.
        assertTrue(FirebaseInstanceId.getInstance().token in StartEndpoints.pushDevices)

        val home = open(next)
        settle(1500)
        val texts = home.texts()
        assertTrue(texts.toString(), "Tích điểm" in texts)
        assertTrue(texts.toString(), "12% off at Book Corner" in texts)
    }

    /** A tap on a notification while the app is closed: the launcher gets its data as extras. */
    @Test
    fun notificationLaunchOpensHomeWithItsDataAndClosesSplash() {
        Phone.boot()
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent carries the notification payload as a plain "object" string extra.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("object", """{"EventName":"Other"}""")
        val splash = open(launch)
        val next = splash.nextIntent()!!
        assertEquals(NewsHome::class.java.name, next.component!!.className)
        // Home receives the payload wrapped in a Bundle under "DataNotification", with the string
        // unchanged.
        assertEquals("""{"EventName":"Other"}""", next.getBundleExtra("DataNotification")!!.getString("object"))
        assertTrue(splash.isFinishing)
    }
}
