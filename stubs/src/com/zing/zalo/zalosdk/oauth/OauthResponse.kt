/**
 * Stands for the Zalo SDK's OauthResponse (com.zing.zalo.zalosdk.oauth): a completed sign-in,
 * which this unreachable service never gives.
 */
package com.zing.zalo.zalosdk.oauth

class OauthResponse
