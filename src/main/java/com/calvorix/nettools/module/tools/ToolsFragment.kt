/*
 * Runs a simulated WiFi safety check. Both lists are set up once in initView, and either start
 * button runs startTest, which needs a WiFi connection and otherwise opens the system WiFi
 * settings. A test resets both adapters, replaces the start view with the detection group and
 * starts a looping animation on the scan image. A lazily created Timer then ticks every 100 ms,
 * raising the shared schedule counter on the timer thread and posting each value to the UI. At 100
 * the success group replaces the detection group, and onDestroy cancels the timer.
 */
package com.calvorix.nettools.module.tools

import android.content.Intent
import android.provider.Settings
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvorix.nettools.base.BaseFragment
import com.calvorix.nettools.databinding.FragmentToolsBinding
import com.calvorix.nettools.ext.dp2px
import com.calvorix.nettools.ext.hide
import com.calvorix.nettools.ext.setBlockingOnClickListener
import com.calvorix.nettools.ext.show
import com.calvorix.nettools.utils.WifiUtils
import com.calvorix.nettools.utils.postOnMainThread
import com.calvorix.nettools.utils.toast
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint(BaseFragment::class)
class ToolsFragment : Hilt_ToolsFragment<FragmentToolsBinding>(FragmentToolsBinding::inflate) {

    override fun initRequestData() {
    }

    private var mAdapter: SafeAdapter? = null
    private var mInfoAdapter: InfoAdapter? = null
    /**
     * Progress from 0 to 100. The timer thread writes it and the main thread resets it to 0 at the
     * start of each test.
     */
    private var schedule = 0

    override fun initLiveDataObserve() {
    }

    override fun FragmentToolsBinding.initView() {
        rvSafe.layoutManager = LinearLayoutManager(rvSafe.context)
        mAdapter = SafeAdapter()
        rvSafe.adapter = mAdapter

        rvWifiInfo.layoutManager = LinearLayoutManager(rvWifiInfo.context)
        mInfoAdapter = InfoAdapter()
        rvWifiInfo.adapter = mInfoAdapter

        // Both buttons run the same test, so a finished test can be repeated from the success
        // view.
        btnAgainTest.setBlockingOnClickListener { startTest() }
        tvStart.setBlockingOnClickListener { startTest() }
    }

    private var translateAnimation : TranslateAnimation? = null

    private fun startTest() {
        // Without WiFi no test starts and the counter and views keep their current state.
        if (!WifiUtils.isWifiConnected(fragmentActivity)) {
            toast("WiFi未连接 , 请先连接WiFi")
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            return
        } else {
            schedule = 0
            mViewBinding.tvStart.hide()
            mViewBinding.groupDetection.show()
            mViewBinding.groupSuccess.hide()
            mAdapter?.reset()
            mInfoAdapter?.reset()
            /**设置动画*/
            translateAnimation = TranslateAnimation(0f, 0f, 0f, fragmentActivity.dp2px(100f)).apply {
                duration = 1500
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
                startNow()
            }

            mViewBinding.ivDetection.animation =translateAnimation
        }

        /**模拟加载*/
        mTimer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the timer thread; each tick adds 1, so reaching 100 takes about 100
                // ticks of 100 ms, roughly 10 seconds. Each posted block shows its own tick's value.
                val progress = ++schedule
                // Stops at 100 by cancelling only this task, here on the timer thread so no tick
                // passes 100; the shared timer stays alive so a later test can schedule a new task.
                if (progress >= 100) cancel()
                // Views may only be changed on the main thread, and run() executes on the timer
                // thread.
                postOnMainThread {
                    mViewBinding.run {
                        tvSafeProgress.text = "$progress %"
                        mAdapter?.setProgress(progress)
                        // The animation is cancelled here because its INFINITE repeat would
                        // otherwise never end.
                        if ( progress >= 100){
                            translateAnimation?.cancel()
                            mViewBinding.tvStart.hide()
                            mViewBinding.groupDetection.hide()
                            mViewBinding.groupSuccess.show()
                        }
                    }
                }
            }
        }, 100L, 100L)
    }

    /**
     * Created on first use. This single Timer thread runs every test's task in turn.
     */
    private val mTimer  by lazy { Timer() }
    override fun onDestroy() {
        // Cancelling drops all scheduled ticks and ends the timer thread. If no test ever ran,
        // this first access creates the timer only to cancel it.
        mTimer.cancel()
        super.onDestroy()
    }
}
