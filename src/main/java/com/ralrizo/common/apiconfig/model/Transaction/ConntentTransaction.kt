/*
 * One page of transactions: Data lists the rows and PageCount holds the page total.
 */
package com.ralrizo.common.apiconfig.model.Transaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConntentTransaction {
    @SerializedName("Data")
    @Expose
    var data: List<Transaction>? = null

    @SerializedName("PageCount")
    @Expose
    var pageCount: Int? = null

}
