/*
 * Holds six device strings that Gson reads and writes through their SerializedName keys, for
 * example nested as the MobileDevice object of InputLogout. The getters and setters only pass
 * values through, with no checks, so any field can be null. Being Serializable, a whole instance
 * can be put into a Bundle or Intent extra.
 */
package com.ralrizo.common.apiconfig.model.Login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The phone a member signs in or registers from.
 */
public class MobileDevice implements Serializable {
    /**
     * ApplicationID, DeviceName, HardwareID and Platform are the same keys that InputLogin sends
     * as flat fields.
     */
    @SerializedName("ApplicationID")
    private String applicationID;
    @SerializedName("DeviceName")
    private String deviceName;
    @SerializedName("HardwareID")
    private String hardwareID;
    @SerializedName("Platform")
    private String platform;
    /**
     * Gson matches the key IP from the annotation, not the field name iP, so renaming the field
     * does not change the JSON.
     */
    @SerializedName("IP")
    private String iP;
    @SerializedName("Location")
    private String location;

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getHardwareID() {
        return hardwareID;
    }

    public void setHardwareID(String hardwareID) {
        this.hardwareID = hardwareID;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getIP() {
        return iP;
    }

    public void setIP(String iP) {
        this.iP = iP;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
