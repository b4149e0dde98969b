/*
 * ViewModel that forwards floor requests to a single FilterByFloorRepo, built on first use under
 * Kotlin's default synchronized lazy. getFloor adds no logic of its own, and each call yields a
 * separate LiveData from the repository.
 */
package com.ralrizo.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Store.ContentFloor
import com.ralrizo.common.apiconfig.model.Store.InputGetFloor
import com.ralrizo.repo.FilterByFloorRepo

class FilterByFloorVM : ViewModel() {
    private val filterByFloorRepo : FilterByFloorRepo by lazy {
        FilterByFloorRepo()
    }
    fun getFloor(
        appExecutors: AppExecutors,
        inputGetFloor: InputGetFloor
    ): LiveData<Resource<BaseResponse<ContentFloor>>> {
        return filterByFloorRepo.getFloor(appExecutors,inputGetFloor)
    }
}
