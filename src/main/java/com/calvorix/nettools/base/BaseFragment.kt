/*
 * Gives a fragment one view binding, built on first use by the inflate function a subclass passes
 * in or, when none is given, by reflection over its VB type argument, and returns that binding's
 * root as the fragment's view. Once the view exists, it registers with EventBus if the class
 * carries EventBusRegister, then calls initView on the binding, initLiveDataObserve and
 * initRequestData in that order. onDestroy unregisters under the same annotation check.
 */
package com.calvorix.nettools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.calvorix.nettools.utils.BindingReflex
import com.calvorix.nettools.utils.EventBusRegister
import com.calvorix.nettools.utils.EventBusUtils
import kotlin.LazyThreadSafetyMode

/**
 * The fragment counterpart of BaseDialogFragment; a subclass may hand in its binding's inflate,
 * otherwise the binding is inflated by reflection from the VB type argument.
 */
abstract class BaseFragment<out VB : ViewBinding>(
    private val inflate: ((LayoutInflater) -> VB)? = null
) : Fragment(), FrameView<VB> {

    protected val fragmentActivity: FragmentActivity by lazy {
        requireActivity()
    }
    /**
     * This lazy is not synchronised and runs once. Every later read, including a second
     * onCreateView, gets the same binding and the same root view.
     */
    protected val mViewBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        inflate?.invoke(layoutInflater) ?: BindingReflex.reflexViewBinding(javaClass, layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.register(this)
        }
        mViewBinding.initView()
        initLiveDataObserve()
        initRequestData()
    }

    override fun onDestroy() {
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }
}
