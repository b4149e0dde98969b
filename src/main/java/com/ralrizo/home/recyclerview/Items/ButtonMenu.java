/*
 * Holds three int image resource values, one each for the get-point, redeem and spin buttons. Each
 * is a plain field with a getter and setter, and each stays 0 until it is set.
 */
package com.ralrizo.home.recyclerview.Items;

public class ButtonMenu {
    private int ResImageGetPoint;
    private int ResImageRedeem;
    private int ResImageSpin;

    public int getResImageGetPoint() {
        return ResImageGetPoint;
    }

    public void setResImageGetPoint(int resImageGetPoint) {
        ResImageGetPoint = resImageGetPoint;
    }

    public int getResImageRedeem() {
        return ResImageRedeem;
    }

    public void setResImageRedeem(int resImageRedeem) {
        ResImageRedeem = resImageRedeem;
    }

    public int getResImageSpin() {
        return ResImageSpin;
    }

    public void setResImageSpin(int resImageSpin) {
        ResImageSpin = resImageSpin;
    }
}
