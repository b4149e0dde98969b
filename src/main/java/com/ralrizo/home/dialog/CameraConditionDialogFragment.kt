package com.ralrizo.home.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shows the server's guide for photographing a bill as the camera opens.
 */
class CameraConditionDialogFragment(val guide: String) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(guide)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
