/*
 * Shows provinces as rows with a name and a radio button and passes the tapped province to
 * itemsSelect. selectionPosition holds the chosen row; tapping either the row container or the
 * radio button clears the buttons checked earlier, checks this one, stores the position, rebinds
 * all rows and then calls itemsSelect. Each bind derives the check from selectionPosition, so
 * recycled views never keep a stale check.
 */
package com.ralrizo.profile.Model.Adapter

import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.apiconfig.model.Common.Provinces
import com.ralrizo.profile.R

class ProvinceAdapter(

    listProvince  : List<Provinces>,
    layout : Int,
    val itemsSelect: (Provinces) -> Unit

) : BaseRecyclerAdapter<Provinces>(listProvince, layout, null) {


    /**
     * Buttons are added on every tap and never removed, so the list grows and may hold the same
     * view twice.
     */
    var listItemsSelect = mutableListOf<RadioButton>()
    /**
     * -1 matches no row, so the list opens with nothing checked.
     */
    var selectionPosition: Int = -1

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        get_arrayData().getOrNull(postiton)?.let { province ->

            holder.itemView.findViewById<TextView>(R.id.row_province_province).text = province.name
            // The click handlers set selectionPosition, so a rebound row keeps its check.
            holder.itemView.findViewById<RadioButton>(R.id.row_provice_radio).isChecked = postiton== selectionPosition

            var radioButton = holder.itemView.findViewById<RadioButton>(R.id.row_provice_radio)

            // postiton is the value at bind time; the full rebind after a tap refreshes it, so
            // tapping row 3 of four checks row 3 alone.
            holder.itemView.findViewById<ConstraintLayout>(R.id.provinces_Parent).setOnClickListener {
                listItemsSelect.forEach {
                    it.isChecked = false
                }

                radioButton?.let { listItemsSelect.add(it) }
                radioButton?.isChecked = true
                selectionPosition = postiton
                notifyDataSetChanged()

                itemsSelect.invoke(province)
            }
            // Repeats the row's handler because a tap on the radio button is taken by its own
            // listener.
            radioButton.setOnClickListener {

                listItemsSelect.forEach {
                    it.isChecked = false
                }

                radioButton?.let { listItemsSelect.add(it) }
                radioButton?.isChecked = true
                selectionPosition = postiton
                notifyDataSetChanged()

                itemsSelect.invoke(province)

            }
        }

    }
}
