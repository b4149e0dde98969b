/*
 * Loads FAQ content for the UI. getFAQ forwards its executors and input to a FaqRepo and returns
 * that repository's LiveData as is.
 */
package com.ralrizo.profile.VM

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Profile.FAQ
import com.ralrizo.common.apiconfig.model.Profile.InputgetFAQ
import com.ralrizo.profile.repo.FaqRepo

class FaqVM : ViewModel() {
    /**
     * Public and lazily built on first access. Callers may use it directly as well as through
     * getFAQ.
     */
    val faqRepo by lazy {
        FaqRepo()
    }

    fun getFAQ(
            appExecutors: AppExecutors,
            inputgetFAQ: InputgetFAQ
    ): LiveData<Resource<BaseResponse<FAQ>>> = faqRepo.getFAQ(appExecutors, inputgetFAQ)
}
