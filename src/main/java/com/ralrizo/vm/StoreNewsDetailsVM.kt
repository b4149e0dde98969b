/*
 * ViewModel that exposes news details by delegating getDetails to a StoreNewsDetailsRepo created
 * lazily on first use. The repository keeps no state between calls, so each request returns a
 * fresh LiveData backed by its own NetworkBoundResource.
 */
package com.ralrizo.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.news.InputRequestNewsDetails
import com.ralrizo.common.apiconfig.model.news.NewsDetails
import com.ralrizo.repo.StoreNewsDetailsRepo

class StoreNewsDetailsVM : ViewModel(){
    private val newsDetailRepo : StoreNewsDetailsRepo by lazy {
        StoreNewsDetailsRepo()
    }

    fun getDetails(
        appExecutors: AppExecutors,
        input : InputRequestNewsDetails
    ) : LiveData<Resource<BaseResponse<NewsDetails>>>{
        return newsDetailRepo.getDetails(appExecutors, input)
    }
}
