package com.ralrizo.home.Model.Interface;

/**
 * The taps of the promotion / event / share-code switch row.
 */
public interface ISwitchButtonEvent {
    void promotionClick();

    void eventClick();

    void shareCodeClick();
}
