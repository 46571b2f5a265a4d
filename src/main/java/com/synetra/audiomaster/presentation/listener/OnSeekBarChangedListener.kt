/*
 * Lets implementers override only onProgressChanged, since the touch start and stop callbacks
 * default to no-ops.
 */
package com.synetra.audiomaster.presentation.listener

import android.widget.SeekBar

interface OnSeekBarChangedListener : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // ignored
    }


    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // ignored
    }
}
