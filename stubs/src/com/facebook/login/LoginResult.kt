/**
 * Stands for the Facebook SDK's LoginResult (com.facebook.login): a successful sign-in, which this
 * unreachable service never gives.
 */
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)
