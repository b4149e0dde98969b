package com.ralrizo.common.NewAPI

/**
 * Common parent of the repositories.
 */
open class BaseRepo
