/**
 * Stands for the Facebook SDK's app events logger (com.facebook.appevents): analytics that can't
 * be reached here, so it logs nothing.
 */
package com.facebook.appevents

import android.app.Activity

object AppEventsLogger {
    @JvmStatic
    fun activateApp(activity: Activity) {
    }

    @JvmStatic
    fun deactivateApp(activity: Activity) {
    }
}
