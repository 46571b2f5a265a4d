/*
 * Writes band 1's Q from the drawer's Q seek bar. Each change converts progress with
 * getConvertedQValue and stores the result in eqSettings. It then shows the value as "Q=…" on band
 * 1's label and bare in the drawer, and calls updateEqSettings.
 */
package com.synetra.audiomaster.presentation.utils.ui

import android.widget.SeekBar
import android.widget.TextView
import com.synetra.audiomaster.R

internal class Band1QListener(private val toggle: Band1DrawerToggle) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        toggle.equalizerLayout.eqSettings.band1Q = toggle.equalizerLayout.getConvertedQValue(progress)
        // Both labels read the value back from eqSettings, so they show exactly what was stored.
        toggle.equalizerLayout.findViewById<TextView>(R.id.textViewQ_band1).text =
                "Q=%s".format(toggle.equalizerLayout.eqSettings.band1Q.toString())
        toggle.equalizerLayout.findViewById<TextView>(R.id.textView_q_drawer_eq).text = toggle.equalizerLayout.eqSettings.band1Q.toString()
        toggle.equalizerLayout.updateEqSettings()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
