/*
 * Prepares app-wide state before the first real screen by storing screen size, language and
 * hardware id in the shared Common instance. It then loads stored languages and member info
 * through the view models. If the launch intent carries extras, they are forwarded to NewsHome.
 * Otherwise it requests languages when none are stored, registers the push token, sends device
 * init data, shows home and finishes. getDataFromDB sets requestLang and reads isNotiProgress,
 * which onCreate sets first, so the server path depends on that order.
 */
package com.ralrizo.gigamall

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.firebase.iid.FirebaseInstanceId
import com.ralrizo.common.AppSharedPreference
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.apiconfig.model.Firbase.InputAddDevicesToGroup
import com.ralrizo.common.apiconfig.model.Language.InputRequestLanguage
import com.ralrizo.common.apiconfig.model.init.InputInit
import com.ralrizo.common.db.vm.LanguageViewModel
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.gigamall.vm.SplashVM
import com.ralrizo.home.View.NewsHome
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.launch

class SplashScreen : BaseActivity() {
    @SuppressLint("WifiManagerLeak")
    private fun getIp() : String{
        val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wm.connectionInfo
        return Formatter.formatIpAddress(info.ipAddress)
    }

    private fun getVersion(): Boolean {
        try {
            // get() blocks the calling thread until the task finishes. The result is true only
            // when the fetched text exactly equals the installed versionName, and every caught
            // exception ends in false.
            val version = VersionChecker().execute().get()
            return version.equals(getPackageManager().getPackageInfo(packageName, 0).versionName)

        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            return false
        }

        return false
    }

    /**
     * These start at 0.0 and keep the last fix found, so with no known location getLocation
     * returns "0.0,0.0".
     */
    private var mMyLat: Double = 0.0
    private var mMyLong: Double = 0.0
    /**
     * Each view model is created on first access and is scoped to this activity.
     */
    private val memberInfoViewModel : MemberInfoViewModel by lazy {
        ViewModelProviders.of(this).get(MemberInfoViewModel::class.java)
    }
    private val mLanguageViewModel: LanguageViewModel by lazy {
        ViewModelProviders.of(this).get(LanguageViewModel::class.java)
    }
    private val splashVM: SplashVM by lazy {
        ViewModelProviders.of(this).get(SplashVM::class.java)

    }



    private fun getLocation() :String{
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // An empty string is returned only when both fine and coarse location are denied; either
        // grant is enough to continue.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ){
            return ""
        }
        // This reads only the cached network-provider fix and never requests a new one; it can be
        // null.
        val mLastLocation =
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if(mLastLocation != null){
            mMyLat = mLastLocation.latitude
            mMyLong = mLastLocation.longitude
        }

        // For example, a fix at 10.5 and 106.7 gives "10.5,106.7".
        return "$mMyLat,$mMyLong"
    }

    /**
     * Chooses between the notification path and the server path once local data is loaded.
     */
    private var isNotiProgress = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        supportActionBar?.hide()
        getWithHeightOfDevice()

        // This must run before any request is built, because getDataServer copies
        // Common.instaces.language into every input object.
        Common.instaces.setENLanguage(AppSharedPreference.getLanguage())
        Common.instaces.hardWareID= hardwareID

        // Any extras at all count as a notification launch, whatever keys they hold.
        if(intent != null && intent.extras !=null) {
            isNotiProgress = true
            getDataFromDB()
        }
        else {
            isNotiProgress = false
            getDataFromDB()


        }



    }
    // Set when no languages are stored locally, so they are requested from the server
    private var requestLang: Boolean? = false

    // Loads languages if needed, registers the device token and fetches settings before showing home
    private fun getDataServer(){
        // All three request objects are built before the coroutine starts, so they share the same
        // language, app name and token.
        val inputRequestLanguage = InputRequestLanguage()
        inputRequestLanguage.appName =resources.getString(R.string.appName)
        inputRequestLanguage.language = Common.instaces.language

        val token = FirebaseInstanceId.getInstance().token
        val language = Common.instaces.language
        val deviceName = Build.MODEL
        val location = getLocation()
        // A null hardware id is sent as an empty string.
        val hardWareID = hardwareID ?:""
        val ipDevice =getIp()
        val inputInit = InputInit(token,"Android",deviceName,location,hardWareID,ipDevice)
        inputInit.language =language
        inputInit.appName =resources.getString(R.string.appName)

        val inputAddDevicesToGroup = InputAddDevicesToGroup()
        inputAddDevicesToGroup.language = Common.instaces.language
        inputAddDevicesToGroup.appName = getString(R.string.appName)
        inputAddDevicesToGroup.appID = FirebaseInstanceId.getInstance().token

        // The steps run in written order inside a coroutine tied to the activity's lifecycle, and
        // finish() comes last so the splash stays visible until home is requested.
        lifecycleScope.launch {
            if (requestLang == true){
                splashVM.getLanguage(inputRequestLanguage)
                // The local list is read again after the request and replaces the shared list only
                // when it is non-empty.
                val languageModelList = mLanguageViewModel.getLanguage()
                if(!languageModelList.isNullOrEmpty()) {
                    Common.instaces.languageModelList = languageModelList
                }
            }


            splashVM.addToken(inputAddDevicesToGroup)


            splashVM.getSettings(inputInit)

            CommonAppInterface.app.showHome()

            AppSharedPreference.showCommercial(true)

            finish()

      }
    }
    /**
     * The whole extras bundle is nested under "DataNotification". If extras are null, nothing
     * starts and the splash stays open.
     */
    private fun handleNotification(){
        val bundle = intent.extras
        if (bundle != null) {
            val intent = Intent(this, NewsHome::class.java)
            intent.putExtra("DataNotification", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    private fun getWithHeightOfDevice() {

        // The pixel sizes are kept in Common so other screens can read them without measuring
        // again.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        Common.instaces.screenWidth = width
        Common.instaces.screenHight = height
    }


    /**
     * Both stored lists are read before branching. An empty language list flags a server request,
     * and only the first member record is kept.
     */
    private fun getDataFromDB(){
        lifecycleScope.launch {
            val languageModelList = mLanguageViewModel.getLanguage()
            val listDataMember = memberInfoViewModel.getMember()
            if(!languageModelList.isNullOrEmpty()) {
                Common.instaces.languageModelList = languageModelList
            }else{
                requestLang =true
            }
            if(!listDataMember.isNullOrEmpty()) {
               Common.instaces.memberInfo = listDataMember[0]
            }

            // The notification path skips every server call, including the language request.
            if(isNotiProgress)
                handleNotification()
            else getDataServer()

        }
    }

    /**
     * open dialog
     */
    private fun showDialogUpdateApp() {
        // The dialog cannot be cancelled, so the update button is its only action.
        val dialog = Dialog(this)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        dialog.setContentView(inflater.inflate(R.layout.dialog_updateapp, null, false))
        dialog.setCancelable(false)
        val btnOsk = dialog.findViewById<Button>(R.id.dialog_update_button_update)
        val dialogLayout =dialog.findViewById<LinearLayout>(R.id.dialog_update_app)
        // The layout's root tag holds the screen code for translateLanguage; toString is called on
        // it directly, so the tag must be set.
        val screenCode =dialogLayout.tag.toString()
        translateLanguage(dialogLayout,screenCode)

        btnOsk.setOnClickListener { openAppInChplay() }
        val window = dialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        if (applicationContext != null)
            dialog.show()
    }

    /**
     * open this app's store page
     */
    private fun openAppInChplay() {
        val appPackageName = packageName
        try {
            // The store app's market scheme is tried first, and the web page is the fallback when
            // no activity handles it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

}
