/*
 * Supplies the registration screen with province and district lists and forwards registration to a
 * repository. getProvince and getDistrict post request inputs to private LiveData. The
 * function-valued resultGetProvinces and resultGetDistricts turn each posted input into a
 * repository lookup via switchMap. Lookups run only while the returned LiveData is observed, and
 * each invocation of those functions builds a new chain.
 */
package com.ralrizo.register_login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.ralrizo.common.Common
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.Utils
import com.ralrizo.common.apiconfig.model.Common.Districs
import com.ralrizo.common.apiconfig.model.Common.InputGetDistricts
import com.ralrizo.common.apiconfig.model.Common.InputGetProvinces
import com.ralrizo.common.apiconfig.model.Common.Provinces
import com.ralrizo.common.apiconfig.model.Register.InputRegister
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.register_login.R
import com.ralrizo.register_login.repo.RegisterRepo

class RegisterVm : ViewModel() {

    private val registerRepo by lazy { RegisterRepo() }

    private val inputGetDistrict = MutableLiveData<InputGetDistricts>()

    private val inputGetProvince = MutableLiveData<InputGetProvinces>()

    private val inputRegisterMember = MutableLiveData<InputRegister>()

    /**
     * switchMap drops the previous repository source when a new input arrives. After
     * getDistrict("A") then getDistrict("B"), later results from A's source no longer reach the
     * observer. A null from the repository yields no emission.
     */
    val resultGetDistricts: (AppExecutors) -> LiveData<Resource<BaseResponse<List<Districs>>>> = { appEX ->
        Transformations.switchMap(inputGetDistrict) {
            registerRepo.getDistrist(appEX, it)?.let { result ->
                Transformations.map(result) {
                    it
                }
            }
        }
    }

    val resultGetProvinces : (AppExecutors) -> LiveData<Resource<BaseResponse<List<Provinces>>>> = { appEX ->
        Transformations.switchMap(inputGetProvince) {
            registerRepo.getProvince(appEX, it)?.let { result ->
                Transformations.map(result) {
                    it
                }
            }
        }
    }

    fun register(
        appExecutors: AppExecutors,
        inputRegister: InputRegister
    ): LiveData<Resource<BaseResponse<MemberInfo>>> {
        return registerRepo.register(appExecutors, inputRegister)
    }

    fun getProvince (){
        val input = InputGetProvinces().apply {
            appName = Utils.getString(R.string.appName)
            language = Common.instaces.language
        }
        // postValue hands the input to the main thread later, so the lookup starts asynchronously.
        // The latest input is kept and replays to an observer attached afterwards.
        inputGetProvince.postValue(input)
    }

    fun getDistrict(provinceId : String){
        val input = InputGetDistricts().apply {
            provinceID = provinceId
            appName = Utils.getString(R.string.appName)
            language = Common.instaces.language
        }
        inputGetDistrict.postValue(input)
    }
}
