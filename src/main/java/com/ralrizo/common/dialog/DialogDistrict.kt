/*
 * Shows a full-screen dialog that lists districts as radio-button rows, reusing the province row
 * layout, and reports one choice back. Tapping a row makes DistrisctAdapter store that district in
 * district. The select button closes the dialog and passes district, or null if nothing was
 * tapped, to itemSelect. The cancel button only closes it. The list and the callback exist only as
 * constructor values, so a rebuilt instance dismisses itself in onCreate.
 */
package com.ralrizo.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.common.R
import com.ralrizo.common.apiconfig.model.Common.Districs

class DialogDistrict(
    val data: List<Districs> = listOf(),
    val itemSelect: ((Districs?) -> Unit) = {}
) : DialogFragment() {
    // The last district tapped. It stays null until a row is tapped, and that null reaches
    // itemSelect if select is pressed first.
    var district : Districs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system rebuilds has no list or callback; the screen asks for the list again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return showDialogDistrict()
    }

    private fun showDialogDistrict(): Dialog {
        val dialog = Dialog(requireContext())
        var view: View? = null
        // Inflated with no parent because the dialog takes it as its content view. Without an
        // activity nothing is inflated and no content is set.
        val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        view = inflater?.inflate(R.layout.address_dialog, null, false)
        if (view != null) {
            dialog.setContentView(view)
        }

        dialog.setCancelable(true)
        val btnSelect = dialog.findViewById<Button>(R.id.distrisc_OK)
        val btnCancel = dialog.findViewById<Button>(R.id.distrisc_Cancel)
        val recycle = dialog.findViewById<RecyclerView>(R.id.distrisc_listview)

        recycle?.apply {
            val layout = LinearLayoutManager(activity)
            layout.orientation = RecyclerView.VERTICAL
            // Tells the RecyclerView that changes to its items don't change its own size, so it
            // can skip re-measuring itself on each rebind.
            setHasFixedSize(true)
            // The callback only records the tapped district; reporting waits for the select
            // button.
            this.adapter = DistrisctAdapter(data, R.layout.row_province) {
                district = it
            }
            layoutManager = layout

        }

        btnSelect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(button: View?) {
                // The dialog is closed before the stored district is handed to the caller.
                dialog.cancel()
                itemSelect.invoke(district)
            }
        })

        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(button: View?) {
                dialog.cancel()
            }
        })

        val window = dialog.window
        window?.apply {
            // The window is stretched to both screen dimensions, then centred.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        window?.setGravity(Gravity.CENTER)
        return dialog
    }
}
