/*
 * Launches the app under Robolectric for a look at its start screen, taking an optional audio file
 * from the "audio" system property. After the file has loaded, it prints what the toolbar,
 * tutorial, current filter page, time labels and latest dialog show. It then draws the decor view
 * into a bitmap and saves it as a PNG. Native graphics mode makes the drawing produce real pixels,
 * and the qualifiers fix the screen at 360 by 720 dp.
 */
package com.synetra.audiomaster

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app in its host: `mvn test -Dtest=StartApp [-Daudio=/path/file.mp3]` (see README).
 * Prints what the screen shows and writes app/target/start.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h720dp")
class StartApp {

    @After
    fun stop() = AppHost.stop()

    @Test
    fun start() {
        // A blank property counts as no file; a given path is made absolute.
        val audio = System.getProperty("audio")?.takeIf { it.isNotBlank() }?.let { File(it).absoluteFile }
        val activity = AppHost.launch(audio).get()
        val root = activity.window.decorView
        fun text(id: Int) = activity.findViewById<TextView>(id)?.text
        if (audio != null) {
            // The wait ends when the total time leaves "00:00" and the progress indicator hides.
            // Its result is ignored, so a file that never loads still gets a printout, after a
            // further 3 s of idling.
            AppHost.idleUntil { text(R.id.totalTime) != "00:00" && !activity.findViewById<View>(R.id.progressIndicator).isShown }
            AppHost.idleUntil(3_000) { false }
        }
        val pager = activity.findViewById<ViewPager2>(R.id.filterViewPager)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
        // A page whose title is missing or hidden is reported as the custom equalizer.
        val title = page?.findViewById<TextView>(R.id.filterTitle)?.takeIf { it.isShown }?.text ?: "custom equalizer"
        // Only the toolbar items that are shown are printed.
        println("Toolbar: " + listOf(R.id.importFile, R.id.exportFile, R.id.done)
            .map { activity.findViewById<TextView>(it) }.filter { it.isShown }.joinToString { it.text })
        println("Tutorial shown: ${activity.findViewById<View>(R.id.tutorialDone).isShown}")
        println("Page ${pager.currentItem}: $title")
        println("Time: ${text(R.id.currentTime)} / ${text(R.id.totalTime)}")
        println("Dialog: ${ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: "none"}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory of the test run.
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }
}
