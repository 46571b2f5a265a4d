/*
 * Writes band 2's frequency from the drawer's frequency seek bar. Each progress change updates
 * band 2's label and the drawer label, stores the value in eqSettings, then calls
 * updateEqSettings.
 */
package com.synetra.audiomaster.presentation.utils.ui

import android.widget.SeekBar
import android.widget.TextView
import com.synetra.audiomaster.R

internal class Band2FrequencyListener(private val toggle: Band2DrawerToggle) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        toggle.equalizerLayout.findViewById<TextView>(R.id.textView1_band2).text =
                progress.toString()
        toggle.equalizerLayout.findViewById<TextView>(R.id.textView_frequency_drawer_eq).text =
                progress.toString()

        // fromUser is ignored, so programmatic progress changes also reach eqSettings.
        toggle.equalizerLayout.eqSettings.band2Freq = progress.toFloat()
        // Called after the store so that it reads the new value.
        toggle.equalizerLayout.updateEqSettings()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
