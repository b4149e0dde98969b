package com.ralrizo.home.View.camera

import com.ralrizo.common.NewAPI.APIManagerCoroutine
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.apiconfig.model.news.InputGetAccCondition
import com.ralrizo.common.apiconfig.model.news.ResultGetAccCondition
import com.ralrizo.home.api.INews

/**
 *  @ Description:  Class Camera Repository
 *
 **/
class CameraRepo : BaseRepo() {
    /**
     *  @ Description:  Gọi api lấy điều kiện camera, trả về null nếu không tạo được client
     **/
    suspend fun getCameraCondition(inputGetAccCondition: InputGetAccCondition): ResultGetAccCondition? {
        // Each step is null-safe: no client or no content yields null. Network or HTTP failures
        // are not caught here and reach the caller.
        return APIManagerCoroutine.client?.create(INews::class.java)?.getAccCondition(inputGetAccCondition)?.content
    }
}
