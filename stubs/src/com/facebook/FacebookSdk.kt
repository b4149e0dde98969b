/**
 * Stands for the Facebook SDK's setup (com.facebook), a sign-in service that can't be reached
 * here: initialising it keeps nothing.
 */
package com.facebook

import android.content.Context

object FacebookSdk {
    @JvmStatic
    fun sdkInitialize(context: Context) {
    }
}
