/*
 * Drives the "Get points" flow from home through CameraActivity, handing activity results back by
 * hand with Robolectric shadows, and reads the server's Bills list to see what was uploaded. setUp
 * grants the camera and storage permissions before home opens. The camera helper starts the camera
 * for a result, runs a test's action on it and returns its result to home, where the preview
 * dialog then appears. The tests cover a captured bill stored as pending, a refused camera
 * permission, and an upload refused after the token is revoked.
 */
package com.ralrizo.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import com.ralrizo.common.Common
import com.ralrizo.home.View.NewsHome
import com.ralrizo.home.View.camera.CameraActivity
import com.ralrizo.profile.view.BillHistoryActivity
import com.ralrizo.register_login.View.Login
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.nextIntent
import com.ralrizo.testsupport.open
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.shownDialogs
import com.ralrizo.testsupport.tap
import com.ralrizo.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Bills
import stubserver.Members
import java.io.File

/**
 * Points from a photographed bill: the camera with the server's capture guide, the preview, the
 * upload kept by the server as a pending bill, and the result dialog leading to the bill history.
 */
@RunWith(AppTestRunner::class)
class BillPhotoTest {
    /**
     * A getter, so each use reads the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: Activity

    @Before
    fun setUp() {
        Phone.boot()
        Phone.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        home = open(NewsHome::class.java)
    }

    /** "Get points": the camera opens; what it answers (after the action on it) goes back to home. */
    private fun camera(action: (Activity) -> Unit) {
        home.findViewById<View>(R.id.homeGetPoint).tap()
        // The camera is started for a result, so its intent is taken from home's
        // started-for-result record.
        val started = shadowOf(home).nextStartedActivityForResult.intent
        val camera = open(started)
        assertEquals(CameraActivity::class.java, camera.javaClass)
        action(camera)
        // Each action is expected to end the camera. receiveResult then hands its result code and
        // intent to home, as the system would.
        assertTrue(camera.isFinishing)
        shadowOf(home).receiveResult(started, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        settle()
    }

    /** Picks a file from the gallery app. */
    private fun pick(file: File) = { camera: Activity ->
        camera.findViewById<View>(R.id.galery).tap()
        val gallery = shadowOf(camera).nextStartedActivityForResult.intent
        shadowOf(camera).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun lastDialogTexts() = shownDialogs().last().window!!.decorView.texts()

    @Test
    fun capturedBillIsUploadedAsPendingAndLeadsToTheHistory() {
        camera { camera ->
            assertTrue(lastDialogTexts().any { it.startsWith("Lay the whole bill flat") })
            camera.findViewById<View>(R.id.camera_capture_button).tap()
        }
        // Once the camera closes, home shows the preview dialog with exactly these two buttons.
        assertEquals(listOf("Cancel", "Send"), lastDialogTexts())
        shownDialogs().last().findViewById<View>(R.id.btSend).tap()
        settle(1500)

        assertTrue(lastDialogTexts().contains("Hóa đơn đã được gửi. Điểm sẽ được cộng sau khi duyệt."))
        val bill = Bills.bills.last()
        // The server gives the new bill an ID starting with "B"; MemID is stored as the number 1
        // and Reviewed is false, so the bill waits for review.
        assertTrue(bill.get("ID").asString.startsWith("B"))
        assertEquals(1, bill.get("MemID").asInt)
        assertEquals(false, bill.get("Reviewed").asBoolean)
        shownDialogs().last().findViewById<View>(R.id.dialog_up_image_moveToHistory).tap()
        assertEquals(BillHistoryActivity::class.java.name, home.nextIntent()!!.component!!.className)
    }

    @Test
    fun withTheCameraRefusedItsButtonsAndPreviewDoNothing() {
        // Denying CAMERA after setUp makes the camera ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        home.findViewById<View>(R.id.homeGetPoint).tap()
        val camera = open(shadowOf(home).nextStartedActivityForResult.intent)
        val asked = shadowOf(camera).lastRequestedPermission
        // The first requested permission is answered as denied and the second as granted.
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        assertEquals("This needs your permission", ShadowToast.getTextOfLatestToast())
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A tap on the viewfinder sent as raw down and up events at (10, 10). Without the
            // camera, neither this nor the switch and flash buttons may close the screen.
            camera.findViewById<View>(R.id.viewFinder).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        camera.findViewById<View>(R.id.ivSwitchCam).tap()
        camera.findViewById<View>(R.id.ivFlash).tap()
        assertFalse(camera.isFinishing)
    }

    @Test
    fun galleryPickIsPreviewedAndAnUploadAfterTheSessionEndedIsRefused() {
        val picture = File(app.filesDir, "bill.jpg")
        // A 300 x 400 bitmap written as a JPEG at quality 90 serves as the gallery photo.
        picture.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        camera(pick(picture))
        assertEquals(listOf("Cancel", "Send"), lastDialogTexts())
        // The session ends between the preview and the send, so the upload must be refused and no
        // "B" bill stored.
        Members.revoke(Common.instaces.memberInfo!!.token!!.token)
        shownDialogs().last().findViewById<View>(R.id.btSend).tap()
        settle(1500)
        assertTrue(Bills.bills.none { it.get("ID").asString.startsWith("B") })
        // The positive button of the session dialog must lead to Login.
        shownDialogs().last().findViewById<View>(android.R.id.button1).tap()
        assertEquals(Login::class.java.name, home.nextIntent()!!.component!!.className)
    }
}
