package com.synetra.audiomaster.presentation.utils.ui

import android.widget.SeekBar
import android.widget.TextView
import com.synetra.audiomaster.R

class QSeekBarListener(private val toggle: DrawerEqToggle) : SeekBar.OnSeekBarChangeListener {
    /**
     * This runs for both drags and programmatic changes. Both labels show the new Q before
     * updateEqSettings applies it.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        toggle.eq.eqSettings.band6Q = toggle.eq.getConvertedQValue(progress)
        toggle.eq.findViewById<TextView>(R.id.textViewQ_band6).text = "Q=${toggle.eq.eqSettings.band6Q}"
        toggle.eq.findViewById<TextView>(R.id.textView_q_drawer_eq).text = "${toggle.eq.eqSettings.band6Q}"
        toggle.eq.updateEqSettings()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
