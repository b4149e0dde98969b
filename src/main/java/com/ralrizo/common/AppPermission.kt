/*
 * Checks and requests runtime permissions and reports the outcome through one shared LiveData.
 * activityRequest posts true at once when nothing is missing; otherwise it asks the system using
 * request code 0. The activity must forward that answer to onRequestPermissionsResult, which posts
 * the final result.
 */
package com.ralrizo.common

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

object AppPermission {
    /**
     * Shared by every request, so observers cannot tell which call a posted value answers.
     */
    var callback = MutableLiveData<Boolean>()

    fun activityRequest(activity: Activity?, vararg permissions: String) {
        if (activity != null) {

            val listMiss =
                permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }

            if (listMiss.isEmpty()) {
                callback.postValue(true)
            } else {

                val rejected =
                    listMiss.filter {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, it
                        )
                    }

                // Posts false early when a missing permission had been denied before, but still
                // asks again below, so observers may see false followed by a later result.
                if (rejected.isNotEmpty()) {
                    callback.postValue(false)
                }

                ActivityCompat.requestPermissions(activity, listMiss.toTypedArray(), 0)
            }
            return
        }

        callback.postValue(false)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {

        // Ignores other request codes and empty results; for results [GRANTED, DENIED], accepted
        // turns false and false is posted.
        if (requestCode == 0 && grantResults.isNotEmpty()) {
            var accepted = true
            for (res in grantResults) {
                accepted = accepted && res == PackageManager.PERMISSION_GRANTED
            }

            if (accepted) {
                callback.postValue(true)
            } else {
                callback.postValue(false)
            }
        }
    }
}
