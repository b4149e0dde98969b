/*
 * Wraps the gift groups that RedeemViewHolder binds; a null list binds nothing.
 */
package com.ralrizo.redeem.View.RecyclerView.ItemModel

import com.ralrizo.redeem.View.RecyclerView.Item.Gift

class ListRedeemItems{
    var mGift: List<Gift>? = null
}
