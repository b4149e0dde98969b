package com.ralrizo.common.apiconfig.model.Notification

import java.io.Serializable
import java.util.HashMap

/**
 * Setters are private, so outside code can only read these fields, except EventName and isRead,
 * which stay writable.
 */
open class ResponseNotification : Serializable {
    var CreatedOn: String? = null
        private set
    var Description: String? = null
        private set
    var DisplayStyle: String? = null
        private set
    var FunctionName: String? = null
        private set
    var EventName: String? = null
    var ID: String? = null
        private set
    var MemID: String? = null
        private set
    var UpdateData: HashMap<String, String>? = null
        private set
    var Parameter: HashMap<String, String>? = null
        private set
    var ScreenName: String? = null
        private set
    var Subject: String? = null
        private set
    var TransID: String? = null
        private set
    var TransStatus: String? = null
        private set
    var TransType: String? = null
        private set
    var ExpiresDate: String? = null
        private set
    var Content: String? = null
        private set

    /**
     * Starts false and is not private-set, so callers can mark a notification read.
     */
    var isRead: Boolean = false
}
