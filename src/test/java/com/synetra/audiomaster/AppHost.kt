/*
 * Sets up a StartActivity under Robolectric as if on a device, for tests that drive the app.
 * launch writes the device id, registers the two document providers, the cache directory's storage
 * figures and the storage permissions before it builds the activity. idleUntil then runs the main
 * looper until the app reaches the state a test waits for. stop clears Koin and the billing
 * database's singleton so the next test can start both again. ShadowFfprobeRetriever answers
 * duration queries with ffprobe and audio makes files with ffmpeg, so both tools must be on the
 * PATH.
 */
package com.synetra.audiomaster

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.synetra.audiomaster.presentation.ui.StartActivity
import com.synetra.audiomaster.presentation.ui.player.PlayerFragment
import com.synetra.audiomaster.presentation.utils.billing.localdb.LocalBillingDb
import host.AudioDocumentsProvider
import host.MediaStoreProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/**
 * The host's part of a device: a device id, the stand-in providers from stubs/host, the storage
 * figures, the storage permissions a user grants, and media metadata read with ffprobe.
 */
object AppHost {

    /** Tests that launch the app run with @LazyApplication(ON), so the device id is set before the app starts. */
    fun app(): Application {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1d2c3b4a596877")
        return RuntimeEnvironment.getApplication()
    }

    fun launch(audio: File? = null): ActivityController<StartActivity> {
        val app = app()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        Robolectric.setupContentProvider(AudioDocumentsProvider::class.java, "host.documents")
        val cache = app.cacheDir
        // StatFs counts 4096-byte blocks, so the real cache sizes are divided down; 8 GiB usable
        // becomes 2,097,152 blocks, used as both the free and the available count.
        ShadowStatFs.registerStats(cache, (cache.totalSpace / 4096).toInt(), (cache.usableSpace / 4096).toInt(), (cache.usableSpace / 4096).toInt())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, StartActivity::class.java)
        if (audio != null) {
            intent.action = Intent.ACTION_VIEW
            // With a file, the activity starts as if another app had asked it to open that
            // document.
            intent.data = AudioDocumentsProvider.uriFor(audio)
        }
        return Robolectric.buildActivity(StartActivity::class.java, intent).setup()
    }

    /** Runs the main looper until condition holds, while the app's worker threads go on. */
    fun idleUntil(timeoutMs: Long = 30_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Main-looper tasks run only when idled here; the real sleep below gives the
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Throws if the nav host is missing or its primary navigation fragment is not a
     * PlayerFragment.
     */
    fun playerFragment(activity: StartActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as PlayerFragment

    /** A tone made with ffmpeg, e.g. audio(dir, "song.mp3", 3). */
    fun audio(dir: File, name: String, seconds: Int = 3): File {
        val file = File(dir, name)
        // -y overwrites an existing file, and the extension of name picks the output format.
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", file.path)
            .inheritIO().start().waitFor()
        return file
    }

    fun stop() {
        stopKoin()
        // Clears the private static INSTANCE by reflection so the next test builds a new database.
        LocalBillingDb::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}

@Implements(MediaMetadataRetriever::class)
class ShadowFfprobeRetriever : ShadowMediaMetadataRetriever() {
    private var path: String? = null

    @Implementation
    override fun setDataSource(context: Context, uri: Uri) {
        // Only the URI's path is kept, and extractMetadata later hands it to ffprobe as a file
        // path.
        path = uri.path
    }

    @Implementation
    override fun extractMetadata(keyCode: Int): String? {
        // Only duration is answered; every other key reads as missing.
        if (keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION) return null
        val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "default=nw=1:nk=1", path)
            .redirectErrorStream(true).start()
        val seconds = process.inputStream.bufferedReader().readText().trim().toDoubleOrNull()
        process.waitFor()
        // ffprobe prints seconds, so 3.000000 becomes 3000 ms; error text shares the stream, so
        // output that does not parse returns null.
        return seconds?.let { (it * 1000).toLong().toString() }
    }
}
