/*
 * Holds app-wide constants: page sizes and the visible-item threshold, request and action codes
 * for taking or picking photos, intent and preference keys, and date patterns.
 */
package com.ralrizo.common

object AppConstant {
    const val DEFAULT_LIMIT : Int = 20

    /**
     * The codes 100 to 104 here and below all differ, so any one of them can be matched by value
     * without clashing with another.
     */
    const val TAKE_PIC_CODE            = 101
    const val SELECT_PIC_CODE          = 102

    // utils value
    const val CURRENT_PHOTO_PATH = "CURRENT_PHOTO_PATH"
    const val INTENT_CAMERA_CODE       = 100

    const val LOCAL_BROADCAST_IMAGE       = "LOCAL_BROADCAST_IMAGE"

    const val TAKE_PIC_ACTION           = 103
    const val SELECT_PIC_ACTION         = 104
    const val UPLOAD_IMAGE_CAMERA_ACTION= "UPLOAD_IMAGE_CAMERA_ACTION"
    const val ContentQR = "ContentQR"
    const val MALE              = "MALE"
    const val FEMALE            = "FEMALE"
    /**
     * Day, month and four-digit year, followed by 24-hour time with seconds.
     */
    const val DATEFORMAT        = "dd/MM/yyyy HH:mm:ss"
    const val DATEFORMATddmmyyyy        = "dd/MM/yyyy"
    const val LIST_LOTTERY_CODE = "LIST_LOTTERY_CODE"
    const val LIST_REWARS       = "LIST_REWARS"

    const val DATA_NEWS   = "dataNews"
    const val DATA_NEWS_TYPE   = "dataNewsType"
    const val COMMERCIAL_POS_KEY   = "commercial_pos"
    const val COMMERCIAL_CONTENT_KEY   = "commercial_content"
    const val SHOW_COMMERCIAL_KEY   = "show_commercial"
    const val LANGUAGEKEY   = "LANGUAGEKEY"


    const val PAGE_SIZE = 20

    const val DEFAULT_NUM_VISIBLE_THRESHOLD = 5
}
