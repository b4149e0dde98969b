/**
 * Stands for the Facebook SDK's FacebookException (com.facebook): why a Facebook call failed.
 */
package com.facebook

class FacebookException(message: String?) : RuntimeException(message)
