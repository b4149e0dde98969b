/*
 * Holds the application-wide navigator; initCommonApp registers it, and the instance given last
 * replaces any earlier one. Shared code such as BaseActivity.showDialogLogin reaches other screens
 * only through app.
 */
package com.ralrizo.common

import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel

/**
 * The screens of the other packages open one another through the application, which implements
 * AppInterface.
 */
object CommonAppInterface {
    /**
     * Reading app before initCommonApp has run throws UninitializedPropertyAccessException.
     */
    lateinit var app: AppInterface

    fun initCommonApp(app: AppInterface) {
        this.app = app
    }

    interface AppInterface {
        fun showGame()
        fun showHome()
        fun showLocation()
        fun showProfile()
        fun showProfileDetails()
        fun showRedeem()
        fun showHistoryRedeem(isHistory: Boolean)
        fun showLogin()
        fun showStore()
        fun showSplash()
        fun showBillHistory()
        fun showBillHistoryForListNoti(baseFCMModel: BaseFCMModel)
        fun showSharecode()
        fun showMemberClassNo()
        fun showSendRegisterGift(baseFCMModel: BaseFCMModel)
        fun showScreenNoti(baseFCMModel: BaseFCMModel, cls: Class<*>?)
        fun showGrabMap(grabItem: String?)
        fun showOtherNoti(baseFCMModel: BaseFCMModel)
    }
}
