package com.ralrizo.common.apiconfig.model.Transaction

/**
 * The review status of a bill photo, sent by name.
 */
enum class TransStatus { Pending, Approved, Reject }
