package com.ralrizo.common.apiconfig.model.Login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The member's session as the server issued it at login, with the device it was issued to.
 */
public class TokenInfo implements Serializable {
    @SerializedName("Token")
    private String token;
    @SerializedName("DateIn")
    private String dateIn;
    @SerializedName("HardwareID")
    private String hardwareID;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDateIn() {
        return dateIn;
    }

    public void setDateIn(String dateIn) {
        this.dateIn = dateIn;
    }

    public String getHardwareID() {
        return hardwareID;
    }

    public void setHardwareID(String hardwareID) {
        this.hardwareID = hardwareID;
    }
}
