/*
 * Ties the click interaction type to News items for PromotionAdapter.
 */
package com.ralrizo.home.recyclerview.adapter.bindingadapter

import com.ralrizo.common.db.local.news.News
import com.ralrizo.common.rc.BaseRecyclerViewItemInteract

interface PromotionInteract: BaseRecyclerViewItemInteract<News>
