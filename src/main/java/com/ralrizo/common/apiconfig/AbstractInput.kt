package com.ralrizo.common.apiconfig

abstract class AbstractInput {

    /**
     * Both fields are null unless set, and every input subclass carries them.
     */
    var Language: String? = null
    var AppName: String? = null
}
