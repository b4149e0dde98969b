package com.ralrizo.testsupport

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubserver.ApiServer

/**
 * What the phone does around the app: the stand-in server it talks to is up, and the content
 * providers of the app's manifest are created, as the system creates them at the app's start.
 */
object Phone {
    fun boot() {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }
}
