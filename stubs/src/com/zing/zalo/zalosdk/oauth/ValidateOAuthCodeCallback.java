/**
 * Stands for the Zalo SDK's ValidateOAuthCodeCallback (com.zing.zalo.zalosdk.oauth): whether the
 * stored sign-in is still valid. Java, as the app implements it with either nullability.
 */
package com.zing.zalo.zalosdk.oauth;

public interface ValidateOAuthCodeCallback {
    void onValidateComplete(boolean validate, int errorCode, long userId, String oauthCode);
}
