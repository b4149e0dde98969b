/*
 * Fetches the data the sign-up flow needs from LoginRegisterAPI: creating the member, and the
 * district and province lists. Each method builds its own NetworkBoundResource around one API call
 * and returns that resource's asLiveData stream, so the three requests share no state. None of
 * them keeps the reply: shouldFetch always answers true, loadFromDb gives null and saveCallResult
 * is empty. So even the MemberInfo from registration is not stored here, unlike in LoginRepo.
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
import com.ralrizo.common.apiconfig.model.Common.Districs
import com.ralrizo.common.apiconfig.model.Common.InputGetDistricts
import com.ralrizo.common.apiconfig.model.Common.InputGetProvinces
import com.ralrizo.common.apiconfig.model.Common.Provinces
import com.ralrizo.common.apiconfig.model.Register.InputRegister
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.register_login.api.LoginRegisterAPI

class RegisterRepo : BaseRepo() {

    /**
     * The MemberInfo in the registration reply reaches only the observer of the returned LiveData.
     */
    fun register(appExecutors: AppExecutors, inputRegister: InputRegister): LiveData<Resource<BaseResponse<MemberInfo>>> {
        return object : NetworkBoundResource<BaseResponse<MemberInfo>, BaseResponse<MemberInfo>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResponse<MemberInfo>>> {
                // The !! throws a NullPointerException if APIManager.client is null when the
                // resource makes its call.
                return APIManager.client?.create(LoginRegisterAPI::class.java)?.registerMember(inputRegister)!!
            }

            override fun shouldFetch(data: BaseResponse<MemberInfo>?): Boolean {
                return true
            }

            override fun saveCallResult(item: BaseResponse<MemberInfo>) {
            }

            override fun loadFromDb(): LiveData<BaseResponse<MemberInfo>>? {
                return null
            }

        }.asLiveData()
    }

    /**
     * Posts the InputGetDistricts body and returns the district list wrapped in BaseResponse.
     * Nothing is cached here, so each call builds a new resource.
     */
    fun getDistrist(appExecutors: AppExecutors, inputGetDistricts: InputGetDistricts): LiveData<Resource<BaseResponse<List<Districs>>>> {
        return object : NetworkBoundResource<BaseResponse<List<Districs>>, BaseResponse<List<Districs>>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResponse<List<Districs>>>> {
                return APIManager.client?.create(LoginRegisterAPI::class.java)?.getDistrics(inputGetDistricts)!!
            }

            override fun shouldFetch(data: BaseResponse<List<Districs>>?): Boolean {
                return true
            }

            override fun saveCallResult(item: BaseResponse<List<Districs>>) {
            }

            override fun loadFromDb(): LiveData<BaseResponse<List<Districs>>>? {
                return null
            }

        }.asLiveData()
    }

    /**
     * Works the same way as getDistrist but for provinces, with InputGetProvinces as the request
     * body.
     */
    fun getProvince(appExecutors: AppExecutors, inputGetProvinces: InputGetProvinces): LiveData<Resource<BaseResponse<List<Provinces>>>> {
        return object : NetworkBoundResource<BaseResponse<List<Provinces>>, BaseResponse<List<Provinces>>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResponse<List<Provinces>>>> {
                return APIManager.client?.create(LoginRegisterAPI::class.java)?.getProvinces(inputGetProvinces)!!
            }

            override fun shouldFetch(data: BaseResponse<List<Provinces>>?): Boolean {
                return true
            }

            override fun saveCallResult(item: BaseResponse<List<Provinces>>) {
            }

            override fun loadFromDb(): LiveData<BaseResponse<List<Provinces>>>? {
                return null
            }

        }.asLiveData()
    }


}
