package com.ralrizo.common

/**
 * The news categories the server knows: deals (promotions) and events.
 */
enum class TypeNews { Deal, Event }
