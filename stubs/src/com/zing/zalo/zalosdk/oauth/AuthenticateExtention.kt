/**
 * Stands for the Zalo SDK's AuthenticateExtention (com.zing.zalo.zalosdk.oauth): no Zalo screen is
 * ever started here, so no activity result is Zalo's.
 */
package com.zing.zalo.zalosdk.oauth

import android.app.Activity
import android.content.Intent

class AuthenticateExtention {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
