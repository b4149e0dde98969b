/*
 * Holds a share-code condition's subject and description text, both optional.
 */
package com.ralrizo.common.apiconfig.model.ShareCode

data class Condition(val Subject : String?, val Description: String?)
