package com.synetra.audiomaster.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    private val _errorLiveData = MutableLiveData<Exception>()
    val errorLiveData: LiveData<Exception> = _errorLiveData

    fun handleError(exception: Exception) {
        // postValue can be called from any thread. If several posts happen before delivery, only
        // the last exception reaches observers.
        _errorLiveData.postValue(exception)
    }
}
