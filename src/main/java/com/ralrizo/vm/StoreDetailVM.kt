/*
 * ViewModel that exposes outlet data through getPromotion, which delegates to a lazily created
 * StoreDetailRepo held for the ViewModel's lifetime. The caller supplies the AppExecutors, and
 * each call produces an independent LiveData with its own resource.
 */
package com.ralrizo.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Store.DataOutlet
import com.ralrizo.common.apiconfig.model.Store.InputGetOutlet
import com.ralrizo.repo.StoreDetailRepo

class StoreDetailVM : ViewModel() {
    private val storeDetailRepo : StoreDetailRepo by lazy {
        StoreDetailRepo()
    }
     fun getPromotion(
        appExecutors: AppExecutors,
        inputGetOutlet: InputGetOutlet
    ): LiveData<Resource<BaseResponse<DataOutlet>>> {
        return storeDetailRepo.getPromotion(appExecutors,inputGetOutlet)
    }

}
