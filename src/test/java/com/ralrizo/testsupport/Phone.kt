package com.ralrizo.testsupport

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.provider.Settings
import com.ralrizo.common.Common
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.db.MemberInfoDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubserver.ApiServer
import stubserver.Members
import java.util.concurrent.Executors

/**
 * What the phone does around the app: the stand-in server it talks to is up, the app's data is
 * that of a fresh install (its database and Common outlive a test, since the app keeps them in
 * statics), and the content providers of the app's manifest are created, as the system creates
 * them at the app's start.
 */
object Phone {
    fun boot() {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        Executors.newSingleThreadExecutor().submit { MemberInfoDatabase.getInstances(app).clearAllTables() }.get()
        Common.instaces.memberInfo = null
        Common.instaces.languageModelList = null
        Common.instaces.setENLanguage(false)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /**
     * The seeded member as the app keeps it after a login: a session issued by the server, the
     * member stored in Room and held by Common.
     */
    fun signIn(memId: String = "M0001"): MemberInfo {
        val app = RuntimeEnvironment.getApplication()
        val json = Members.view(Members.byMemId(memId)!!)
        json.add("TokenInfo", Members.issueToken(Members.byMemId(memId)!!, Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)))
        val member = APIManager.gson.fromJson(json.toString(), MemberInfo::class.java)
        Executors.newSingleThreadExecutor().submit { MemberInfoDatabase.getInstances(app).memberDAO().addMember(member) }.get()
        Common.instaces.memberInfo = member
        return member
    }
}
