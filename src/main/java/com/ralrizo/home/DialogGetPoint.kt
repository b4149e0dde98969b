/*
 * A bottom sheet with three buttons: take a picture, choose a picture, and cancel. The host
 * assigns takePicClick and picPicClick. onCreateView inflates the layout and translates its text,
 * using the layout's tag as the screen ID. onViewCreated then wires the buttons. Cancel dismisses
 * the sheet, while the other two buttons only run their lambdas and leave it open.
 */
package com.ralrizo.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrizo.common.LangugageMangager

class DialogGetPoint: BottomSheetDialogFragment(){

    /**
     * Both default to no-ops, so a tap before the host assigns them does nothing.
     */
    var takePicClick:(() -> Unit) = {}
    var picPicClick:(() -> Unit) = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_get_point, container, false)
        var dialogLayout = rootView.findViewById<LinearLayout>(R.id.new_home_dialog)
        // If the layout has no tag, Kotlin's toString on null passes the text "null" as the screen
        // ID.
        translateLanguage(dialogLayout, dialogLayout.tag.toString())
        return rootView
    }

    private fun translateLanguage(itemView: ViewGroup, screenID: String) {
        LangugageMangager.getInstance().translateLanguage(itemView, screenID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    private fun initEvent(){
        // view is already set while onViewCreated runs, so these !! calls hold here.
        view!!.findViewById<Button>(R.id.home_take_picture).setOnClickListener {
            takePicClick()
        }
        view!!.findViewById<Button>(R.id.home_chose_picture).setOnClickListener {
            picPicClick()
        }
        view!!.findViewById<Button>(R.id.home_cancel).setOnClickListener {
            dismiss()
        }
    }
}
