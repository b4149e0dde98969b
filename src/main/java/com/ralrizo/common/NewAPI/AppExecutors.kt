package com.ralrizo.common.NewAPI

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's thread pools: disk writes one at a time, network calls on a small pool, and the main
 * thread.
 */
class AppExecutors(
    private val diskIO: Executor = DISK_IO,
    private val networkIO: Executor = NETWORK_IO,
    private val mainThread: Executor = MainThreadExecutor()
) {
    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = mainThread

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }

    companion object {
        private val DISK_IO: Executor = Executors.newSingleThreadExecutor()
        private val NETWORK_IO: Executor = Executors.newFixedThreadPool(3)
    }
}
