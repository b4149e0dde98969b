/*
 * Groups five values of independent types into one immutable data class value, with covariant type
 * parameters and destructuring in declaration order.
 */
package com.ralrizo.common

data class Quintuple<out A, out B, out C, out D, out E>(val first: A,
                                                        val second: B,
                                                        val third: C,
                                                        val four: D,
                                                        val five: E)
