/*
 * Base dialog fragment following BaseActivity's pattern: the reflected binding's root becomes the
 * view, and onViewCreated opts into EventBus by annotation before running initView,
 * initLiveDataObserve and initRequestData. onStart sizes the dialog window and clears its
 * background.
 */
package com.calvorix.nettools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.calvorix.nettools.utils.BindingReflex
import com.calvorix.nettools.utils.EventBusRegister
import com.calvorix.nettools.utils.EventBusUtils
import com.calvorix.nettools.utils.ScreenUtil
import kotlin.LazyThreadSafetyMode

abstract class BaseDialogFragment<out VB : ViewBinding> : AppCompatDialogFragment(), FrameView<VB> {

    /**
     * Lazy, so requireActivity runs only on first read, and throws if the fragment is not attached
     * then.
     */
    protected val fragmentActivity: FragmentActivity by lazy {
        requireActivity()
    }
    protected val mViewBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        BindingReflex.reflexViewBinding(javaClass, layoutInflater)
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

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let {
                // Width is 82% of the screen width, truncated, e.g. 1080 px gives 885; height
                // wraps content.
                it.setLayout((ScreenUtil.getScreenWidth(it.context) * 0.82).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                it.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun onDestroy() {
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }

    /**
     * Every dismiss goes through the state-loss variant, so calling it after the host saved its
     * state does not throw.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

}
