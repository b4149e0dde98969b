package com.ralrizo.home

import com.ralrizo.common.Common
import com.ralrizo.testsupport.Phone

/**
 * Phone.boot, with the app's texts as a fresh install has them: Vietnamese, the default, and no
 * translation rows loaded (other test classes leave theirs in Common).
 */
fun boot() {
    Phone.boot()
    Common.instaces.languageModelList = null
    Common.instaces.setENLanguage(false)
}
