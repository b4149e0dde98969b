/**
 * Stands for the Zalo SDK's ZaloOpenAPICallback (com.zing.zalo.zalosdk.oauth): the JSON answer of
 * an Open API request.
 */
package com.zing.zalo.zalosdk.oauth

import org.json.JSONObject

interface ZaloOpenAPICallback {
    fun onResult(data: JSONObject)
}
