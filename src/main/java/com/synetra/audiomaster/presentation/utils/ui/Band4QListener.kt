/*
 * Applies Q seek bar moves to band 4. Progress is converted by getConvertedQValue and stored as
 * band4Q, the band row and drawer labels are updated, and updateEqSettings is called.
 */
package com.synetra.audiomaster.presentation.utils.ui

import android.widget.SeekBar
import android.widget.TextView
import com.synetra.audiomaster.R

internal class Band4QListener(private val toggle: Band4DrawerToggle): SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The converted Q is stored before the labels are written, so both labels show the stored
        // value rather than the raw bar position.
        toggle.equalizerLayout.eqSettings.band4Q = toggle.equalizerLayout.getConvertedQValue(progress)
        // The band row label carries a "Q=" prefix, while the drawer label below shows the bare
        // number.
        toggle.equalizerLayout.findViewById<TextView>(R.id.textViewQ_band4).text = String.format("Q=%s", toggle.equalizerLayout.eqSettings.band4Q.toString())
        toggle.equalizerLayout.findViewById<TextView>(R.id.textView_q_drawer_eq).text = toggle.equalizerLayout.eqSettings.band4Q.toString()
        toggle.equalizerLayout.updateEqSettings()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
