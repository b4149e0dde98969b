/*
 * An Item with no data, displayed by DefaultViewHolder.
 */
package com.ralrizo.home.recyclerview.ItemsModel

import com.ralrizo.home.recyclerview.adapter.Item

class DefaultItem:Item {
}
