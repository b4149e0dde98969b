/*
 * Connects a Zalo login to the caller. Once the SDK reports the OAuth result, getProfileZalo
 * requests the user's profile and sends the parsed fields or the failure to the caller's hooks.
 * The protect-account callbacks show the SDK's message in an alert and dismiss the dialog they are
 * given. Authentication errors show any non-empty message before passing on to the base listener.
 * The Activity ctx hosts every alert and the profile request.
 */
package com.ralrizo.profile.Model.Progress

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import com.ralrizo.common.apiconfig.model.Social.ZL.ZaloUserInfo
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener
import com.zing.zalo.zalosdk.oauth.OauthResponse
import com.zing.zalo.zalosdk.oauth.ValidateOAuthCodeCallback
import com.zing.zalo.zalosdk.oauth.ZaloOpenAPICallback
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import com.zing.zalo.zalosdk.payment.direct.Utils
import org.json.JSONObject

/**
 * Turns Zalo OAuth callbacks into two caller hooks: success gets the parsed profile, and error
 * gets a payload without a profile, or the text of any exception raised while reading it.
 */
class ZaloLoginListener(private val ctx: Activity, val success: (ZaloUserInfo) -> Unit, val error: (String) -> Unit) : OAuthCompleteListener() {
    /**
     * Only errorCode 0 dismisses the dialog. The alert below is shown for every code, so a failure
     * leaves the dialog open with its message on top.
     */
    override fun onProtectAccComplete(errorCode: Int, message: String?, dialog: Dialog?) {
        if (errorCode == 0) {
            ZaloSDK.Instance.isAuthenticate(object : ValidateOAuthCodeCallback {
                override fun onValidateComplete(validate: Boolean, errorCode: Int, userId: Long, accessToken: String?) {

                }
            })
            dialog?.dismiss()
        }
        Utils.showAlertDialog(ctx, message, null);
    }

    override fun onAuthenError(errorCode: Int, message: String?) {
        if (ctx != null && !TextUtils.isEmpty(message)) {
            Utils.showAlertDialog(ctx, message, null);
        }
        // The base handler runs after the alert, whether or not a message was shown.
        super.onAuthenError(errorCode, message)
    }

    override fun onGetOAuthComplete(response: OauthResponse) {
        // The base listener handles the response first. Only then is the profile fetched, on the
        // same ctx.
        super.onGetOAuthComplete(response)
        getProfileZalo()
    }

    override fun onSkipProtectAcc(dialog: Dialog?) {
        dialog?.dismiss()
    }

    fun getProfileZalo() {
        // Five fields are requested, but the parser below reads only name, id and the picture URL.
        val params = arrayOf("id", "birthday", "gender", "picture", "name")
        ZaloSDK.Instance.getProfile(ctx, object : ZaloOpenAPICallback {
            override fun onResult(data: JSONObject) {
                try {
                    // A result without "name" is an error payload, handed to error.
                    if (data.has("name")) {
                        val zaloInfo = ZaloUserInfo()
                        zaloInfo.userName = data.getString("name")
                        zaloInfo.userId = data.getString("id")
                        // The URL sits three levels deep, at picture.data.url. If any level is
                        // missing, a JSONException is thrown and handled by the catch below.
                        zaloInfo.imgLink = data.getJSONObject("picture").getJSONObject("data").getString("url")
                        success(zaloInfo)
                    } else {
                        error(data.toString())
                    }
                } catch (e: Exception) {
                    // The caller gets the exception text first, and only then is the Zalo session
                    // dropped. A payload without "name" reaches error without unauthenticating.
                    error(e.toString())
                    ZaloSDK.Instance.unauthenticate()
                }
            }

        }, params)
    }
}
