/*
 * Extends AbstractResult; its Content key holds a ConntentTransaction, so search results come back
 * paged.
 */
package com.ralrizo.common.apiconfig.model.Transaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.model.AbstractResult

class ResultSearchTrans : AbstractResult() {

    @SerializedName("Content")
    @Expose
    var data: ConntentTransaction? = null

}
