package com.ralrizo.common.apiconfig.model.Map

/**
 * A route request to the directions service: the points as "lat,long" and the service key.
 */
class InputGetDirection {
    var apikey: String? = null
    var origin: String? = null
    var destination: String? = null
}
