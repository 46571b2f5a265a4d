/*
 * Holds a mutable six-band equalizer setup, with an on flag, level, frequency and Q for each band,
 * stored as separate fields. By default every band is on, levels are zero, frequencies rise from
 * 90 to 10000, and every Q is 0.8.
 */
package com.synetra.audiomaster.domain.model

data class EqSettings(
    var band1On: Boolean = true,
    var band2On: Boolean = true,
    var band3On: Boolean = true,
    var band4On: Boolean = true,
    var band5On: Boolean = true,
    var band6On: Boolean = true,

    var band1Level: Float = 0f,
    var band2Level: Float = 0f,
    var band3Level: Float = 0f,
    var band4Level: Float = 0f,
    var band5Level: Float = 0f,
    var band6Level: Float = 0f,

    var band1Freq: Float = 90f,
    var band2Freq: Float = 350f,
    var band3Freq: Float = 800f,
    var band4Freq: Float = 2_000f,
    var band5Freq: Float = 7_000f,
    var band6Freq: Float = 10000f,

    var band1Q: Float = 0.8f,
    var band2Q: Float = 0.8f,
    var band3Q: Float = 0.8f,
    var band4Q: Float = 0.8f,
    var band5Q: Float = 0.8f,
    var band6Q: Float = 0.8f,
) {
    /**
     * Names the six bands, but nothing here maps an entry to its fields.
     */
    enum class EqBand { BAND_1, BAND_2, BAND_3, BAND_4, BAND_5, BAND_6 }
}
