/*
 * Keeps the time label, seek bar and waveform in step with playback. It polls the fragment's
 * position until the given scope is cancelled and does all view updates on the main thread.
 */
package com.synetra.audiomaster.presentation.ui.player

import com.synetra.audiomaster.domain.extensions.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class PlayerFragmentPlayLoop(private val playerFragment: PlayerFragment) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // time
            val positionTime = playerFragment.getPositionMs()
            // The position is scaled to a percent, e.g. 0.425 becomes 42.5; the waveform gets 42.5
            // and the seek bar truncates it to 42.
            val positionPercent = playerFragment.getPositionPercent() * 100

            withContext(Dispatchers.Main) {
                // View
                playerFragment.binding?.player?.currentTime?.text = positionTime.toLong().toDuration()
                playerFragment.binding?.player?.audioTimeSeekBar?.progress = positionPercent.toInt()
                playerFragment.binding?.player?.wave?.setProgress(positionPercent)
            }

            // Polls about twenty times a second.
            delay(50)
        }
    }
}
