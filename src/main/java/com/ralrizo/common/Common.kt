/*
 * Keeps one process-wide instance, reached through the companion's getInstaces, that holds
 * app-wide state such as language, screen size, network flags and the signed-in member, and offers
 * helpers used across screens. The image helpers hand URLs to Picasso and use a default drawable
 * for empty or failing loads. The date helpers convert between fixed SimpleDateFormat patterns; on
 * failure they print the stack trace and return null, the input, an empty string or the current
 * time. The remaining helpers validate input, build a device record, find a calendar, read
 * preferences and render barcodes. generateBarCode reads the screen size fields, so those fields
 * need setting before it is called.
 */
package com.ralrizo.common

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.CalendarContract
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import android.widget.ImageView

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ralrizo.common.apiconfig.model.Language.Model
import com.ralrizo.common.apiconfig.model.Login.MobileDevice
import com.ralrizo.common.db.local.Member.MemberInfo
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class Common private constructor() {
    private var date: Date? = null
    var languageModelList: List<Model>? = null
    /**
     * Null until setENLanguage is called; after that it is only "EN" or "VN".
     */
    var language: String? = null
        private set
    /**
     * Both sizes start at 0 and set the barcode size in generateBarCode, so they must be set
     * before it runs.
     */
    var screenHight: Int = 0
    var screenWidth: Int = 0
    var keyFirebase: String? = null
    var hardWareID: String? = null
    var isConnectNetWork: Boolean = false
    var isGetResultSuccess: Boolean = false
    var memberInfo: MemberInfo? = null
    enum class socialType {Facebook, Zalo }
    enum class sendMethod {Email,SMS}
    enum class NotiType {
        News,
        GetPointBySale,
        GetRedeemGift,
        MemberUpClass,
        SendRankPoint,
        SendRewardPoint,
        SendGift,
        SendLottery,
        Other
    }
    enum class otpType { Register,ResetPwd,ChangePwd,Verify }
    enum class typeNews { Deal,Event }
    enum class RewardStatus {Expired,Pending,Taked}

    fun setENLanguage(isEN: Boolean){
        language = if (isEN) "EN" else "VN"
    }

    /**
     * Loads without cache overrides and scales the decoded image to 1024 by 1024. A null or empty
     * URL sets the default drawable directly, so Picasso is never given an empty path. The outcome
     * of the load is not reported back, because both callbacks are empty.
     */
    fun loadImageFromURlSalle(imageView: ImageView , url: String? , defaultImage:Int ) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url)
                .placeholder(defaultImage) // Placeholder image while loading
                .resize(1024, 1024)
                .error(defaultImage) // Error image if the URL fails to load
                .into(imageView , object : Callback{
                    override fun onSuccess() {

                    }

                    override fun onError(e: Exception) {

                    }

                })
        }else {
            imageView.setImageResource(defaultImage)
        }
    }

    /**
     * Unlike loadImageFromURlSalle, this skips reading the memory and disk caches, so every call
     * downloads the image again. The default drawable shows while loading, on error, and for a
     * null or empty URL.
     */
    fun loadImgageFromURL(imageView: ImageView? , url: String? , defaultImage:Int ) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .placeholder(defaultImage) // Placeholder image while loading
                .error(defaultImage) // Error image if the URL fails to load
                .into(imageView,object :Callback{
                    override fun onSuccess() {

                    }

                    override fun onError(e: Exception) {
                    }

                })
        }else {
            imageView?.setImageResource(defaultImage)
        }
    }

    /**
     * Formats as day-month-year with dashes; null gives an empty string.
     */
    fun convertDateTimeToString(dateConvert: Date?) : String {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        return if (dateConvert != null) dateFormat.format(dateConvert) else ""
    }

    /**
     * Keeps only the date part of a server timestamp in dd/MM/yyyy HH:mm:ss, so a value ending in
     * 14:30:00 loses that time. Null or empty input gives an empty string. Input that cannot be
     * parsed comes back unchanged, because result starts as the input and the catch leaves it as
     * it is.
     */
    fun formatDateTimeFromSerVer(dateFomart :String?):String?{
        var result : String? = dateFomart // Day la ngay goc luc ban dau.
        if (dateFomart != null && !TextUtils.isEmpty(dateFomart)) {
            val formatterSer = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            val myDateFormat = SimpleDateFormat("dd/MM/yyyy") // sang dang dd/MM/yyyy

            try {
                result = myDateFormat.format(formatterSer.parse(dateFomart))
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }else{
            result = ""
        }
        return result
    }

    /**
     * dateString must be dd/MM/yyyy. pattern is the output pattern.
     */
    fun formatDateToTemp(dateString:String,pattern: String): String {
        // A failed dd/MM/yyyy parse yields null, which makes the whole result an empty string.
        val date: Date? = convertStringToddMMyyyy(dateString)

        return if (date != null) SimpleDateFormat(pattern).format(date) else ""
    }

    //Date type string convert to Date
    fun convertStringtoDate(mStringDate:String): Date? {
        var date: Date? = null
        // Reads the pattern in the default time zone. Parsing stops after the seconds, so extra
        // trailing text is ignored rather than rejected; null is returned on failure.
        val formatterSer = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            date = formatterSer.parse(mStringDate);
        } catch (e: ParseException) {
            e.printStackTrace();
        }
        return date
    }

    /**
     * Gives the current time when input does not match pattern.
     */
    fun formatStringToDate(input: String , pattern: String): Date? {
        var date = Date()
        // Parsing uses the Vietnamese locale, which matters only for patterns with text fields
        // such as month names.
        val format = SimpleDateFormat(pattern, Locale("vi"))

        try {
             date = format.parse(input)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Shared by formatDateToTemp and calculatorDateBetweenTwoDate; returns null when the text does
     * not start with a dd/MM/yyyy date.
     */
    fun convertStringToddMMyyyy(mDate:String) :Date?{
        var date: Date? = null
        val formatterSer = SimpleDateFormat("dd/MM/yyyy");
        try {
            date = formatterSer.parse(mDate);
        } catch (e: ParseException) {
            e.printStackTrace();
        }
        return date
    }

    fun isEmailValid(mEmail: String?): Boolean {
        // Null or empty input counts as valid, so an optional email field passes; anything else
        // must match the platform's email pattern.
        return if (mEmail.isNullOrEmpty()) true
        else Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()
    }

    fun isValidMobile(phone: String): Boolean {
        // Rejects only strings made entirely of letters, and requires a length of 6 to 13
        // inclusive: "12ab34" passes, while "abcdefg" and "12345" fail.
        return !Pattern.matches("[a-zA-Z]+", phone) && phone.length >= 6 && phone.length <= 13
    }

    fun getMobileDevice(context: Context) : MobileDevice {
        val result = MobileDevice()
        // Reads the stored Firebase ID from the preferences file and key named by string
        // resources; a missing value becomes an empty string.
        var applicationID = getSharedPreferences(
            context,
            context.resources.getString(R.string.FireBase),
            context.resources.getString(R.string.IDFirebase)
        )
        val deviceName = Build.MODEL
        // This local shadows the hardWareID field, which stays unchanged.
        val hardWareID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        result.setApplicationID(applicationID)
        result.setDeviceName(deviceName)
        result.setHardwareID(hardWareID)
        result.setPlatform("Android")

        return result
    }

    /** The member's own calendar, else the first one the app may write to; null when none is. */
    fun writableCalendarId(context: Context): Long? {
        // Sorting by IS_PRIMARY descending puts the primary calendar first, so it is chosen when
        // it is writable; otherwise the first calendar at contributor access or above is returned.
        // A null cursor also gives null.
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL),
            null, null, CalendarContract.Calendars.IS_PRIMARY + " DESC")?.use {
            while (it.moveToNext()) {
                if (it.getInt(1) >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR) return it.getLong(0)
            }
        }
        return null
    }

    fun getSharedPreferences(context: Context,SharedKey: String,key : String) : String?{
        // Uses a private-mode file and returns an empty string, not null, for a missing key.
        val sharedPref = context.getSharedPreferences(SharedKey, Context.MODE_PRIVATE)
        return sharedPref.getString(key,"")
    }

    fun calculatorDateBetweenTwoDate(fromDate: Date? ) : String{
        var result = ""
        if (fromDate != null) {
            // Formatting both dates to dd/MM/yyyy and parsing them back drops the time of day, so
            // only whole calendar days are compared.
            val formatterSer = SimpleDateFormat("dd/MM/yyyy");
            val date1String = formatterSer.format(fromDate)

            val c = Calendar.getInstance()
            val date2String = formatterSer.format(c.time)
            val startDate = getInstaces().convertStringToddMMyyyy(date1String)


            val endDate = getInstaces().convertStringToddMMyyyy(date2String)

            //milliseconds
            if (startDate != null && endDate != null) {
                // Computes fromDate minus today, so a date three days ahead gives "3", yesterday
                // gives "-1" and today gives "0"; TimeUnit truncates toward zero, and a null
                // fromDate leaves the result empty.
                val different = startDate.time - endDate.time
                result = TimeUnit.DAYS.convert(different, TimeUnit.MILLISECONDS).toString()
            }
        }
        return result
    }

    fun stringToBase64(text :String?) : String{
        return if (TextUtils.isEmpty(text)) {
            ""
        } else {
            // Appends the fixed suffix "giga" and then encodes the UTF-8 bytes with NO_WRAP, so
            // the output has no line breaks; null or empty input gives an empty string.
            val temp : String =  text + "giga" ;
                String(Base64.encode((temp).toByteArray(),Base64.NO_WRAP));
        }
    }

    fun generateBarCode(input: String?) : Bitmap? {
        var bitmap : Bitmap? = null
        if (!TextUtils.isEmpty(input)){
            val multiFormatWriter = MultiFormatWriter()
            try {
                val bitMatrix: BitMatrix =
                    multiFormatWriter.encode(input, BarcodeFormat.CODE_128, screenWidth/2, screenHight/10)
                val barcodeEncoder =BarcodeEncoder();
                bitmap = barcodeEncoder.createBitmap(bitMatrix);
            }catch (e : WriterException){
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    companion object {
        private var mGlobal: Common? = null
        val instaces: Common
            @JvmName("instaces") get() = getInstaces()
        /**
         * Creates the instance on the first call and returns the same one afterwards, so every
         * field above is shared by all callers; the instaces property simply forwards here.
         */
        fun getInstaces(): Common {
            if (mGlobal == null) mGlobal = Common()
            return mGlobal!!
        }
    }

}
