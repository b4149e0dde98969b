/*
 * An Item holding one optional RedemItem for RedeemViewHolder to display.
 */
package com.ralrizo.home.recyclerview.ItemsModel

import com.ralrizo.home.recyclerview.Items.RedemItem
import com.ralrizo.home.recyclerview.adapter.Item

class RedemItemsModel:Item {
    var listRedemmItem :RedemItem? = null
}
