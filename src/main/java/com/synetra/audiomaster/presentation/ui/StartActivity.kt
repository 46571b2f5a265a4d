/*
 * Hosts the app's main screen: a navigation host with a toolbar, a side drawer menu and a
 * first-run tutorial overlay. onCreate sets up the drawer toggle and asks for storage read
 * permission if it is missing. It also shows or hides the import, export and done toolbar buttons
 * according to the current navigation destination. Audio reaches the shared PlayerViewModel either
 * from the launching intent's data or from a picker result in onActivityResult, and both paths
 * first delete the file at the stored last audio path. Export is gated by a purchase flag kept in
 * CommonSharedPreference.
 */
package com.synetra.audiomaster.presentation.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.animation.doOnCancel
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import com.synetra.audiomaster.AudioMasterApplication
import com.synetra.audiomaster.R
import com.synetra.audiomaster.databinding.ActivityStartBinding
import com.synetra.audiomaster.domain.utils.EXTERNAL_STORAGE_REQUEST_CODE
import com.synetra.audiomaster.domain.utils.OPEN_GALLERY_CODE
import com.synetra.audiomaster.presentation.adapter.MenuItemsAdapter
import com.synetra.audiomaster.presentation.ui.player.PlayerState
import com.synetra.audiomaster.presentation.ui.player.PlayerViewModel
import com.synetra.audiomaster.presentation.utils.CommonSharedPreference
import com.synetra.audiomaster.presentation.utils.FileUtil
import com.synetra.audiomaster.presentation.utils.PermissionUtil
import com.synetra.audiomaster.presentation.utils.billing.SubscriptionManager
import com.synetra.audiomaster.presentation.utils.ui.DialogUI
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class StartActivity : AppCompatActivity() {

    // Binding
    private lateinit var binding: ActivityStartBinding
    // ViewModel
    val viewModel: PlayerViewModel by viewModel()
    // Preferences
    val preferences: CommonSharedPreference by lazy { CommonSharedPreference(this) }

    /**
     * Stays null until the user dismisses the tutorial. Once created, it pulses the post-tutorial
     * hint until it is cancelled, and its cancel handler hides the hint.
     */
    private var tutorialAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Init menu items list adapter
        initMenuItemsListAdapter()

        setSupportActionBar(binding.toolBar)
        title = ""

        // Drawer toggle on the toolbar
        val mActionBarToggle = ActionBarDrawerToggle(
            this,  /* host Activity */
            binding.drawerLayout,  /* DrawerLayout object */
            binding.toolBar,
            R.string.navigation_menu_open,  /* "open drawer" description */
            R.string.navigation_menu_close /* "close drawer" description */
        )
        binding.drawerLayout.addDrawerListener(mActionBarToggle)
        // Aligns the toggle icon with the drawer's current open or closed state, so the icon
        // matches the drawer from the first frame.
        mActionBarToggle.syncState()

        // Asked only once here; the import button checks again, because the user may deny this
        // first request.
        if (!checkStoragePermission())
            PermissionUtil.requestPermission(this, EXTERNAL_STORAGE_REQUEST_CODE)

        // Runs on every destination change, so the buttons follow navigation: on player_fragment
        // import and export show and done hides; on result only done shows; on any other
        // destination all three hide.
        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener { _, destination, _ ->
            val isPlayerFragmentShowed = (destination.id == R.id.player_fragment)
            val isInExportedFragment = (destination.id == R.id.result)

            binding.importFile.isVisible = isPlayerFragmentShowed
            binding.exportFile.isVisible = isPlayerFragmentShowed

            binding.done.isVisible = isInExportedFragment
        }

        // Tutorial
        binding.tutorial.root.isVisible = !preferences.isTutorialShowed()
        // The overlay and the hint both appear only while the tutorial flag is unset; the hint
        // stays static until tutorialDone starts the animator.
        binding.postTutorialAnimation.isVisible = !preferences.isTutorialShowed()

        binding.tutorial.tutorialDone.setOnClickListener {
            binding.tutorial.root.isVisible = false
            preferences.setTutorialShowed()
            // Fades alpha from 0 to 1 over 1000 ms and back in reverse, so one full pulse takes 2
            // seconds and repeats until cancel is called.
            tutorialAnimator = ObjectAnimator.ofFloat(binding.postTutorialAnimation, "alpha", 0f, 1f)
            tutorialAnimator?.apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                duration = 1000
                doOnCancel { binding.postTutorialAnimation.isVisible = false }
                start()
            }
        }

        // Setup button listeners
        binding.importFile.setOnClickListener {
            // Any import tap stops the hint, and doOnCancel then hides it; the safe call skips
            // this when the tutorial was finished in an earlier session and no animator exists.
            tutorialAnimator?.cancel()
            if (checkStoragePermission()) {
                // Playback is paused before the picker takes over the screen.
                viewModel.setPlayerState(PlayerState.Paused)
                FileUtil.pickFile(this)
            } else {
                PermissionUtil.requestPermission(this, EXTERNAL_STORAGE_REQUEST_CODE)
            }
        }

        binding.exportFile.setOnClickListener {
            // Export does nothing until some audio has been loaded, with the stored last audio
            // path serving as that marker.
            if (preferences.getLastAudioPath() == null) return@setOnClickListener

            // With the purchase flag set, the chosen format goes to setExportFormat; otherwise
            // only the subscription offer is shown and nothing is exported.
            if (preferences.isUnlimitedExportsPurchased()) {
                viewModel.setPlayerState(PlayerState.Paused)
                DialogUI.showSelectExportFormat(this) {
                    viewModel.setExportFormat(it)
                }
            } else {
                SubscriptionManager.showExportSubscriptions(this@StartActivity)
            }
        }

        binding.done.setOnClickListener {
            // Leaves the result screen by returning to the previous destination on the back stack.
            findNavController(R.id.nav_host_fragment).popBackStack()
        }

        // Extract selected audio
        val uri = intent?.data
        // Non-null when the activity was started with a data URI; the file at the previously
        // stored path is deleted before the new URI replaces it.
        if (uri != null) {
            preferences.getLastAudioPath()?.also { File(it).delete() }
            viewModel.setAudioUri(uri)
        }
    }

    /**
     * Positions follow the order of the navigation_menu_free string array set in
     * initMenuItemsListAdapter; any position beyond 7 does nothing except close the drawer.
     */
    private val menuItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        when (position) {
            0 -> openInBrowser(getString(R.string.app_tutorial_link))
            1 -> {
                val versionName = "1.19.3"
                val sdkversion = Build.VERSION.SDK_INT
                val deviceModel = Build.MODEL
                val deviceName = Build.DEVICE
                val uuid = (application as AudioMasterApplication).getUUID(this)
                // Prefills the mail body with app version, SDK level, the UUID from the
                // application class, device and model, and ends with "Issue - " for the user to
                // complete.
                val message = "App version: $versionName\nSDK: $sdkversion\nUUID: $uuid\nDevice: $deviceName\nModel: $deviceModel\n\nIssue - "
                //use intent share
                val email = Intent(Intent.ACTION_SEND)
                email.type = "message/rfc822"
                email.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.app_contact_mail)))
                email.putExtra(Intent.EXTRA_SUBJECT, "AudioMaster (Android)")
                email.putExtra(Intent.EXTRA_TEXT, message)
                try {
                    // If no app can take the chooser, the exception is sent to Crashlytics and a
                    // short toast is shown instead of crashing.
                    startActivity(Intent.createChooser(email, getString(R.string.ic_menu_contact)))
                } catch (e: ActivityNotFoundException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Toast.makeText(this, R.string.mail_client_error, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> ShareCompat.IntentBuilder(this)
                .setText(getString(R.string.share_email_body))
                .setType("text/plain")
                .setChooserTitle(R.string.ic_menu_share)
                .setSubject(getString(R.string.share_email_subject))
                .startChooser()
            3 -> DialogUI.rateUsDialog(this@StartActivity, binding.root)
            4 -> openInBrowser(getString(R.string.app_fb_link))
            5 -> openInBrowser(getString(R.string.app_tw_link))
            6 -> openInBrowser(getString(R.string.app_faq_link))
            7 -> openInBrowser(getString(R.string.pro_version_link))
            else -> Unit
        }
        // Runs after every item, so the drawer closes whichever entry was picked.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }

        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Init side menu with items data
     */
    private fun initMenuItemsListAdapter() {
        // The adapter's string array and the position numbers in menuItemClickListener must stay
        // in the same order.
        binding.menuItemsList.adapter = MenuItemsAdapter(this, resources.getStringArray(R.array.navigation_menu_free))
        binding.menuItemsList.onItemClickListener = menuItemClickListener
    }

    /**
     * Open url in external browser
     */
    private fun openInBrowser(url: String) {
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data = Uri.parse(url)
        // Uses ACTION_VIEW with the parsed URL and leaves the choice of handling app to the
        // system.
        startActivity(openURL)
    }

    /**
     * Checks only READ_EXTERNAL_STORAGE and is true only when that permission is granted.
     */
    private fun checkStoragePermission() = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for OPEN_GALLERY_CODE with a non-null URI loads new audio; a
        // cancelled pick leaves the current audio and file untouched.
        if (requestCode == OPEN_GALLERY_CODE && resultCode == Activity.RESULT_OK) {
            // Uses the same delete-then-set order as the launch intent path in onCreate.
            data?.data?.also { uri ->
                preferences.getLastAudioPath()?.also { File(it).delete() }
                viewModel.setAudioUri(uri)
            }
        }
    }

    override fun onDestroy() {
        // The hint's animator repeats forever, so it ends with the activity.
        tutorialAnimator?.cancel()
        super.onDestroy()
    }
}
