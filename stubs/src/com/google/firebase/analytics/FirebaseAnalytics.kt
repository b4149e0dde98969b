/*
 * Stand-in for Firebase Analytics, a service that can't be reached here: the app only takes an
 * instance, and nothing is recorded.
 */
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
