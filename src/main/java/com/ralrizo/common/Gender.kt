/*
 * Gives the two gender choices as a typed enum.
 */
package com.ralrizo.common

enum class Gender {
    Male , Female
}
