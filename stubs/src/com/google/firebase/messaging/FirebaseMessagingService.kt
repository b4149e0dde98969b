/*
 * Stand-in for Firebase Cloud Messaging's service, a service that can't be reached here: a
 * message given to onMessageReceived (and a token to onNewToken) reaches the app's subclass as
 * the real service would hand it on.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}
}
