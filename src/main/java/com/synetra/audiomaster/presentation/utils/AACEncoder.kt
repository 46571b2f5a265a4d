package com.synetra.audiomaster.presentation.utils

import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File

/**
 * Encodes audio to AAC through FFmpeg, reporting progress 0 at the start and 1 at the end.
 */
class AACEncoder {

    enum class EncodeResult { SUCCESS, FAILURE }

    suspend fun convertToAAC(
        input: File,
        output: File,
        resultCallback: suspend (EncodeResult, String?) -> Unit,
        progressCallback: (Float) -> Unit
    ) {
        progressCallback(0f)
        val code = FFmpeg.execute(arrayOf("-i", input.absolutePath, "-c:a", "aac", output.absolutePath))
        progressCallback(1f)
        if (code == 0) {
            resultCallback(EncodeResult.SUCCESS, null)
        } else {
            resultCallback(EncodeResult.FAILURE, "FFmpeg failed with code $code")
        }
    }
}
