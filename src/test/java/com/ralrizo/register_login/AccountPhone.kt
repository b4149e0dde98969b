package com.ralrizo.register_login

import android.app.Activity
import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.shownDialogs
import com.ralrizo.testsupport.tap
import com.ralrizo.testsupport.texts
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the account tests share: a phone on Wi-Fi, typing, and the dialogs the screens show. */
object AccountPhone {
    /** Phone.boot, with its Android ID, on a Wi-Fi network (Login and Register read its address). */
    fun boot() {
        Phone.boot()
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0a01a8c0 })
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.tap(id: Int) = findViewById<View>(id).tap()

    /** The texts of the dialog on top. */
    fun dialogTexts(): List<String> = shownDialogs().lastOrNull()?.window?.decorView?.texts().orEmpty()

    /** Taps the row showing name in the list dialog on top, then its button okId. */
    fun pick(name: String, okId: Int) {
        val dialog = shownDialogs().last()
        tapText(dialog.window!!.decorView, name)
        dialog.findViewById<View>(okId).tap()
    }

    /** Taps what shows the text under root (the text or the row that holds it). */
    fun tapText(root: View, text: String) {
        var row: View = findText(root, text)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.tap()
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Answers the message dialog on top. */
    fun dismissDialog() {
        shownDialogs().last().dismiss()
        settle(100)
    }
}
