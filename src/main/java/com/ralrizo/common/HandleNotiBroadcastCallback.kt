/*
 * Stateless singleton passable wherever an account-response function is expected; each call does
 * nothing.
 */
package com.ralrizo.common

import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.model.Profile.Account

internal object HandleNotiBroadcastCallback : (BaseResponse<Account>) -> Unit {
    override fun invoke(response: BaseResponse<Account>) {
        // The response is ignored
    }

}
