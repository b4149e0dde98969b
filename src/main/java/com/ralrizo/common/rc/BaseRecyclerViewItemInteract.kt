/*
 * Callback contract for a tap on a list row's root, with item and position.
 */
package com.ralrizo.common.rc

interface BaseRecyclerViewItemInteract<T> {
    fun onRootClick(item: T, position: Int)
}
