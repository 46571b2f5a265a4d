/*
 * Keeps band 6 Q in eqSettings in step with the drawer's Q seek bar. Band6DrawerToggle attaches
 * this listener only after setting the bar's starting position, so opening the drawer does not
 * write a converted value back. The touch callbacks do nothing.
 */
package com.synetra.audiomaster.presentation.utils.ui

import android.widget.SeekBar
import android.widget.TextView
import com.synetra.audiomaster.R

class Band6QListener(private val toggle: Band6DrawerToggle) : SeekBar.OnSeekBarChangeListener {
    /**
     * This runs for both drags and programmatic changes. Both labels show the new Q before
     * updateEqSettings applies it.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The labels below read back this stored value, so they never differ from eqSettings.
        toggle.equalizerLayout.eqSettings.band6Q = toggle.equalizerLayout.getConvertedQValue(progress)
        toggle.equalizerLayout.findViewById<TextView>(R.id.textViewQ_band6).text = "Q=${toggle.equalizerLayout.eqSettings.band6Q}"
        toggle.equalizerLayout.findViewById<TextView>(R.id.textView_q_drawer_eq).text = "${toggle.equalizerLayout.eqSettings.band6Q}"
        toggle.equalizerLayout.updateEqSettings()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
