/*
 * Logs a member in through LoginRegisterAPI.login and, unlike the other repositories here, stores
 * the reply. saveCallResult stamps the device's hardware ID onto the returned token and then
 * passes the member to MemberInfoViewModel.addMember. The caller supplies the executors, the login
 * input and that view model, and observes the LiveData built by NetworkBoundResource.asLiveData.
 */
package com.ralrizo.register_login.repo

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Login.InputLogin
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.register_login.api.LoginRegisterAPI

class LoginRepo : BaseRepo() {

    fun login(appExecutors: AppExecutors, inputLogin: InputLogin, memberInfoViewModel: MemberInfoViewModel): LiveData<Resource<BaseResponse<MemberInfo>>> {
        return object : NetworkBoundResource<BaseResponse<MemberInfo>, BaseResponse<MemberInfo>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResponse<MemberInfo>>> {
                return APIManager.client?.create(LoginRegisterAPI::class.java)?.login(inputLogin)!!
            }

            override fun shouldFetch(data: BaseResponse<MemberInfo>?): Boolean {
                return true
            }

            override fun saveCallResult(item: BaseResponse<MemberInfo>) {
                // The hardware ID from the request is copied before addMember runs, so the saved
                // member carries it. If content or token is null, the safe calls skip the copy,
                // but addMember is still called with content as it stands.
                item.content?.token?.hardwareID = inputLogin.hardwareID
                memberInfoViewModel.addMember(item.content)
            }

            override fun loadFromDb(): LiveData<BaseResponse<MemberInfo>>? {
                return null
            }

        }.asLiveData()
    }

}
