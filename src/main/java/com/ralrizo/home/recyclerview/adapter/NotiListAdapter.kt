/*
 * Lists stored notifications and routes a tapped one to a matching screen. onBindViewHolder fills
 * each row's texts and read/unread icon. setUpView adds one click listener per holder. The
 * listener finds the item by its current position, converts it with createData into a BaseFCMModel
 * and dispatches on the event name to CommonAppInterface.app.
 */
package com.ralrizo.home.recyclerview.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel
import com.ralrizo.common.apiconfig.model.Notification.ResponseNotification
import com.ralrizo.home.R
import com.ralrizo.home.View.NewsDetails

class NotiListAdapter(
    var lstNotification: List<ResponseNotification>,
    layout: Int,
    val itemsSelect: (ResponseNotification) -> Unit
) : BaseRecyclerAdapter<ResponseNotification>(lstNotification, layout, null) {
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        // getOrNull leaves the row as it was when the position is past the end of the data.
        val data = get_arrayData().getOrNull(postiton)
        // A null subject or description is shown as empty text.
        data?.let { it ->
            holder?.itemView?.findViewById<TextView>(R.id.notification_Name)?.text =
                it?.subject ?: ""
            holder?.itemView?.findViewById<TextView>(R.id.notification_subject)?.text =
                it?.description ?: ""
            // The icon is set on every bind in both branches, so a recycled row never keeps the
            // other state's icon.
            if (it.isRead) {
                holder?.itemView?.findViewById<ImageView>(R.id.notification_image)
                    ?.setImageResource(R.mipmap.icon_notification_read)
            } else {

                holder?.itemView?.findViewById<ImageView>(R.id.notification_image)
                    ?.setImageResource(R.mipmap.icon_notification_unread)
            }
        }
    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // The listener is set once per holder, so it reads the position at click time instead of
        // capturing it.
        holder.itemView.setOnClickListener {

            // NO_POSITION (-1) appears while a row is being removed or the data is updating;
            // indexing with it would throw.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val baseFcm = createData(get_arrayData()[holder.adapterPosition])


            // A null event name becomes empty and stops at the check below; a non-empty name that
            // no branch matches also does nothing.
            val type = baseFcm.eventName ?: ""

            if (type.isEmpty()){
                return@setOnClickListener
            }else {
                // Opens the screen matching the notification's event; all but "News" report the selection first
                when(baseFcm.eventName){
                    "GetRedeemGift"->{
                        // For example, a tap on an "GetRedeemGift" item reports it to itemsSelect,
                        // then opens redeem history with true.
                        itemsSelect(get_arrayData()[holder.adapterPosition])
                        CommonAppInterface.app.showHistoryRedeem(true)
                    }
                    "GetPointBySale"->{
                        itemsSelect(get_arrayData()[holder.adapterPosition])
                        CommonAppInterface.app.showBillHistoryForListNoti(baseFcm)
                    }
                    "MemberUpClass"->{
                        itemsSelect(get_arrayData()[holder.adapterPosition])
                        CommonAppInterface.app.showMemberClassNo()
                    }
                    "News"->{
                        // Only the converted model and the NewsDetails class go to showScreenNoti.
                        CommonAppInterface.app.showScreenNoti(baseFcm,NewsDetails::class.java)
                    }
                    "Other"->{
                        itemsSelect(get_arrayData()[holder.adapterPosition])
                        CommonAppInterface.app.showOtherNoti(baseFcm)
                    }
                    "SendRankPoint"->{
                        // SendRankPoint opens the same member-class screen as MemberUpClass.
                        itemsSelect(get_arrayData()[holder.adapterPosition])
                        CommonAppInterface.app.showMemberClassNo()
                    }
                    "SendGift"->{
                        itemsSelect(get_arrayData()[holder.adapterPosition])
                        CommonAppInterface.app.showSendRegisterGift(baseFcm)
                    }
                    "SendRewardPoint"->{
                        itemsSelect(get_arrayData()[holder.adapterPosition])
                        CommonAppInterface.app.showRedeem()
                    }
                    "SendLottery"->{
                        itemsSelect(get_arrayData()[holder.adapterPosition])
                        CommonAppInterface.app.showGame()
                    }
                }
            }

        }
    }

    // Maps a stored notification to the push-message model the screens expect
    private fun createData(dataNoti : ResponseNotification): BaseFCMModel {
        val base = BaseFCMModel()
        base.screenName =  dataNoti.screenName
        base.parameter =  dataNoti.parameter
        base.content =  dataNoti.content
        // The notification's subject fills the title; description has no field here.
        base.title =  dataNoti.subject
        base.displayStyle =  dataNoti.displayStyle
        base.functionName =  dataNoti.functionName
        base.eventName =  dataNoti.eventName
        base.updateData =  dataNoti.updateData
        return base
    }

}
