/**
 * Stands for the Zalo SDK's OAuthCompleteListener (com.zing.zalo.zalosdk.oauth): the outcomes of
 * a Zalo sign-in, each ignored unless overridden.
 */
package com.zing.zalo.zalosdk.oauth

import android.app.Dialog

open class OAuthCompleteListener {
    open fun onProtectAccComplete(errorCode: Int, message: String?, dialog: Dialog?) {
    }

    open fun onAuthenError(errorCode: Int, message: String?) {
    }

    open fun onGetOAuthComplete(response: OauthResponse) {
    }

    open fun onSkipProtectAcc(dialog: Dialog?) {
    }
}
