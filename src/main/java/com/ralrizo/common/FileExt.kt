/*
 * Overwrites the file with the stream's content, closing the file stream but leaving the input
 * open.
 */
package com.ralrizo.common

import java.io.File
import java.io.InputStream

fun File.copyInputStreamToFile(inputStream: InputStream) {
    this.outputStream().use { fileOut ->
        inputStream.copyTo(fileOut)
    }
}
