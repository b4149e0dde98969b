/**
 * Stands for the Facebook SDK's Graph API request (com.facebook), a service that can't be reached
 * here: run asynchronously, it answers on the main thread with no user data.
 */
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphRequest private constructor(private val callback: GraphJSONObjectCallback) {
    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    fun setParameters(parameters: Bundle) {
    }

    fun executeAsync() {
        Handler(Looper.getMainLooper()).post { callback.onCompleted(null, null) }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback) = GraphRequest(callback)
    }
}

/** The Graph API's answer; none comes from the unreachable service. */
class GraphResponse
