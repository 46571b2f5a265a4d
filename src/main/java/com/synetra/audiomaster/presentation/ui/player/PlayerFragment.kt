/*
 * Runs the audio player screen: it loads an audio file into the native player held by the base
 * fragment, wires the play, compare, volume, seek and filter-pager controls to it, and exports the
 * processed result. Playback state lives in the activity-scoped view model; buttons post a
 * PlayerState and the observer starts or stops the player and its progress coroutine. Export flows
 * from exportFormatLiveData through startAudioFileExport, which renders a WAV into the cache,
 * optionally converts it with FFmpeg, then hands the file to PlayerFragmentExportFinishedAction on
 * the main thread. audioFile, eqSettings, filterList and adapter are shared state that these paths
 * read and overwrite, and setPlayer must run before processAudioFile.
 */
package com.synetra.audiomaster.presentation.ui.player

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.arthenica.mobileffmpeg.FFmpeg
import com.synetra.audiomaster.R
import com.synetra.audiomaster.databinding.FragmentPlayerBinding
import com.synetra.audiomaster.domain.extensions.click
import com.synetra.audiomaster.domain.extensions.toDuration
import com.synetra.audiomaster.domain.extensions.touch
import com.synetra.audiomaster.domain.error.CustomExceptions
import com.synetra.audiomaster.domain.model.EqSettings
import com.synetra.audiomaster.domain.model.FilterParams
import com.synetra.audiomaster.domain.utils.ONE
import com.synetra.audiomaster.domain.utils.THREE
import com.synetra.audiomaster.domain.utils.TWO
import com.synetra.audiomaster.presentation.adapter.FilterAdapter
import com.synetra.audiomaster.presentation.base.BasePlayerFragment
import com.synetra.audiomaster.presentation.listener.OnSeekBarChangedListener
import com.synetra.audiomaster.presentation.ui.BillingSharedViewModel
import com.synetra.audiomaster.presentation.utils.CommonSharedPreference
import com.synetra.audiomaster.presentation.utils.ExportFormat
import com.synetra.audiomaster.presentation.utils.FileUtil
import com.synetra.audiomaster.presentation.utils.MediaUtil
import com.synetra.audiomaster.presentation.utils.ui.DialogUI
import com.synetra.audiomaster.presentation.utils.ui.EqualizerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.io.File
import kotlin.math.roundToInt

/**
 * The BypassListener callback is a no-op here.
 */
class PlayerFragment : BasePlayerFragment<PlayerViewModel, FragmentPlayerBinding>(), BypassListener {

    /**
     * Koin's sharedViewModel scopes this to the activity, so player state and the chosen export
     * format outlive this view and are shared with other screens.
     */
    override val viewModel by sharedViewModel<PlayerViewModel>()
    private val billingSharedViewModel by sharedViewModel<BillingSharedViewModel>()
    /**
     * Lazy because requireContext() is not usable until the fragment is attached.
     */
    private val preferences by lazy { CommonSharedPreference(requireContext()) }
    /**
     * The coroutine that tracks playback progress; it is cancelled on pause and ends with the view
     * lifecycle.
     */
    private var playerProgressObserver: Job? = null
    /**
     * The total length from MediaUtil, 0 when unknown; the seek bar maps a 0..100 percentage onto
     * it.
     */
    private var audioDuration = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reopens the last file; a stale path is cleared so the next launch does not try it again.
        preferences.getLastAudioPath()?.let {
            val file = File(it)
            if (file.exists()) {
                audioFile = file
                startAudioProcessing(file)
            } else {
                preferences.setLastAudioPath(null)
            }
        }

        observeAudioUri()
        observePlayerState()
        observeFilterList()
        observeExport()
        observeSubscriptionsStatus()

        // Shows the rate-us dialog at most twice, and only after a first export: a count of 0
        // shows it and stores 1, 1 shows it and stores 2, and 2 skips it.
        var times = preferences.getRateUsSeenTimes()
        if (!preferences.isFirstTimerExporter() && times < 2) {
            preferences.setRateUsSeenTimes(++times)
            DialogUI.rateUsDialog(requireContext(), view as ViewGroup)
        }

        binding?.progressIndicator?.isVisible = false
        setFilterViewPager()
        eqSelected()

        // An Error state is posted again as-is, so the observer passes its exception to
        // handleError once more.
        binding?.player?.controlButton?.click {
            when {
                viewModel.playerStateLiveData.value is PlayerState.Paused -> {
                    viewModel.setPlayerState(PlayerState.Playing)
                }
                viewModel.playerStateLiveData.value is PlayerState.Playing -> {
                    viewModel.setPlayerState(PlayerState.Paused)
                }
                viewModel.playerStateLiveData.value is PlayerState.Error -> {
                    viewModel.setPlayerState(viewModel.playerStateLiveData.value as PlayerState.Error)
                }
            }
        }

        // Holding the compare button plays the audio without effects at unity gain; releasing restores them
        binding?.player?.compareButton?.touch { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // On release, the volume saved at press time is restored and the current equalizer
                // settings are applied again.
                binding?.player?.volumeSeekBar?.progress = lastVolumeSeekBarProgress
                acceptEq()
                onEqFxSelect()
                binding?.player?.compareButton?.setBackgroundColor(Color.WHITE)
            } else if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // Saved before the bar is forced to unity gain, so the release can put it back.
                lastVolumeSeekBarProgress = binding?.player?.volumeSeekBar!!.progress
                // gainToPercentage gives a fraction, scaled by 100 to the bar's 0..100 range; the
                // bar's change listener then applies that gain.
                binding?.player?.volumeSeekBar?.progress = (gainToPercentage(1f, maxGain.toFloat()) * 100).roundToInt()
                onFxOff()
                binding?.player?.compareButton?.setBackgroundColor(Color.parseColor("#DE0018"))
            }
            // Marks the event as handled for every action, not only DOWN and UP.
            true
        }

    }

    /**
     * The view-model state survives the pause, so native playback resumes only if the user left it
     * playing.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.playerStateLiveData.value == PlayerState.Playing) {
            onPlayPause(true)
        }
    }

    /**
     * Pauses native output without changing the posted state, which lets onResume tell whether to
     * restart.
     */
    override fun onPause() {
        super.onPause()
        onPlayPause(false)
    }

    /**
     * The native player is released when the fragment itself is destroyed, not when its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyAudioPlayer()
    }

    private fun observeAudioUri() {
        viewModel.audioUriLiveData.observe(viewLifecycleOwner, PlayerFragmentAudioUriObserver(this))
    }

    /**
     * Resets the time label and waveform, processes the current audioFile again, then hides the
     * progress indicator on the main thread.
     */
    internal fun preparePlayer() {
        binding?.player?.currentTime?.text = 0L.toDuration()
        binding?.player?.wave?.progress = 0f
        audioFile?.let { startAudioProcessing(it) }
        CoroutineScope(Dispatchers.Main).launch {
            setProgressIndicator(false)
        }
    }

    internal fun onLowMemoryAlert() {
        DialogUI.showLowMemoryDialog(requireContext())
    }

    private fun observeFilterList() {
        viewModel.filterListLiveData.observe(viewLifecycleOwner) { list ->
            list?.let {
                // Stored before the adapter gets the data, so page positions in eqSelected index
                // the same list.
                filterList = list
                adapter?.attachData(it)
            }
        }
    }

    private fun observePlayerState() {
        viewModel.playerStateLiveData.observe(viewLifecycleOwner) { playerState ->
            playerState?.let {
                when (it) {
                    is PlayerState.Playing -> {
                        // Playing and Paused drive playerPlay; an Error only forwards its
                        // exception.
                        playerPlay(true)
                    }
                    is PlayerState.Paused -> {
                        playerPlay(false)
                    }
                    is PlayerState.Error -> {
                        viewModel.handleError(it.exception)
                    }
                }
            }
        }
    }

    private fun observeExport() {
        viewModel.exportFormatLiveData.observe(viewLifecycleOwner) { format ->
            format?.let {
                onExportFormatSelectedListener(it)
            }
        }
    }

    private fun onExportFormatSelectedListener(format: ExportFormat) {
        startAudioFileExport(format)
    }

    private fun observeSubscriptionsStatus() {
        billingSharedViewModel.unlimitedExportSubscriptionStatus.observe(viewLifecycleOwner) {
            it?.let {
                Timber.d("UNLIMITED EXPORT $it")
                // Read when an export finishes; the flag is only stored here.
                unlimitedExportPurchased = it.acquired
            }
        }

        billingSharedViewModel.customReverbSubscriptionStatus.observe(viewLifecycleOwner) {
            it?.let {
                Timber.d("isEqualizerPurchased=$it")
                // Rebinds the first page whenever the reverb subscription status changes.
                adapter?.notifyItemChanged(0)
            }
        }
    }

    private fun playerPlay(play: Boolean) {
        if (play) {
            binding?.player?.controlButton?.setImageResource(R.drawable.ic_pause)
            // The progress loop runs in the view's lifecycle scope, so it stops when the view is
            // destroyed.
            playerProgressObserver = viewLifecycleOwner.lifecycleScope.launch {
                playerPlay()
            }
        } else {
            binding?.player?.controlButton?.setImageResource(R.drawable.ic_play)
            playerProgressObserver?.cancel()
        }
        // The native play or pause comes after the button and loop updates, for both states.
        onPlayPause(play)
    }

    private fun setFilterViewPager() {
        // Callbacks in order: preset level switch, equalizer edit (stored and applied), purchase,
        // effects off and effects select.
        adapter = FilterAdapter(
            requireContext(),
            { switchNumber, params -> threeBandSwitchStateChanged(switchNumber, params) },
            { eqSettings -> this.eqSettings = eqSettings; updateEqSettings(eqSettings) },
            { eqPurchase() },
            { onFxOff() },
        ::onFxSelect
        )
        binding?.filterViewPager?.adapter = adapter
    }

    private fun startAudioProcessing(file: File) {
        // Runs synchronously on the caller's thread; only processAudioFile moves to IO.
        setPlayer(file)
        CoroutineScope(Dispatchers.IO).launch {
            processAudioFile(file)
        }
    }

    private fun setPlayer(audioFile: File) {
        try {
            // A null duration becomes 0, so the time bar then maps every position to 0.
            audioDuration = MediaUtil.getAudioFileDuration(requireContext(), audioFile.toUri()) ?: 0
            binding?.player?.totalTime?.text = audioDuration.toDuration()
            preferences.setLastAudioPath(audioFile.absolutePath)
            // sampleRateString and bufferSizeString must already be set; a null throws here and is
            // reported through the catch below.
            initAudioPlayer(
                sampleRateString!!.toInt(),
                bufferSizeString!!.toInt(),
                audioFile.absolutePath
            )

            // On the first call no volume listener is attached yet, so this sets the bar without
            // changing the gain.
            binding?.player?.volumeSeekBar?.progress = 75
            viewModel.setFilterList()
            setVolumeSeekBarChangedListener()
            setTimeSeekBarChangedListener()
        } catch (e: Exception) {
            Timber.e(e)
            viewModel.handleError(e)
        }
    }

    private fun setTimeSeekBarChangedListener() {
        binding?.player?.audioTimeSeekBar?.setOnSeekBarChangeListener(object :
            OnSeekBarChangedListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only user drags seek; a position is computed from whole hundredths, e.g.
                    // duration 200000 and progress 50 gives 2000 × 50 = 100000.
                    binding?.player?.wave?.progress = progress.toFloat()
                    onPositionChanged((audioDuration / 100).toDouble() * progress)
                    if (viewModel.playerStateLiveData.value == PlayerState.Playing) {
                        // Restarts output after the jump if the state says Playing.
                        onPlayPause(true)
                    }
                }
                // Reaching 100 stops and rewinds, whichever source set the progress.
                if (progress >= 100) {
                    setPlayerStop()
                }
            }
        })
    }

    private fun eqSelected() {
        binding?.filterViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Choosing a page applies that filter's level-two preset. This relies on
                // filterList and the adapter pages sharing the same order. Page 0 applies what its
                // equalizer shows, flat while that page is not bound yet.
                if (position == 0) {
                    eqSettings = ((binding?.filterViewPager?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(0)
                        ?.itemView?.findViewById<EqualizerLayout>(R.id.equalizer)?.eqSettings ?: EqSettings())
                    acceptEq()
                    onEqFxSelect()
                } else threeBandSwitchStateChanged(TWO, filterList[position].filterParams)
            }
        })
    }

    private fun threeBandSwitchStateChanged(switchNumber: Int, filterParams: FilterParams) {

        when (switchNumber) {
            // Each level mutates filterParams into its preset; any other number leaves it as is,
            // and its current eqSettings are still applied.
            ONE -> filterParams.eqSettingsLevelOne()

            TWO -> filterParams.eqSettingsLevelTwo()

            THREE -> filterParams.eqSettingsLevelThree()
        }
        eqSettings = filterParams.eqSettings
        acceptEq()
        onEqFxSelect()
    }

    private fun setVolumeSeekBarChangedListener() {
        binding?.player?.volumeSeekBar?.setOnSeekBarChangeListener(object :
            OnSeekBarChangedListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The bar's 0..100 progress becomes a 0..1 fraction, e.g. 75 gives 0.75, which
                // percentageToGain scales against maxGain.
                onChangeVolumeGain(
                    percentageToGain(
                        (seekBar!!.progress * 0.01).toFloat(),
                        maxGain.toFloat()
                    )
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                super.onStartTrackingTouch(seekBar)
                // Effects are bypassed while the bar is dragged and turned back on when it is
                // released.
                onFxOff()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                super.onStopTrackingTouch(seekBar)
                onEqFxSelect()
            }
        })
    }

    private fun setPlayerStop() {
        // Posting Paused also makes the observer update the button and cancel the progress loop.
        viewModel.setPlayerState(PlayerState.Paused)
        onPositionChanged(0.0)
        onPlayPause(false)
        // A programmatic change has fromUser false, so it does not trigger a second seek.
        binding?.player?.audioTimeSeekBar?.progress = 0
    }

    private fun startAudioFileExport(format: ExportFormat) {
        Timber.d("Selected audio format: ${format.name}")

        setProgressIndicator(true, "Exporting...")
        // Playback is stopped and rewound before rendering begins.
        setPlayerStop()
        val resultFile =
                FileUtil.getOutputFile(requireContext().cacheDir, audioFile!!.nameWithoutExtension + "_AudioMaster" , ExportFormat.Wav.name)

        Timber.d("Result file: ${resultFile.absolutePath}")

        // Ends with the fragment, so a destroyed screen is not handed the result.
        lifecycleScope.launch(Dispatchers.IO) {
            onAudioFileExportFinished(resultFile, format)
        }
    }

    internal suspend fun onAudioFileExportFinished(file: File, format: ExportFormat) {
        // Export runs only when eqSettings is set. Otherwise this returns without rendering or
        // calling postExport.
        eqSettings?.let { eq ->
            saveFinalAudio(
                audioFile!!.absolutePath,
                file.absolutePath,
                0,
                percentageToGain(
                    (binding?.player?.volumeSeekBar!!.progress * 0.01).toFloat(),
                    maxGain.toFloat()
                ),
                eq.band1On, eq.band2On, eq.band3On, eq.band4On, eq.band5On, eq.band6On,
                eq.band1Level, eq.band2Level, eq.band3Level, eq.band4Level, eq.band5Level, eq.band6Level,
                eq.band1Freq, eq.band2Freq, eq.band3Freq, eq.band4Freq, eq.band5Freq, eq.band6Freq,
                eq.band1Q, eq.band2Q, eq.band3Q, eq.band4Q, eq.band5Q, eq.band6Q
            )

            // Non-WAV exports are encoded from the cached WAV into a file in the same cache
            // directory, named from the source file and the format name.
            val resultFile = if (format != ExportFormat.Wav) {
                val outputFile =
                        FileUtil.getOutputFile(file.parentFile!!, audioFile!!.name, format.name)

                // Paths are passed as separate arguments so quotes in file names cannot break the command
                val arguments = arrayOf("-i", file.absolutePath) +
                        getFFmpegParameters(format).split(" ").filter { it.isNotEmpty() } +
                        outputFile.absolutePath
                // FFmpeg.execute returns 0 on success; any other code reports a conversion error,
                // hides the indicator and skips the finishing action.
                val code = FFmpeg.execute(arguments)
                Timber.d("FFmpeg result code: $code")
                if (code != 0) {
                    viewModel.handleError(CustomExceptions.FileConversionException("FFmpeg result code: $code"))
                    setProgressIndicator(false)
                    return
                }

                outputFile
            } else {
                file
            }

            Timber.d("Exported file: ${resultFile.absolutePath}")
            // The finishing action touches the UI, so it runs on the main thread.
            withContext(Dispatchers.Main) {
                PlayerFragmentExportFinishedAction(resultFile, this@PlayerFragment, format).run()
            }
        }
    }

    /**
     * Extra options placed between the input and output paths; for Mp3 the command becomes "-i
     * <wav> -f mp3 -b:a 320k <output>".
     */
    private fun getFFmpegParameters(format: ExportFormat): String {
        return when (format) {
            ExportFormat.Wav -> {
                ""
            }
            ExportFormat.Mp3 -> {
                "-f mp3 -b:a 320k"
            }
            ExportFormat.Aac -> {
                "-strict experimental -c:a aac -b:a 128k"
            }
            ExportFormat.Flac -> {
                "-af aformat=s16:44100"
            }
        }
    }

    internal fun postExport(audioFile: File, exportType: ExportFormat) {
            // Clearing the first-export flag allows the rate-us dialog on later launches.
            preferences.setFirstTimerExporterFalse()
            // The file is moved on IO. The indicator is hidden after the move finishes, and the
            // result shows only when the file was published.
            val fileCopy = lifecycleScope.async(Dispatchers.IO) {
                FileUtil.moveFile(requireContext(), audioFile, exportType)
            }
            lifecycleScope.launch {
                val published = fileCopy.await()
                setProgressIndicator(false)
                // The indicator is hidden either way, but the result screen opens only when
                // moveFile reports success.
                if (published) findNavController().navigate(R.id.result)
            }
    }

    internal fun setProgressIndicator(visible: Boolean, title: String = "") {

        // Posts to the main thread, so export code can call this from an IO coroutine; the empty
        // default title clears the label.
        CoroutineScope(Dispatchers.Main).launch {
            binding?.progressIndicator?.isVisible = visible
            binding?.progressLabel?.setText(title)
        }
    }

    override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlayerBinding {
        // attachToParent is false because the fragment host adds the view itself.
        return FragmentPlayerBinding.inflate(inflater, container, false)
    }

    override fun bypass() = Unit
}
