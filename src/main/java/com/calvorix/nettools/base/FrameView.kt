package com.calvorix.nettools.base

import androidx.viewbinding.ViewBinding

/**
 * The start order that BaseActivity, BaseFragment and BaseDialogFragment share: the views first,
 * then the observers, then the requests.
 */
interface FrameView<out VB : ViewBinding> {

    /**
     * An extension on the binding, so implementations reach its views directly.
     */
    fun (@UnsafeVariance VB).initView()

    fun initLiveDataObserve()

    fun initRequestData()
}
