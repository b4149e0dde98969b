/*
 * Persists lottery codes, rewards, commercial content and settings in the app's shared
 * preferences, storing each list as a Gson JSON string. Each list getter reads its key with an
 * empty default and returns null for an absent or empty value, which is how the clear methods
 * empty a list. The lottery helpers all build on getListLotteryCode: counting the codes, taking
 * the first one, and removing one before re-saving the whole list.
 */
package com.ralrizo.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrizo.common.apiconfig.model.news.Commercial
import com.ralrizo.common.db.local.Lottery.LotteryCode
import com.ralrizo.common.db.local.Lottery.LotteryReward

object AppSharedPreference {

    fun saveListLotteryCode( listCode: List<LotteryCode>? ) {

        // A null list writes nothing, so the previously stored value stays.
        if (listCode != null) {
            val listSpectrajson = Gson().toJson(listCode)
            Utils.sharePreference.edit().putString(AppConstant.LIST_LOTTERY_CODE, listSpectrajson)
                .apply()
        }
    }

    fun savePositionCommercial(pos: Int) = Utils.sharePreference.edit().putInt(
        AppConstant.COMMERCIAL_POS_KEY, pos
    ).apply()

    fun showCommercial(isShow: Boolean) = Utils.sharePreference.edit().putBoolean(
        AppConstant.SHOW_COMMERCIAL_KEY, isShow
    ).apply()

    fun saveCommercial(commercial: List<Commercial>) {
        val commercialJson = Gson().toJson(commercial)
        Utils.sharePreference.edit().putString(AppConstant.COMMERCIAL_CONTENT_KEY, commercialJson)
            .apply()
    }

    fun getCommercial(): List<Commercial>? {
        val result = Utils.sharePreference.getString(AppConstant.COMMERCIAL_CONTENT_KEY, "")
        if (result != null && result.isNullOrEmpty().not()) {
            return Gson().fromJson(
                result,
                object : TypeToken<List<Commercial>>() {}.type
            )
        }
        return null
    }

    /**
     * Returns -1 when no position has been saved.
     */
    fun getPositionCommercial(): Int =  Utils.sharePreference.getInt(AppConstant.COMMERCIAL_POS_KEY, -1)

    fun getShowCommercial(): Boolean =  Utils.sharePreference.getBoolean(AppConstant.SHOW_COMMERCIAL_KEY, false)

    fun clearListLotteryCode() {
        Utils.sharePreference.edit().putString(AppConstant.LIST_LOTTERY_CODE, "").apply()
    }

    private fun getListLotteryCode(): List<LotteryCode>? {
        val result = Utils.sharePreference.getString(AppConstant.LIST_LOTTERY_CODE, "")
        if (result != null && result.isNullOrEmpty().not()) {
            return Gson().fromJson(
                result,
                object : TypeToken<List<LotteryCode>>() {}.type
            )
        }
        return null
    }

    /**
     * Counts the stored codes; a missing or cleared list gives 0.
     */
    fun getTurnLottery(): Int = this.getListLotteryCode()?.size ?: 0

    fun removeLotteryCode(lotteryCode: String) {
        val list = this.getListLotteryCode()
        val lc = list?.firstOrNull {
            it.lotteryCode == lotteryCode
        }
        (list as MutableList<LotteryCode>?)?.remove(lc)
        this.saveListLotteryCode(list)
    }

    fun getFistLottery(): String {
        // Returns an empty string when no list is stored or the list has no entries.
        return this.getListLotteryCode()?.toMutableList()?.getOrNull(0)?.lotteryCode ?: ""
    }

    fun saveListReward( listReward: List<LotteryReward>? ) {

        if (listReward != null) {
            val listSpectrajson = Gson().toJson(listReward)
            Utils.sharePreference.edit()
                .putString(AppConstant.LIST_REWARS, listSpectrajson).apply()

        }
    }

    private fun getListReward(): List<LotteryReward>? {
        val result = Utils.sharePreference.getString(AppConstant.LIST_REWARS, "")
        if (result != null && result.isNullOrEmpty().not()) {
            return Gson().fromJson(
                result,
                object : TypeToken<List<LotteryReward>>() {}.type
            )
        }
        return null
    }

    fun clearListReward() {
        Utils.sharePreference.edit().putString(AppConstant.LIST_REWARS, "").apply()
    }

    /**
     * Scans the stored reward list and returns the first reward whose code matches, or null when
     * none matches or nothing is stored.
     */
    fun getListRewardByCode(lotteryCode: String?): LotteryReward? = this.getListReward()?.firstOrNull {
        it.lotteryCode == lotteryCode
    }

    // language
    fun saveLanguage( isEN: Boolean ) {
        Utils.sharePreference.edit().putBoolean(AppConstant.LANGUAGEKEY, isEN).apply()
    }

    /**
     * True means English, as saved by saveLanguage; before any save it reads false.
     */
    fun getLanguage(): Boolean {
        return Utils.sharePreference.getBoolean(AppConstant.LANGUAGEKEY, false)
    }

}
