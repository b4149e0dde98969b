/*
 * Pairs the top redeem items with the item groups; either field may be null.
 */
package com.ralrizo.redeem.vm

import com.ralrizo.common.apiconfig.model.Redeem.ContentTopRedeem
import com.ralrizo.common.apiconfig.model.Redeem.GetRedeemItem

data class ListRedeemMerge(
    val fist : List<ContentTopRedeem>?,
    val second : GetRedeemItem?
)
