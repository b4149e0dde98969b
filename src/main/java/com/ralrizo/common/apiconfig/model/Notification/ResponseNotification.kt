/*
 * Holds one notification read by Gson from JSON, mostly through @SerializedName keys. Gson sets
 * fields by reflection, so the private setters limit only Kotlin callers and do not block
 * deserialization. Serializable allows Java serialization of the whole object, and its String,
 * HashMap and boolean fields all support it.
 */
package com.ralrizo.common.apiconfig.model.Notification

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.HashMap

/**
 * Setters are private, so outside code can only read these fields, except eventName and isRead,
 * which stay writable.
 */
open class ResponseNotification : Serializable {
    var CreatedOn: String? = null
        private set
    @SerializedName("Description")
    var description: String? = null
        private set
    @SerializedName("DisplayStyle")
    var displayStyle: String? = null
        private set
    @SerializedName("FunctionName")
    var functionName: String? = null
        private set
    @SerializedName("EventName")
    var eventName: String? = null
    @SerializedName("ID")
    var id: String? = null
        private set
    var MemID: String? = null
        private set
    @SerializedName("UpdateData")
    var updateData: HashMap<String, String>? = null
        private set
    @SerializedName("Parameter")
    var parameter: HashMap<String, String>? = null
        private set
    @SerializedName("ScreenName")
    var screenName: String? = null
        private set
    @SerializedName("Subject")
    var subject: String? = null
        private set
    var TransID: String? = null
        private set
    var TransStatus: String? = null
        private set
    var TransType: String? = null
        private set
    var ExpiresDate: String? = null
        private set
    @SerializedName("Content")
    var content: String? = null
        private set

    /**
     * By default its JSON key is isRead, and it stays false when the JSON leaves that key out.
     */
    var isRead: Boolean = false
}
