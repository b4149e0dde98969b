package com.ralrizo.common.apiconfig.model.Profile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A membership class (new, gold, platinum) and the text describing its benefits.
 */
class MemberClass : Serializable {
    @SerializedName("Description")
    var description: String? = null
}
