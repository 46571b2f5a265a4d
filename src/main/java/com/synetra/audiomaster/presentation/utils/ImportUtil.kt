/*
 * Copies the content behind a URI into a new, uniquely named temp file in cacheDir using Okio, and
 * returns that file for the caller to use and delete.
 */
package com.synetra.audiomaster.presentation.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStream
import okio.Source
import okio.buffer
import okio.sink
import okio.source

object ImportUtil {
    fun importAudioFile(context: Context, audioUri: Uri): File {
        val inputFile = File.createTempFile("file_", ".tmp", context.cacheDir)
        val inputStream: InputStream? = context.contentResolver.openInputStream(audioUri)

        try { copyInputStreamToFile(inputStream, inputFile) } finally {inputStream?.close()}
        return inputFile
    }

    private fun copyInputStreamToFile(inputStream: InputStream?, file: File) {
        val source: Source? = inputStream?.source()
        // writeAll drains the source fully; the finally block closes the source even when writing
        // fails.
        try { file.sink().buffer().use { sink -> sink.writeAll(source!!) } } finally {source?.close()}
    }
}
