package com.ralrizo.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Pairs the latest values of both sources, once each has given one.
 */
fun <A, B> LiveData<A>.combineLatest(other: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    var first: A? = null
    var second: B? = null
    fun update() {
        val a = first
        val b = second
        if (a != null && b != null) result.value = Pair(a, b)
    }
    result.addSource(this) { first = it; update() }
    result.addSource(other) { second = it; update() }
    return result
}
