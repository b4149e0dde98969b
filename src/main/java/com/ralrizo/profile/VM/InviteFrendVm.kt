/*
 * Fetches the user's share code for the invite-friend screen. getShareCode delegates to an
 * InviteFriendRepo and returns its LiveData, which carries the Resource-wrapped ShareCode
 * response.
 */
package com.ralrizo.profile.VM

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.ShareCode.InputGetShareCode
import com.ralrizo.common.apiconfig.model.ShareCode.ShareCode
import com.ralrizo.profile.repo.InviteFriendRepo

class InviteFrendVm : ViewModel() {
    /**
     * Created on the first getShareCode call and kept for the ViewModel's lifetime.
     */
    private val initeFrendRepo by lazy {
        InviteFriendRepo()
    }

    fun getShareCode(
            appExecutors: AppExecutors,
            inputGetShareCode: InputGetShareCode
    ): LiveData<Resource<BaseResponse<ShareCode>>> = initeFrendRepo.getShareCode(appExecutors, inputGetShareCode)
}
