/*
 * Shows a platform date picker dialog whose style is chosen by matching calendarType against
 * ECalendarType names. The dialog starts at currentDate, or at today when none is given. The
 * chosen day is passed back through dateSelect as text formatted with dateFormat. One shared
 * Calendar seeds the dialog's year, month and day and is reused in onDateSet to build the result.
 */
package com.ralrizo.common

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

//callBack DatePickerDialog
class DatePickerFragment(
    val calendarType: String = "",
    val dateFormat: String = "",
    val currentDate: Date? = null,
    val dateSelect: ((date: String) -> Unit) = {}
) : DialogFragment(), DatePickerDialog.OnDateSetListener {

    // Created on first access, which is the init block when currentDate is given; otherwise it
    // holds the current moment.
    private val calendar: Calendar by lazy { Calendar.getInstance() }
    // Read lazily so they see the time set in init; month stays zero-based, as DatePickerDialog
    // expects.
    private val year: Int by lazy { calendar[Calendar.YEAR] }
    private val month: Int by lazy { calendar[Calendar.MONTH] }
    private val day: Int by lazy { calendar[Calendar.DAY_OF_MONTH] }
    // A pattern SimpleDateFormat rejects throws on first use, which is inside onDateSet.
    private val dateTimeFomat: SimpleDateFormat by lazy { SimpleDateFormat(dateFormat) }

    init {
        currentDate?.let {
            calendar.time = currentDate
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system rebuilds has no callback to hand the date to, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // Only the date fields change, so the calendar keeps its time of day; for example, with
    // pattern "dd/MM", month index 2 and day 5 give "05/03".
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(year,month,dayOfMonth)
        val date = dateTimeFomat.format(calendar.time)
        dateSelect(date)
    }

    // Any name that doesn't exactly match an ECalendarType constant, case included, gets the
    // default style.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = when (calendarType) {
            ECalendarType.Default.name -> calendaDefaul()
            ECalendarType.HoloDark.name -> calendaHoloDark()
            ECalendarType.HoloLight.name -> calendaHoloLight()
            ECalendarType.Tradition.name -> calendatradition()
            else -> calendaDefaul()
        }

    private fun calendaDefaul(): DatePickerDialog =
        DatePickerDialog(requireContext(), this, year, month, day)

    private fun calendaHoloDark(): DatePickerDialog {
        // Below API 23 the theme constant is used; from API 23 the Holo dialog style resource is
        // passed instead.
        val style = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            DatePickerDialog.THEME_HOLO_DARK
        else
            android.R.style.Theme_Holo_Dialog

        return DatePickerDialog(requireContext(), style, this, year, month, day)
    }

    private fun calendaHoloLight(): DatePickerDialog {
        val style = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            DatePickerDialog.THEME_HOLO_LIGHT
        else
            android.R.style.Theme_Holo_Light_Dialog

        return DatePickerDialog(requireContext(), style, this, year, month, day)
    }

    private fun calendatradition(): DatePickerDialog =
        DatePickerDialog(requireContext(), DatePickerDialog.THEME_TRADITIONAL, this, year, month, day)
}
