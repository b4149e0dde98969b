/*
 * Shows the details of one store news item, a promotion or an event, that arrives through the
 * intent. onCreate reads the item, asks the view model for its full details and wires the buttons;
 * when the details arrive, getNewDetailsSussces fills the views and stores the details and
 * schedule list that the website, phone and booking actions read later. Booking runs
 * checkPermission, then addListEvent, which parses each schedule's from/to strings and inserts a
 * calendar event through addEventToCalendar. If permission has to be requested first,
 * onRequestPermissionsResult calls addListEvent again once every requested permission is granted.
 */
package com.ralrizo.View

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Store.Promotion
import com.ralrizo.common.apiconfig.model.news.InputRequestNewsDetails
import com.ralrizo.common.apiconfig.model.news.NewsDetails
import com.ralrizo.common.apiconfig.model.news.Schedule
import com.ralrizo.store.R
import com.ralrizo.vm.StoreNewsDetailsVM

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

import org.jetbrains.anko.browse
import org.jetbrains.anko.makeCall

class NewsStoreDetails : BaseActivity() {

    /**
     * Created lazily on first use and scoped to this activity. The first use is getNewsDetails,
     * called from onCreate.
     */
    private val storeNewsDetailsVM by lazy {
        ViewModelProviders.of(this).get(StoreNewsDetailsVM::class.java)
    }

    /**
     * Holds the id of the item from the intent. It stays empty when no item arrives, and then no
     * details request is made.
     */
    private var idNews = ""
    /**
     * Stays null until the callback gets non-null details. Until then the website and phone taps
     * do nothing.
     */
    private var reusltNewsDetails: NewsDetails? = null

    private var btnBack: ImageView? = null
    private var title: TextView? = null

    private var newsItem: Promotion? = null
    /**
     * Set only when the loaded details carry a non-empty schedule list. addListEvent reads it.
     */
    private var lstSchedule: List<Schedule>? = null

    /**
     * Used as the title of every calendar event that gets inserted. It is empty until the details
     * load.
     */
    private var subject = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news__store__details)

        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.titlebar)
        supportActionBar?.setHomeButtonEnabled(true)

        // Has to run after the custom title bar layout is set above, because the back and title
        // views live in that layout.
        bindControl()

        val layoutTitle : ConstraintLayout = this.findViewById(R.id.title_bar)
        // Null when the extra is absent. The title text, the details request and the booking
        // listener are then all skipped.
        newsItem = this.intent.getSerializableExtra("DataFromStore") as Promotion?

        if (newsItem != null) {
            idNews = newsItem!!.id.toString()
            getNewsDetails()

            // A "Deal" hides the booking button here, and the details callback keeps it hidden.
            if (newsItem!!.newsCat.equals("Deal")) {
                title?.text = resources.getString(R.string.PromotionDetail)
                findViewById<Button>(R.id.store_news_details_bookEnvet).visibility = View.GONE
                layoutTitle.tag = "PromotionDetail"
                translateLanguage(layoutTitle, layoutTitle.tag.toString())
            } else {
                title?.text = resources.getString(R.string.EventDetail)
                layoutTitle.tag = "Event detail"
                translateLanguage(layoutTitle, layoutTitle.tag.toString())
                findViewById<Button>(R.id.store_news_details_bookEnvet).visibility = View.VISIBLE

                // When permission is already held, events are added at once. Otherwise
                // checkPermission starts a request and onRequestPermissionsResult finishes the
                // job.
                findViewById<Button>(R.id.store_news_details_bookEnvet).setOnClickListener {
                    if (checkPermission())
                        addListEvent()
                }
            }
        }

        btnBack?.setOnClickListener {
            finish()
        }

        // A tap does nothing while the details are unloaded or the website is empty.
        findViewById<TextView>(R.id.store_news_details_website).setOnClickListener {
            val site = reusltNewsDetails?.website
            if (!site.isNullOrEmpty()) {
                browse(site)
            }
        }

        // Same rule as the website: the call starts only when a non-empty phone number has loaded.
        findViewById<TextView>(R.id.store_news_details_mobile).setOnClickListener {
            val phoneNumber = reusltNewsDetails?.phone
            if (!phoneNumber.isNullOrEmpty()){
                makeCall(phoneNumber)
            }
        }
    }

    /**
     * Shown by addListEvent after its loop over the schedule entries. Its button cancels it, and
     * so does a tap outside it, since it is cancelable.
     */
    private fun showDialogAddCalendarComplete()
    {
        val dialog = Dialog(this)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_add_calendar, null, false)
        dialog.setContentView(dialogView)
        dialog.setCancelable(true)
        dialog.findViewById<Button>(R.id.dialog_addCalendar_Complete).setOnClickListener {
            dialog.cancel()
        }

        // Set properties for dialog
        val window: Window? = dialog.window
        // The window size and gravity are set before show, so the dialog appears full width,
        // centred and only as tall as its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)

        dialog.show()
    }

    private fun addListEvent() {
        // An empty list, or none yet because the details have not loaded, shows the no-event
        // message.
        if (lstSchedule.isNullOrEmpty()) {
            showDialogMessage(getString(R.string.NoEvent))
            return
        }
        // A null id means no writable calendar was found, so nothing is inserted.
        val calendarId = Common.instaces.writableCalendarId(this)
        if (calendarId == null) {
            showDialogMessage(getString(R.string.NoCalendar))
            return
        }
        // An entry whose from or to is null or empty is skipped without notice, and the completion
        // dialog still shows afterwards.
        lstSchedule?.forEach {
            val from = it.from
            val to = it.to
            val content = it.content ?: ""
            if (!from.isNullOrEmpty() && !to.isNullOrEmpty()) {

                // Both strings are read by fixed position: day in characters 0–1, month 3–4, year
                // 6–9, hour 11–12, minute 14–15. A shorter string or non-digits in those places
                // throws, and nothing here catches it.
                val day1 = from.substring(0, 2).toInt()
                val month = from.substring(3, 5).toInt()
                val year = from.substring(6, 10).toInt()

                val hour = from.substring(11, 13).toInt()
                val mm = from.substring(14, 16).toInt()

                val day2 = to.substring(0, 2).toInt()
                val month2 = to.substring(3, 5).toInt()
                val year2 = to.substring(6, 10).toInt()

                val hour2 = to.substring(11, 13).toInt()
                val mm2 = to.substring(14, 16).toInt()

                // The month is passed as read, 1-based, because addEventToCalendar parses it again
                // with the MM pattern.
                addEventToCalendar(calendarId, subject, content, year, month, day1, hour, mm, year2, month2, day2, hour2, mm2)
            }
        }

        showDialogAddCalendarComplete()
    }

    private fun addEventToCalendar(calendarId: Long, title: String, description: String, year: Int, month: Int, date: Int, hourOfDay: Int, minute: Int, yearEnd: Int, monthEnd: Int, dateEnd: Int, hourOfDayEnd: Int, minuteEnd: Int) {
        // The numbers are not zero-padded. For example, month 3, day 5, hour 9, minute 7 gives
        // "-3-5T9:7:00Z". The parser still accepts this because every field is set off by a
        // separator.
        val strDate = "$year-$month-${date}T$hourOfDay:$minute:00Z"
        val strEndDate = "$yearEnd-$monthEnd-${dateEnd}T$hourOfDayEnd:$minuteEnd:00Z"

        // The Z is a quoted literal, so parsing uses the formatter's default time zone, not UTC.
        // That matches the default zone id stored below.
        val pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        val sdf = SimpleDateFormat(pattern)
        try {
            val mDate = sdf.parse(strDate)
            val mEndDate = sdf.parse(strEndDate)
            val cr = contentResolver
            val values = ContentValues()
            values.put(CalendarContract.Events.DTSTART, mDate.time)
            values.put(CalendarContract.Events.DTEND, mEndDate.time)
            values.put(CalendarContract.Events.TITLE, title)
            values.put(CalendarContract.Events.DESCRIPTION, description)
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
            val timeZone = TimeZone.getDefault()
            values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
            // Without WRITE_CALENDAR the method returns without inserting. Only a ParseException
            // from the two parses is caught.
            if (ActivityCompat.checkSelfPermission(this@NewsStoreDetails, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            cr.insert(CalendarContract.Events.CONTENT_URI, values)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when both calendar permissions are held, or on API levels below M. Otherwise it
     * starts a request and returns false, so the caller does not add events yet.
     */
    private fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_CALENDAR)) {
                    val alertBuilder = AlertDialog.Builder(this)
                    alertBuilder.setCancelable(true)
                    alertBuilder.setTitle("Permission necessary")
                    alertBuilder.setMessage("Write calendar permission is necessary to write event!!!")
                    // Request code 0x0 here and below must match the case handled in
                    // onRequestPermissionsResult.
                    alertBuilder.setPositiveButton(android.R.string.yes) { dialog, which -> ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0) }
                    val alert = alertBuilder.create()
                    alert.show()
                } else {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0)
                }
                return false
            }
        }
        return true
    }

    private fun bindControl(){
        btnBack = this.findViewById(R.id.imgback)
        title = this.findViewById(R.id.custombar_Title)
    }

    /**
     * Builds the request from the current app language and idNews. The LiveData is observed with
     * this activity's lifecycle, and its value goes through BaseActivity.loading, whose block
     * passes its content to getNewDetailsSussces.
     */
    private fun getNewsDetails(){
        val request = InputRequestNewsDetails()
        request.language  = Common.getInstaces().language
        request.id = idNews
        val observer = storeNewsDetailsVM.getDetails(appExecutors, request)

        observer?.observe(this@NewsStoreDetails, Observer {
            this.loading(it){ getNewDetailsSussces(it.content) } })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A cancelled request delivers an empty array, so the size check keeps events from
            // being added in that case.
            0x0 -> if (grantResults.size > 0 && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                addListEvent()
            }
        }
    }

    /**
     * Null details are ignored and the screen stays as it was. Non-null details replace the stored
     * details that the website and phone taps read.
     */
    fun getNewDetailsSussces(newsDetails: NewsDetails?)
    {
        if (newsDetails != null) {
            reusltNewsDetails = newsDetails
            var content = newsDetails.pageContent
            if (!content.isNullOrEmpty()) {
                // pageContent is handed to the WebView as a URL to load, not as inline HTML.
                findViewById<WebView>(R.id.store_news_details_conntent).loadUrl(content)
            }

            subject = newsDetails.subject ?: ""
            findViewById<TextView>(R.id.store_news_details_Title).text = newsDetails.subject ?: ""
            findViewById<TextView>(R.id.store_news_details_mobile).text = newsDetails.phone ?: ""
            findViewById<TextView>(R.id.store_news_details_website).text = newsDetails.website ?: ""

            val url = newsDetails.image?.detailPath ?: ""
            // An empty URL is passed when the image or its detail path is missing, with
            // default_logo given as the fallback resource.
            Common.getInstaces().loadImgageFromURL(findViewById(R.id.store_news_details_ImageHeader), url, R.mipmap.default_logo)

            var strSchedule = ""
            val lstEvent = newsDetails.schedules

            if (lstEvent != null) {
                if (lstEvent.isNotEmpty()) {
                    lstSchedule = lstEvent
                    lstEvent.forEach {
                        val time1 = Common.getInstaces().formatDateTimeFromSerVer(it.from)
                        val time2 = Common.getInstaces().formatDateTimeFromSerVer(it.to)
                        val content2 = it.content
                        // Each entry adds one formatted Schedule string built from its converted
                        // from and to times and its content.
                        strSchedule += resources.getString(R.string.Schedule, time1, time2, content2)
                    }
                    findViewById<TextView>(R.id.store_news_details_Schedules).text = strSchedule
                    // The button shows again only for non-Deal items, which keeps the rule set in
                    // onCreate. A missing or empty schedule list hides the button in both branches
                    // below.
                    findViewById<Button>(R.id.store_news_details_bookEnvet).visibility = if (newsItem?.newsCat == "Deal") View.GONE else View.VISIBLE
                } else {
                    findViewById<Button>(R.id.store_news_details_bookEnvet).visibility = View.GONE
                }
            } else {
                findViewById<Button>(R.id.store_news_details_bookEnvet).visibility = View.GONE
            }
        }
    }
}
