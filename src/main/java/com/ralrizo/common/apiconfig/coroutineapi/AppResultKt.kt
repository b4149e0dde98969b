package com.ralrizo.common.apiconfig.coroutineapi
