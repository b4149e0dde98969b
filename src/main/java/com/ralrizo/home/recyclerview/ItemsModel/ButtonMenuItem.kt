/*
 * Wraps a ButtonMenu so the list can treat it as an Item.
 */
package com.ralrizo.home.recyclerview.ItemsModel

import com.ralrizo.home.recyclerview.Items.ButtonMenu
import com.ralrizo.home.recyclerview.adapter.Item

class ButtonMenuItem(val mButtonMenu:ButtonMenu): Item {
}
