/*
 * Extends AbstractResult with a Content key that carries a single Transaction rather than a page
 * of them.
 */
package com.ralrizo.common.apiconfig.model.Transaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.model.AbstractResult

class ResultNotiTrans : AbstractResult() {

    @SerializedName("Content")
    @Expose
    var transaction: Transaction? = null

}
