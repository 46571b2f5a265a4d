/*
 * Adds LiveData observers that skip null values: one tied to a lifecycle owner, one registered
 * forever that unregisters itself on the first non-null value.
 */
package com.synetra.audiomaster.domain.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T: Any> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: (T)-> Unit) {
    this.observe(owner, Observer {
        if(it==null) return@Observer
        else{
            observer.invoke(it)
        }
    })
}

fun <T: Any> LiveData<T>.observeOnce(observer: (T)-> Unit) {
    this.observeForever(object: Observer<T>{
        override fun onChanged(t: T) {
           if(t==null) return
            else{
                // Detaches before the callback runs, so the callback fires only once.
                removeObserver(this)
                observer(t)
            }
        }
    })
}
