package com.ralrizo.testsupport

import androidx.lifecycle.LiveData
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Runs the main looper until the condition holds (work on other threads posts back to it).
 */
fun waitFor(seconds: Int = 15, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}

/** The first value of the LiveData that satisfies the condition. */
fun <T> LiveData<T>.await(condition: (T) -> Boolean = { true }): T {
    var result: T? = null
    val observer = androidx.lifecycle.Observer<T> { if (it != null && condition(it)) result = it }
    observeForever(observer)
    try {
        waitFor { result != null }
    } finally {
        removeObserver(observer)
    }
    return result!!
}
