/*
 * Binds pending Transaction records into rows that show the upload time and a message. Binding
 * near the tail of a list longer than sixteen items calls loadMore. During setup, each row's root
 * layout is handed to LangugageMangager.
 */
package com.ralrizo.profile.view.Adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.LangugageMangager
import com.ralrizo.common.apiconfig.model.Transaction.Transaction
import com.ralrizo.profile.R
import java.text.SimpleDateFormat

class PendingBillAdapter(val trans : List<Transaction>, layout : Int, val loadMore : () -> Unit) : BaseRecyclerAdapter<Transaction>(trans, layout, null){

    /**
     * Created lazily on the first bind and shared by all rows of this adapter.
     */
    private val simpleDateFormat by lazy{
        SimpleDateFormat("HH:mm dd/MM/yyyy")
    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        holder.itemView.findViewById<LinearLayout>(R.id.pending_items).run{
            LangugageMangager.getInstance().translateLanguage(this, tag.toString())
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        // An out-of-range position yields null, and the null-safe apply below then leaves the row
        // unbound.
        val data = _arrayData.getOrNull(postiton)

        data?.apply{
            val date = simpleDateFormat.format(uploadImageDateTime)
            with(holder.itemView.findViewById<TextView>(R.id.tvDate)){
                text = date
            }
            with(holder.itemView.findViewById<TextView>(R.id.pending_item_message)){
                text = message ?: ""
            }
            // Request the next page when the list is nearly scrolled to its end
            if(_arrayData.size > 16 && postiton > _arrayData.size -4){
                // With 20 items, only positions 17 to 19 qualify. A list of exactly 16 never calls
                // loadMore, and this window is one row narrower than the approved list's.
                loadMore()
            }
        }
    }
}
