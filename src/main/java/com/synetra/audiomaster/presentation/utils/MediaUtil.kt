/*
 * Reads an audio URI's duration in milliseconds from its metadata, or null when that key is
 * absent. The retriever is released in finally, even when setDataSource throws.
 */
package com.synetra.audiomaster.presentation.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

object MediaUtil {
    fun getAudioFileDuration(context: Context, audioUri: Uri): Long? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(context, audioUri)
            return mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        } finally {
            mediaMetadataRetriever.release()
        }
    }
}
