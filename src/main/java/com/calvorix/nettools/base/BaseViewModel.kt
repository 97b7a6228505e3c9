package com.calvorix.nettools.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    /**
     * The last error that a request of this view model failed with.
     */
    val requestError = MutableLiveData<Throwable>()

    /**
     * Private, but isLoading hands out this same mutable object.
     */
    private val loading = MutableLiveData<Boolean>()

    /**
     * True while a request that reports its loading state is running.
     */
    fun isLoading() = loading
}
