package com.ralrizo.home.View

import java.io.Serializable

/**
 * A tap on a popup ad: a news id to open in NewsDetails, or a link to open in the browser.
 */
class CommercialPram(val data: String, val type: CommercialLoadType) : Serializable

enum class CommercialLoadType { Id, Url }
