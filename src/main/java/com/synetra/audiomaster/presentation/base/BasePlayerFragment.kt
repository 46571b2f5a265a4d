/*
 * Base for player screens that drive a native audio engine over JNI. The library loads when the
 * fragment is built; on view creation it reads the device's output sample rate and buffer size,
 * with defaults, and starts watching the view model for errors. Subclasses supply the binding and
 * view model, fill the shared fields such as eqSettings, maxGain and the export flags, and call
 * the protected external functions to set up, play, apply effects, change volume and export. A 0–1
 * volume fraction and engine gain are mapped both ways by percentageToGain and gainToPercentage.
 */
package com.synetra.audiomaster.presentation.base

import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import com.synetra.audiomaster.domain.model.EqSettings
import com.synetra.audiomaster.domain.model.Filter
import com.synetra.audiomaster.domain.model.WaveAnalyzeData
import com.synetra.audiomaster.presentation.adapter.FilterAdapter
import com.synetra.audiomaster.presentation.ui.player.WaveAnalyzeCallback
import com.synetra.audiomaster.presentation.utils.billing.SubscriptionManager

import java.io.File

import timber.log.Timber

abstract class BasePlayerFragment<VM : BaseViewModel, T: ViewBinding> : Fragment() {
    protected var adapter: FilterAdapter? = null
    /**
     * Stays 0 until a subclass sets it; with 0, percentageToGain gives gain 1 for every fraction
     * from 0.5 up, since (v - 0.5) * 2 * 0 + 1 is 1.
     */
    var maxGain: Double = 0.0
    var lastVolumeSeekBarProgress: Int = 0
    protected var sampleRateString: String? = null
    protected var bufferSizeString: String? = null
    protected var eqSettings: EqSettings? = null
    var audioFile: File? = null
    protected var freeExportUsed = false
    protected var unlimitedExportPurchased = false
    protected var filterList:List<Filter> =emptyList()
    /**
     * Non-null only from onCreateView to onDestroyView, so code that may run outside that window
     * must check for null.
     */
    var binding: T? = null
        protected set

    /**
     * Runs at construction, so the native library is in place before any external function below
     * can be called.
     */
    init {
        System.loadLibrary("SuperpoweredEngine")
    }

    protected abstract fun setBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract val viewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes the fragment's own layoutInflater property rather than the inflater argument.
        binding = setBinding(layoutInflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The audio properties are read before anything else, so a subclass overriding
        // onViewCreated sees sampleRateString and bufferSizeString set only after calling super.
        initSuperpowered()
        observeError()
    }

    private fun observeError() {
        // Tied to viewLifecycleOwner, so observation ends with the view. Each non-null exception
        // is logged and pops this screen when there is one to go back to; the start screen stays.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { exception ->
            exception?.let {
                Timber.e(it)
                if (findNavController().previousBackStackEntry != null) findNavController().popBackStack()
            }
        })
    }


    protected fun eqPurchase() {
        // requireActivity throws if the fragment is not attached at the time of the call.
        SubscriptionManager.showEqualizerSubscriptions(requireActivity())
    }

    protected fun acceptEq() {
        // Does nothing while eqSettings is null; otherwise sends all 24 values in groups: six on
        // flags, six levels, six frequencies, six Q values.
        eqSettings?.let {
            eqSettings(
                it.band1On,
                it.band2On,
                it.band3On,
                it.band4On,
                it.band5On,
                it.band6On,
                it.band1Level,
                it.band2Level,
                it.band3Level,
                it.band4Level,
                it.band5Level,
                it.band6Level,
                it.band1Freq,
                it.band2Freq,
                it.band3Freq,
                it.band4Freq,
                it.band5Freq,
                it.band6Freq,
                it.band1Q,
                it.band2Q,
                it.band3Q,
                it.band4Q,
                it.band5Q,
                it.band6Q
            )
        }
    }

    private fun initSuperpowered() {
        // The !! throws if the system gives no AudioManager.
        val audioManager = ContextCompat.getSystemService(requireContext(), AudioManager::class.java)!!
        sampleRateString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
        bufferSizeString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
        // getProperty returns null when the device does not report a value, so these defaults keep
        // both strings non-null for later parsing.
        if (sampleRateString == null) sampleRateString = "44100"
        if (bufferSizeString == null) bufferSizeString = "512"
    }

    /**
     * Sends the given settings straight to the engine without storing them in the eqSettings
     * field, so a later acceptEq still sends the older stored values.
     */
    protected fun updateEqSettings(eqSettings: EqSettings) {
        eqSettings(
            eqSettings.band1On,
            eqSettings.band2On,
            eqSettings.band3On,
            eqSettings.band4On,
            eqSettings.band5On,
            eqSettings.band6On,
            eqSettings.band1Level,
            eqSettings.band2Level,
            eqSettings.band3Level,
            eqSettings.band4Level,
            eqSettings.band5Level,
            eqSettings.band6Level,
            eqSettings.band1Freq,
            eqSettings.band2Freq,
            eqSettings.band3Freq,
            eqSettings.band4Freq,
            eqSettings.band5Freq,
            eqSettings.band6Freq,
            eqSettings.band1Q,
            eqSettings.band2Q,
            eqSettings.band3Q,
            eqSettings.band4Q,
            eqSettings.band5Q,
            eqSettings.band6Q
        )

    }

    /**
     * Takes the volume value in percentage (0-1) and returns the regarding gain.
     * @param volumePercentage Volume value in percentage (0.0 to 1.0)
     * @param maxGain Maximum gain
     * @return Gain in "SuperPowered system"
     */
    protected fun percentageToGain(volumePercentage: Float, maxGain: Float): Float {
        // With maxGain 2, a fraction of 0.75 gives (0.25 * 2 * 2) + 1 = 2 and 1.0 gives 3; both
        // branches meet at gain 1 for 0.5.
        return if (volumePercentage < 0.5) {
            /**
             * half percentage volume takes 1.0 (nothing) Gain
             * percentage volume 0.0 takes 0.0 (minimum) Gain
             */
            volumePercentage * 2.0f
        } else {
            (volumePercentage - 0.5f) * 2.0f * maxGain + 1.0f
        }
    }

    fun gainToPercentage(gain: Float, maxGain: Float): Float {
        // The inverse of percentageToGain. Below gain 1 the value is halved: 0.5 gives 0.25. From
        // 1 up, with maxGain 2, gain 2 gives 0.75 and gain 3 gives 1.0.
        return if (gain < 1) {
            gain / 2.0f
        } else 0.5f + ((gain - 1) / maxGain * 0.5f)
    }

    /*Superpowered*/
    external fun getPositionPercent(): Float
    external fun getPositionMs(): Double
    external fun analyzeData(path: String?, callback: WaveAnalyzeCallback?): WaveAnalyzeData
    /**
     * The engine takes int sample rate and buffer size, while this class keeps them as strings
     * that are filled only in onViewCreated.
     */
    protected external fun initAudioPlayer(
        samplerate: Int,
        buffersize: Int,
        path: String?
    )
    protected external fun destroyAudioPlayer()
    protected external fun onPlayPause(play: Boolean)
    protected external fun onFxOff()
    protected external fun onFxSelect(value: Int)
    protected external fun onEqFxSelect()
    protected external fun onPositionChanged(position: Double)
    protected external fun onChangeVolumeGain(volume: Float)
    /**
     * Private, so EQ values reach the engine only through acceptEq and updateEqSettings; callers
     * must keep the grouped argument order.
     */
    private external fun eqSettings(
        band1On: Boolean, band2On: Boolean, band3On: Boolean,
        band4On: Boolean, band5On: Boolean, band6On: Boolean,
        band1Level: Float, band2Level: Float, band3Level: Float, band4Level: Float,
        band5Level: Float, band6Level: Float,
        band1Freq: Float, band2Freq: Float, band3Freq: Float,
        band4Freq: Float, band5Freq: Float, band6Freq: Float,
        band1Q: Float, band2Q: Float, band3Q: Float,
        band4Q: Float, band5Q: Float, band6Q: Float
    )

    /**
     * Takes input and output paths, an effect selector, a volume and all 24 EQ values as
     * arguments, in the same grouped order as eqSettings.
     */
    external fun saveFinalAudio(
        pathIn: String?,
        pathOut: String?,
        fxSelector: Int,
        volume: Float,
        band1On: Boolean,
        band2On: Boolean,
        band3On: Boolean,
        band4On: Boolean,
        band5On: Boolean,
        band6On: Boolean,
        band1Level: Float,
        band2Level: Float,
        band3Level: Float,
        band4Level: Float,
        band5Level: Float,
        band6Level: Float,
        band1Freq: Float,
        band2Freq: Float,
        band3Freq: Float,
        band4Freq: Float,
        band5Freq: Float,
        band6Freq: Float,
        band1Q: Float,
        band2Q: Float,
        band3Q: Float,
        band4Q: Float,
        band5Q: Float,
        band6Q: Float
    )


}
