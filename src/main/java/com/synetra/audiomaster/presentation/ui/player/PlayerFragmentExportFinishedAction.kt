package com.synetra.audiomaster.presentation.ui.player

import com.synetra.audiomaster.presentation.utils.ExportFormat
import java.io.File
import kotlin.jvm.internal.Ref

internal class PlayerFragmentExportFinishedAction(private val exportedFile: Ref.ObjectRef<*>, private val playerFragment: PlayerFragment, private val format: ExportFormat) : Runnable {
    override fun run() {
        // Skips the result if the audio was cleared meanwhile; element must hold a File.
        if (playerFragment.audioFile != null) {
            playerFragment.postExport(exportedFile.element as File, format)
        }
    }
}
