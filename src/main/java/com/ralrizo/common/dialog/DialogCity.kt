/*
 * Shows a full-screen dialog that lists provinces as radio-button rows and reports one choice back
 * to the caller. Tapping a row makes ProvinceAdapter store that province in city. The select
 * button then closes the dialog and passes city to itemSelect. The cancel button only closes it.
 * The list and the callback come in only through the constructor, which is why a rebuilt instance
 * dismisses itself in onCreate.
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
import com.ralrizo.common.apiconfig.model.Common.Provinces

class DialogCity(val data:List<Provinces> = listOf(),val itemSelect:((Provinces?)->Unit) = {}) : DialogFragment() {
    // The last province tapped in the list. It stays null until a row is tapped, so pressing
    // select first hands null to itemSelect.
    var city:Provinces? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system rebuilds has no list or callback; the screen asks for the list again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return showDialogCity()
    }

    private fun showDialogCity() : Dialog{
        val dialog = Dialog(requireContext())
        var view: View? = null
        // Inflated with no parent because the view becomes the dialog's content afterwards. With
        // no activity the inflater and view stay null and no content is set.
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
            // The adapter callback only records the choice; the caller hears nothing until select
            // is pressed.
            this.adapter = ProvinceAdapter(data,R.layout.row_province){
                city = it
            }
            layoutManager = layout
        }

        btnSelect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(button: View?) {
                // Closes the dialog first, then reports the stored province.
                dialog.cancel()
                itemSelect.invoke(city)
            }
        })

        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(button: View?) {
                dialog.cancel()
            }
        })

        val window = dialog.window
        window?.apply {
            // MATCH_PARENT in both directions makes the dialog fill its window, so the centre
            // gravity below matters only if the window is smaller.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        window?.setGravity(Gravity.CENTER)
        return dialog
    }

}
