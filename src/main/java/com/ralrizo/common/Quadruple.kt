/*
 * Holds four typed values as one immutable data class value, destructurable in declaration order.
 */
package com.ralrizo.common

data class Quadruple<out A, out B, out C, out D>(val first: A,
                                                 val second: B,
                                                 val third: C,
                                                 val four: D)
