/*
 * Tests how FrieBaseProcess turns push messages into notifications. push builds and creates the
 * service, passes it a RemoteMessage, and reads back the notification posted under id 1. message
 * puts a JSON payload under the "object" key. The tests open the saved intent of the
 * notification's content PendingIntent to see where a tap leads.
 */
package com.ralrizo.home

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.ralrizo.gigamall.FireBase.FrieBaseProcess
import com.ralrizo.home.View.NewsDetails
import com.ralrizo.redeem.View.List_Redeem
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.open
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push messages: each becomes a notification whose tap opens the screen its event names, with
 * the message.
 */
@RunWith(AppTestRunner::class)
class PushTest {
    @Before
    fun setUp() = Phone.boot()

    /** Delivers a message as Firebase does, and the notification it shows. */
    private fun push(data: Map<String, String>): Notification {
        // create() runs the service's onCreate before the message is handed over, as happens when
        // the system starts the service.
        Robolectric.buildService(FrieBaseProcess::class.java).create().get().onMessageReceived(RemoteMessage(data))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The shown code reads id 1 after every push, and each test gets that push's own
        // notification back.
        return shadowOf(manager).getNotification(1)
    }

    /**
     * The title, body and Content fields are built from the event name, so message("News") gives
     * "News title" and "News body". parameter is inserted unquoted and must be a JSON value.
     */
    private fun message(event: String, parameter: String = "{}") =
        mapOf("object" to """{"title":"$event title","body":"$event body","Content":"$event content","EventName":"$event","Parameter":$parameter}""")

    @Test
    fun newsPushOpensTheNewsItNames() {
        val note = push(message("News", """{"NewsID":"102"}"""))
        assertEquals("News title", shadowOf(note).contentTitle)
        assertEquals("News body", shadowOf(note).contentText)
        // savedIntent is the Intent wrapped in the content PendingIntent, which is what a tap on
        // the notification would start.
        val detail = open(shadowOf(note.contentIntent).savedIntent)
        assertEquals(NewsDetails::class.java, detail.javaClass)
        settle(1000)
        // The detail loads the news with NewsID 102 named in the Parameter object.
        assertTrue(detail.texts().containsAll(listOf("Kids drawing contest", "Add to calendar")))
    }

    @Test
    fun otherEventsOpenTheirScreensAndAMessageWithoutObjectOpensNothing() {
        val other = open(shadowOf(push(message("Other")).contentIntent).savedIntent)
        // For an "Other" event, the opened screen shows the Content field, not the body.
        assertTrue(other.texts().containsAll(listOf("Other title", "Other content")))
        val gift = shadowOf(push(message("GetRedeemGift")).contentIntent).savedIntent
        assertEquals(List_Redeem::class.java.name, gift.component!!.className)
        // A GetRedeemGift event leads to the rewards list, with IsHistory set to true.
        assertTrue(gift.getBooleanExtra("IsHistory", false))

        // A message without an "object" entry still posts a notification, but with an empty title
        // and no content intent.
        val empty = push(emptyMap())
        assertEquals("", shadowOf(empty).contentTitle)
        assertNull(empty.contentIntent)
    }
}
