/*
 * Bundles nine values of independent types into one immutable value, so a function can return or
 * pass them together. Being a data class, it gets equals, hashCode, toString, copy and component
 * functions for destructuring.
 */
package com.ralrizo.common

/**
 * Type parameters are declared out, so a Nonuple of subtypes can stand where one of their
 * supertypes is expected.
 */
data class Nonuple<out A, out B, out C, out D, out E, out F, out G, out H, out I>(val first: A,
                                                                                  val second: B,
                                                                                  val third: C,
                                                                                  val four: D,
                                                                                  val five: E,
                                                                                  val six: F,
                                                                                  val seven: G,
                                                                                  val eight: H,
                                                                                  val nine: I)
