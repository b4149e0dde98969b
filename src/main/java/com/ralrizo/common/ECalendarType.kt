/*
 * Names the dialog styles that DatePickerFragment matches calendarType against.
 */
package com.ralrizo.common

enum class ECalendarType {
    Default,HoloLight,HoloDark,Tradition
}
