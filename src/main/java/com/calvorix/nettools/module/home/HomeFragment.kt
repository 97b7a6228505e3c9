/*
 * Runs a two-step network speed test on the home screen and saves its results. A start tap calls
 * the view model's download and starts TrafficBean sampling. The main-thread handler treats
 * message 1 as download readings and message 2 as upload readings. After 70 download readings it
 * switches to upload. After 70 upload readings it fills the summary views, stores one history
 * entry and posts an UpdateEvent. The click listener and the handler share the isTest flag, the
 * two peak values and updateCount, so a new test can start only after the upload step clears
 * isTest.
 */
package com.calvorix.nettools.module.home

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.viewModels
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calvorix.nettools.App
import com.calvorix.nettools.base.BaseFragment
import com.calvorix.nettools.databinding.FragmentHomeBinding
import com.calvorix.nettools.ext.setBlockingOnClickListener
import com.calvorix.nettools.module.agreement.AgreementDialog
import com.calvorix.nettools.module.history.UpdateEvent
import com.calvorix.nettools.utils.EventBusUtils
import com.calvorix.nettools.utils.SpUtils
import com.calvorix.nettools.utils.TrafficBean
import com.calvorix.nettools.utils.WifiUtils
import com.calvorix.nettools.utils.toast
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Random

@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>() {

    private val mViewModel: HomeViewModel by viewModels()

    /**
     * 用于记录本次上传峰值
     */
    private var uploadMaxMbps = 0F

    /**
     * 用于记录下载峰值
     */
    private var downloadMaxMbps = 0F

    /**
     * 记录刷新次数，用于结束测试时使用
     */
    private var updateCount = 0

    /**
     * 用于控制在测速过程中只允许测速一次
     */
    private var isTest = false

    /**
     * Runs on the main looper, so each branch writes views directly. It casts msg.obj to Float,
     * keeps the running peak for the current step and moves the dial.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Branch 1 wraps its work in a try, so a reading that fails to cast or apply
                    // is printed and skipped.
                    try {
                        val speed = msg.obj as Float
                        if (speed > downloadMaxMbps)
                            downloadMaxMbps = speed
                        Log.d("TAG", "DownloadEntry = $speed")
                        //设置速度 (100Mbps及以上指针到顶)
                        mViewBinding.ivSpeedPointer.rotation = getPointerAngle(speed)
                        mViewBinding.tvSpeedTitle.text = "下载Mbps"
                        mViewBinding.tvSpeed.text = speed.toString()
                        // The 70th download reading ends the download step. updateCount goes back
                        // to zero so the upload step counts its own 70 readings.
                        if (++updateCount >= 70) {
                            updateCount = 0
                            // Drops download readings still queued, so they cannot land after the
                            // upload step has begun.
                            removeMessages(1)
                            mViewModel.clearNet()
                            mTrafficBean?.stopNetSpeed()
                            mViewBinding.tvDownloadMbps.text = "下载 : ${downloadMaxMbps} Mbps"
                            //上传开始
                            mViewModel.upload()
                            mTrafficBean?.startUploadNetSpeed()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                2 -> {
                    val speed = msg.obj as Float
                    if (speed > uploadMaxMbps)
                        uploadMaxMbps = speed
                    Log.d("TAG", "UploadEntry = $speed")
                    //设置速度 (100Mbps及以上指针到顶)
                    mViewBinding.ivSpeedPointer.rotation = getPointerAngle(speed)
                    mViewBinding.tvSpeedTitle.text = "上传Mbps"
                    mViewBinding.tvSpeed.text = speed.toString()
                    // The 70th upload reading ends the whole test.
                    if (++updateCount >= 70) {
                        updateCount = 0
                        removeMessages(2)
                        mViewBinding.ivSpeedPointer.rotation = 0F
                        mViewBinding.tvSpeed.text = "0.0"
                        mViewBinding.tvUploadMbps.text = "上传 : ${uploadMaxMbps} Mbps"
                        // Clearing isTest lets the start button accept a new run.
                        isTest = false
                        //结束上传
                        mViewModel.cancel()
                        mTrafficBean?.stopNetSpeed()
                        mViewBinding.btnStartSpeed.text = "重新测速"
                        // The delay shown is a random whole number from 0 to 99. The signal text
                        // below is a random value from 90 to 99 percent.
                        val delayed = Random().nextInt(100)
                        mViewBinding.tvNetDelayed.text = "${delayed}ms"
                        // Turns the download peak from megabits to megabytes by dividing by 8,
                        // then rounds half up to one decimal. For example, 52.4 Mbps gives 6.55,
                        // which shows as "6.6MB/s". Going through the Float's string keeps stray
                        // binary digits out of the BigDecimal.
                        val netDownload =
                            "${BigDecimal("${(downloadMaxMbps / 8)}").setScale(1, BigDecimal.ROUND_HALF_UP)}MB/s"
                        mViewBinding.tvNetSpeed.text = netDownload
                        val netSign = "${Random().nextInt(10) + 90}%"
                        mViewBinding.tvNetSigh.text = netSign
                        // joinToString uses its default ", " separator. The stored entry reads
                        // date, time, MB/s, download peak and upload peak, in that order. The
                        // event is posted only after the entry is saved.
                        arrayOf(getDateString(), getHourString(), netDownload, "${downloadMaxMbps}Mbps", "${uploadMaxMbps}Mbps").joinToString().also {
                            SpUtils.putHistory(it)
                            EventBusUtils.postEvent(UpdateEvent())
                        }
                    }
                }
                else -> {
                    Log.d("TAG", "handler else")
                }
            }
        }
    }


    /**
     * Built on first use and bound to the handler above, which receives its readings.
     */
    private val mTrafficBean by lazy { TrafficBean.getInstance(handler) }


    /**
     * Without a stored agreement, the dialog comes first. Declining it closes the activity, and
     * accepting it leads to the permission request. The IP lookup, cache cleanup and listener
     * setup below run either way.
     */
    override fun FragmentHomeBinding.initView() {
        val state = SpUtils.getBoolean(SpUtils.KEY_AGREEMENT_STATE, false)
        if (state == false) {
            AgreementDialog {
                if (!it) {
                    fragmentActivity.finish()
                } else
                    applyPermission {
                        tvWifiName.text = WifiUtils.getName()
                    }
            }.show(childFragmentManager, "Agreement")
        } else
            applyPermission {
                tvWifiName.text = WifiUtils.getName()
            }

        mViewModel.getNetIp()
        mViewModel.deleteDir(App.getContext().externalCacheDir)

        btnStartSpeed.setBlockingOnClickListener {
            // Ignores taps while a test is still running.
            if (isTest) return@setBlockingOnClickListener
            // Without Wi-Fi, the tap only shows a toast and opens the Wi-Fi settings. No test
            // starts.
            if (!WifiUtils.isWifiConnected(fragmentActivity)) {
                "WiFi未连接 , 请先连接WiFi".toast()
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                return@setBlockingOnClickListener
            }
            tvWifiName.text = WifiUtils.getName()
            isTest = true
            // Resets both peaks so each run reports only its own maximum.
            downloadMaxMbps = 0F
            uploadMaxMbps = 0F
            btnStartSpeed.text = "测速中"
            mViewBinding.tvDownloadMbps.text = "下载 : 0 Mbps"
            mViewBinding.tvUploadMbps.text = "上传 : 0 Mbps"
            mViewModel.download()
            mTrafficBean?.startCalculateNetSpeed()   //获取网速
        }

        btnNetDetail.setBlockingOnClickListener {
           // Opens the detail screen only when usage-stats access is granted. Otherwise the check
           // itself sends the user to settings.
           if (hasPermissionToReadNetworkStats())
                NetDetailActivity.launch(fragmentActivity)
        }


        tvIntranetIp.text = WifiUtils.getIpAddress()
        tvMacAddress.text = WifiUtils.getBssid()
    }

    /**
     * Asks for location and phone-state access together. success runs only when every permission
     * is granted, so a partial grant does nothing. A permanent denial opens the app's permission
     * settings page.
     */
    private fun applyPermission(success: () -> Unit) {
        XXPermissions.with(this)
            .permission(
                Permission.ACCESS_FINE_LOCATION, Permission.READ_PHONE_STATE
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        success()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(fragmentActivity, permissions)
                    }
                }
            })
    }

    /**
     * 判断权限是否开启
     * */
    private fun hasPermissionToReadNetworkStats(): Boolean {
        val appOps: AppOpsManager? =
            fragmentActivity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        val mode: Int? = appOps?.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), fragmentActivity.packageName
        )
        // A null mode, when the service is missing, counts as denied. So does any mode other than
        // MODE_ALLOWED, including MODE_DEFAULT.
        if (mode == null || mode != AppOpsManager.MODE_ALLOWED) {
            requestReadNetworkStats()
            return false
        }
        return true
    }

    /**
     * 引导用户去获取权限
     */
    private fun requestReadNetworkStats() {
        "查看流量使用情况需要先授予权限".toast()
        startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }

    /**
     * Maps speed linearly onto a full turn, 100 Mbps to 360 degrees. For example, 25 Mbps gives
     * 360 * 25 / 100 = 90 degrees. Zero or negative speeds give 0.
     */
    private fun getPointerAngle(speed: Float = 0F): Float {
        if (speed <= 0) {
            return 0F
        } else if (speed > 100F) {
            return 360F
        }
        return 360 * speed / 100
    }

    /**
     * Two-digit month and day with the 月 and 日 suffixes, taken from the current time in the
     * default time zone.
     */
    fun getDateString(): String {
        val sdf = SimpleDateFormat("MM月dd日")
        return sdf.format(System.currentTimeMillis())
    }

    /**
     * Current time as 24-hour hours and minutes.
     */
    fun getHourString(): String {
        val sdf = SimpleDateFormat("HH:mm")
        return sdf.format(System.currentTimeMillis())
    }
}
