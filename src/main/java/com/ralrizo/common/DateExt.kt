package com.ralrizo.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Reads a server date (AppConstant.DATEFORMAT, or its date part alone) into a Calendar; null when
 * it matches neither.
 */
fun formatToDateServer(date: String): Calendar? {
    for (pattern in listOf(AppConstant.DATEFORMAT, AppConstant.DATEFORMATddmmyyyy)) {
        try {
            val parsed = SimpleDateFormat(pattern).parse(date) ?: continue
            return Calendar.getInstance().apply { time = parsed }
        } catch (e: ParseException) {
        }
    }
    return null
}
