/*
 * Starts the app's services in a fixed order when the process is created: Firebase first, then
 * Crashlytics with collection turned on and a user id set, then the Koin container, and last the
 * subscription manager, which takes its BillingRepository from that container. The user id comes
 * from getUUID. It turns the device's ANDROID_ID, or failing that a telephony device id, into a
 * name-based UUID, so the same input gives the same id on every launch.
 */
package com.synetra.audiomaster

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.synetra.audiomaster.di.viewModelModule
import com.synetra.audiomaster.presentation.utils.billing.BillingRepository
import com.synetra.audiomaster.presentation.utils.billing.SubscriptionManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.nio.charset.Charset
import java.util.UUID
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class AudioMasterApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setUserId(getUUID(this))
        startKoin {
            androidContext(this@AudioMasterApplication)
            androidLogger(Level.ERROR)
            modules(listOf(viewModelModule))
        }
        // This must run after startKoin, because the root-scope lookup for BillingRepository
        // cannot succeed until the container has been started.
        SubscriptionManager.start(
            this,
            getKoin().scopeRegistry.rootScope.get<BillingRepository>()
        )
    }

    fun getUUID(context: Context): String {

        val hardwareId = getHardwareId(context)

        // An ANDROID_ID that differs from FAKE_HARDWARE_ID is hashed into a name-based UUID, so
        // the same ANDROID_ID always yields the same string.
        return when (FAKE_HARDWARE_ID != hardwareId) {
            true -> UUID.nameUUIDFromBytes(hardwareId.toByteArray(Charset.forName("utf8")))
            else -> {
                // The emulator / known-broken ANDROID_ID falls back to the telephony device id
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

                val deviceId = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        telephonyManager?.imei
                    }
                    else -> {
                        telephonyManager?.deviceId
                    }
                }

                // If the device id is null or blank, a random UUID is used instead, so in that
                // case the id changes on every call.
                deviceId.takeIf { it.isNullOrBlank().not() }
                    ?.let {
                        UUID.nameUUIDFromBytes(
                            it.toByteArray(Charset.forName("utf8"))
                        )
                    } ?: UUID.randomUUID()
            }
        }.toString()
    }

    private fun getHardwareId(context: Context) =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    companion object {
        private const val FAKE_HARDWARE_ID: String = "9774d56d682e549c"
    }
}
