/*
 * Handles each non-null audio URI by loading it into the player fragment. AAC and MP3 files go
 * straight to preparePlayer. Any other extension is first converted by FFmpeg into an AAC copy in
 * the cache directory, and audioFile is switched to that copy only on return code zero. Failures
 * go to the view model's handleError, followed by clearData.
 */
package com.synetra.audiomaster.presentation.ui.player

import android.net.Uri
import androidx.lifecycle.Observer
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import com.synetra.audiomaster.domain.error.CustomExceptions
import com.synetra.audiomaster.presentation.utils.FileUtil
import com.synetra.audiomaster.presentation.utils.ImportUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PlayerFragmentAudioUriObserver(private val playerFragment: PlayerFragment) : Observer<Uri?> {
    override fun onChanged(uri: Uri?) {
        if (uri != null) {
            // The indicator update is launched as its own main-thread coroutine, so the import
            // below does not wait for it.
            CoroutineScope(Dispatchers.Main).launch { playerFragment.setProgressIndicator(true, "Importing...") }
            playerFragment.audioFile = ImportUtil.importAudioFile(playerFragment.requireContext(), uri)
            playerFragment.viewModel.clearData()
            val ext: String = FileUtil.getFileExtension(playerFragment.requireActivity(), uri)
            // A null result ends handling here; otherwise first is the source path and second is
            // the name used for the converted copy.
            val file: Pair<String, String>? = FileUtil.getPath(playerFragment.requireContext(), uri, playerFragment::onLowMemoryAlert)
            if (file != null) {
                val path: String = file.first
                // Only the last dot suffix is removed, e.g. "song.live.flac" becomes "song.live";
                // a name with no dot is kept whole.
                val nameWithoutExtension: String = file.second.substringBeforeLast(".")
                if (ext in arrayOf("aac", "mp3")) {
                    playerFragment.audioFile = File(path)
                    playerFragment.preparePlayer()
                } else {
                    try {
                        // Other formats are converted to AAC in the cache directory before playback
                        val target: File = File(playerFragment.requireContext().cacheDir, "${nameWithoutExtension}.aac")
                        // An older copy with the same name is removed first, so FFmpeg writes a
                        // fresh output file.
                        if (target.exists()) {
                            target.delete()
                        }
                        FFmpeg.executeAsync(
                            arrayOf("-i", path, "-strict", "experimental", "-c:a", "aac", "-b:a", "320k", target.path),
                            ExecuteCallback { _, returnCode ->
                                if (returnCode != 0) {
                                    playerFragment.viewModel.handleError(CustomExceptions.FileConversionException("Unknown Exception"))
                                    playerFragment.viewModel.clearData()
                                } else {
                                    playerFragment.audioFile = target
                                    playerFragment.preparePlayer()
                                }
                            })
                    } catch (e: Exception) {
                        FFmpeg.cancel()
                        playerFragment.viewModel.handleError(e)
                        playerFragment.viewModel.clearData()
                    }

                }
            }
        }
    }
}
