package com.ralrizo.common.apiconfig.model.Redeem

import java.io.Serializable

/**
 * Serializing needs each ResultGetRedeemItem to be Serializable too.
 */
class GetRedeemItem(
        var Data: List<ResultGetRedeemItem>? = null
) : Serializable
