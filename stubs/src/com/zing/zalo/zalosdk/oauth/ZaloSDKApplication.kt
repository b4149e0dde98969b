/**
 * Stands for the Zalo SDK's application hook (com.zing.zalo.zalosdk.oauth); the unreachable
 * service needs no setup.
 */
package com.zing.zalo.zalosdk.oauth

import android.app.Application

object ZaloSDKApplication {
    @JvmStatic
    fun wrap(application: Application) {
    }
}
