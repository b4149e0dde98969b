/**
 * Stands for the Zalo SDK's LoginVia (com.zing.zalo.zalosdk.oauth): how sign-in is made.
 */
package com.zing.zalo.zalosdk.oauth

enum class LoginVia { APP }
