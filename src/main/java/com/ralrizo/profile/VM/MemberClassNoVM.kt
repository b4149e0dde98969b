/*
 * Supplies the member class list to the UI. getMemberClass forwards to the repository's
 * getMemberClassNo and returns its LiveData, which holds a Resource-wrapped list of MemberClass
 * entries.
 */
package com.ralrizo.profile.VM

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Profile.InputGetMemberClass
import com.ralrizo.common.apiconfig.model.Profile.MemberClass
import com.ralrizo.profile.repo.MemberClassRepo

class MemberClassNoVM : ViewModel() {
    private val memberClassRepo by lazy {
        MemberClassRepo()
    }

    /**
     * The public name differs from the repository method it calls, getMemberClassNo. Search for
     * both when tracing this request.
     */
    fun getMemberClass(
            appExecutors: AppExecutors,
            inputGetMemberClass: InputGetMemberClass
    ): LiveData<Resource<BaseResponse<List<MemberClass>>>> = memberClassRepo.getMemberClassNo(appExecutors, inputGetMemberClass)
}
