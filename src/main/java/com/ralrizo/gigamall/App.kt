/*
 * Boots shared services when the process starts and opens screens for the app's other modules
 * through CommonAppInterface.AppInterface, so callers need only this interface and not the
 * activity classes. onCreate gives this Application to Utils and CommonAppInterface first, then
 * sets up analytics, both API clients, the Tiny library and the member database. Each show method
 * builds an explicit Intent for one activity and starts it with FLAG_ACTIVITY_NEW_TASK, which
 * Android requires when an activity is started from a non-activity context such as this one.
 * Methods driven by notifications pass their BaseFCMModel under the "dataNoti" extra.
 */
package com.ralrizo.gigamall

import android.app.Application
import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import com.ms.tung.locationmap.View.LocationInMap
import com.ralrizo.View.HomeStore
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.APIManagerCoroutine
import com.ralrizo.common.Utils
import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.game.View.GameActivity
import com.ralrizo.home.View.NewsDetailFromType
import com.ralrizo.home.View.NewsHome
import com.ralrizo.home.View.notificationContent
import com.ralrizo.profile.view.BillHistoryActivity
import com.ralrizo.profile.view.HomeProfile
import com.ralrizo.profile.view.InviteFriends
import com.ralrizo.profile.view.MemberClassNo
import com.ralrizo.profile.view.ProfileInfo
import com.ralrizo.profile.view.TransationNotification
import com.ralrizo.redeem.View.List_Redeem
import com.ralrizo.redeem.View.RedeemDetails
import com.ralrizo.register_login.View.Login
import com.zxy.tiny.Tiny

class App : Application(), CommonAppInterface.AppInterface {
    /**
     * Stays null until onCreate assigns it, then lives as long as the process.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    companion object{
        var chanelNoti = "channel_name"
        const val UPDATE_APP_CODE = 1001
    }
    override fun onCreate() {
        super.onCreate()

        // Utils and CommonAppInterface get this context before any other service below is set up.
        Utils.init(this)
        CommonAppInterface.initCommonApp(this)


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)


        // Both API managers are given the same base URL, so changing one without the other would
        // send the two clients to different servers.
        APIManager.setUrl("http://api.example:8083")
        APIManagerCoroutine.setUrl("http://api.example:8083")
        Tiny.getInstance().init(this)
        // Only the call matters here; its result is dropped.
        MemberInfoDatabase.getInstances(this)

    }

    override fun showGame() {
        val intent = Intent(this, GameActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showHome() {
        val intent = Intent(this, NewsHome::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showLocation() {
        val intent = Intent(this, LocationInMap::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showProfile() {
        val intent = Intent(this, HomeProfile::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showProfileDetails() {
        val intent = Intent(this, ProfileInfo::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showRedeem() {
        val intent = Intent(this, List_Redeem::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    /**
     * Opens the same List_Redeem screen as showRedeem but adds the "IsHistory" flag, so showRedeem
     * leaves that screen to its own default for the flag.
     */
    override fun showHistoryRedeem(isHistory: Boolean) {
        val intent = Intent(this, List_Redeem::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("IsHistory", isHistory)
        this.startActivity(intent)
    }

    override fun showLogin() {
        val intent = Intent(this, Login::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showStore() {
        val intent = Intent(this, HomeStore::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showSplash() {
        val intent = Intent(this, SplashScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showBillHistory() {
        val intent = Intent(this, BillHistoryActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    /**
     * Passing BaseFCMModel through putExtra compiles only because it is Parcelable or
     * Serializable; the receiving screen reads it back under "dataNoti".
     */
    override fun showBillHistoryForListNoti(baseFCMModel: BaseFCMModel) {
        val intent = Intent(this, TransationNotification::class.java)
        intent.putExtra("dataNoti", baseFCMModel)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showSharecode() {
        val intent = Intent(this, InviteFriends::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showMemberClassNo() {
        val intent = Intent(this, MemberClassNo::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    override fun showSendRegisterGift(baseFCMModel: BaseFCMModel) {
        val intent = Intent(this, RedeemDetails::class.java)
        intent.putExtra("dataNoti", baseFCMModel)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    /**
     * The caller picks the target class, and the extra under "dataNewsType" tells that screen it
     * was opened from a notification.
     */
    override fun showScreenNoti(baseFCMModel: BaseFCMModel, cls: Class<*>?) {
        val intent = Intent(this, cls)
        intent.putExtra("dataNoti", baseFCMModel)
        intent.putExtra("dataNewsType", NewsDetailFromType.Notification)

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }

    /**
     * Opens the same LocationInMap screen as showLocation, with the possibly null grabItem under
     * "grabCode".
     */
    override fun showGrabMap(grabItem: String?) {
        val intent = Intent(this, LocationInMap::class.java)
        intent.putExtra("grabCode", grabItem)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        this.startActivity(intent)
    }

    /**
     * Sends the payload under "dataNoti" like showScreenNoti, but without the "dataNewsType"
     * extra.
     */
    override fun showOtherNoti(baseFCMModel: BaseFCMModel) {
        val intent = Intent(this, notificationContent::class.java)
        intent.putExtra("dataNoti", baseFCMModel)

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }
}
