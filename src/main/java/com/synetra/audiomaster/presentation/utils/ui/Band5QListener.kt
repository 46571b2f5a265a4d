/*
 * Applies Q seek bar moves to band 5. Progress goes through getConvertedQValue into band5Q, both Q
 * labels are refreshed from the stored value, and updateEqSettings follows.
 */
package com.synetra.audiomaster.presentation.utils.ui

import android.widget.SeekBar
import android.widget.TextView
import com.synetra.audiomaster.R

internal class Band5QListener(private val toggle: Band5DrawerToggle): SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Storing before formatting means the labels reflect exactly what eqSettings now holds.
        toggle.equalizerLayout.eqSettings.band5Q = toggle.equalizerLayout.getConvertedQValue(progress)
        // The band row label uses a "Q=" prefix, while the drawer label gets only the number.
        toggle.equalizerLayout.findViewById<TextView>(R.id.textViewQ_band5).text = String.format("Q=%s", toggle.equalizerLayout.eqSettings.band5Q.toString())
        toggle.equalizerLayout.findViewById<TextView>(R.id.textView_q_drawer_eq).text = toggle.equalizerLayout.eqSettings.band5Q.toString()
        toggle.equalizerLayout.updateEqSettings()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
