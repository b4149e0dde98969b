/*
 * Keeps lottery state for the whole process in one object: a list of codes, a list of rewards and
 * a date range that every caller shares. The helper methods add and remove codes and rewards, but
 * the lists stay public and can also be changed directly. Lookups scan the lists in order and
 * match on the lotteryCode string.
 */
package com.ralrizo.common.db.local.Lottery

import java.util.Date

object LotteryCodes {
    var lotteryCodes : MutableList<LotteryCode> = ArrayList()
    var pageCondition:String? = null
    var rewards : MutableList<LotteryReward?> = ArrayList()
    private var lotteryCodeAmount: Int? = null
    var toDate: Date?=null
    var fromDate: Date?=null

    fun addLotteryCode(lotteryCode: LotteryCode) {
        lotteryCodes.add(lotteryCode)
    }

    fun clearLotteryCodes() {
        lotteryCodes.clear()
    }

    fun addReward(reward:LotteryReward?) {
        if (reward != null) {
            rewards.add(reward)
        }
    }

    fun removeLastNull() {
        if(rewards.size > 0) {
            if (rewards[rewards.size - 1] == null) {
                rewards.removeAt(rewards.size - 1)
            }
        }
    }

    fun clearItemCodes() {
        rewards.clear()
    }

    fun setLotteryCodeAmount(lotteryCodeAmount:Int?) {
        this.lotteryCodeAmount = lotteryCodeAmount
    }

    // The stored amount is ignored; the count is taken from the current list
    fun getLotteryCodeAmount() : Int? {
        return this.lotteryCodes.size
    }

    fun getFirstCode() : String? {
        return if(this.lotteryCodes.size > 0) this.lotteryCodes[0]?.lotteryCode else ""
    }

    fun removeLotteryCode(lotteryCode:String) {
        for (lotCode in lotteryCodes) {
            if (lotCode?.lotteryCode == lotteryCode) {
                lotteryCodes.remove(lotCode)
                // Stopping right after the remove is required, because continuing the for-loop
                // over a list that was just changed would throw ConcurrentModificationException.
                // Only the first matching entry is removed.
                break
            }
        }
    }

    fun getReward(lotteryCode: String) : LotteryReward? {
        for (reward in rewards) {
            if (reward!!.lotteryCode == lotteryCode) {
                return reward
            }
        }
        return null
    }

}
