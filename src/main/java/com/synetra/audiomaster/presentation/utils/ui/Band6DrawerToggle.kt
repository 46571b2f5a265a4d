/*
 * Opens or closes the sixth equalizer band's drawer in equalizerLayout on each click. Opening
 * loads band6Freq and band6Q from equalizerLayout.eqSettings into the drawer's seek bars and
 * labels, then hands this toggle to Band6FrequencyListener and Band6QListener.
 */
package com.synetra.audiomaster.presentation.utils.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.synetra.audiomaster.R
import com.synetra.audiomaster.domain.extensions.hide
import com.synetra.audiomaster.domain.extensions.show
import com.synetra.audiomaster.domain.extensions.visible
import kotlin.math.roundToInt

class Band6DrawerToggle(val equalizerLayout: EqualizerLayout) : (View) -> Unit {

    override fun invoke(view: View) {
        if (equalizerLayout.findViewById<LinearLayout>(R.id.layout_drawer_eq).visible()) {
            equalizerLayout.findViewById<LinearLayout>(R.id.layout_drawer_eq).hide()
        }else{
            equalizerLayout.findViewById<LinearLayout>(R.id.layout_drawer_eq).show()

            // The listener is removed before max and progress are set, so loading stored values
            // triggers no listener, and is reattached afterwards.
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).setOnSeekBarChangeListener(null)
            // The frequency bar spans 0..20000, and band6Freq is rounded to the nearest whole
            // number, so 1234.6 becomes 1235.
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).max = 20000
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).progress = equalizerLayout.eqSettings.band6Freq.roundToInt()
            equalizerLayout.findViewById<TextView>(R.id.textView_frequency_drawer_eq).text = "${equalizerLayout.eqSettings.band6Freq.roundToInt()}"
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).setOnSeekBarChangeListener(Band6FrequencyListener(this))

            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_q_drawer_eq).setOnSeekBarChangeListener(null)
            // The label shows Q unrounded, for example 0.7, while the bar gets 10 × 0.7 − 0.1 =
            // 6.9, rounded to 7.
            equalizerLayout.findViewById<TextView>(R.id.textView_q_drawer_eq).text = "${equalizerLayout.eqSettings.band6Q}"
            // Seek bar position is Q in tenths, offset by 0.1
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_q_drawer_eq).progress = (10*equalizerLayout.eqSettings.band6Q - 0.1f).roundToInt()
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_q_drawer_eq).setOnSeekBarChangeListener(Band6QListener(this))
        }
    }
}
