package com.ralrizo.testsupport

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Opens the screen the intent names, as the system would, and lets its first work run. */
@Suppress("UNCHECKED_CAST")
fun open(intent: Intent): Activity {
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
}

fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
    Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get().also { settle() }

/** Runs the main looper for a while, so that answers of the server reach the screen. */
fun settle(millis: Long = 600) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
    ShadowLooper.idleMainLooper()
}

/** The next screen the app asked to open (from the application or from this screen). */
fun Activity.nextIntent(seconds: Int = 10): Intent? {
    var next: Intent? = null
    val end = System.currentTimeMillis() + seconds * 1000
    while (next == null && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(this).nextStartedActivity
        if (next == null) Thread.sleep(10)
    }
    return next
}

/** The visible texts (and hints of empty fields) under the view, in layout order. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    this is EditText -> listOfNotNull(text?.toString()?.ifEmpty { hint?.toString() }?.ifEmpty { null })
    this is TextView -> listOfNotNull(text?.toString()?.ifBlank { null })
    else -> emptyList()
}

fun Activity.texts(): List<String> = window.decorView.texts()

/** The dialogs showing now. */
fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

/** Taps the view and lets what it starts run. */
fun View.tap() {
    performClick()
    settle()
}

/** A pull down: calls the listener the swipe gesture calls. */
fun SwipeRefreshLayout.pull() =
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
