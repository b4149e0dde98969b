/*
 * Binds each province's name and a radio button into a row and keeps at most one province
 * selected. The selected row is remembered as selectionPosition, with -1 for none. A tap on the
 * row or on its radio unchecks the radios in listItemsSelect and checks the tapped one. It then
 * saves the position, rebinds all rows so only that position shows checked, and passes the
 * province to itemsSelect.
 */
package com.ralrizo.common.dialog

import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.R
import com.ralrizo.common.apiconfig.model.Common.Provinces

class ProvinceAdapter(listProvince:List<Provinces>, layout: Int,val itemsSelect: ((Provinces) -> Unit)) :
    BaseRecyclerAdapter<Provinces>(listProvince, layout, null) {
    /**
     * Radios of rows tapped so far. Every one of them is unchecked before the newly tapped radio
     * is checked.
     */
    var listItemsSelect : MutableList<RadioButton> =  mutableListOf()
    /**
     * No row index equals -1, so the list starts with nothing checked.
     */
    var selectionPosition : Int = -1
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        // A position past the end of the list gives null here, and that row is left as the base
        // class bound it.
        val item = get_arrayData().getOrNull(postiton)
        if (item != null) {
            holder.itemView.findViewById<TextView>(R.id.row_province_province).text = item.name
            // Recycled rows would otherwise keep a stale check. For example, with
            // selectionPosition 0 only the first row is checked.
            holder.itemView.findViewById<RadioButton>(R.id.row_provice_radio).isChecked = postiton == selectionPosition
            val radioButton =  holder.itemView.findViewById<RadioButton>(R.id.row_provice_radio)
            // Re-registered on each bind so the listener holds this bind's province and position.
            holder.itemView.findViewById<ConstraintLayout>(R.id.provinces_Parent).setOnClickListener {
                listItemsSelect.forEach {
                    it.isChecked = false
                }
                radioButton?.apply {
                    listItemsSelect.add(radioButton)
                }
                radioButton?.isChecked = true
                selectionPosition = postiton
                // Rebinding every row lets rows bound before the tap show the new choice.
                notifyDataSetChanged()
                itemsSelect.invoke(item)
            }
            // Same steps as the row container, so either tap target selects the province.
            radioButton.setOnClickListener() {
                listItemsSelect.forEach {
                    it.isChecked = false
                }
                radioButton?.apply {
                    listItemsSelect.add(radioButton)
                }
                radioButton?.isChecked = true
                selectionPosition = postiton
                notifyDataSetChanged()
                itemsSelect.invoke(item)
            }
        }
    }
}
