/*
 * Builds a six-band equalizer panel from the equalizer_view layout and keeps one EqSettings object
 * in step with it. Each band has a level slider, a frequency label, an on/off image and a Q label.
 * setEQDefaultValues runs during construction and resets the settings and the views. setupEqViews
 * must be called afterwards to wire the slider, tap and frequency-edit handlers. Every handler
 * changes eqSettings in place and then calls updateEqSettings, which passes the same object to the
 * optional listener.
 */
package com.synetra.audiomaster.presentation.utils.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.synetra.audiomaster.R
import com.synetra.audiomaster.domain.extensions.click
import com.synetra.audiomaster.domain.model.EqSettings
import com.synetra.audiomaster.presentation.fragments.EditFrequencyFragment
import kotlin.math.roundToInt

class EqualizerLayout @JvmOverloads constructor(context : Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Receives the current settings after every change made through this view. It stays null
     * during construction, so the reset done in init notifies no one.
     */
    var listener : ((EqSettings)->Unit)? = null
    /**
     * Outside code can read the settings but cannot swap the object. Only setEQDefaultValues
     * replaces it; every other path mutates its fields, so the listener always gets the object
     * currently held here.
     */
    var eqSettings = EqSettings()
        private set

    /**
     * Inflation must come first, because setEQDefaultValues looks up the inflated child views by
     * id and would find nothing without them.
     */
    init{
        View.inflate(context,R.layout.equalizer_view,this)
        setEQDefaultValues()
    }

    /**
     * Sets how all six bands look and whether they respond. Alpha is the opacity applied to each
     * band's views, for example 0.5 to fade them or 1.0 for full strength. It changes only the
     * views, never eqSettings, and it does not call the listener.
     */
    fun setEQActiveNonActive(active: Boolean, alpha: Float) {
        findViewById<Slider>(R.id.seekBar_band1).alpha = alpha
        findViewById<Slider>(R.id.seekBar_band2).alpha = alpha
        findViewById<Slider>(R.id.seekBar_band3).alpha = alpha
        findViewById<Slider>(R.id.seekBar_band4).alpha = alpha
        findViewById<Slider>(R.id.seekBar_band5).alpha = alpha
        findViewById<Slider>(R.id.seekBar_band6).alpha = alpha

        findViewById<Slider>(R.id.seekBar_band1).isClickable = active
        findViewById<Slider>(R.id.seekBar_band2).isClickable = active
        findViewById<Slider>(R.id.seekBar_band3).isClickable = active
        findViewById<Slider>(R.id.seekBar_band4).isClickable = active
        findViewById<Slider>(R.id.seekBar_band5).isClickable = active
        findViewById<Slider>(R.id.seekBar_band6).isClickable = active

        // Disabling the sliders, and not only making them unclickable, is what stops dragging
        // while the panel is inactive.
        findViewById<Slider>(R.id.seekBar_band1).isEnabled = active
        findViewById<Slider>(R.id.seekBar_band2).isEnabled = active
        findViewById<Slider>(R.id.seekBar_band3).isEnabled = active
        findViewById<Slider>(R.id.seekBar_band4).isEnabled = active
        findViewById<Slider>(R.id.seekBar_band5).isEnabled = active
        findViewById<Slider>(R.id.seekBar_band6).isEnabled = active

        findViewById<TextView>(R.id.textView_band1).alpha = alpha
        findViewById<TextView>(R.id.textView_band2).alpha = alpha
        findViewById<TextView>(R.id.textView_band3).alpha = alpha
        findViewById<TextView>(R.id.textView_band4).alpha = alpha
        findViewById<TextView>(R.id.textView_band5).alpha = alpha
        findViewById<TextView>(R.id.textView_band6).alpha = alpha

        findViewById<TextView>(R.id.textView1_band1).alpha = alpha
        findViewById<TextView>(R.id.textView1_band2).alpha = alpha
        findViewById<TextView>(R.id.textView1_band3).alpha = alpha
        findViewById<TextView>(R.id.textView1_band4).alpha = alpha
        findViewById<TextView>(R.id.textView1_band5).alpha = alpha
        findViewById<TextView>(R.id.textView1_band6).alpha = alpha

        // Frequency labels and on/off images get both alpha and clickable set. The Q labels
        // further down only get faded.
        findViewById<TextView>(R.id.textView1_band1).isClickable = active
        findViewById<TextView>(R.id.textView1_band2).isClickable = active
        findViewById<TextView>(R.id.textView1_band3).isClickable = active
        findViewById<TextView>(R.id.textView1_band4).isClickable = active
        findViewById<TextView>(R.id.textView1_band5).isClickable = active
        findViewById<TextView>(R.id.textView1_band6).isClickable = active

        findViewById<ImageView>(R.id.imageView_band1).alpha = alpha
        findViewById<ImageView>(R.id.imageView_band2).alpha = alpha
        findViewById<ImageView>(R.id.imageView_band3).alpha = alpha
        findViewById<ImageView>(R.id.imageView_band4).alpha = alpha
        findViewById<ImageView>(R.id.imageView_band5).alpha = alpha
        findViewById<ImageView>(R.id.imageView_band6).alpha = alpha

        findViewById<ImageView>(R.id.imageView_band1).isClickable = active
        findViewById<ImageView>(R.id.imageView_band2).isClickable = active
        findViewById<ImageView>(R.id.imageView_band3).isClickable = active
        findViewById<ImageView>(R.id.imageView_band4).isClickable = active
        findViewById<ImageView>(R.id.imageView_band5).isClickable = active
        findViewById<ImageView>(R.id.imageView_band6).isClickable = active

        // The Q labels' alpha changes, but their clickable state and tap handlers are left as they
        // are.
        findViewById<TextView>(R.id.textViewQ_band1).alpha = alpha
        findViewById<TextView>(R.id.textViewQ_band2).alpha = alpha
        findViewById<TextView>(R.id.textViewQ_band3).alpha = alpha
        findViewById<TextView>(R.id.textViewQ_band4).alpha = alpha
        findViewById<TextView>(R.id.textViewQ_band5).alpha = alpha
        findViewById<TextView>(R.id.textViewQ_band6).alpha = alpha
    }

    /**
     * Restores every band to a fresh EqSettings and redraws the views to match. It is public, so
     * it also works as a reset after construction.
     */
    fun setEQDefaultValues(){
        // A new object is created here, so a holder that kept the old instance from an earlier
        // callback will not see any later changes.
        eqSettings = EqSettings()
        // The listener is notified before the sliders are moved. When it is null, as it is during
        // init, this call does nothing.
        updateEqSettings()

        // 50 is the slider position that getConvertedEqValue maps to a level of 0.0. Once
        // setupEqViews has attached change listeners, moving a slider back to 50 can run
        // onProgressChanged, which sets that band's level to 0.0 and notifies the listener again.
        findViewById<Slider>(R.id.seekBar_band1).progress = 50
        findViewById<Slider>(R.id.seekBar_band2).progress = 50
        findViewById<Slider>(R.id.seekBar_band3).progress = 50
        findViewById<Slider>(R.id.seekBar_band4).progress = 50
        findViewById<Slider>(R.id.seekBar_band5).progress = 50
        findViewById<Slider>(R.id.seekBar_band6).progress = 50

        findViewById<TextView>(R.id.textView_band1).text = eqSettings.band1Level.toString()
        findViewById<TextView>(R.id.textView_band2).text = eqSettings.band2Level.toString()
        findViewById<TextView>(R.id.textView_band3).text = eqSettings.band3Level.toString()
        findViewById<TextView>(R.id.textView_band4).text = eqSettings.band4Level.toString()
        findViewById<TextView>(R.id.textView_band5).text = eqSettings.band5Level.toString()
        findViewById<TextView>(R.id.textView_band6).text = eqSettings.band6Level.toString()

        // Frequencies are shown rounded to whole numbers. For example, a stored 3600.4 is shown as
        // "3600".
        findViewById<TextView>(R.id.textView1_band1).text = eqSettings.band1Freq.roundToInt().toString()
        findViewById<TextView>(R.id.textView1_band2).text = eqSettings.band2Freq.roundToInt().toString()
        findViewById<TextView>(R.id.textView1_band3).text = eqSettings.band3Freq.roundToInt().toString()
        findViewById<TextView>(R.id.textView1_band4).text = eqSettings.band4Freq.roundToInt().toString()
        findViewById<TextView>(R.id.textView1_band5).text = eqSettings.band5Freq.roundToInt().toString()
        findViewById<TextView>(R.id.textView1_band6).text = eqSettings.band6Freq.roundToInt().toString()

        // Every band is drawn as switched on. This relies on a fresh EqSettings also marking each
        // band as on; otherwise the first tap in setupEqViews would show the opposite of the real
        // state.
        findViewById<ImageView>(R.id.imageView_band1).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
        findViewById<ImageView>(R.id.imageView_band2).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
        findViewById<ImageView>(R.id.imageView_band3).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
        findViewById<ImageView>(R.id.imageView_band4).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
        findViewById<ImageView>(R.id.imageView_band5).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
        findViewById<ImageView>(R.id.imageView_band6).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))

        // The Q text is a fixed label. It is not read from eqSettings.
        findViewById<TextView>(R.id.textViewQ_band1).text = "Q=0.8"
        findViewById<TextView>(R.id.textViewQ_band2).text = "Q=0.8"
        findViewById<TextView>(R.id.textViewQ_band3).text = "Q=0.8"
        findViewById<TextView>(R.id.textViewQ_band4).text = "Q=0.8"
        findViewById<TextView>(R.id.textViewQ_band5).text = "Q=0.8"
        findViewById<TextView>(R.id.textViewQ_band6).text = "Q=0.8"

    }

    /**
     * Attaches all of the panel's interaction. Until this is called, the sliders, images and
     * labels change nothing in eqSettings. Each call registers its handlers again.
     */
    fun setupEqViews(){
        // setPadding takes raw pixels, so the 45 here is not scaled for screen density.
        findViewById<Slider>(R.id.seekBar_band1).setPadding(45,45,45,45)
        findViewById<Slider>(R.id.seekBar_band2).setPadding(45,45,45,45)
        findViewById<Slider>(R.id.seekBar_band3).setPadding(45,45,45,45)
        findViewById<Slider>(R.id.seekBar_band4).setPadding(45,45,45,45)
        findViewById<Slider>(R.id.seekBar_band5).setPadding(45,45,45,45)
        findViewById<Slider>(R.id.seekBar_band6).setPadding(45,45,45,45)

        // Each image flips its band's on flag and swaps the drawable to match, then notifies the
        // listener. For example, a band that is on becomes off, shows custom_off and sends the
        // updated settings.
        findViewById<ImageView>(R.id.imageView_band1).click {
            if(eqSettings.band1On){
                findViewById<ImageView>(R.id.imageView_band1).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_off))
                eqSettings.band1On = false
            }else{
                findViewById<ImageView>(R.id.imageView_band1).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
                eqSettings.band1On = true
            }
            updateEqSettings()
        }

        findViewById<ImageView>(R.id.imageView_band2).click {
            if(eqSettings.band2On){
                findViewById<ImageView>(R.id.imageView_band2).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_off))
                eqSettings.band2On = false
            }else{
                findViewById<ImageView>(R.id.imageView_band2).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
                eqSettings.band2On = true
            }
            updateEqSettings()
        }

        findViewById<ImageView>(R.id.imageView_band3).click {
            if(eqSettings.band3On){
                findViewById<ImageView>(R.id.imageView_band3).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_off))
                eqSettings.band3On = false
            }else{
                findViewById<ImageView>(R.id.imageView_band3).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
                eqSettings.band3On = true
            }
            updateEqSettings()
        }

        findViewById<ImageView>(R.id.imageView_band4).click {
            if(eqSettings.band4On){
                findViewById<ImageView>(R.id.imageView_band4).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_off))
                eqSettings.band4On = false
            }else{
                findViewById<ImageView>(R.id.imageView_band4).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
                eqSettings.band4On = true
            }
            updateEqSettings()
        }

        findViewById<ImageView>(R.id.imageView_band5).click {
            if(eqSettings.band5On){
                findViewById<ImageView>(R.id.imageView_band5).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_off))
                eqSettings.band5On = false
            }else{
                findViewById<ImageView>(R.id.imageView_band5).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
                eqSettings.band5On = true
            }
            updateEqSettings()
        }

        findViewById<ImageView>(R.id.imageView_band6).click {
            if(eqSettings.band6On){
                findViewById<ImageView>(R.id.imageView_band6).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_off))
                eqSettings.band6On = false
            }else{
                findViewById<ImageView>(R.id.imageView_band6).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.custom_on))
                eqSettings.band6On = true
            }
            updateEqSettings()
        }

        // The six slider listeners differ only in which band they write. Each one fires on any
        // progress change, whether the user dragged it or code set it, because the fromUser flag
        // is ignored.
        findViewById<Slider>(R.id.seekBar_band1).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The slider position is shifted so that 50 means 0, then scaled down. For
                // example, progress 75 gives 25, which gives a level of 2.5, and progress 0 gives
                // -5.0.
                eqSettings.band1Level = getConvertedEqValue(progress - 50)
                // The label shows the level as a Float string, for example "2.5" or "-5.0".
                findViewById<TextView>(R.id.textView_band1).text = eqSettings.band1Level.toString()
                updateEqSettings()
            }
            // Only the continuous progress callback matters. Start and stop of a touch carry no
            // work, so every step of a drag notifies the listener.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
        })

        findViewById<Slider>(R.id.seekBar_band2).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                eqSettings.band2Level = getConvertedEqValue(progress - 50)
                findViewById<TextView>(R.id.textView_band2).text = eqSettings.band2Level.toString()
                updateEqSettings()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
        })

        findViewById<Slider>(R.id.seekBar_band3).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                eqSettings.band3Level = getConvertedEqValue(progress - 50)
                findViewById<TextView>(R.id.textView_band3).text = eqSettings.band3Level.toString()
                updateEqSettings()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
        })

        findViewById<Slider>(R.id.seekBar_band4).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                eqSettings.band4Level = getConvertedEqValue(progress - 50)
                findViewById<TextView>(R.id.textView_band4).text = eqSettings.band4Level.toString()
                updateEqSettings()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
        })

        findViewById<Slider>(R.id.seekBar_band5).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                eqSettings.band5Level = getConvertedEqValue(progress - 50)
                findViewById<TextView>(R.id.textView_band5).text = eqSettings.band5Level.toString()
                updateEqSettings()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
        })

        findViewById<Slider>(R.id.seekBar_band6).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                eqSettings.band6Level = getConvertedEqValue(progress - 50)
                findViewById<TextView>(R.id.textView_band6).text = eqSettings.band6Level.toString()
                updateEqSettings()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //intentionally empty
            }
        })

        // Each Q label gets its own toggle object built with this layout. What the toggle does on
        // tap is defined in its own class.
        findViewById<TextView>(R.id.textViewQ_band1).click(Band1DrawerToggle(this))
        findViewById<TextView>(R.id.textViewQ_band2).click(Band2DrawerToggle(this))
        findViewById<TextView>(R.id.textViewQ_band3).click(Band3DrawerToggle(this))
        findViewById<TextView>(R.id.textViewQ_band4).click(Band4DrawerToggle(this))
        findViewById<TextView>(R.id.textViewQ_band5).click(Band5DrawerToggle(this))
        findViewById<TextView>(R.id.textViewQ_band6).click(Band6DrawerToggle(this))

        // Tapping a frequency label opens the editor for that band. The editor is given the band
        // id, the current frequency and a band-specific string resource.
        findViewById<TextView>(R.id.textView1_band1).click {
            val editFrequencyFragment = EditFrequencyFragment.newInstance(EqSettings.EqBand.BAND_1, eqSettings.band1Freq, context.getString(R.string.eq_60hz))
            // This cast requires the view's context to be a FragmentActivity. Any other context
            // makes this tap throw ClassCastException.
            val ft : FragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
            // listener is set on the EditFrequencyFragment class itself, so there is one slot
            // shared by all bands. The last label tapped decides which band the result is written
            // to. The band argument is ignored here: the target band is fixed by which label
            // opened the editor.
            EditFrequencyFragment.listener = { band : EqSettings.EqBand, freq: Float ->
                eqSettings.band1Freq = freq
                findViewById<TextView>(R.id.textView1_band1).text = freq.roundToInt().toString()
                updateEqSettings()
            }
            // The host activity must contain a FrameLayout with id container, otherwise the !!
            // throws. The editor replaces that container's content and goes on the back stack
            // under "editeq", so Back returns to the previous content.
            ft.replace((context as Activity).findViewById<FrameLayout>(R.id.container)!!.id, editFrequencyFragment).addToBackStack("editeq").commit()
        }
        // Same flow as band 1, but the result is written to band2Freq and its label.
        findViewById<TextView>(R.id.textView1_band2).click {
            val editFrequencyFragment = EditFrequencyFragment.newInstance(EqSettings.EqBand.BAND_2, eqSettings.band2Freq, context.getString(R.string.eq_230hz))
            val ft : FragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
            EditFrequencyFragment.listener = { band : EqSettings.EqBand, freq: Float ->
                eqSettings.band2Freq = freq
                findViewById<TextView>(R.id.textView1_band2).text = freq.roundToInt().toString()
                updateEqSettings()
            }
            ft.replace((context as Activity).findViewById<FrameLayout>(R.id.container)!!.id, editFrequencyFragment).addToBackStack("editeq").commit()
        }
        // Same flow as band 1, writing band3Freq and its label.
        findViewById<TextView>(R.id.textView1_band3).click {
            val editFrequencyFragment = EditFrequencyFragment.newInstance(EqSettings.EqBand.BAND_3, eqSettings.band3Freq, context.getString(R.string.eq_910hz))
            val ft : FragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
            EditFrequencyFragment.listener = { band : EqSettings.EqBand, freq: Float ->
                eqSettings.band3Freq = freq
                findViewById<TextView>(R.id.textView1_band3).text = freq.roundToInt().toString()
                updateEqSettings()
            }
            ft.replace((context as Activity).findViewById<FrameLayout>(R.id.container)!!.id, editFrequencyFragment).addToBackStack("editeq").commit()
        }
        // Same flow as band 1, writing band4Freq and its label.
        findViewById<TextView>(R.id.textView1_band4).click {
            val editFrequencyFragment = EditFrequencyFragment.newInstance(EqSettings.EqBand.BAND_4, eqSettings.band4Freq, context.getString(R.string.eq_3_6kHz))
            val ft : FragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
            EditFrequencyFragment.listener = { band : EqSettings.EqBand, freq: Float ->
                eqSettings.band4Freq = freq
                findViewById<TextView>(R.id.textView1_band4).text = freq.roundToInt().toString()
                updateEqSettings()
            }
            ft.replace((context as Activity).findViewById<FrameLayout>(R.id.container)!!.id, editFrequencyFragment).addToBackStack("editeq").commit()
        }
        // Same flow as band 1, writing band5Freq and its label.
        findViewById<TextView>(R.id.textView1_band5).click {
            val editFrequencyFragment = EditFrequencyFragment.newInstance(EqSettings.EqBand.BAND_5, eqSettings.band5Freq, context.getString(R.string.eq_15kHz))
            val ft : FragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
            EditFrequencyFragment.listener = { band : EqSettings.EqBand, freq: Float ->
                eqSettings.band5Freq = freq
                findViewById<TextView>(R.id.textView1_band5).text = freq.roundToInt().toString()
                updateEqSettings()
            }
            ft.replace((context as Activity).findViewById<FrameLayout>(R.id.container)!!.id, editFrequencyFragment).addToBackStack("editeq").commit()
        }
        // Same flow as band 1, writing band6Freq and its label, with its own string resource.
        findViewById<TextView>(R.id.textView1_band6).click {
            val editFrequencyFragment = EditFrequencyFragment.newInstance(EqSettings.EqBand.BAND_6, eqSettings.band6Freq, context.getString(R.string.eq_30hz))
            val ft : FragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
            EditFrequencyFragment.listener = { band : EqSettings.EqBand, freq: Float ->
                eqSettings.band6Freq = freq
                findViewById<TextView>(R.id.textView1_band6).text = freq.roundToInt().toString()
                updateEqSettings()
            }
            ft.replace((context as Activity).findViewById<FrameLayout>(R.id.container)!!.id, editFrequencyFragment).addToBackStack("editeq").commit()
        }
    }

    /**
     * This is the single place where changes are reported. Every handler here calls it after
     * changing eqSettings, so the listener sees each change once the field has already been
     * updated.
     */
    internal fun updateEqSettings() {
        listener?.invoke(eqSettings)
    }

    /**
     * Turns a centred slider offset into a level by dividing by 10 in double precision before
     * narrowing to Float. For example, 25 gives 2.5 and -50 gives -5.0. Any offset gives a level;
     * nothing is clamped.
     */
    private fun getConvertedEqValue(intVal: Int) : Float
    {
        return ((intVal * 1.0 / 10)).toFloat()
    }

    /**
     * Divides by 10 and adds 0.1, so an input of 0 still gives 0.1 and never zero. For example, 7
     * gives 0.7 + 0.1 = 0.8, and 19 gives 2.0. The double arithmetic is narrowed to Float only at
     * the end.
     */
    internal fun getConvertedQValue(intVal: Int) : Float
    {
        return (intVal * 1.0 / 10 + 0.1).toFloat()
    }



}
