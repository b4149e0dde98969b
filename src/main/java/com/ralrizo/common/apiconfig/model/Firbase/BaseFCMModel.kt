package com.ralrizo.common.apiconfig.model.Firbase

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable; both maps are declared as HashMap, which is itself Serializable, so
 * Java serialization can handle the whole object.
 */
class BaseFCMModel : Serializable {

    var title: String? = null
    var body: String? = null
    @SerializedName("ScreenName")
    var screenName: String? = null
    @SerializedName("FunctionName")
    var functionName: String? = null
    /// <summary>
    /// Biến truyền cần thiết cho khi nhận thông bao
    /// </summary>
    @SerializedName("Parameter")
    var parameter: HashMap<String, String>? = null
    /// <summary>
    /// Trường hợp muốn cập nhật dữ liệu ở màn hình đã được khởi tạo;
    /// </summary>
    @SerializedName("UpdateData")
    var updateData: HashMap<String, String>? = null
    @SerializedName("DisplayStyle")
    var displayStyle: String? = null
    @SerializedName("Content")
    var content: String? = null
    @SerializedName("EventName")
    var eventName: String? = null
}
