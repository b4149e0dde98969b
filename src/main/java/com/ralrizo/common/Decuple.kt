/*
 * Holds ten values of independent types as one immutable value, with data-class equality and a
 * toString listing them in order.
 */
package com.ralrizo.common

data class Decuple<out A, out B,out C,out D,out E,out F,out G,out H,out I,out J>(val first: A, val second: B,val third: C, val four: D,val five:E,
val six:F,val seven:G,val eight:H,val nine:I,val ten:J) {

    override fun toString(): String =
        "($first, $second, $third, $four, $five, $six, $seven, $eight, $nine, $ten)"
}
