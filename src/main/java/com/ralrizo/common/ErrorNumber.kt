/*
 * Pairs each error name with its numeric code, read through error.
 */
package com.ralrizo.common

enum class ErrorNumber(val error: Int){
    TokenInvalid(101) , NotFound(404) , MissInfoRedeem(508)
}
