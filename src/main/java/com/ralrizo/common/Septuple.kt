/*
 * Packs seven values of independent types into one immutable data class value. Equality and
 * hashCode compare all seven fields, copy replaces chosen ones, and out type parameters let a
 * holder of subtypes be used as one of supertypes.
 */
package com.ralrizo.common

data class Septuple<out A, out B, out C, out D, out E, out F, out G>(val first: A,
                                                                     val second: B,
                                                                     val third: C,
                                                                     val four: D,
                                                                     val five: E,
                                                                     val six: F,
                                                                     val seven: G)
