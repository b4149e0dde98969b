/*
 * Shows districts as rows with a name and a radio button and reports the tapped district through
 * itemsSelect. The chosen row is held in selectionPosition; a tap on the row or its radio button
 * unchecks the buttons clicked before, checks this one, records the position, rebinds every row
 * and then calls itemsSelect. Binding sets each row's check from selectionPosition, so a recycled
 * view shows the right state.
 */
package com.ralrizo.profile.Model.Adapter

import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.apiconfig.model.Common.Districs
import com.ralrizo.profile.R

class DistrisctAdapter(

    listDistric  : List<Districs>,
    layout : Int,
    val itemsSelect: (Districs) -> Unit

) : BaseRecyclerAdapter<Districs>(listDistric, layout, null) {


    /**
     * Each tapped radio button is appended and none is removed, so a recycled view can appear more
     * than once.
     */
    var listItemsSelect = mutableListOf<RadioButton>()
    /**
     * Starts at -1, which matches no position, so no row is checked before the first tap.
     */
    var selectionPosition: Int = -1

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        // A position past the data gives null and the row keeps only the base class binding.
        get_arrayData().getOrNull(postiton)?.let { district ->

            holder.itemView.findViewById<TextView>(R.id.row_province_province).text = district.name
            // The click handlers set selectionPosition, so a rebound row keeps its check.
            holder.itemView.findViewById<RadioButton>(R.id.row_provice_radio).isChecked = postiton== selectionPosition

            val radioButton = holder.itemView.findViewById<RadioButton>(R.id.row_provice_radio)

            // The handler captures this bind's postiton; notifyDataSetChanged rebinds all rows, so
            // with five rows and a tap on row 2 only row 2 ends up checked.
            holder.itemView.findViewById<ConstraintLayout>(R.id.provinces_Parent).setOnClickListener {
                listItemsSelect.forEach {
                    it.isChecked = false
                }

                radioButton?.let { listItemsSelect.add(it) }
                radioButton?.isChecked = true
                selectionPosition = postiton
                notifyDataSetChanged()

                itemsSelect.invoke(district)
            }
            // The radio button has its own listener, since a tap on it reaches that listener
            // rather than the row's.
            radioButton.setOnClickListener {

                listItemsSelect.forEach {
                    it.isChecked = false
                }

                radioButton?.let { listItemsSelect.add(it) }
                radioButton?.isChecked = true
                selectionPosition = postiton
                notifyDataSetChanged()

                itemsSelect.invoke(district)

            }
        }

    }
}
