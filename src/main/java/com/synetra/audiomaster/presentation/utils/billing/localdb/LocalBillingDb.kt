/*
 * Room database that holds the CustomReverb and UnlimitedExport purchase tables and exposes them
 * through one DAO. A companion-object singleton hands out one shared instance, built on first use
 * from the application context.
 */
package com.synetra.audiomaster.presentation.utils.billing.localdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Equalizer::class,UnlimitedExport::class],version = 1)
abstract class LocalBillingDb: RoomDatabase(){
    abstract  fun subscriptionTypeDao(): SubscriptionTypeDao

    companion object {
        private const val DATABASE_NAME = "purchase_db"
        @Volatile
        private var INSTANCE: LocalBillingDb? = null

        fun getInstance(context: Context): LocalBillingDb {
            // The volatile field is read once without locking, and then checked again inside the
            // lock, so two threads arriving together cannot build two databases.
            return INSTANCE ?: synchronized(this) {
                // Using the application context keeps the singleton from holding on to an Activity
                // that called it.
                INSTANCE ?: buildDatabase(context.applicationContext)
                    .also { INSTANCE = it }
            }
        }

        // Builds the database; schema changes drop and recreate it
        private fun buildDatabase(appContext: Context): LocalBillingDb {
            return Room.databaseBuilder(appContext,
                LocalBillingDb::class.java,
                DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()

        }
    }
}
