/*
 * Binds a header row of three image buttons: redeem, get-point and spin. At construction it finds
 * the three images, wires each to its callback and translates the row's texts. setItem then fills
 * the images from a ButtonMenuItem's resource ids, so it relies on init having run first.
 */
package com.ralrizo.home.recyclerview.ViewHolder

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralrizo.common.LangugageMangager
import com.ralrizo.home.R
import com.ralrizo.home.recyclerview.ItemsModel.ButtonMenuItem

class ButtonMenuViewHolder( itemView: View,
                            val redeemClick: () -> Unit,
                            val getPointClick: () -> Unit,
                            val gameClick: () -> Unit
) :BaseItemsViewHolder<ButtonMenuItem>(itemView) {
    private var imgRedeem: ImageView? = null
    private var imgGetPoint : ImageView? = null
    private var imgImageSpin : ImageView? = null

    init {
        bindControl(itemView)
    }

    override fun setItem(mItem: ButtonMenuItem) {
        super.setItem(mItem)
        // Safe calls skip any image that the layout lacks, so that button is left without an
        // image.
        imgGetPoint?.setImageResource(mItem.mButtonMenu.resImageGetPoint)
        imgImageSpin?.setImageResource(mItem.mButtonMenu.resImageSpin)
        imgRedeem?.setImageResource(mItem.mButtonMenu.resImageRedeem)
    }

    private fun bindControl(itemView: View){
        // Lookups and click wiring run once per holder, so recycled rows keep the same callbacks
        // and only the images change.
        imgRedeem = itemView.findViewById(R.id.buttonHeader_Reeward)
        imgGetPoint = itemView.findViewById(R.id.buttonHeader_GetPoint)
        imgImageSpin = itemView.findViewById(R.id.buttonHeader_Spin)

        imgGetPoint?.setOnClickListener {
            getPointClick()
        }
        imgRedeem?.setOnClickListener {
            redeemClick()
        }
        imgImageSpin?.setOnClickListener {
            gameClick()
        }

        // The layout tag holds the screen key used to translate its texts
        val mainlayout = itemView as ConstraintLayout
        // The root view must be a ConstraintLayout or the cast throws; a missing tag turns into
        // the string "null" through toString.
        val tag = mainlayout.tag.toString()
        LangugageMangager.getInstance().translateLanguage(mainlayout, tag)
    }

}
