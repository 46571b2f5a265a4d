/*
 * Reads and writes the app's private preferences file: the tutorial and free-export flags, the
 * last audio path, two purchase flags and a rate-us seen count. Every setter uses apply, so later
 * reads see the value at once while the write to disk happens in the background.
 */
package com.synetra.audiomaster.presentation.utils

import android.content.Context
import com.synetra.audiomaster.domain.utils.SHARED_PREFERENCES_EQUALIZER_PURCHASED
import com.synetra.audiomaster.domain.utils.SHARED_PREFERENCES_FIRST_RUN
import com.synetra.audiomaster.domain.utils.SHARED_PREFERENCES_FREE_EXPORT_USED
import com.synetra.audiomaster.domain.utils.SHARED_PREFERENCES_LAST_AUDIO_PATH
import com.synetra.audiomaster.domain.utils.SHARED_PREFERENCES_NAME
import com.synetra.audiomaster.domain.utils.SHARED_PREFERENCES_RATE_US_SEEN_TIMES
import com.synetra.audiomaster.domain.utils.SHARED_PREFERENCES_UNLIMITED_EXPORTS_PURCHASED

class CommonSharedPreference(context: Context) {

    private val preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    // The tutorial is shown on the first run only.
    fun isTutorialShowed() = !preferences.getBoolean(SHARED_PREFERENCES_FIRST_RUN, true)

    /**
     * Writes false to the first-run key, which isTutorialShowed reads inverted.
     */
    fun setTutorialShowed() = preferences.edit().putBoolean(SHARED_PREFERENCES_FIRST_RUN, false).apply()

    fun getLastAudioPath(): String? = preferences.getString(SHARED_PREFERENCES_LAST_AUDIO_PATH, null)

    /**
     * Passing null removes the key, so getLastAudioPath returns null again.
     */
    fun setLastAudioPath(path: String?) = preferences.edit().putString(SHARED_PREFERENCES_LAST_AUDIO_PATH, path).apply()

    fun isUnlimitedExportsPurchased() = preferences.getBoolean(SHARED_PREFERENCES_UNLIMITED_EXPORTS_PURCHASED, false)

    fun setUnlimitedExportsPurchased(purchased: Boolean) =
        preferences.edit().putBoolean(SHARED_PREFERENCES_UNLIMITED_EXPORTS_PURCHASED, purchased).apply()

    fun isEqualizerPurchased() = preferences.getBoolean(SHARED_PREFERENCES_EQUALIZER_PURCHASED, false)

    fun setEqualizerPurchased(purchased: Boolean) =
        preferences.edit().putBoolean(SHARED_PREFERENCES_EQUALIZER_PURCHASED, purchased).apply()

    /**
     * Zero until setRateUsSeenTimes is first called; the caller supplies the new count, and
     * nothing here increments it.
     */
    fun getRateUsSeenTimes() = preferences.getInt(SHARED_PREFERENCES_RATE_US_SEEN_TIMES, 0)

    fun setRateUsSeenTimes(times: Int) = preferences.edit().putInt(SHARED_PREFERENCES_RATE_US_SEEN_TIMES, times).apply()

    // True until the first export has been made.
    fun isFirstTimerExporter() = !preferences.getBoolean(SHARED_PREFERENCES_FREE_EXPORT_USED, false)

    /**
     * The stored flag is the inverse of the name: writing true here makes isFirstTimerExporter
     * return false, and nothing here sets it back.
     */
    fun setFirstTimerExporterFalse() = preferences.edit().putBoolean(SHARED_PREFERENCES_FREE_EXPORT_USED, true).apply()
}
