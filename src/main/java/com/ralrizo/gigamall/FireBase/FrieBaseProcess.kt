/*
 * Receives Firebase Cloud Messaging callbacks and turns each incoming message into a system
 * notification. A new registration token is saved to private shared preferences. Each message has
 * its JSON "object" data field parsed with Gson into a BaseFCMModel. Its title and body fill the
 * notification, and its eventName picks the activity opened on tap, which receives the parsed
 * model as the "dataNoti" extra. On Android O and later the channel is registered before posting,
 * since a notification on an unregistered channel is not shown.
 */
package com.ralrizo.gigamall.FireBase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel
import com.ralrizo.game.View.GameActivity
import com.ralrizo.gigamall.R
import com.ralrizo.home.View.NewsDetailFromType
import com.ralrizo.home.View.NewsDetails
import com.ralrizo.home.View.notificationContent
import com.ralrizo.profile.view.MemberClassNo
import com.ralrizo.profile.view.TransationNotification
import com.ralrizo.redeem.View.List_Redeem
import com.ralrizo.redeem.View.RedeemDetails

class FrieBaseProcess : FirebaseMessagingService() {
    /**
     * Called by Firebase when the device token changes. The token is stored under the IDFirebase
     * string key in the preferences file named by the FireBase string, and apply() writes it to
     * disk asynchronously.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val preferences = getSharedPreferences(resources.getString(R.string.FireBase), MODE_PRIVATE)
        val edit_token = preferences.edit()
        edit_token.putString(resources.getString(R.string.IDFirebase), token)
        edit_token.apply()
    }

    /**
     * Firebase calls this for data messages, and for notification messages only while the app is
     * in the foreground; either way the message becomes a local notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        sendNotification(remoteMessage)

    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        val dataMap = remoteMessage.data
        val payload = dataMap?.get("object")
        // If the "object" key is missing, payload is null and Gson returns null, so
        // buildNotification gets a null model and posts a notification with empty title and text
        // and no tap action; malformed JSON makes fromJson throw.
        val dataClass = Gson().fromJson(payload, BaseFCMModel::class.java)
        val clickAction = remoteMessage.notification?.clickAction
        buildNotification(dataClass, clickAction ?: "")
    }

    fun buildNotification(dataObj: BaseFCMModel?, clicAction: String) {
        // The milliseconds truncated to Int become the PendingIntent request code, so each
        // notification gets a distinct PendingIntent; the truncated value can be negative.
        val notificationId = System.currentTimeMillis().toInt()
        val title = dataObj?.title ?: ""
        val text = dataObj?.body ?: ""

        var extraIntent: Intent? = null
        var pendingIntent: PendingIntent? = null
        val defaultSoundUri: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


        // eventName is compared with the enum constant names of Common.NotiType. A null model or
        // an unmatched name leaves extraIntent null, and the notification is then posted without a
        // content intent. MemberUpClass and SendRankPoint both open MemberClassNo.
        when (dataObj?.eventName) {
            Common.NotiType.News.name -> {
                extraIntent = Intent(applicationContext, NewsDetails::class.java)
                    .putExtra("dataNewsType", NewsDetailFromType.Notification)
            }

            Common.NotiType.GetPointBySale.name -> {
                extraIntent = Intent(applicationContext, TransationNotification::class.java)
            }

            Common.NotiType.GetRedeemGift.name -> {
                extraIntent = Intent(applicationContext, List_Redeem::class.java)
                // IsHistory is set only for GetRedeemGift; SendRewardPoint opens the same screen
                // without it.
                extraIntent.putExtra("IsHistory", true)
            }

            Common.NotiType.MemberUpClass.name -> {
                extraIntent = Intent(applicationContext, MemberClassNo::class.java)
            }

            Common.NotiType.SendRankPoint.name -> {
                extraIntent = Intent(applicationContext, MemberClassNo::class.java)
            }

            Common.NotiType.SendRewardPoint.name -> {
                extraIntent = Intent(applicationContext, List_Redeem::class.java)
            }

            Common.NotiType.SendGift.name -> {
                extraIntent = Intent(applicationContext, RedeemDetails::class.java)
            }

            Common.NotiType.SendLottery.name -> {
                extraIntent = Intent(applicationContext, GameActivity::class.java)
            }

            Common.NotiType.Other.name -> {
                extraIntent = Intent(applicationContext, notificationContent::class.java)
            }

        }

        // FLAG_UPDATE_CURRENT overwrites the extras of a matching PendingIntent. FLAG_IMMUTABLE
        // supplies the mutability flag that apps targeting Android 12 and later must give.
        extraIntent?.let {
            it.putExtra("dataNoti", dataObj)
            pendingIntent = PendingIntent.getActivity(this, notificationId, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }


        // The same channel id feeds the builder and the channel created below; devices before O
        // ignore it.
        val channelId = "10001"
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setSound(defaultSoundUri).setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_stat_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(resources.getColor(R.color.colorAccent))
        }
        pendingIntent?.let {
            builder.setContentIntent(it)
        }
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists does not reset its importance or the user's
        // settings, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel =
                NotificationChannel(channelId, "NotiName", NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.description = " Noti Des"
            notificationManager.createNotificationChannel(mChannel)
        }
        // The fixed id 1 makes each new notification replace the one already shown instead of
        // stacking.
        notificationManager.notify(1, builder.build())
    }

}
