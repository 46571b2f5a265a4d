/*
 * Toggles the shared equalizer drawer for band 1. Opening it loads band 1's stored frequency and Q
 * from eqSettings into the drawer's two seek bars and labels, then attaches Band1FrequencyListener
 * and Band1QListener so that later drags write back to band 1.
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

internal class Band1DrawerToggle(val equalizerLayout: EqualizerLayout) : (View) -> Unit {

    override fun invoke(view: View) {

        // Any visible drawer is closed here, even one that another band's toggle filled.
        if(equalizerLayout.findViewById<LinearLayout>(R.id.layout_drawer_eq).visible()) {
            equalizerLayout.findViewById<LinearLayout>(R.id.layout_drawer_eq).hide()
        }else{
            equalizerLayout.findViewById<LinearLayout>(R.id.layout_drawer_eq).show()

            // Changing max or progress below fires onProgressChanged, so the previous listener,
            // possibly another band's, is removed first so it can't copy these values into its own
            // band.
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).setOnSeekBarChangeListener( null )
            // Max is set before progress because progress is clamped to max; after band 2 set 500,
            // a band 1 frequency of 800 would otherwise land at 500.
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).max = 1000

            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).progress = equalizerLayout.eqSettings.band1Freq.roundToInt()
            equalizerLayout.findViewById<TextView>(R.id.textView_frequency_drawer_eq).text = equalizerLayout.eqSettings.band1Freq.roundToInt().toString()

            // The listener is attached only after the bar shows the stored value.
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).setOnSeekBarChangeListener(Band1FrequencyListener(this))

            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_q_drawer_eq).setOnSeekBarChangeListener( null )

            // Q = 1.0 gives 10 - 0.1 = 9.9, rounded to position 10.
            equalizerLayout.findViewById<TextView>(R.id.textView_q_drawer_eq).text = equalizerLayout.eqSettings.band1Q.toString()
            // Map the Q value back to a seek bar position
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_q_drawer_eq).progress = ( equalizerLayout.eqSettings.band1Q * 10 - 0.1f ).roundToInt()
            equalizerLayout.findViewById<SeekBar>(R.id.seekBar_q_drawer_eq).setOnSeekBarChangeListener(Band1QListener(this))
        }
    }
}
