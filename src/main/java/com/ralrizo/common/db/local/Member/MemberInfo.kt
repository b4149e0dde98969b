/*
 * Stores the signed-in member's class and reward-point figures in the MemberInfo Room table and in
 * Gson JSON. Room keeps the scalar columns with id as the primary key, while token and profile
 * travel only through JSON.
 */
package com.ralrizo.common.db.local.Member

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.model.Login.TokenInfo
import com.ralrizo.common.apiconfig.model.Profile.Profile
import java.io.Serializable

@Entity(tableName = "MemberInfo")
class MemberInfo : Serializable {
    @ColumnInfo(name = "id")
    @Expose
    @SerializedName("ID")
    @PrimaryKey
    var id: Int? = null

    @ColumnInfo
    @Expose
    @SerializedName("ClassName")
    var className: String? = null

    @ColumnInfo
    @Expose
    @SerializedName("ClassNo")
    var classNo: String? = null

    @ColumnInfo
    @Expose
    @SerializedName("NeedAmount")
    var needAmount: Int? = null

    @ColumnInfo
    @Expose
    @SerializedName("RewardPointAvailable")
    var rewardPointAvailable: Int? = null

    @ColumnInfo
    @Expose
    @SerializedName("RewardPointTotal")
    var rewardPointTotal: Int? = null

    @ColumnInfo
    @Expose
    @SerializedName("RewardRate")
    var rewardRate: Int? = null

    @ColumnInfo
    @Expose
    @SerializedName("CloseAmount")
    var closeAmount: Int? = null

    @Ignore
    @Expose
    @SerializedName("TokenInfo")
    var token: TokenInfo? = null

    @Ignore
    @Expose
    @SerializedName("Profile")
    var profile: Profile? = null
}
