// Stands for Anko commons' intent helpers (org.jetbrains.anko), which no registry here serves:
// browse opens a web page, makeCall opens the dialer on a number. Each answers whether a screen
// took the intent.
package org.jetbrains.anko

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.browse(url: String): Boolean = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun Context.makeCall(number: String): Boolean = start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))

private fun Context.start(intent: Intent): Boolean =
    try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
