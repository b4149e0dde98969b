/**
 * Stands for the Facebook SDK's AccessToken (com.facebook): a signed-in user's token, which this
 * unreachable service never issues.
 */
package com.facebook

class AccessToken
