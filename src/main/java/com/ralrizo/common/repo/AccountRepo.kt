/*
 * Fetches the member's account data through a NetworkBoundResource that always goes to the network
 * and supplies no local cache source. The result comes back as LiveData of Resource. On success,
 * the response content is copied into the given MemberInfo, which is then handed to
 * MemberInfoViewModel.updatePoint.
 */
package com.ralrizo.common.repo

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.api.CommonAPI
import com.ralrizo.common.apiconfig.model.Profile.Account
import com.ralrizo.common.apiconfig.model.Profile.InputGetAccount
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.vm.MemberInfoViewModel

class AccountRepo : BaseRepo() {
    fun getAccount(
        appExecutors: AppExecutors,
        inputGetAccount: InputGetAccount,
        memberInfoViewModel: MemberInfoViewModel,
        memberInfo: MemberInfo?
    ): LiveData<Resource<BaseResponse<Account>>> {
        return object : NetworkBoundResource<BaseResponse<Account>, BaseResponse<Account>>(appExecutors) {
            /**
             * Runs with the fetched response; nothing is written when content is null. With a null
             * memberInfo each assignment is skipped by the safe calls, yet updatePoint is still
             * called with null.
             */
            override fun saveCallResult(item: BaseResponse<Account>) {
                val content = item.content
                if (content != null) {
                    memberInfo?.closeAmount = content.closeAmount
                    memberInfo?.className = content.className.toString()
                    memberInfo?.classNo = content.classNo.toString()
                    memberInfo?.profile?.memId = content.memID
                    memberInfo?.rewardPointAvailable = content.rewardPointAvailable
                    memberInfoViewModel.updatePoint(memberInfo)
                }
            }


            override fun shouldFetch(data: BaseResponse<Account>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<Account>>? {
                return null
            }

            /**
             * The !! throws a NullPointerException when APIManager.client is null or the created
             * service returns null.
             */
            override fun createCall(): LiveData<ApiResponse<BaseResponse<Account>>> {
                return APIManager.client?.create(CommonAPI::class.java)?.getAccountInfo(inputGetAccount)!!
            }

        }.asLiveData()
    }
}
