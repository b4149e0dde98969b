/**
 * Stands for the Zalo SDK (com.zing.zalo.zalosdk), a sign-in service that can't be reached here:
 * sign-in and the profile request answer with an error, on the main thread after the call
 * returns, as the real SDK answers later.
 */
package com.zing.zalo.zalosdk.oauth

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class ZaloSDK private constructor() {
    private var applicationID = 0L
    private var oauthCompletedListener: OAuthCompleteListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setApplicationID(applicationID: Long) {
        this.applicationID = applicationID
    }

    fun setOauthCompletedListener(listener: OAuthCompleteListener?) {
        oauthCompletedListener = listener
    }

    /** The listener set with setOauthCompletedListener takes the answer, else the one given. */
    fun authenticate(activity: Activity, loginVia: LoginVia, listener: OAuthCompleteListener) {
        mainHandler.post { (oauthCompletedListener ?: listener).onAuthenError(UNREACHABLE, MESSAGE) }
    }

    fun isAuthenticate(callback: ValidateOAuthCodeCallback) {
        mainHandler.post { callback.onValidateComplete(false, UNREACHABLE, 0L, "") }
    }

    fun getProfile(activity: Activity, callback: ZaloOpenAPICallback, fields: Array<String>) {
        mainHandler.post {
            callback.onResult(JSONObject().put("error", UNREACHABLE).put("message", MESSAGE))
        }
    }

    /** No Zalo screen is ever started here, so no activity result is Zalo's. */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    fun unauthenticate() {
    }

    companion object {
        private const val UNREACHABLE = -1
        private const val MESSAGE = "Zalo sign-in can't be reached"

        @JvmField
        val Instance = ZaloSDK()
    }
}
