/*
 * Ties the click interaction type to YoutubeDetail items for EventAdapter.
 */
package com.ralrizo.home.recyclerview.adapter.bindingadapter

import com.ralrizo.common.apiconfig.model.news.YoutubeDetail
import com.ralrizo.common.rc.BaseRecyclerViewItemInteract

interface EventInteract: BaseRecyclerViewItemInteract<YoutubeDetail>
