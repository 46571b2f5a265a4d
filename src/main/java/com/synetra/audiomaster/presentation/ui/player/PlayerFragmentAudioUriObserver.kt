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

internal class PlayerFragmentAudioUriObserver<T>(private val playerFragment: PlayerFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        if (t != null) {
            val uri = t as Uri
            // Launched without waiting, so the indicator may appear after the import below has
            // started.
            CoroutineScope(Dispatchers.Main).launch { playerFragment.setProgressIndicator(true, "Importing...") }
            // Replaced below once the path resolves or the conversion succeeds.
            playerFragment.audioFile = ImportUtil.importAudioFile(playerFragment.requireContext(), uri)
            val fragment: PlayerFragment = playerFragment
            fragment.viewModel.clearData()
            val ext: String = FileUtil.getFileExtension(fragment.requireActivity(), uri)
            val file: Pair<String, String>? = FileUtil.getPath(fragment.requireContext(), uri, fragment::onLowMemoryAlert)
            if (file != null) {
                val path: String = file.component1()
                val nameWithoutExtension: String = file.component2().substringBeforeLast(".")
                val codeArray: Array<String> = arrayOf<String>("aac", "mp3")
                // Only AAC and MP3 play directly; any other extension goes through FFmpeg first.
                if (ext in codeArray) {
                    fragment.audioFile = File(path)
                    fragment.preparePlayer()
                } else {
                    try {
                        // Other formats are converted to AAC in the cache directory before playback
                        val target: File = File(fragment.requireContext().getCacheDir(), "${nameWithoutExtension}.aac")
                        // Removes an earlier conversion output with the same name before writing a
                        // new one.
                        if (target.exists()) {
                            target.delete()
                        }
                        val path3: String = target.path
                        // Runs asynchronously, so the catch only covers setup errors; conversion
                        // failures arrive in the callback.
                        FFmpeg.executeAsync(
                            arrayOf("-i", path, "-strict", "experimental", "-c:a", "aac", "-b:a", "320k", path3),
                            ExecuteCallback { _, returnCode ->
                                if (returnCode != 0) {
                                    fragment.viewModel.handleError(CustomExceptions.FileConversionException("Unknown Exception"))
                                    fragment.viewModel.clearData()
                                } else {
                                    fragment.audioFile = target
                                    fragment.preparePlayer()
                                }
                            })
                    } catch (e: Exception) {
                        FFmpeg.cancel()
                        fragment.viewModel.handleError(e)
                        fragment.viewModel.clearData()
                    }

                }
            }
        }
    }
}
