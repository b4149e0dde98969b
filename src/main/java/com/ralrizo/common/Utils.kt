/*
 * Gives code that has no Context the app's strings, colors and preferences, all through the
 * Application passed to init.
 */
package com.ralrizo.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * The application's context and preferences, set once by App.onCreate.
 */
object Utils {
    /**
     * Reading context or sharePreference before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var sharePreference: SharedPreferences

    fun init(application: Application) {
        context = application
        // All preferences live in one private file named after the package.
        sharePreference = application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
    }

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
