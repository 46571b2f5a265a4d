/*
 * A Runnable that hands a finished export file and its format to the player fragment's postExport
 * when it runs.
 */
package com.synetra.audiomaster.presentation.ui.player

import com.synetra.audiomaster.presentation.utils.ExportFormat
import java.io.File

internal class PlayerFragmentExportFinishedAction(private val exportedFile: File, private val playerFragment: PlayerFragment, private val format: ExportFormat) : Runnable {
    override fun run() {
        // Skips the result if the audio was cleared meanwhile.
        if (playerFragment.audioFile != null) {
            playerFragment.postExport(exportedFile, format)
        }
    }
}
