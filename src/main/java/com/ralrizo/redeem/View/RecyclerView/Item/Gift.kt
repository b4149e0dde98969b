/*
 * A serializable group of redeem items with a name and id, titled in each row.
 */
package com.ralrizo.redeem.View.RecyclerView.Item

import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem

import java.io.Serializable

class   Gift : Serializable{
    var groupName: String? = null
    var groupID : Int = 0
    var itemRedeem: List<ItemRedeem>? = null

}
