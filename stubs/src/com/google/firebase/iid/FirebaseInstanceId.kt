/*
 * Stand-in for Firebase's instance id, a service that can't be reached here: it gives this
 * install a token of its own, the same for as long as the app runs.
 */
package com.google.firebase.iid

import java.util.UUID

class FirebaseInstanceId private constructor() {
    val token: String? = UUID.randomUUID().toString()

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
