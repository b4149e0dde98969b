/*
 * Shows one news, event or promotion item, which is opened from the home list, a notification or a
 * commercial link, and fills its page from a details request made through the view model. onCreate
 * binds the header views, reads the opening source to set the news ID and title, attaches click
 * handlers, requests the details and then translates the layouts using their tags. The loaded
 * details are kept in fields that the website, phone and calendar handlers read later. Booking
 * asks for calendar permissions and then writes each schedule entry into a writable device
 * calendar as its own event.
 */
package com.ralrizo.home.View

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.webkit.WebView
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel
import com.ralrizo.common.apiconfig.model.news.InputRequestNewsDetails
import com.ralrizo.common.apiconfig.model.news.Schedule
import com.ralrizo.common.db.local.news.News
import com.ralrizo.home.R
import com.ralrizo.home.vm.NewsVM
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class NewsDetails : BaseActivity() {

    companion object{
        /**
         * The quoted 'T' and 'Z' are literals, so a string parsed with this pattern is read in the
         * formatter's default time zone, not in UTC.
         */
        const val CALENDAR_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }

    private var btnBack: ImageView? = null
    private var title: TextView? = null
    /**
     * Set only when the screen is opened from the home list.
     */
    private var newsItem: News? = null
    /**
     * Used as the title of every calendar event. It stays empty until the details load.
     */
    private var subject: String = ""
    /**
     * Null until the details response arrives. The website and phone handlers do nothing while it
     * is null.
     */
    private var resultNewsDetails: com.ralrizo.common.apiconfig.model.news.NewsDetails? = null
    private var newsID: String? = ""
    /**
     * Stays null unless the response carries at least one schedule, so booking before then shows
     * the no-event message.
     */
    private var lstSchedule: List<Schedule>? = null
    /**
     * Assigned in handlerNews. The back handler reads it, so it must be set before that button is
     * tapped.
     */
    private lateinit var newsDetailFromType: NewsDetailFromType
    private val newVM: NewsVM by lazy { ViewModelProviders.of(this).get(NewsVM::class.java) }
    private val layoutTitle : ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.title_bar) }

    /**
     * The order of steps matters here. bindControl must run first because the handlers write to
     * title and layoutTitle.tag. handlerNews must run before getNewsDetails because it sets
     * newsID. translateView runs last so it uses the tags the handlers may have changed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_details)
        setUpHeader()
        bindControl()
        val newsType : NewsDetailFromType? = intent.extras?.get("dataNewsType") as NewsDetailFromType
        handlerNews(newsType = newsType!!)
        setListener()
        getNewsDetails()
        translateView()
    }

    private fun setListener() {
        findViewById<TextView>(R.id.news_details_website).setOnClickListener {
            // Taps before the details load, or with an empty link, open nothing.
            // A link without a scheme opens as http.
            if(resultNewsDetails != null){
                val link = resultNewsDetails?.website ?: ""
                if(!TextUtils.isEmpty(link)){
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(if (Uri.parse(link).scheme == null) "http://$link" else link))
                    startActivity(intent)
                }
            }
        }
        findViewById<TextView>(R.id.news_details_mobile).setOnClickListener {
            if(resultNewsDetails != null){
                val number = resultNewsDetails?.phone ?: ""
                if(!TextUtils.isEmpty(number)){
                    // Opens the dialer with the number filled in. Placing the call is left to the
                    // user.
                    val dialIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",number, null))
                    startActivity(dialIntent)
                }
            }
        }
        // Permission is requested on every tap. Events are written only from the permission
        // callback.
        findViewById<Button>(R.id.news_details_bookEnvet).setOnClickListener {
           requestPer.launch(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR))
        }

        if(btnBack != null){
            btnBack!!.setOnClickListener {
                when(newsDetailFromType){
                    NewsDetailFromType.HomeNews -> finish()
                    // A screen opened from a notification goes to the home screen instead of just
                    // closing.
                    NewsDetailFromType.Notification -> {
                        CommonAppInterface.app.showHome()
                    }
                    NewsDetailFromType.CommercialNews ->{
                        finish()
                    }
                }
            }
        }

    }

    private fun translateView() {
        // Each layout's tag is passed as the second argument, so a handler that changes the tag
        // also changes how that layout is translated here.
        translateLanguage(layoutTitle, layoutTitle.tag.toString())
        translateLanguage(findViewById<ConstraintLayout>(R.id.news_deatils_activity), findViewById<ConstraintLayout>(R.id.news_deatils_activity).tag.toString())
    }

    private fun handleNotificationNews() {
        // The serialized FCM model extra is checked first. If it is absent, getExtraNoti is used
        // instead. Either way the ID comes from the "NewsID" entry of its parameter map.
        val fcmModel = intent.getSerializableExtra("dataNoti") as BaseFCMModel?
        if(fcmModel != null){
            newsID = fcmModel.parameter!!["NewsID"]
        }else{
            getExtraNoti()?.let {
                newsID = it.parameter!!["NewsID"]
            }
        }
        // The title and the "Event detail" tag are set only when an ID was found. Unlike the other
        // sources, this layout is translated here as well as in translateView.
        if(!TextUtils.isEmpty(newsID)){
            if(title != null){
                title?.text = resources.getString(R.string.PromotionDetail)
            }
            findViewById<ConstraintLayout>(R.id.news_deatils_activity).tag = "Event detail"
            translateLanguage(findViewById<ConstraintLayout>(R.id.news_deatils_activity), findViewById<ConstraintLayout>(R.id.news_deatils_activity).tag.toString())
        }
    }

    private fun handleNewsHome() {

        newsItem = intent.getSerializableExtra("dataNews") as News?
        if(newsItem != null){
            // Any ID that is non-null converts to a non-empty string, so newsID changes only when
            // the item has an ID.
            if(!newsItem?.id?.toString().isNullOrEmpty()){
                newsID = newsItem?.id?.toString() ?: ""
            }
            // "Deal" items keep the promotion title. Every other category is treated as an event:
            // it gets the event title and tags, and its book button is shown.
            if(newsItem?.newsCat == "Deal" ){
                if(title != null){
                    title?.text = resources.getString(R.string.PromotionDetail)
                }
            }else{
                if(title != null){
                    title?.text = resources.getString(R.string.EventDetail)
                }
                layoutTitle.tag = "Event detail"
                findViewById<ConstraintLayout>(R.id.news_deatils_activity).tag = "Event detail"
                findViewById<Button>(R.id.news_details_bookEnvet).visibility = View.VISIBLE
            }
        }
    }

    private fun setUpHeader() {
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        supportActionBar?.setDisplayShowCustomEnabled(true);
        supportActionBar?.setCustomView(R.layout.titlebar);
        supportActionBar?.setHomeButtonEnabled(true);
    }

    private fun handlerNews(newsType : NewsDetailFromType?) {
        // A null type leaves newsDetailFromType unassigned and newsID at its empty default.
        when(newsType){
            NewsDetailFromType.HomeNews -> {
                newsDetailFromType = NewsDetailFromType.HomeNews
                handleNewsHome()
            }
            NewsDetailFromType.Notification -> {
                newsDetailFromType = NewsDetailFromType.Notification
                handleNotificationNews()
            }
            NewsDetailFromType.CommercialNews ->{
                newsDetailFromType = NewsDetailFromType.CommercialNews
                handleCommercialNews()
            }
            null -> {

            }
        }
    }

    private fun showDialogAddCalendarComplete(){
        val dialog = Dialog(this)
        val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_add_calendar,null)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        val layoutMain = dialog.findViewById<LinearLayout>(R.id.dialog_add_calendar)
        // The dialog layout's own tag is used for translation, the same way the activity's layouts
        // are translated.
        translateLanguage(layoutMain, layoutMain.tag.toString())
        dialog.findViewById<Button>(R.id.dialog_addCalendar_Complete).setOnClickListener {
            dialog.cancel()
        }
        val window = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * Registered as a property initializer so that registration happens while the activity is
     * being constructed, before it starts.
     */
    private val requestPer =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // All requested permissions must be granted. An empty result, such as a cancelled
            // request, counts as refused and shows the toast.
            if (it.isNotEmpty() && !it.containsValue(false)) {
                addListEvent()
            }else{
                Toast.makeText(this,getString(R.string.need_permission),Toast.LENGTH_LONG).show()
            }
        }


    /**
     * Adds each schedule entry to the device calendar.
     */
    private fun addListEvent(){

        // An empty list, or none yet because the details have not loaded, shows the no-event
        // message and stops.
        if(lstSchedule.isNullOrEmpty()){
            showDialogMessage(getString(R.string.NoEvent))
            return
        }
        // With no writable calendar, nothing is added and a message is shown.
        val calendarId = Common.instaces.writableCalendarId(this)
        if(calendarId == null){
            showDialogMessage(getString(R.string.NoCalendar))
            return
        }
        lstSchedule?.forEach {
            val from = it?.from
           val to = it?.to
            val description = it?.content ?: ""

            // Entries missing either time are skipped without a message.
            if(from.isNullOrEmpty()){
                return@forEach
            }
            if(to.isNullOrEmpty()){
                return@forEach
            }
            // Each time string is read by fixed positions: day from characters 0–1, month from
            // 3–4, year from 6–9, hour from 11–12 and minute from 14–15. The separators at
            // positions 2, 5, 10 and 13 are never read. So a string needs at least 16 characters
            // with digits in those slots.
            val dateStartD = from.substring(0,2).toInt()
            val dateStartM = from.substring(3,5).toInt()
            val dateStartY = from.substring(6,10).toInt()
            val dateStartH = from.substring(11,13).toInt()
            val dateStartMM = from.substring(14,16).toInt()

            val dateEndD = to.substring(0,2).toInt()
            val dateEndM = to.substring(3,5).toInt()
            val dateEndY = to.substring(6,10).toInt()
            val dateEndH = to.substring(11,13).toInt()
            val dateEndMM = to.substring(14,16).toInt()

            addEventToCalendar(calendarId,subject,description,dateStartY,dateStartM,dateStartD,dateStartH,dateStartMM,dateEndY,dateEndM,dateEndD,dateEndH,dateEndMM)
        }


        // Shown after the loop whatever happened to each entry, including entries that were
        // skipped or failed to parse.
        showDialogAddCalendarComplete()

    }


    private fun addEventToCalendar(calendarId: Long,
                                   tittle: String,
                                   description: String,
                                   year: Int,
                                   month: Int,
                                   date: Int,
                                   hourOfDay: Int,
                                   minute: Int,
                                   yearEnd: Int,
                                   monthEnd: Int,
                                   dateEnd: Int,
                                   hourOfDayEnd: Int,
                                   minuteEnd: Int) {

        // The numbers are not zero-padded, so month 3, day 5, hour 9 and minute 7 give
        // "-3-5T9:7:00Z". The numeric pattern fields still parse these because each one is bounded
        // by a literal separator.
        val startDate = "$year-$month-${date}T${hourOfDay}:$minute:00Z"
        val endDate = "$yearEnd-$monthEnd-${dateEnd}T${hourOfDayEnd}:${minuteEnd}:00Z"

        val dateFormat = SimpleDateFormat(CALENDAR_TIME_FORMAT,Locale.getDefault())
        try {
            val dateStart = dateFormat.parse(startDate)
            val dateEnd = dateFormat.parse(endDate)

            // DTSTART and DTEND are epoch milliseconds. EVENT_TIMEZONE is the device zone, which
            // matches the zone the strings were parsed in.
            val values = ContentValues(); values.put(CalendarContract.Events.DTSTART, dateStart?.time); values.put(
                CalendarContract.Events.DTEND, dateEnd?.time); values.put(CalendarContract.Events.TITLE, tittle)
            values.put(CalendarContract.Events.DESCRIPTION, description); values.put(
                CalendarContract.Events.CALENDAR_ID, calendarId); values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone
                .getDefault().id)
            // Permission is checked again just before the insert. If it has been revoked, the
            // event is dropped silently.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_CALENDAR
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }

    private fun bindControl() {
        btnBack = findViewById(R.id.imgback)
        title = findViewById(R.id.custombar_Title)
        // The default tag is "Promotiondetail". handleNewsHome replaces it with "Event detail" for
        // items that are not deals.
        layoutTitle.tag = "Promotiondetail"
    }

    private fun getNewsDetails() {
        val input = InputRequestNewsDetails()
        input.language = Common.instaces.language
        input.appName = resources.getString(R.string.appName)
        input.id = newsID
        // The view model may return null, in which case no details arrive and the screen keeps its
        // empty fields.
        val observer = newVM.getNewsDetails(appExecutors, input)
        if(observer != null){
            observer.observe(this, Observer {
                loading(it){
                    // The content of each emitted result is passed on when loading runs the block.
                    getNewDetailsSussces(it.content)
                }
            })
        }
    }
    private fun handleCommercialNews() {
        // The safe cast leaves data null if the extra is missing or has another type, and newsID
        // then becomes null.
        val data = intent?.getSerializableExtra("dataNews") as? CommercialPram
        if(title != null){
            title?.text = resources.getString(R.string.PromotionDetail)
        }
        newsID = data?.data
        // The book button and the card are hidden for commercial news. The details callback can
        // show the book button again if schedules arrive.
        findViewById<Button>(R.id.news_details_bookEnvet).visibility = View.GONE
        findViewById<CardView>(R.id.cardView).visibility = View.GONE
    }

    fun getNewDetailsSussces(result: com.ralrizo.common.apiconfig.model.news.NewsDetails?) {
        // Stored even when null, so the tap handlers always see the latest response.
        resultNewsDetails = result
        if(result != null){
            val pageContent = result.pageContent
            if(!pageContent.isNullOrEmpty()){
                // pageContent is loaded as a URL, not as HTML markup.
                findViewById<WebView>(R.id.news_details_conntent).loadUrl(pageContent)
            }
            subject = result.subject ?: ""
            findViewById<TextView>(R.id.news_details_Title).text = result.subject ?: ""
            findViewById<TextView>(R.id.news_details_mobile).text = result.phone  ?: ""
            findViewById<TextView>(R.id.news_details_website).text = result.website ?: ""
            Common.instaces.loadImgageFromURL(findViewById<ImageView>(R.id.news_details_ImageHeader),
                result.image?.detailPath ?: "", R.mipmap.default_logo)
            val schedules = result.schedules
            if(schedules != null){
                if(schedules.isNotEmpty()){
                    lstSchedule = schedules
                    var strSchedule = ""
                    // Each schedule is formatted with the Schedule string resource, and the
                    // results are concatenated with no separator added between them.
                    schedules.forEach {
                        strSchedule += resources.getString(R.string.Schedule, it.from ?: "",
                            it.to ?: "",it.content ?: "")
                    }
                    findViewById<TextView>(R.id.news_details_Schedules).text = strSchedule
                    // The book button's final visibility depends only on whether schedules
                    // arrived. This overrides what the opening handler set.
                    findViewById<Button>(R.id.news_details_bookEnvet).visibility = View.VISIBLE
                }else{
                    findViewById<Button>(R.id.news_details_bookEnvet).visibility = View.GONE
                }
            }else{
                findViewById<Button>(R.id.news_details_bookEnvet).visibility = View.GONE
            }

        }else{
            findViewById<Button>(R.id.news_details_bookEnvet).visibility = View.GONE
        }

    }


}
