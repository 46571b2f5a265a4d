package com.synetra.audiomaster.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.synetra.audiomaster.presentation.utils.ui.SingleLiveEvent

open class BaseViewModel : ViewModel() {

    // A one-off event, so a view that comes back later is not handed an old error.
    private val _errorLiveData = SingleLiveEvent<Exception>()
    val errorLiveData: LiveData<Exception> = _errorLiveData

    fun handleError(exception: Exception) {
        // postValue can be called from any thread. If several posts happen before delivery, only
        // the last exception reaches observers.
        _errorLiveData.postValue(exception)
    }
}
