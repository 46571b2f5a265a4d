/*
 * Drives the app end to end under Robolectric, one test per user job. Each test launches
 * StartActivity through AppHost, sometimes with an audio file made in the temporary folder, and
 * then clicks or touches views. It waits on the app with AppHost.idleUntil and checks views,
 * preferences, the navigation destination and the files an export adds to the public Music
 * directory. The helpers build on each other: export() uses startExport() and expects the
 * navigation to go from the player to the result screen and back. meanVolume() runs an external
 * ffmpeg process, so tests that call it need ffmpeg on the path.
 */
package com.synetra.audiomaster

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.synetra.audiomaster.domain.model.EqSettings
import com.synetra.audiomaster.domain.model.FilterParams
import com.synetra.audiomaster.presentation.base.BasePlayerFragment
import com.synetra.audiomaster.presentation.ui.StartActivity
import com.synetra.audiomaster.presentation.ui.player.PlayerState
import com.synetra.audiomaster.presentation.utils.CommonSharedPreference
import com.synetra.audiomaster.presentation.utils.billing.BillingRepository
import com.synetra.audiomaster.presentation.utils.ui.EqualizerLayout
import host.AudioDocumentsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** One test per job of the app, through the activity the manifest starts and clicks on its views. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppJobsTest {

    /**
     * Source audio files are created under folder.root; JUnit deletes the folder after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Runs after every test, including one that failed.
     */
    @After
    fun stop() = AppHost.stop()

    /**
     * Reads the TextView's current text as a String, which suits comparisons like "00:03".
     */
    private fun StartActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Switches the pager without animation, then waits until its inner RecyclerView has bound a
     * holder for that position. The wait's result is not asserted, so a page that never binds
     * fails at the !! below instead.
     */
    private fun StartActivity.page(position: Int): View {
        val pager = findViewById<ViewPager2>(R.id.filterViewPager)
        pager.setCurrentItem(position, false)
        AppHost.idleUntil { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) != null }
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The song is created with the given length, 3 seconds by default. A positive maxGain on the
     * player fragment is the sign the tests wait for that the file is loaded; without it the
     * assertion fails.
     */
    private fun launchWithSong(seconds: Int = 3): ActivityController<StartActivity> {
        val controller = AppHost.launch(AppHost.audio(folder.root, "song.mp3", seconds))
        assertTrue(AppHost.idleUntil { AppHost.playerFragment(controller.get()).maxGain > 0 })
        return controller
    }

    /**
     * The field is looked up on BasePlayerFragment itself, because getDeclaredField only finds
     * fields of the class that declares them. The object returned is the fragment's own, so
     * assertSame can compare it with a preset's object.
     */
    private fun eqSettingsOf(fragment: BasePlayerFragment<*, *>) =
        BasePlayerFragment::class.java.getDeclaredField("eqSettings").apply { isAccessible = true }.get(fragment) as EqSettings

    /**
     * Fails with a ClassCastException if the most recent dialog is not an androidx AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Recomputed on each access. Exports are expected in this directory.
     */
    private val music get() = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC)

    /** Chooses Export and the given format in its dialog. */
    private fun StartActivity.startExport(format: Int) {
        findViewById<View>(R.id.exportFile).performClick()
        // The format id is looked up inside the dialog, and !! fails the test if the dialog has no
        // such option.
        latestDialog().findViewById<View>(format)!!.performClick()
    }

    /** Export in the given format, then Done back on the player; returns the file it added to Music. */
    private fun StartActivity.export(format: Int): File {
        // orEmpty covers a Music directory that does not exist yet, for which listFiles returns
        // null.
        val before = music.listFiles().orEmpty().toSet()
        val navController = findNavController(R.id.nav_host_fragment)
        startExport(format)
        assertTrue(AppHost.idleUntil { navController.currentDestination?.id == R.id.result })
        assertTrue(findViewById<View>(R.id.done).isShown)
        findViewById<View>(R.id.done).performClick()
        assertTrue(AppHost.idleUntil { navController.currentDestination?.id == R.id.player_fragment })
        // The set difference keeps only paths that did not exist before. single() throws unless
        // exactly one file was added, so an export that overwrote an existing name would fail
        // here.
        return (music.listFiles()!!.toSet() - before).single()
    }

    /** The mean level ffmpeg's volumedetect measures, in dB. */
    private fun meanVolume(file: File): Double {
        // volumedetect prints its statistics on stderr, so stderr is merged into stdout. The audio
        // output goes to the null muxer, and the whole output is read before waitFor so a full
        // pipe cannot stall the process.
        val process = ProcessBuilder("ffmpeg", "-nostdin", "-i", file.path, "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        process.waitFor()
        // Captures the signed decimal after "mean_volume:"; !! fails if ffmpeg printed no such
        // line.
        return Regex("mean_volume: (-?[0-9.]+) dB").find(output)!!.groupValues[1].toDouble()
    }

    @Test
    fun startShowsPlayerAndTutorialOnce() {
        // Launches with no audio at all.
        val controller = AppHost.launch()
        val activity = controller.get()
        assertEquals(R.id.player_fragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        assertTrue(activity.findViewById<View>(R.id.importFile).isShown && activity.findViewById<View>(R.id.exportFile).isShown)
        assertFalse(activity.findViewById<View>(R.id.done).isShown)
        assertTrue(activity.findViewById<View>(R.id.tutorialDone).isShown)

        activity.findViewById<View>(R.id.tutorialDone).performClick()
        assertFalse(activity.findViewById<View>(R.id.tutorialDone).isShown)
        // recreate() yields a new activity instance; the tutorial staying hidden there shows that
        // the dismissal outlives the activity.
        assertFalse(controller.recreate().get().findViewById<View>(R.id.tutorialDone).isShown)
    }

    @Test
    fun importPlaysMp3ConvertsWavAndReportsEmptyFile() {
        val activity = launchWithSong().get()
        val preferences = CommonSharedPreference(activity)
        assertEquals("00:03", activity.text(R.id.totalTime))
        // The imported file is copied into the cache under its own name, and that copy's path is
        // what gets stored.
        assertEquals(File(activity.cacheDir, "song.mp3").path, preferences.getLastAudioPath())

        val wav = AppHost.launch(AppHost.audio(folder.root, "tone.wav")).get()
        // The WAV is expected to end up as tone.aac in the cache, so a WAV import is converted
        // before its path is stored. The load check follows the path check.
        assertTrue(AppHost.idleUntil { preferences.getLastAudioPath() == File(wav.cacheDir, "tone.aac").path })
        assertTrue(AppHost.idleUntil { AppHost.playerFragment(wav).maxGain > 0 })
        assertEquals("00:03", wav.text(R.id.totalTime))

        // newFile creates a zero-byte file; loading it must set errorLiveData.
        val empty = AppHost.launch(folder.newFile("empty.mp3")).get()
        assertTrue(AppHost.idleUntil { empty.viewModel.errorLiveData.value != null })
        // After the error the player stays, takes a good file through Import, and an export's Done returns to it.
        empty.findViewById<View>(R.id.importFile).performClick()
        // Takes the picker intent that the Import click started, then answers it with RESULT_OK
        // and a content Uri from AudioDocumentsProvider for a fresh good.mp3.
        val pick = shadowOf(empty).nextStartedActivityForResult
        shadowOf(empty).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(AudioDocumentsProvider.uriFor(AppHost.audio(folder.root, "good.mp3"))))
        assertTrue(AppHost.idleUntil { AppHost.playerFragment(empty).maxGain > 0 })
        // Without this flag, Export opens the subscription dialog (see
        // exportAsksToSubscribeThenSavesEachFormatToMusic) instead of rendering.
        preferences.setUnlimitedExportsPurchased(true)
        assertEquals("mp3", empty.export(R.id.mp3).extension)
        assertEquals(File(empty.cacheDir, "good.mp3").path, preferences.getLastAudioPath())
        assertEquals("00:03", empty.text(R.id.totalTime))
    }

    @Test
    fun playbackPlaysPausesSeeksStopsAtEndAndComparesVolume() {
        val activity = launchWithSong().get()
        val fragment = AppHost.playerFragment(activity)
        val control = activity.findViewById<ImageView>(R.id.controlButton)

        control.performClick()
        // The check waits for both the player position to pass 300 ms and the time bar to move.
        assertTrue(AppHost.idleUntil { fragment.getPositionMs() > 300 && activity.findViewById<SeekBar>(R.id.audioTimeSeekBar).progress > 0 })
        // createdFromResId tells which drawable resource the button now shows.
        assertEquals(R.drawable.ic_pause, shadowOf(control.drawable).createdFromResId)
        control.performClick()
        // The condition never holds, so the call only lets time pass. Two equal readings taken 200
        // ms apart, with delta 0, prove that playback stays stopped while paused.
        AppHost.idleUntil(200) { false }
        val paused = fragment.getPositionMs()
        AppHost.idleUntil(200) { false }
        assertEquals(paused, fragment.getPositionMs(), 0.0)
        assertEquals(R.drawable.ic_play, shadowOf(control.drawable).createdFromResId)

        val timeBar = activity.findViewById<SeekBar>(R.id.audioTimeSeekBar)
        // Calls the listener directly with fromUser=true, as a drag would. Progress 90 on the 3 s
        // song lands at 2700 ms, that is 90% of 3000 ms, within 50 ms.
        shadowOf(timeBar).onSeekBarChangeListener.onProgressChanged(timeBar, 90, true)
        assertEquals(2700.0, fragment.getPositionMs(), 50.0)
        control.performClick()
        // Played from 2.7 s, the song reaches its end: the state passes through Playing to Paused,
        // and both the position and the bar are back at 0.
        assertTrue(AppHost.idleUntil { activity.viewModel.playerStateLiveData.value == PlayerState.Playing })
        assertTrue(AppHost.idleUntil { activity.viewModel.playerStateLiveData.value == PlayerState.Paused })
        assertEquals(0.0, fragment.getPositionMs(), 0.0)
        assertEquals(0, timeBar.progress)

        val volume = activity.findViewById<SeekBar>(R.id.volumeSeekBar)
        val before = volume.progress
        val compare = activity.findViewById<View>(R.id.compareButton)
        // Touch events are used rather than performClick because the button reacts to press and
        // release separately: the press sets the volume bar to 50, and the release restores the
        // earlier value.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(50, volume.progress)
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(before, volume.progress)
    }

    @Test
    fun genrePageAndLevelButtonsSetTheEqualizer() {
        val activity = launchWithSong().get()
        val fragment = AppHost.playerFragment(activity)
        // Page 13 is the Pop preset. Showing it alone makes the fragment hold the very EqSettings
        // object of FilterParams.PopEqualizer.
        val pop = activity.page(13)
        assertEquals("Pop", pop.findViewById<TextView>(R.id.filterTitle).text)
        assertSame(FilterParams.PopEqualizer.eqSettings, eqSettingsOf(fragment))
        // -7 is the band-3 gain that Pop's level two writes; level one writes -5 and level three
        // writes -9, as presetLevelsWriteTheirFlagsAndGains checks.
        assertEquals(-7f, eqSettingsOf(fragment).band3Level)

        pop.findViewById<View>(R.id.layout_level_one).performClick()
        assertEquals(-5f, eqSettingsOf(fragment).band3Level)
        pop.findViewById<View>(R.id.layout_level_three).performClick()
        assertEquals(-9f, eqSettingsOf(fragment).band3Level)
    }

    @Test
    fun customEqualizerIsLockedUntilPaidThenEditable() {
        val controller = AppHost.launch(AppHost.audio(folder.root, "song.mp3"))
        // Page 0 is the custom equalizer. While locked, its band sliders are disabled and drawn at
        // half alpha.
        var equalizer = controller.get().page(0).findViewById<EqualizerLayout>(R.id.equalizer)
        assertFalse(equalizer.findViewById<View>(R.id.seekBar_band1).isEnabled)
        assertEquals(0.5f, equalizer.findViewById<View>(R.id.seekBar_band1).alpha)
        controller.get().page(0).findViewById<View>(R.id.purchaseButton).performClick()
        assertTrue(latestDialog().isShowing)
        // The subscription dialog's list has no entries in this setup. The test only checks that
        // it opens.
        assertEquals(0, latestDialog().findViewById<ListView>(R.id.list)!!.adapter.count)

        CommonSharedPreference(controller.get()).setEqualizerPurchased(true)
        // The purchase flag is set directly and the activity is rebuilt, so the new instance reads
        // the flag when it creates its pages.
        val activity = controller.recreate().get()
        val page = activity.page(0)
        equalizer = page.findViewById(R.id.equalizer)
        val slider = equalizer.findViewById<SeekBar>(R.id.seekBar_band1)
        assertTrue(slider.isEnabled)
        // Past the tutorial, a finger presses the thumb where it is drawn, moves right a few px at a time and lifts.
        activity.findViewById<View>(R.id.tutorialDone).performClick()
        // Window coordinates of the thumb centre: the slider's window position, plus left padding,
        // minus thumbOffset, plus the centre of the thumb's bounds, which is where AbsSeekBar
        // draws the thumb.
        val at = IntArray(2).also { slider.getLocationInWindow(it) }
        val x = at[0] + slider.paddingLeft - slider.thumbOffset + slider.thumb.bounds.exactCenterX()
        val y = at[1] + slider.paddingTop + slider.thumb.bounds.exactCenterY()
        // Events go to the decor view, so they travel through the whole view hierarchy as a real
        // finger's would.
        fun touch(action: Int, dx: Int) = activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + dx, y, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        // Ten moves of 4 px each bring the finger 40 px to the right of the thumb.
        for (dx in 4..40 step 4) touch(MotionEvent.ACTION_MOVE, dx)
        touch(MotionEvent.ACTION_UP, 40)
        assertTrue(equalizer.eqSettings.band1Level > 0f)
        // The band label shows the level's Float toString, for example "3.0".
        assertEquals(equalizer.eqSettings.band1Level.toString(), equalizer.findViewById<TextView>(R.id.textView_band1).text)
        equalizer.findViewById<View>(R.id.imageView_band2).performClick()
        assertFalse(equalizer.eqSettings.band2On)

        // Tapping the frequency label opens an editor that is added to the activity. Each wait
        // ends when editFrequencyValue appears or disappears.
        equalizer.findViewById<View>(R.id.textView1_band1).performClick()
        AppHost.idleUntil { activity.findViewById<View>(R.id.editFrequencyValue) != null }
        activity.findViewById<EditText>(R.id.editFrequencyValue).setText("120")
        activity.findViewById<View>(R.id.editFrequencyOk).performClick()
        AppHost.idleUntil { activity.findViewById<View>(R.id.editFrequencyValue) == null }
        assertEquals(120f, equalizer.eqSettings.band1Freq)
        // The label shows "120" with no decimal, while the stored frequency is the Float 120.
        assertEquals("120", equalizer.findViewById<TextView>(R.id.textView1_band1).text)
        assertNull(activity.findViewById<View>(R.id.editFrequencyValue))

        equalizer.findViewById<View>(R.id.textViewQ_band3).performClick()
        assertTrue(equalizer.findViewById<View>(R.id.layout_drawer_eq).isShown)
        // Setting the drawer's slider to 19 must give Q 2.0 and the label "Q=2.0".
        equalizer.findViewById<SeekBar>(R.id.seekBar_q_drawer_eq).progress = 19
        assertEquals(2.0f, equalizer.eqSettings.band3Q)
        assertEquals("Q=2.0", equalizer.findViewById<TextView>(R.id.textViewQ_band3).text)

        page.findViewById<View>(R.id.resetButton).performClick()
        // Reset restores the default EqSettings, compared by equality, and closes the Q drawer.
        assertEquals(EqSettings(), equalizer.eqSettings)
        assertFalse(equalizer.findViewById<View>(R.id.layout_drawer_eq).isShown)

        // Page 0 exports what it shows: a boost near the tone's 440 Hz makes the file louder than a flat one.
        CommonSharedPreference(activity).setUnlimitedExportsPurchased(true)
        assertTrue(AppHost.idleUntil { AppHost.playerFragment(activity).maxGain > 0 })
        val startVolume = activity.findViewById<SeekBar>(R.id.volumeSeekBar).progress
        val flat = meanVolume(activity.export(R.id.wav))
        // The flat export returns to the player. The test waits until the volume bar is back at
        // its starting value before changing band 2, so the two exports differ only in that band.
        assertTrue(AppHost.idleUntil { activity.findViewById<SeekBar>(R.id.volumeSeekBar).progress == startVolume })
        activity.page(0).findViewById<SeekBar>(R.id.seekBar_band2).progress = 100
        // The boosted file's mean level must be more than 1 dB above the flat file's.
        assertTrue(meanVolume(activity.export(R.id.wav)) > flat + 1)
    }

    @Test
    fun exportAsksToSubscribeThenSavesEachFormatToMusic() {
        val controller = launchWithSong()
        val activity = controller.get()
        activity.findViewById<View>(R.id.exportFile).performClick()
        // Without a purchase, Export opens the same empty subscription list instead of the format
        // dialog.
        assertEquals(0, latestDialog().findViewById<ListView>(R.id.list)!!.adapter.count)

        CommonSharedPreference(activity).setUnlimitedExportsPurchased(true)
        // A second WAV of the same song keeps the first one: each export adds its own file to Music.
        val formats = listOf(R.id.wav, R.id.wav, R.id.mp3, R.id.flac, R.id.aac).map { activity.export(it) }
        // Empty files are filtered out first, so the list matches only if all five exports
        // produced non-empty files in this order.
        assertEquals(listOf("wav", "wav", "mp3", "flac", "aac"), formats.filter { it.length() > 0 }.map { it.extension })

        // A media store that takes no new row: the export stays in the cache and no result shows.
        Robolectric.setupContentProvider(RefusingMediaStore::class.java, "media")
        val cached = activity.cacheDir.listFiles()!!.size
        val navController = activity.findNavController(R.id.nav_host_fragment)
        activity.startExport(R.id.wav)
        // The wait ends either on the result screen or once the progress indicator hides and a new
        // cache file exists. The outcome is then judged by the next assertion rather than by a
        // timeout.
        assertTrue(AppHost.idleUntil { navController.currentDestination?.id == R.id.result ||
            !activity.findViewById<View>(R.id.progressIndicator).isVisible && activity.cacheDir.listFiles()!!.size > cached })
        assertEquals(R.id.player_fragment, navController.currentDestination?.id)

        // The screen is rebuilt (a rotation) while an export renders: the old screen gets no result and nothing crashes.
        val crashes = mutableListOf<Throwable>()
        // Collects exceptions from any thread, including the render thread, instead of letting
        // them end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        activity.startExport(R.id.wav)
        // Idling the main looper starts the export.
        shadowOf(Looper.getMainLooper()).idle()
        val renderEnd = System.currentTimeMillis() + 30_000
        // Polls for up to 30 s until a second new cache file, beyond the one left by the refused
        // export, has appeared, and only then rebuilds the screen.
        while (activity.cacheDir.listFiles()!!.size < cached + 2 && System.currentTimeMillis() < renderEnd) Thread.sleep(10)
        controller.recreate()
        // idleUntil returns false when its condition never held, so no crash may occur within 3 s.
        assertFalse(AppHost.idleUntil(3_000) { crashes.isNotEmpty() })
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * insert returns null, so no media row is ever created. query, getType, update and delete do
     * nothing. Being a nested rather than inner class, it has no outer reference, so Robolectric
     * can create it from the class alone.
     */
    class RefusingMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Test
    fun purchaseUpdateReachesPreferencesAndUnlocksTheEqualizer() {
        val activity = launchWithSong().get()
        val preferences = CommonSharedPreference(activity)
        // This is the BillingRepository from Koin's global context, the same instance the running
        // app uses.
        val repository = GlobalContext.get().get<BillingRepository>()
        val purchase = Purchase("""{"productId":"equalizer_yearly","purchaseState":0,"purchaseToken":"token"}""", "")
        // An OK result carrying an equalizer product sets only the equalizer flag; the exports
        // flag stays false.
        repository.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        assertTrue(AppHost.idleUntil { preferences.isEqualizerPurchased() })
        assertFalse(preferences.isUnlimitedExportsPurchased())

        // What the store's acknowledgement hands on: the Room row that redraws the equalizer page.
        repository.distributePurchase(purchase)
        // page(0) is called again on each poll, so the check sees the page as rebound after the
        // database change.
        assertTrue(AppHost.idleUntil { activity.page(0).findViewById<View>(R.id.seekBar_band1).isEnabled })
    }

    @Test
    fun sideMenuStartsEachEntryAndRateUsShowsAtMostTwiceAfterExport() {
        val controller = AppHost.launch()
        val activity = controller.get()
        val menu = activity.findViewById<ListView>(R.id.menuItemsList)
        // Builds the row view through the adapter and clicks it at the given position with id 0.
        fun pick(position: Int) = menu.performItemClick(menu.adapter.getView(position, null, menu), position, 0)
        // Each call takes the next intent the activity started, in order.
        fun started() = shadowOf(activity).nextStartedActivity

        // Menu positions 0, 4, 5, 6 and 7 each open a link equal to the listed string resource.
        mapOf(0 to R.string.app_tutorial_link, 4 to R.string.app_fb_link, 5 to R.string.app_tw_link,
            6 to R.string.app_faq_link, 7 to R.string.pro_version_link).forEach { (position, link) ->
            pick(position)
            assertEquals(activity.getString(link), started().dataString)
        }
        pick(1)
        // Position 1 starts a wrapper intent that carries the mail intent in EXTRA_INTENT; its
        // first recipient must be the contact address.
        val mail = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.app_contact_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        pick(2)
        assertEquals(activity.getString(R.string.share_email_body), started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        pick(3)
        // Position 3 opens a dialog whose positive button leads to the store page, formatted with
        // the package name, once the main looper has run.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.PlayStoreUrl, activity.packageName), started().dataString)

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that no registered activity can handle. Position 1 then has to show the
        // mail_client_error toast instead.
        shadowOf(activity.application).checkActivities(true)
        pick(1)
        assertEquals(activity.getString(R.string.mail_client_error), ShadowToast.getTextOfLatestToast())

        val preferences = CommonSharedPreference(activity)
        preferences.setFirstTimerExporterFalse()
        // Once the user is no longer a first-time exporter, three recreations leave the seen
        // counter at 2. getShownDialogs counts every dialog shown during the test that has the
        // rate-us message, not only those after the recreations.
        repeat(3) { controller.recreate() }
        assertEquals(2, preferences.getRateUsSeenTimes())
        assertEquals(3, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.rateus_msg_textview) != null })
    }
}
