/*
 * Room entity for the UnlimitedExport table, whose Boolean primary key acquired is returned by
 * isBought.
 */
package com.synetra.audiomaster.presentation.utils.billing.localdb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "UnlimitedExport")
data class UnlimitedExport(
    @PrimaryKey
    val acquired:Boolean
) : AbstractSubscriptionType() {
    override fun isBought(): Boolean {
        return acquired
    }
}
