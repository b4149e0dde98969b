package com.ralrizo.common.apiconfig.model.Redeem

import java.io.Serializable

/**
 * Every parameter defaults to null, so a no-argument constructor exists.
 */
data class ResultGetRedeemItem(var ID: Int? = null, var Number: String? = null, var Name: String? = null, var Icon: String? = null): Serializable
