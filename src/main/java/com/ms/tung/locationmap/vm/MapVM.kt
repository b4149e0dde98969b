/*
 * Holds the map screen's requests. Grab-code lookups go through a MutableLiveData trigger that a
 * switchMap turns into repository calls, while grab content and route polylines are fetched from
 * MapRepo directly. Callers observe the LiveData from resultGetGrabCode, and each getGrabCode call
 * posts a new input that re-runs the repository request. The repository is created lazily on first
 * use and shared by all three request paths.
 */
package com.ms.tung.locationmap.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.ms.tung.locationmap.R
import com.ms.tung.locationmap.View.GrabCodeAdapter
import com.ms.tung.locationmap.repo.MapRepo
import com.ralrizo.common.Common
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.Utils
import com.ralrizo.common.apiconfig.RequestNoAuthen
import com.ralrizo.common.apiconfig.model.Login.TokenInfo
import com.ralrizo.common.apiconfig.model.Map.GrabContent
import com.ralrizo.common.apiconfig.model.Map.InputGetDirection
import com.ralrizo.common.apiconfig.model.Map.InputGetGrabCode
import com.ralrizo.common.apiconfig.model.Map.MapDirectionResult
import com.ralrizo.common.apiconfig.model.Map.ResultGetGrabCode
import com.ralrizo.common.apiconfig.model.Redeem.ContentRedeemHistory

class MapVM: ViewModel() {

    private val mapRepo by lazy { MapRepo() }
    /**
     * A factory lambda rather than a stored adapter: each call builds a fresh GrabCodeAdapter over
     * the given list with the row_grab_code layout, forwarding row clicks to the supplied
     * callback.
     */
    val grabCodeAdapter: (List<ContentRedeemHistory>, (ContentRedeemHistory)->Unit) -> GrabCodeAdapter = { list, clk->
        GrabCodeAdapter(list, R.layout.row_grab_code) { clk(it) }
    }

    private val inputGetGrabCode = MutableLiveData<InputGetGrabCode>()
    /**
     * Each invocation of this lambda creates a new switchMap, so a screen should call it once and
     * keep the result. Whenever inputGetGrabCode changes, the previous repository source is
     * dropped and the new one is observed.
     */
    val resultGetGrabCode: (AppExecutors) -> LiveData<Resource<BaseResponse<ResultGetGrabCode>>> = { appex->
        Transformations.switchMap(inputGetGrabCode) {
            // If the repository returns null, switchMap gets null and nothing is emitted for that
            // input. The identity map only re-wraps the repository LiveData.
            mapRepo.getGrabCode(appex,  it)?.let { grabCode -> Transformations.map(grabCode) { it } }
        }
    }

    fun getGrabCode(memID: String, token: TokenInfo?) {
        val grabCode = InputGetGrabCode().apply {
            this.memID = memID
            language = Common.instaces.language
            appName = Utils.getString(R.string.appName)
            tokenInfo = token
        }
        // postValue allows calls from any thread. Several posts made before the main thread runs
        // collapse into the last one.
        inputGetGrabCode.postValue(grabCode)
    }

    suspend fun getGrabContent() : BaseResponse<GrabContent> {
        val input = RequestNoAuthen().apply {
            this.language = Common.instaces.language
            this.appName = Utils.getString(R.string.appName)
        }
        return mapRepo.getGrabContent(input)
    }

    fun getPoline(appExecutors: AppExecutors, input: InputGetDirection): LiveData<Resource<MapDirectionResult>> {
        return mapRepo.getPoliline(appExecutors,input)
    }
}
