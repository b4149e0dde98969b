/*
 * Holds eight values of independent types as one immutable data class value, with generated
 * equality, copy and destructuring. Each type parameter is out, so holders of subtypes fit where
 * supertypes are expected.
 */
package com.ralrizo.common

data class Octuple<out A, out B, out C, out D, out E, out F, out G, out H>(val first: A,
                                                                           val second: B,
                                                                           val third: C,
                                                                           val four: D,
                                                                           val five: E,
                                                                           val six: F,
                                                                           val seven: G,
                                                                           val eight: H)
