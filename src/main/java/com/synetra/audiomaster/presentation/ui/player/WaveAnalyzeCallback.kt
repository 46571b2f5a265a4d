/*
 * Receives progress updates while a file's waveform is being analyzed.
 */
package com.synetra.audiomaster.presentation.ui.player

interface WaveAnalyzeCallback {

    fun onProgress(progress:Float)

}
