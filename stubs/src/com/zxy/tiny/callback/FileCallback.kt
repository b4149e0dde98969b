/**
 * Stands for Tiny's file callback (com.zxy.tiny): the compressed file's path, or the failure.
 */
package com.zxy.tiny.callback

interface FileCallback {
    fun callback(isSuccess: Boolean, outfile: String?, t: Throwable?)
}
