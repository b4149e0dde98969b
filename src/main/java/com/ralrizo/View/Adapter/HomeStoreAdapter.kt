/*
 * Binds store rows with a name, a location line, a logo and a promotion badge, and passes a tapped
 * store to itemSelect. The location line is built by filling placeholders in the row's own text
 * through replaceText, which can reset that text to a translated template first. Binding near the
 * end of a long list also calls loadMore, so the caller can append the next page.
 */
package com.ralrizo.View.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.LangugageMangager
import com.ralrizo.common.apiconfig.model.Store.Store
import com.ralrizo.store.R

class HomeStoreAdapter(
    listStore: List<Store>,
    layout: Int,
    val itemSelect: (Store) -> Unit,
    val loadMore: () -> Unit
) :
    BaseRecyclerAdapter<Store>(listStore, layout, null) {
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        get_arrayData().getOrNull(postiton)?.let { store ->
            holder.itemView.run {
                findViewById<TextView>(R.id.row_home_name_store).text = store.name
                // The three calls are nested, so (X) is filled with floorName first, then (Y) with
                // positionX, then (Z) with positionY. A null value removes its placeholder.
                val textLocation = replaceText(
                    replaceText(
                        replaceText(findViewById<TextView>(R.id.row_home_location).text.toString(),
                            "(X)", store.floorName, holder.itemView), "(Y)",
                        store.positionX, holder.itemView
                    ), "(Z)", store.positionY, holder.itemView
                )
                findViewById<TextView>(R.id.row_home_location).text = textLocation

                store.image?.run {
                    Common.instaces.loadImgageFromURL(
                        findViewById(R.id.row_home_logo), thumbPath, R.mipmap.default_logo
                    )
                } ?: (findViewById<ImageView>(R.id.row_home_logo).setImageResource(R.mipmap.default_logo))
                // A null havePromotion counts as true, so the star and promotion label are shown
                // unless the flag is explicitly false.
                if (store.havePromotion ?: true) {
                    findViewById<ImageView>(R.id.row_home_img_star).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.row_home_promotion).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.row_home_img_star).visibility = View.GONE
                    findViewById<TextView>(R.id.row_home_promotion).visibility = View.GONE
                }

            }
            // Request the next page when a long list is scrolled near its end
            if (get_arrayData().size > 15) {
                // With 20 stores, positions 15 to 19 each call loadMore. With 15 or fewer stores
                // it is never called.
                if (postiton > get_arrayData().size - 6)
                    loadMore()
            }
        }
    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // Click and translation are set once per holder. The click looks up the store from
        // adapterPosition, so it follows whatever row the holder currently shows.
        holder.itemView.setOnClickListener { itemSelect(get_arrayData()[holder.adapterPosition]) }
        translate(holder.itemView)
    }

    private fun translate(itemView: View?) {
        val view: ConstraintLayout? = itemView?.findViewById(R.id.row_home_store)
        LangugageMangager.getInstance().translateLanguage(view, view?.tag.toString())

    }

    // When the placeholder is missing, the location text is reset to the translated "StoreAddress" template first
    private fun replaceText(string: String, taget: String, textReplace: String?, itemView: View?): String {
        // A recycled row already has its placeholders replaced from an earlier bind, so the
        // missing placeholder is what triggers the reset to the template.
        val strResult: String = if (!string.contains(taget)) {
            itemView?.findViewById<TextView>(R.id.row_home_location)?.text = "StoreAddress"
            translate(itemView)
            if (textReplace != null)
                itemView?.findViewById<TextView>(R.id.row_home_location)?.text.toString()
                    .replace(taget, textReplace)
            else itemView?.findViewById<TextView>(R.id.row_home_location)?.text.toString().replace(taget, "")
        }else {
            if (textReplace != null) string.replace(taget, textReplace)
            else string.replace(taget, "")
        }
        return strResult
    }
}
