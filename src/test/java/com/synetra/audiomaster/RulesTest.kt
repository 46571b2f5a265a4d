/*
 * Checks the rules the app's jobs depend on by calling its classes directly, with no activity.
 * Config swaps in the plain Application class, so the app's own Application class is not created.
 * The tests cover preset levels in FilterParams, output naming in FileUtil, and the private volume
 * mapping in BasePlayerFragment, reached by reflection. They also cover the Room billing tables,
 * BillingRepository's handling of purchases and CommonSharedPreference. Work that finishes on
 * other threads or through LiveData is awaited with waitFor, which keeps idling the main looper.
 */
package com.synetra.audiomaster

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.room.RoomDatabase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.synetra.audiomaster.domain.model.EqSettings
import com.synetra.audiomaster.domain.model.FilterParams
import com.synetra.audiomaster.domain.utils.EQUALIZER_SKU_LIST
import com.synetra.audiomaster.domain.utils.EXPORT_SKU_LIST
import com.synetra.audiomaster.presentation.base.BasePlayerFragment
import com.synetra.audiomaster.presentation.ui.player.PlayerFragment
import com.synetra.audiomaster.presentation.utils.CommonSharedPreference
import com.synetra.audiomaster.presentation.utils.FileUtil
import com.synetra.audiomaster.presentation.utils.billing.BillingRepository
import com.synetra.audiomaster.presentation.utils.billing.localdb.Equalizer
import com.synetra.audiomaster.presentation.utils.billing.localdb.LocalBillingDb
import com.synetra.audiomaster.presentation.utils.billing.localdb.UnlimitedExport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Rules the app's jobs rest on: presets, output names, volume mapping, purchase state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RulesTest {
    /**
     * Fetched anew on each access from Robolectric's current environment.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to 10 s. Between checks it idles the main looper, so posted work and LiveData
     * dispatch run, and sleeps 10 ms to let background threads progress. A condition that already
     * holds returns at once; after the deadline the assertion fails with "timed out:" and the
     * label.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Runs raw SQL through the open helper and returns the first column of the first row, so it
     * suits single-number queries like count(*). The cursor is closed by use.
     */
    private fun count(db: RoomDatabase, sql: String) =
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    /** Runs each level on settings holding the opposite flags and zero levels, so every unwritten field shows. */
    private fun checkLevels(p: FilterParams, flags: String, levels: (EqSettings) -> List<Float>, vararg want: List<Float>) {
        // A '1' in flags means the level must turn that band on, so each start flag is its
        // opposite. For "101101" the bands start as false, true, false, false, true, false.
        val off = flags.map { it == '0' }
        want.forEachIndexed { i, expected ->
            p.eqSettings = EqSettings(off[0], off[1], off[2], off[3], off[4], off[5])
            // Index i picks level one, two or three, so want may hold at most three lists.
            listOf(p::eqSettingsLevelOne, p::eqSettingsLevelTwo, p::eqSettingsLevelThree)[i]()
            val s = p.eqSettings
            val on = listOf(s.band1On, s.band2On, s.band3On, s.band4On, s.band5On, s.band6On)
            assertEquals("level ${i + 1}", flags, on.joinToString("") { if (it) "1" else "0" })
            assertEquals("level ${i + 1}", expected, levels(s))
        }
    }

    @Test
    fun presetLevelsWriteTheirFlagsAndGains() {
        // Pop turns on bands 1, 3, 4 and 6. Band 3 goes -5, -7, -9 and bands 4 and 6 go 2, 4, 6, a
        // step of 2 dB per level, while band 3 stays at 500 Hz.
        checkLevels(FilterParams.PopEqualizer, "101101", { listOf(it.band3Level, it.band4Level, it.band6Level, it.band3Freq) },
            listOf(-5f, 2f, 2f, 500f), listOf(-7f, 4f, 4f, 500f), listOf(-9f, 6f, 6f, 500f))
        // Hip-hop turns on bands 2, 3 and 4, with gains 5/7/9, 4/6/8 and 1/3/5, and band 3's Q
        // stays 2.54 at every level.
        checkLevels(FilterParams.HipHopEqualizer, "011100", { listOf(it.band2Level, it.band3Level, it.band4Level, it.band3Q) },
            listOf(5f, 4f, 1f, 2.54f), listOf(7f, 6f, 3f, 2.54f), listOf(9f, 8f, 5f, 2.54f))
    }

    @Test
    fun outputFilesAreNamedAndNumbered() {
        val dir = File(app.cacheDir, "out").apply { mkdirs() }
        // A free name is simply the base plus the new extension.
        assertEquals(File(dir, "track.wav"), FileUtil.getOutputFile(dir, "track", "wav"))
        for (taken in listOf("mysong.v2.wav", "mysong.v2_1.wav", "mysong.v2_2.wav")) {
            // "my song.v2.mp3" loses its space and only its last extension, giving "mysong.v2".
            // Each file is created right away, so the next call must number it: _1, then _2.
            assertEquals(File(dir, taken), FileUtil.getOutputFile(dir, "my song.v2.mp3", "wav").apply { createNewFile() })
        }

        val music = File(app.cacheDir, "Music")
        for (taken in listOf("a_VideoVerb.mp3", "a_VideoVerb_0.mp3", "a_VideoVerb_1.mp3")) {
            // The Context overload is expected to write into the cache's Music directory and to
            // append "_VideoVerb". Here "a.b.mp3" loses everything from its first dot, and
            // numbering starts at _0.
            assertEquals(File(music, taken), FileUtil.getOutputFile("a.b.mp3", "mp3", app).apply { createNewFile() })
        }
        // An existing "_VideoVerb" suffix with a number is not doubled: "song_VideoVerb_3.mp3"
        // becomes "song_VideoVerb.aac".
        assertEquals(File(music, "song_VideoVerb.aac"), FileUtil.getOutputFile("song_VideoVerb_3.mp3", "aac", app))
        for (name in listOf(null, "")) {
            // A null or empty name gets a generated name: "VID_", 8 digits, "_", 6 digits, then
            // "_VideoVerb".
            val file = FileUtil.getOutputFile(name, "flac", app)
            assertEquals(music, file.parentFile)
            assertTrue(file.name, file.name.matches(Regex("VID_\\d{8}_\\d{6}_VideoVerb\\.flac")))
        }
    }

    @Test
    fun volumeMapsInTwoHalvesMeetingAtUnityGain() {
        val fragment = PlayerFragment()
        // Kotlin Float parameters compile to the primitive float, hence javaPrimitiveType in the
        // lookup.
        val toGain = BasePlayerFragment::class.java.getDeclaredMethod(
            "percentageToGain", Float::class.javaPrimitiveType, Float::class.javaPrimitiveType
        ).apply { isAccessible = true }
        val gains = listOf(0f, 0.25f, 0.5f, 0.75f, 1f).map { toGain.invoke(fragment, it, 2f) as Float }
        // With 2f as second argument, 0, 0.25, 0.5, 0.75 and 1 map to gains 0, 0.5, 1, 2 and 3.
        // The lower half climbs to unity gain at 0.5, and the upper half rises more steeply from
        // there.
        assertEquals(listOf(0f, 0.5f, 1f, 2f, 3f), gains)
        // gainToPercentage maps those gains back exactly, compared as exact Floats.
        assertEquals(listOf(0f, 0.25f, 0.5f, 0.75f, 1f), gains.map { fragment.gainToPercentage(it, 2f) })
    }

    @Test
    fun subscriptionRowsInsertThenUpdateAndOnlyOwnedRowsAreObserved() {
        // An in-memory database, with main-thread queries allowed, so DAO calls run directly on
        // the test thread.
        val db = Room.inMemoryDatabaseBuilder(app, LocalBillingDb::class.java).allowMainThreadQueries().build()
        val dao = db.subscriptionTypeDao()
        val reverb = mutableListOf<Equalizer?>()
        val exports = mutableListOf<UnlimitedExport?>()
        dao.getCustomReverbStatus().observeForever { reverb.add(it) }
        dao.getUnlimitedExportsStatus().observeForever { exports.add(it) }

        dao.insertOrUpdate(Equalizer(false))
        dao.insertOrUpdate(UnlimitedExport(false))
        // Equalizer rows live in the CustomReverb table; each false insert leaves one unowned row
        // per table.
        assertEquals(1, count(db, "select count(*) from CustomReverb where acquired=0"))
        assertEquals(1, count(db, "select count(*) from UnlimitedExport where acquired=0"))

        repeat(2) { dao.insertOrUpdate(Equalizer(true)) } // insert, then the update path
        dao.insertOrUpdate(UnlimitedExport(true))
        assertEquals(1, dao.customReverbStatusPersisted())
        assertEquals(1, dao.unlimitedExportStatusPersisted())
        // The table ends up with two rows, the unowned one and a single owned one, so the second
        // true insert updated the owned row instead of adding a third.
        assertEquals(2, count(db, "select count(*) from CustomReverb"))
        // Room delivers LiveData changes asynchronously, so the last value each observer got must
        // become the owned row.
        waitFor("owned rows observed") { reverb.lastOrNull() == Equalizer(true) && exports.lastOrNull() == UnlimitedExport(true) }
        db.close()
    }

    @Test
    fun purchasesSetFlagsPerSkuAndState() {
        // Clears LocalBillingDb's singleton field, so getInstance below has nothing cached from an
        // earlier test.
        LocalBillingDb::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val prefs = CommonSharedPreference(app)
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        fun purchase(sku: String, state: Int) =
            Purchase("""{"productId":"$sku","purchaseState":$state,"purchaseToken":"t","acknowledged":false}""", "sig")
        fun process(vararg purchases: Purchase) =
            BillingRepository(app).apply { startDataSourceConnections() }.onPurchasesUpdated(ok, purchases.toMutableList())

        // An empty purchase list must still leave one unowned row in each table.
        process()
        val db = LocalBillingDb.getInstance(app)
        waitFor("unowned rows stored") {
            count(db, "select count(*) from CustomReverb where acquired=0") == 1 &&
                count(db, "select count(*) from UnlimitedExport where acquired=0") == 1
        }

        prefs.setEqualizerPurchased(true)
        prefs.setUnlimitedExportsPurchased(true)
        process(purchase("equalizer_yearly", 4), purchase("exports_year", 4)) // 4: pending
        // Pending purchases of both kinds clear flags that were set beforehand.
        waitFor("pending grants nothing") { !prefs.isEqualizerPurchased() && !prefs.isUnlimitedExportsPurchased() }

        // Each SKU starts with the flags opposite to the expected result; a purchased state must
        // set its own kind's flag and clear the other kind's. For an equalizer SKU, equalizer goes
        // from false to true and exports from true to false.
        for (sku in EQUALIZER_SKU_LIST + EXPORT_SKU_LIST) {
            val equalizer = sku in EQUALIZER_SKU_LIST
            prefs.setEqualizerPurchased(!equalizer)
            prefs.setUnlimitedExportsPurchased(equalizer)
            process(purchase(sku, 0))
            waitFor(sku) { prefs.isEqualizerPurchased() == equalizer && prefs.isUnlimitedExportsPurchased() != equalizer }
        }
    }

    @Test
    fun preferencesStartFreshAndKeepWhatIsSet() {
        val p = CommonSharedPreference(app)
        assertFalse(p.isTutorialShowed())
        assertNull(p.getLastAudioPath())
        assertFalse(p.isEqualizerPurchased())
        assertFalse(p.isUnlimitedExportsPurchased())
        assertEquals(0, p.getRateUsSeenTimes())
        assertTrue(p.isFirstTimerExporter())

        p.setTutorialShowed()
        p.setLastAudioPath("/music/a.mp3")
        p.setEqualizerPurchased(true)
        p.setRateUsSeenTimes(2)
        p.setFirstTimerExporterFalse()
        val q = CommonSharedPreference(app)
        assertTrue(q.isTutorialShowed())
        assertEquals("/music/a.mp3", q.getLastAudioPath())
        assertTrue(q.isEqualizerPurchased())
        assertFalse(q.isUnlimitedExportsPurchased())
        assertEquals(2, q.getRateUsSeenTimes())
        assertFalse(q.isFirstTimerExporter())

        q.setLastAudioPath(null)
        q.setEqualizerPurchased(false)
        q.setUnlimitedExportsPurchased(true)
        assertNull(p.getLastAudioPath())
        assertFalse(p.isEqualizerPurchased())
        assertTrue(p.isUnlimitedExportsPurchased())
    }
}
