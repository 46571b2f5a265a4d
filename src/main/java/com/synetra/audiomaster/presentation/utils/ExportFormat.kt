package com.synetra.audiomaster.presentation.utils

/**
 * name is the exported file's extension.
 */
sealed class ExportFormat(val name: String) {
    object Mp3 : ExportFormat("mp3")
    object Aac : ExportFormat("aac")
    object Wav : ExportFormat("wav")
    object Flac : ExportFormat("flac")
}
