/*
 * Shows a Wi-Fi GIF and a percentage counter that a main-looper Handler raises by one on each
 * message, then shows a toast and closes the screen once it reaches 100. initView posts the first
 * delayed message, and each handled message posts the next, so a full run takes about 100 × 100
 * ms, roughly ten seconds. The back button and onDestroy both clear pending messages so that no
 * tick touches the binding or calls finish after the screen closes.
 */
package com.calvorix.nettools.module.home

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bumptech.glide.Glide
import com.calvorix.nettools.R
import com.calvorix.nettools.base.BaseActivity
import com.calvorix.nettools.databinding.ActivitySpeedUpBinding
import com.calvorix.nettools.ext.setBlockingOnClickListener
import com.calvorix.nettools.utils.ScreenUtil
import com.calvorix.nettools.utils.toast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class SpeedUpActivity : Hilt_SpeedUpActivity<ActivitySpeedUpBinding>() {
    /**
     * Percent shown on screen; it starts at 0, so the first tick displays 1%.
     */
    private var schedule = 0

    // Advances the progress by one percent every 100 ms until it reaches 100.
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            schedule++
            mViewBinding.tvSchedule.text = "${schedule}%"
            if (schedule >= 100) {
                toast("恭喜你 , Wi-Fi加速完成")
                finish()
            } else {
                // The what value 1 is not read by handleMessage; any posted message counts as one
                // tick.
                sendEmptyMessageDelayed(1, 100)
            }
        }
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {
    }

    override fun ActivitySpeedUpBinding.initView() {
        setStatusBarMode(true)
        ScreenUtil.setStatusBarHeightToPadding(container)
        Glide.with(this@SpeedUpActivity).asGif().load(R.drawable.wifi_gif).into(ivSpeedGif)
        ivBack.setBlockingOnClickListener {
            // Pending ticks are dropped first so that no tick can fire after the back press.
            handler.removeCallbacksAndMessages(null)
            finish()
        }
        handler.sendEmptyMessageDelayed(1, 100)
    }

    override fun onDestroy() {
        // The anonymous Handler captures this activity, so queued messages must be removed before
        // destruction to stop ticks from reaching a dead view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, SpeedUpActivity::class.java))
        }
    }
}
