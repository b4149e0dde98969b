/*
 * Binds LotteryReward rows in a RecyclerView. Each bind sets the expiry line in Vietnamese or
 * English, picks a status colour and time-left visibility from the reward's status, and loads the
 * icon. The host supplies two callbacks: itemSelect runs on a row tap, and loadMore runs while
 * rows near the end of a long list are bound. With 20 items, binding positions 16 to 19 calls
 * loadMore, so it can run several times per page. Lists of 15 or fewer items never call it.
 * clearRecycler empties the list before a reload.
 */
package com.ralrizo.game.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.LangugageMangager
import com.ralrizo.common.Utils
import com.ralrizo.common.db.local.Lottery.LotteryReward
import com.ralrizo.game.R

class RewardAdapter : BaseRecyclerAdapter<LotteryReward> {
    var loadMore : () -> Unit
    var itemSelect : (LotteryReward) -> Unit

    constructor(
        data: List<LotteryReward>,
        layout: Int,
        itemSelect : (LotteryReward) -> Unit,
        loadMore : () -> Unit
    ) : super(data, layout, null) {
        this.itemSelect = itemSelect
        this.loadMore = loadMore
    }

    /**
     * Empties the list before a reload from the first page.
     */
    fun clearRecycler() {
        _arrayData.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        val item = _arrayData.getOrNull(postiton)
        // A position with no item keeps only what the base class bound.
        item ?: return
        // Any language other than VN gets the English text. A null expiry date leaves only the
        // prefix.
        if (Common.instaces.language == "VN") {
            holder.itemView.findViewById<TextView>(R.id.tvExpireDate).setText("Có hiệu lực đến ngày " + (item.expiredDate ?: ""))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvExpireDate).setText("Valid day to " + (item.expiredDate ?: ""))

        }

        var color : Int

        // Every branch sets tvTimeLeft visibility because holders are recycled. Only WaitTake
        // shows the time-left text. Other statuses use INVISIBLE, so the text's space in the
        // layout stays reserved.
        when(item.status) {
            LotteryReward.RewardStatus.WaitTake -> {
                color = Utils.getColor(R.color.colorGameGreen)
                holder.itemView.findViewById<TextView>(R.id.tvTimeLeft).setText(item.expiredMessage)
                holder.itemView.findViewById<TextView>(R.id.tvTimeLeft).visibility = View.VISIBLE
            }

            LotteryReward.RewardStatus.Taked -> {
                color = Utils.getColor(R.color.colorGameBlue)
                holder.itemView.findViewById<TextView>(R.id.tvTimeLeft).visibility = View.INVISIBLE
            }

            else -> {
                color = Utils.getColor(R.color.colorGameGray)
                holder.itemView.findViewById<TextView>(R.id.tvTimeLeft).visibility = View.INVISIBLE
            }
        }

        holder.itemView.findViewById<TextView>(R.id.tvTitle).setText(item.lotteryTitle ?: "")
        holder.itemView.findViewById<TextView>(R.id.tvStatus).setText(item.message ?: "")

        holder.itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(color)

        Common.instaces.loadImgageFromURL(holder.itemView.findViewById<ImageView>(R.id.ivIcon),item.image, R.mipmap.qua_default)

        // Ask for the next page once a long list is scrolled near its end
        if(_arrayData.size > 15 && postiton > _arrayData.size - 5) loadMore()

    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)

        holder.itemView.setOnClickListener {
            // The position is read at click time because the holder may have been rebound since it
            // was created; a row being updated or removed has none, and its tap does nothing.
            itemSelect(_arrayData.getOrNull(holder.adapterPosition) ?: return@setOnClickListener)
        }

        // Translation runs in setUpView rather than on each bind, and the container's tag is
        // passed as its key.
        val rewardItems = itemView?.findViewById<LinearLayout>(R.id.reward_items)
        LangugageMangager.getInstance().translateLanguage(rewardItems, rewardItems?.tag.toString())
    }
}
