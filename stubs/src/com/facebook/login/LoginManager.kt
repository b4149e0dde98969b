/**
 * Stands for the Facebook SDK's LoginManager (com.facebook.login), a sign-in service that can't be
 * reached here: a sign-in answers the registered callback's onError, on the main thread after the
 * call returns, as the real SDK answers later.
 */
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult?>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult?>?) {
        this.callback = callback
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        Handler(Looper.getMainLooper()).post {
            callback?.onError(FacebookException("Facebook sign-in can't be reached"))
        }
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
