/*
 * Row interaction contract specialised to String items, adding no members.
 */
package com.ralrizo.common.rc

interface TestInteract : BaseRecyclerViewItemInteract<String> {
}
