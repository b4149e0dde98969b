/*
 * Declares an empty class with no members or behaviour.
 */
package com.ralrizo.home.recyclerview.Items

class Default {
}
