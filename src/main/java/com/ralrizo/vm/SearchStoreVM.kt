/*
 * ViewModel that forwards store searches to a SearchStoreRepo, instantiated lazily on the first
 * getStore call and kept afterwards. Because the repository builds a new resource per call, every
 * search returns its own LiveData.
 */
package com.ralrizo.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Store.ContentStore
import com.ralrizo.common.apiconfig.model.Store.InputGetStore
import com.ralrizo.repo.SearchStoreRepo

class SearchStoreVM : ViewModel() {
    private val searchStoreRepo : SearchStoreRepo by lazy {
        SearchStoreRepo()
    }
    fun getStore(
        appExecutors: AppExecutors,
        inputGetStore: InputGetStore
    ): LiveData<Resource<BaseResponse<ContentStore>>> {
        return searchStoreRepo.getStore(appExecutors,inputGetStore)
    }
}
