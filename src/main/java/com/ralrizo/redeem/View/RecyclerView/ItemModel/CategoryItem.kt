/*
 * Holds an optional list of store categories; it stays null until assigned.
 */
package com.ralrizo.redeem.View.RecyclerView.ItemModel

import com.ralrizo.common.apiconfig.model.Store.Category

class CategoryItem {
    var categoryModel: List<Category>? = null
}
