/*
 * Opens or closes the shared equalizer drawer for band 5. On opening, it copies band5Freq and
 * band5Q into the drawer's seek bars and labels, then attaches band 5 listeners. Band 5 uses the
 * widest frequency range of the toggles here, so the bar's max must be reset before its progress.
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

    /**
     * Keeps equalizerLayout public so band 5's listeners can reach the drawer views and eqSettings
     * through it.
     */
    internal class Band5DrawerToggle(val equalizerLayout: EqualizerLayout) : (View) -> Unit {

        override fun invoke(view: View) {
            // toggle on OFF the drawer layout
            if (equalizerLayout.findViewById<LinearLayout>(R.id.layout_drawer_eq).visible()) {
                equalizerLayout.findViewById<LinearLayout>(R.id.layout_drawer_eq).hide()
            } else {
                equalizerLayout.findViewById<LinearLayout>(R.id.layout_drawer_eq).show()

                // Detached so the setup writes below cannot fire whichever listener was bound
                // before and alter that band's settings.
                equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).setOnSeekBarChangeListener(null)
                // Max is set to 20000 before progress. If the bar still held band 4's 5000, a
                // stored 12000 would be clamped to 5000.
                equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).max = 20000
                equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).progress = equalizerLayout.eqSettings.band5Freq.roundToInt()
                equalizerLayout.findViewById<TextView>(R.id.textView_frequency_drawer_eq).text = equalizerLayout.eqSettings.band5Freq.roundToInt().toString()
                equalizerLayout.findViewById<SeekBar>(R.id.seekBar_frequency_drawer_eq).setOnSeekBarChangeListener(Band5FrequencyListener(this))

                equalizerLayout.findViewById<SeekBar>(R.id.seekBar_q_drawer_eq).setOnSeekBarChangeListener(null)
                equalizerLayout.findViewById<TextView>(R.id.textView_q_drawer_eq).text = equalizerLayout.eqSettings.band5Q.toString()
                // Q maps to position round(10*Q - 0.1), e.g. Q 1.5 gives 14.9, which is position
                // 15.
                equalizerLayout.findViewById<SeekBar>(R.id.seekBar_q_drawer_eq).progress = (10*equalizerLayout.eqSettings.band5Q - 0.1f).roundToInt()
                equalizerLayout.findViewById<SeekBar>(R.id.seekBar_q_drawer_eq).setOnSeekBarChangeListener(Band5QListener(this))

            }
        }

    }
