/*
 * Stand-in for Firebase Cloud Messaging's message: its data pairs and its notification part.
 */
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {
    class Notification(val clickAction: String?)
}
