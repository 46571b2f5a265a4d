/*
 * Applies frequency seek bar moves to band 6. Each value refreshes band 6's row label and the
 * drawer label, is stored as band6Freq, and triggers updateEqSettings.
 */
package com.synetra.audiomaster.presentation.utils.ui

import android.widget.SeekBar
import android.widget.TextView
import com.synetra.audiomaster.R

internal class Band6FrequencyListener(private val toggle: Band6DrawerToggle): SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // fromUser is ignored, so any progress change while attached is treated as a new band 6
        // frequency.
        toggle.equalizerLayout.findViewById<TextView>(R.id.textView1_band6).text = progress.toString()
        toggle.equalizerLayout.findViewById<TextView>(R.id.textView_frequency_drawer_eq).text = progress.toString()
        // The integer progress becomes the float frequency directly, so values change in whole
        // steps.
        toggle.equalizerLayout.eqSettings.band6Freq = progress.toFloat()
        toggle.equalizerLayout.updateEqSettings()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

}
