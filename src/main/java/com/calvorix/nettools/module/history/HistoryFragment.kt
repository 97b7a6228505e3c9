/*
 * Shows the stored history list and reloads it whenever the onEvent subscriber receives an
 * UpdateEvent through EventBus. Both initView and onEvent call adapter.updateData with a callback
 * that hides the empty-state text and shows the list. That swap therefore happens only once stored
 * history exists.
 */
package com.calvorix.nettools.module.history

import androidx.recyclerview.widget.LinearLayoutManager

import com.calvorix.nettools.base.BaseFragment
import com.calvorix.nettools.databinding.FragmentHistoryBinding
import com.calvorix.nettools.ext.hide
import com.calvorix.nettools.ext.show
import com.calvorix.nettools.utils.EventBusRegister

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.Subscribe

@EventBusRegister
@AndroidEntryPoint(BaseFragment::class)
class HistoryFragment : Hilt_HistoryFragment<FragmentHistoryBinding>() {

    private val adapter by lazy { HistoryAdapter() }

    override fun FragmentHistoryBinding.initView() {
        mViewBinding.rvHistory.run {
            layoutManager = LinearLayoutManager(context)
            // The this@HistoryFragment qualifier is needed because inside run, a bare adapter
            // would name the RecyclerView's own adapter property.
            adapter = this@HistoryFragment.adapter
        }
        adapter.updateData {
            tvListEmpty.hide()
            rvHistory.show()
        }
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }

    /**
     * With EventBus's default posting thread mode, this runs on the thread that posted the event.
     * Because it updates views, events must be posted from the main thread.
     */
    @Subscribe
    fun onEvent(event: UpdateEvent) {
        adapter.updateData {
            mViewBinding.tvListEmpty.hide()
            mViewBinding.rvHistory.show()
        }
    }
}
