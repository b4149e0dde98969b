/*
 * Holds an optional list of redeem entries with a group id and name as a serializable list item.
 */
package com.ralrizo.home.recyclerview.Items

import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem
import com.ralrizo.home.recyclerview.adapter.Item

import java.io.Serializable

class RedemItem:Item, Serializable {
    var listRedeem: List<ItemRedeem>? = null
    val groupID:Int? = null
    val  groupName:String? = null
}
