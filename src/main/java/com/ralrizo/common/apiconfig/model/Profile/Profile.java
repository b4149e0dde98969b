/*
 * Holds the member's record as twenty-one nullable strings that Gson fills from the server's keys.
 * The getters and setters only pass values through, with no checks or conversions, and even
 * numeric-looking values such as ProvinceID or Income stay strings. Being Serializable, a whole
 * Profile can be put into a Bundle or Intent extra.
 */
package com.ralrizo.common.apiconfig.model.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The member's personal details as the server keeps them.
 */
public class Profile implements Serializable {
    /**
     * MemID is the same key that InputProfile sends when the member edits these details.
     */
    @SerializedName("MemID")
    private String memId;
    /**
     * FullName, Mobile, CardNo and MemCode have no counterpart in InputProfile, so the edit
     * request cannot change them.
     */
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("CardNo")
    private String cardNo;
    @SerializedName("MemCode")
    private String memCode;
    @SerializedName("Email")
    private String email;
    /**
     * The Java field idNo reads the key IDNo, the key InputProfile writes from its property IDNo,
     * because the annotation decides the mapping and the field's casing does not.
     */
    @SerializedName("IDNo")
    private String idNo;
    /**
     * ProvinceID and DistrictID are strings here and in InputProfile, so neither side converts
     * them to numbers.
     */
    @SerializedName("ProvinceID")
    private String provinceID;
    @SerializedName("DistrictID")
    private String districtID;
    @SerializedName("ShortAddress")
    private String shortAddress;
    @SerializedName("Tel")
    private String tel;
    @SerializedName("Occupation")
    private String occupation;
    @SerializedName("MaritalStatus")
    private String maritalStatus;
    @SerializedName("Gender")
    private String gender;
    /**
     * BirthDay arrives as a plain string and is neither parsed nor checked here, so its format is
     * whatever the server sends.
     */
    @SerializedName("BirthDay")
    private String birthDay;
    @SerializedName("WeddingAniversary")
    private String weddingAniversary;
    @SerializedName("Income")
    private String income;
    @SerializedName("Image")
    private String image;
    /**
     * SharedCode is another key that InputProfile does not have.
     */
    @SerializedName("SharedCode")
    private String sharedCode;
    @SerializedName("FacebookID")
    private String facebookID;
    @SerializedName("ZaloID")
    private String zaloID;

    /**
     * Each getter returns the field as Gson set it, which is null when the server's answer lacked
     * that key.
     */
    public String getMemId() {
        return memId;
    }

    /**
     * The setters overwrite the field without checks and store null or any string exactly as
     * given.
     */
    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMemCode() {
        return memCode;
    }

    public void setMemCode(String memCode) {
        this.memCode = memCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getDistrictID() {
        return districtID;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getWeddingAniversary() {
        return weddingAniversary;
    }

    public void setWeddingAniversary(String weddingAniversary) {
        this.weddingAniversary = weddingAniversary;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSharedCode() {
        return sharedCode;
    }

    public void setSharedCode(String sharedCode) {
        this.sharedCode = sharedCode;
    }

    public String getFacebookID() {
        return facebookID;
    }

    public void setFacebookID(String facebookID) {
        this.facebookID = facebookID;
    }

    public String getZaloID() {
        return zaloID;
    }

    public void setZaloID(String zaloID) {
        this.zaloID = zaloID;
    }
}
