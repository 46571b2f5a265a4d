/*
 * Converts an audio file to AAC on a background IO coroutine, writing the result into the app's
 * external cache and reporting progress, completion or failure through the caller's callbacks. A
 * progress collector is built on the main thread and kept in the singleton, and a sink from it
 * relays encoder progress; the returned Job lets the caller cancel the export.
 */
package com.synetra.audiomaster.presentation.utils

import android.content.Context
import com.synetra.audiomaster.domain.error.CustomExceptions
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ExportUtil {

    /**
     * Replaced at the start of every export, then read by that export's coroutine.
     */
    private var progressCollector: ProgressCollector? = null

    /**
     * Starts file conversion process.
     */
    fun startAudioFileExport(
        audioFile: File,
        onExportFinishedCallback: suspend (File, ExportFormat) -> Unit,
        onErrorCallback: (Exception) -> Unit,
        onProgressCallback: (Float) -> Unit,
        format: ExportFormat,
        context: Context
    ): Job = CoroutineScope(Dispatchers.IO).launch {

        withContext(Dispatchers.Main) {
            progressCollector = ProgressCollector { onProgressCallback.invoke(it) }
        }

        val aacEncoder = AACEncoder()
        // With no external cache directory, nothing is encoded and no callback fires.
        context.externalCacheDir?.let { externalCacheDir ->
            FileUtil.getOutputFile(externalCacheDir, audioFile.name, "wav").let { convertedFile ->
                // Encode the file while publishing progress through a sink
                progressCollector!!.createSink(5).let {
                    // Starts progress at zero before the encoder reports any value.
                    it.publish(0f)
                    aacEncoder.convertToAAC(
                        audioFile,
                        convertedFile,
                        { result: AACEncoder.EncodeResult, errorMessage: String? ->
                            if (result == AACEncoder.EncodeResult.SUCCESS) {
                                // Hands back the converted output file, not the source, with the
                                // requested format.
                                onExportFinishedCallback.invoke(convertedFile, format)
                            } else {
                                onErrorCallback(CustomExceptions.EncoderException(errorMessage!!))
                            }
                        },
                        { data: Float ->
                            it.publish(data)
                        })
                }
            }
        }
    }
}
