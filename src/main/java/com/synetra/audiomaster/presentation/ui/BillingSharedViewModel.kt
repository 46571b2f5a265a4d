/*
 * Shares subscription status from BillingRepository as LiveData across screens. Construction opens
 * the repository's data source connections and then reads its two LiveData fields, and onCleared
 * closes those connections, so they stay open as long as this ViewModel lives.
 */
package com.synetra.audiomaster.presentation.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.synetra.audiomaster.presentation.utils.billing.BillingRepository
import com.synetra.audiomaster.presentation.utils.billing.localdb.Equalizer
import com.synetra.audiomaster.presentation.utils.billing.localdb.UnlimitedExport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class BillingSharedViewModel(private val repository: BillingRepository): ViewModel(){

    val customReverbSubscriptionStatus: LiveData<Equalizer>
    val unlimitedExportSubscriptionStatus: LiveData<UnlimitedExport>
    private val viewModelScope = CoroutineScope(Job() + Dispatchers.Main)


    init {
        // Connections open before the status LiveData fields are taken from the repository.
        repository.startDataSourceConnections()
        customReverbSubscriptionStatus = repository.customReverbStatusLiveData
        unlimitedExportSubscriptionStatus = repository.unlimitedExportStatusLiveData
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with startDataSourceConnections in init to release the repository connections.
        repository.endDataSourceConnections()
        viewModelScope.coroutineContext.cancel()
    }
}
