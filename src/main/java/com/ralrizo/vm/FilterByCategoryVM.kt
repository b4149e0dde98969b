/*
 * ViewModel that passes category requests to a FilterByCategoryRepo, which is created lazily on
 * the first getCategory call and reused for the ViewModel's lifetime. Each call still returns a
 * new LiveData, so repeated calls do not share one stream.
 */
package com.ralrizo.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Store.ContentCategory
import com.ralrizo.common.apiconfig.model.Store.InputGetCategories
import com.ralrizo.repo.FilterByCategoryRepo

class FilterByCategoryVM : ViewModel() {
    private val filterByCategoryRepo : FilterByCategoryRepo by lazy {
        FilterByCategoryRepo()
    }
    fun getCategory(
        appExecutors: AppExecutors,
        input: InputGetCategories
    ): LiveData<Resource<BaseResponse<ContentCategory>>> {
        return filterByCategoryRepo.getCategory(appExecutors,input)
    }
}
