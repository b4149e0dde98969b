package com.ralrizo.home.View.camera

import androidx.lifecycle.ViewModel
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.news.InputGetAccCondition
import com.ralrizo.common.apiconfig.model.news.ResultGetAccCondition

/**
 *  @ Description:   Class Camera sử dụng ViewModel
 **/
class CameraViewModel : ViewModel() {
    /**
     *  @ Description: khởi tạo giá trị của CameraRepo
     **/
    val cameraRepo: CameraRepo by lazy {
        // The repository is created on first use and then reused for this ViewModel's lifetime.
        CameraRepo()
    }
    /**
     *  @ Description: Trả về giá trị repository dữ liệu camera
     **/
    suspend fun getGuideCamera(): ResultGetAccCondition? {
        // Token and memId are read at call time. Either may be null when memberInfo or profile is
        // missing, and is still sent.
        return cameraRepo.getCameraCondition(
            InputGetAccCondition(
                Common.instaces.memberInfo?.token,
                Common.instaces.memberInfo?.profile?.memId
            )
        )
    }
}
