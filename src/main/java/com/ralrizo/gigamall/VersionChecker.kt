package com.ralrizo.gigamall

import android.os.AsyncTask

/**
 * Looks up the version of the app that the app store offers. There is no store to ask here, so
 * the version is unknown (null) and never equals the installed one.
 */
class VersionChecker : AsyncTask<Void, Void, String?>() {
    override fun doInBackground(vararg params: Void?): String? = null
}
