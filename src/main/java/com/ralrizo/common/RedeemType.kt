/*
 * Names three ways a redemption can be carried out.
 */
package com.ralrizo.common

enum class RedeemType {
    InputForCode, ShowBarCode,
    OpenGrabApp
}
