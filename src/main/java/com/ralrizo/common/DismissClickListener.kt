/*
 * Shared stateless click listener that dismisses its dialog whatever button was pressed.
 */
package com.ralrizo.common

import android.content.DialogInterface

internal object DismissClickListener: DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
