/*
 * Holds waveform analysis results; equality compares overviewWave by array reference, not by
 * content.
 */
package com.synetra.audiomaster.domain.model

data class WaveAnalyzeData (
    var overviewWave : ByteArray = byteArrayOf(),
    ) {
    // Not part of equals/hashCode/toString/copy
    var averageWave : ByteArray = byteArrayOf()
    var peakVolumeDb : Float = 0f
}
