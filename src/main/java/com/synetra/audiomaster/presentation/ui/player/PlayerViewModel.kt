/*
 * Holds the player screen's shared state as LiveData: the chosen audio URI, the play state, the
 * filter list from DataSource and export-format events. Each setter uses postValue, so it can be
 * called from any thread. Observers receive the value later on the main thread, and rapid posts
 * may collapse to the last one.
 */
package com.synetra.audiomaster.presentation.ui.player

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.synetra.audiomaster.data.DataSource
import com.synetra.audiomaster.domain.model.Filter
import com.synetra.audiomaster.presentation.base.BaseViewModel
import com.synetra.audiomaster.presentation.utils.ExportFormat
import com.synetra.audiomaster.presentation.utils.ui.SingleLiveEvent

class PlayerViewModel() : BaseViewModel() {

    private val _audioUriLiveData = MutableLiveData<Uri?>()
    val audioUriLiveData: LiveData<Uri?> get() = _audioUriLiveData
    private val _playerStateLiveData = MutableLiveData<PlayerState?>()
    val playerStateLiveData: LiveData<PlayerState?> get() = _playerStateLiveData
    private val _filterListLiveData = MutableLiveData<List<Filter>?>()
    val filterListLiveData: LiveData<List<Filter>?> get() = _filterListLiveData
    /**
     * Export format uses SingleLiveEvent instead of MutableLiveData and is exposed read-only like
     * the others.
     */
    private val _exportFormatLiveData = SingleLiveEvent<ExportFormat?>()
    val exportFormatLiveData: LiveData<ExportFormat?> get() = _exportFormatLiveData

    /**
     * Observers see Paused before any setter runs.
     */
    init {
        _playerStateLiveData.postValue(PlayerState.Paused)
    }

    fun setExportFormat(format: ExportFormat){
        _exportFormatLiveData.postValue(format)
    }

    fun setFilterList(){
        _filterListLiveData.postValue(
            DataSource.getFilterList()
        )
    }

    fun setAudioUri(audioUri: Uri?){
        _audioUriLiveData.postValue(
            audioUri
        )
    }

    fun setPlayerState(state: PlayerState){
        _playerStateLiveData.postValue(
            state
        )
    }

    /**
     * Resets only the URI and filters; play state and export format keep their values.
     */
    fun clearData(){
        _audioUriLiveData.postValue(null)
        _filterListLiveData.postValue(null)
    }

}
