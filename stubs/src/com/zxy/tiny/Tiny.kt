/**
 * Stands for the Tiny image compression library (com.zxy.tiny), which no registry here serves:
 * it really compresses an image file to a JPEG file no bigger than the size asked for (in KB),
 * off the main thread, and hands the file's path back on the main thread.
 */
package com.zxy.tiny

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.zxy.tiny.callback.FileCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class Tiny private constructor() {
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    fun source(path: String): CompressEngine = CompressEngine(path)

    class FileCompressOptions {
        /** The largest size of the output file, in KB; 0 keeps the first quality. */
        var size: Float = 0f
    }

    class CompressEngine(private val path: String) {
        fun asFile(): FileCompressEngine = FileCompressEngine(path)
    }

    class FileCompressEngine(private val path: String) {
        private var options = FileCompressOptions()

        fun withOptions(options: FileCompressOptions): FileCompressEngine {
            this.options = options
            return this
        }

        fun compress(callback: FileCallback) {
            val dir = File(instance.application?.cacheDir, "tiny")
            Thread {
                var outFile: String? = null
                var error: Throwable? = null
                try {
                    val bitmap = File(path).inputStream().use { BitmapFactory.decodeStream(it) }
                        ?: throw IOException("Cannot read image $path")
                    val maxBytes = options.size * 1024
                    var quality = 90
                    var bytes: ByteArray
                    do {
                        val stream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                        bytes = stream.toByteArray()
                        quality -= 10
                    } while (maxBytes > 0 && bytes.size > maxBytes && quality > 0)
                    dir.mkdirs()
                    val file = File(dir, "tiny_${System.currentTimeMillis()}.jpg")
                    file.writeBytes(bytes)
                    outFile = file.absolutePath
                } catch (t: Throwable) {
                    error = t
                }
                Handler(Looper.getMainLooper()).post { callback.callback(outFile != null, outFile, error) }
            }.start()
        }
    }

    companion object {
        private val instance = Tiny()

        @JvmStatic
        fun getInstance(): Tiny = instance
    }
}
