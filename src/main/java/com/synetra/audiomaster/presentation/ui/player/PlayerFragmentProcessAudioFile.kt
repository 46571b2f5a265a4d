/*
 * Analyzes an audio file's waveform, then on the main thread draws the overview wave and derives a
 * volume ceiling and a starting slider position from the peak level. Views change only while the
 * fragment is resumed. Any exception, including a null analysis result hitting the non-null
 * assertions, is logged and passed to the view model.
 */
package com.synetra.audiomaster.presentation.ui.player

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.pow
import kotlin.math.roundToInt
import timber.log.Timber
import java.io.File

suspend fun PlayerFragment.processAudioFile(file: File) {
    try {
        val waveData = analyzeData(
            file.absolutePath,
            object : WaveAnalyzeCallback {
                override fun onProgress(progress: Float) {
                    Timber.d("AnalyzeDataProgress: $progress")
                }
            }
        )
        withContext(Dispatchers.Main){
            if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding?.player?.wave?.setRawData(waveData!!.overviewWave)
                val peakVolumeDB = waveData!!.peakVolumeDb
                val maxVolumeDB = -0.3
                // The gain that lifts the peak to -0.3 dB, doubled: a -6.3 dB peak gives 2 *
                // 10^(6/20) ≈ 3.99.
                maxGain = 2 * 10.0
                    .pow((peakVolumeDB * -1 - (-(maxVolumeDB))) / 20)
                if (maxGain < 3) {

                    // Floor the ceiling at 3; for example, a -2.3 dB peak gives about 2.52 and is
                    // raised.
                    maxGain = 3.0
                }
                // Passes the undoubled gain against the ceiling, so without the floor it is half
                // of maxGain.
                val value = gainToPercentage(
                    10.0.pow((peakVolumeDB * -1 - (-(maxVolumeDB))) / 20).toFloat(),
                    maxGain.toFloat()
                )
                // NaN falls back to 0; otherwise the result is scaled by 100 and rounded for the
                // seek bar.
                lastVolumeSeekBarProgress = if (value.isNaN()) 0 else (value * 100).roundToInt()
                binding?.player?.volumeSeekBar?.progress = lastVolumeSeekBarProgress
            }
        }
    }catch (e: Exception){
        Timber.e(e)
        viewModel.handleError(e)
    }
}
