/*
 * Shows one Commercial advert as a full-screen dialog. Tapping the picture passes its news id or
 * link back through the constructor callbacks and closes the dialog. The advert and the callbacks
 * are held only in constructor fields, not in arguments. onCreateView clears the window
 * background, then onViewCreated stretches the window, loads the picture and wires up both taps.
 */
package com.ralrizo.home.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.ralrizo.common.apiconfig.model.news.Commercial
import com.ralrizo.common.customControl.loadImageNoHolder
import com.ralrizo.home.R

/**
 *  @ Description:   Lớp Commercial ở giao diện home dialog
 **/
class CommercialDialogFragment(
    val commercial: Commercial? = null,
    val loadNewsId: (newsId:String) -> Unit = {},
    val loadNewsUrl: (url:String) -> Unit = {}
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system rebuilds has lost its advert and callbacks, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     *  thiet lap giao dien cho ham commercial
     **/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.commercial_dialog_fragment, container, false)

        // Removing the dialog window's default background leaves only the inflated layout drawn
        // over the screen behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hiển thị full màn hình
        setFullScreen()

        // With no advert or no picture, an empty string is passed instead of null.
        requireView().findViewById<AppCompatImageView>(R.id.ivCommercial)
            .loadImageNoHolder(commercial?.picture ?: "")
        requireView().findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }


        requireView().findViewById<AppCompatImageView>(R.id.ivCommercial).setOnClickListener {
            // newsID wins over link: with both set, only loadNewsId runs. With neither, the tap
            // does nothing and the dialog stays open.
            if ((commercial?.newsID?:"").isNotEmpty()){
                loadNewsId((commercial?.newsID ?:""))
                dismiss()
            }else if((commercial?.link?:"").isNotEmpty()){
                loadNewsUrl((commercial?.link ?:""))
                dismiss()
            }
        }
    }
    /**
     *  Hiển thị dialog toàn màn hình
     **/
    private fun setFullScreen() {
        // This runs from onViewCreated, after the dialog and its window exist. MATCH_PARENT on
        // both sides makes the window fill the screen.
        dialog?.window?.apply {
            setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            // The flag exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            // This assignment replaces every UI flag set earlier on the decor view with this one
            // flag.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
