/**
 * Stands for the Zalo SDK's dialog helper (com.zing.zalo.zalosdk.payment.direct): shows a message
 * in an alert dialog.
 */
package com.zing.zalo.zalosdk.payment.direct

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

object Utils {
    @JvmStatic
    fun showAlertDialog(activity: Activity, message: String?, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .show()
    }
}
