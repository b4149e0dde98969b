/*
 * Seeds language rows into Room, copies them into Common.instaces and translates a small nested
 * layout. It then checks that only rows for the given screen and the non-EN language replace the
 * texts and hints.
 */
package com.ralrizo.common

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrizo.common.apiconfig.model.Language.Model
import com.ralrizo.common.db.db.MemberInfoDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.ralrizo.testsupport.AppTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A layout's texts translated from the language rows stored in Room, for its screen and the
 * chosen language only.
 */
@RunWith(AppTestRunner::class)
class TranslationTest {
    /**
     * Builds one language row whose textID is the untranslated text a view shows.
     */
    private fun row(screen: String, lang: String, key: String, text: String) = Model().apply {
        screenID = screen; langCode = lang; textID = key; translateText = text
    }

    @Test
    fun layoutTextsFollowTheStoredRows() {
        val app = RuntimeEnvironment.getApplication()
        val dao = MemberInfoDatabase.getInstances(app).mLanguageDAO()
        runBlocking {
            // Two VN rows match this test's screen; the EN row for "Sign in" and the VN row for
            // the Register screen must both be ignored.
            dao.addItems(listOf(
                row("TranslationCheck", "VN", "Sign in", "Đăng nhập"),
                row("TranslationCheck", "VN", "Mobile number", "Số điện thoại"),
                row("TranslationCheck", "EN", "Sign in", "Sign in now"),
                row("Register", "VN", "Forgot password", "Quên mật khẩu")
            ))
        }
        Common.instaces.languageModelList = runBlocking { dao.getLanguage() }
        // With EN off, the VN row for "Sign in" is chosen over "Sign in now".
        Common.instaces.setENLanguage(false)

        val button = Button(app).apply { text = "Sign in" }
        val hint = EditText(app).apply { this.hint = "Mobile number" }
        val other = TextView(app).apply { text = "Forgot password" }
        val layout = LinearLayout(app).apply {
            addView(button)
            // hint and other sit in a nested LinearLayout, so the translation must descend into
            // child groups and cover EditText hints as well as texts.
            addView(LinearLayout(app).apply { addView(hint); addView(other) })
        }
        LangugageMangager.getInstance().translateLanguage(layout, "TranslationCheck")

        assertEquals("Đăng nhập", button.text.toString())
        assertEquals("Số điện thoại", hint.hint.toString())
        // "Forgot password" has a row only for the Register screen, so it keeps its text.
        assertEquals("Forgot password", other.text.toString())
    }
}
