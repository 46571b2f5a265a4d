/*
 * Room DAO that saves and watches the purchase flags in the CustomReverb and UnlimitedExport
 * tables. insertOrUpdate routes each subscription type to that table's count query and then to the
 * matching insert or update. The two LiveData getters let observers follow each table's acquired
 * row.
 */
package com.synetra.audiomaster.presentation.utils.billing.localdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao

interface SubscriptionTypeDao {

    /**
     * The count queries can return only 0 or 1, because acquired is a Boolean primary key and the
     * filter keeps only the true row. So 0 leads to insert and 1 to update, and the else branch
     * does nothing.
     */
    fun insertOrUpdate(subscriptionType: AbstractSubscriptionType){
        when(subscriptionType){
            is Equalizer->{
                val result=customReverbStatusPersisted()
                when(result){
                    0->insert(subscriptionType)
                    1->update(subscriptionType)
                    else->{}
                }
            } is UnlimitedExport->{
                val result=unlimitedExportStatusPersisted()
                when(result){
                0->insert(subscriptionType)
                1->update(subscriptionType)
                else->{}
            }
            }}

    }

   /**
    * Room rejects synchronous queries like this on the main thread unless that is enabled, so
    * callers of insertOrUpdate must run off it.
    */
   @Query("select count(acquired) from CustomReverb where acquired=1")
   fun customReverbStatusPersisted():Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(equalizer: Equalizer)


    /**
     * Update matches rows by primary key, so it changes only a row whose acquired equals the
     * passed value.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(equalizer: Equalizer)

   /**
    * When no row has acquired=1, the LiveData emits null.
    */
   @Query("select * from CustomReverb where acquired=1")
    fun getCustomReverbStatus():LiveData<Equalizer>

    @Query("select count(acquired) from UnlimitedExport where acquired=1")
    fun unlimitedExportStatusPersisted():Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(unlimitedExport: UnlimitedExport)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(unlimitedExport: UnlimitedExport)

    @Query("select * from UnlimitedExport where acquired=1")
    fun getUnlimitedExportsStatus(): LiveData<UnlimitedExport>
}
