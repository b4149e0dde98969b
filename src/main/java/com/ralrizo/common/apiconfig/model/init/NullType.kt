/*
 * An empty class with no members or behaviour, usable as a marker type.
 */
package com.ralrizo.common.apiconfig.model.init

class NullType
