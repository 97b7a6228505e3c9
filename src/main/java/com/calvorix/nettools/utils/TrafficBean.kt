/*
 * Measures device-wide throughput from TrafficStats byte totals and reports it to a Handler. A
 * start method records a baseline byte count and runs a Timer every 100 ms. On each tick it
 * averages the bytes moved since that baseline over the elapsed time, in Mbps, and posts the value
 * in a Message, with what=1 for download and what=2 for upload. Both start methods share one
 * timer, so starting one cancels the other, and stopNetSpeed ends whichever is running. A second
 * path reads this app's own per-uid byte counts from TrafficStats and /proc/uid_stat.
 */
package com.calvorix.nettools.utils

import android.content.pm.PackageManager
import android.net.TrafficStats
import android.os.Handler
import android.os.Message
import android.util.Log
import com.calvorix.nettools.App
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Timer
import java.util.TimerTask

/**
 * 流量信息
 */
class TrafficBean(val handler: Handler) : Serializable {
    /**
     * Baseline byte counters; 0 means no baseline yet, so the next reading becomes the baseline.
     */
    private var preRxBytes: Long = 0
    private var preTxBytes: Long = 0

    companion object {
        private const val TAG = "TrafficBean"
        private const val UNSUPPORT = -1
        private var instance: TrafficBean? = null
        /**
         * Only the first caller's handler is kept; later handler arguments are ignored once an
         * instance exists.
         */
        fun getInstance(handler: Handler): TrafficBean? {
            if (instance == null) {
                instance = TrafficBean(handler)
            }
            return instance
        }

        /**
         * Totals count bytes since boot across all interfaces, so only differences between
         * readings are meaningful.
         */
        fun getNetworkRxBytes(): Long {
            return TrafficStats.getTotalRxBytes()
        }

        fun getNetworkTxBytes(): Long {
            return TrafficStats.getTotalTxBytes()
        }
    }


    /**
     * 获取流量，暂不支持，固定返回 -1
     */
    fun getTrafficInfo(): Long {
        return UNSUPPORT.toLong()
    }

    /**
     * 下载的流量
     */
    private fun getRecTraffic(): Long {
        // When TrafficStats supports it, the value is replaced by the /proc file when readable; a
        // missing file gives -1, and an IOException keeps the TrafficStats value.
        var downSize = TrafficStats.getUidRxBytes(getUid())
        if (downSize == TrafficStats.UNSUPPORTED.toLong()) {
            return TrafficStats.UNSUPPORTED.toLong()
        }

        var rafReceive: RandomAccessFile? = null
        val fileNameReceive = "/proc/uid_stat/${getUid()}/tcp_rcv"
        try {
            rafReceive = RandomAccessFile(fileNameReceive, "r")
            val receiveSize = rafReceive.readLine()
            downSize = receiveSize.toLong()

        } catch (e: FileNotFoundException) {
            Log.e("TrafficBean", "FileNotFoundException: ${e.message}")
            return -1
        } catch (e: IOException) {
            Log.e("TrafficBean", "IOException: ${e.message}")
            e.printStackTrace()
        } finally {
            closeQuietly(rafReceive)
        }

        return downSize
    }

    /**
     * 上传的流量
     */
    private fun getSendTraffic(): Long {
        // Same flow as getRecTraffic, for sent bytes and the tcp_snd file.
        var upSize = TrafficStats.getUidTxBytes(getUid())
        if (upSize == TrafficStats.UNSUPPORTED.toLong()) {
            return TrafficStats.UNSUPPORTED.toLong()
        }

        var rafSend: RandomAccessFile? = null
        val fileNameSend = "/proc/uid_stat/${getUid()}/tcp_snd"
        try {
            rafSend = RandomAccessFile(fileNameSend, "r")
            val sendSize = rafSend.readLine()
            upSize = sendSize.toLong()
        } catch (e: FileNotFoundException) {
            Log.e("TrafficBean", "FileNotFoundException: ${e.message}")
            return -1
        } catch (e: IOException) {
            Log.e("TrafficBean", "IOException: ${e.message}")
            e.printStackTrace()
        } finally {
            closeQuietly(rafSend)
        }

        return upSize
    }

    /**
     * 网速
     */
    fun getNetSpeed(): Double {
        // Returns KB received since the previous call, rounded to one decimal, e.g. 2048 bytes
        // gives 2.0; the first call only sets the baseline and returns 0.0.
        val result = TrafficBean.getNetworkRxBytes()
        if (preRxBytes == 0L) preRxBytes = result
        val current = result - preRxBytes
        preRxBytes = result
        return BigDecimal(current / 1024.0).setScale(1, RoundingMode.HALF_UP).toDouble()
    }


    /**
     * 网速/Mps
     */
    fun netMbps(time: Float): Float {
        val result = TrafficBean.getNetworkRxBytes()
        if (preRxBytes == 0L) preRxBytes = result
        // The baseline is not advanced, so the result is the average since the start. Dividing by
        // 1024 and then by 128 turns bytes into megabits, e.g. 262144 bytes over 2 s gives 256 / 2
        // / 128 = 1.00.
        val current = result - preRxBytes

        return BigDecimal(current / 1024.0 / time / 128f)
            .setScale(2, RoundingMode.HALF_UP).toFloat()
    }

    /**
     * 上传速度/Mps
     */
    fun netUploadMbps(time: Float): Float {
        val result = TrafficBean.getNetworkTxBytes()
        if (preTxBytes == 0L) preTxBytes = result
        val current = result - preTxBytes

        return BigDecimal(current / 1024.0 / time / 128f).setScale(2, RoundingMode.HALF_UP).toFloat()
    }

    // 开启数据采集
    fun startCalculateNetSpeed() {
        // Resets the baseline so the average covers only this run.
        preRxBytes = TrafficBean.getNetworkRxBytes()
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }

        // The task captures count and runs on the Timer's thread; sendMessage hands each value to
        // the handler's thread.
        var count = 0L
        if (mTimer == null) {
            mTimer = Timer()
            // The first run comes after 100 ms and later runs every 100 ms.
            mTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // Elapsed time in ms; it is bumped before each sample, so the first tick
                    // divides by the 0.1 s actually elapsed.
                    count += 100L

                    Message().apply {
                        this.what = 1
                        this.obj =
                            netMbps((count / 1000f))
                        handler.sendMessage(this)
                    }
                }
            }, 100, 100)
        }
    }
    // 关闭数据采集
    fun stopNetSpeed() {
        // Cancels whichever measurement is running, because both share one timer.
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
    }

    // 开启数据采集
    fun startUploadNetSpeed() {
        // Upload counterpart of startCalculateNetSpeed, posting what=2 with netUploadMbps values.
        preTxBytes = TrafficBean.getNetworkTxBytes()
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }

        var count = 0L
        if (mTimer == null) {
            mTimer = Timer()
            mTimer?.schedule(object : TimerTask() {
                override fun run() {
                    count += 100L

                    Message().apply {
                        this.what = 2
                        this.obj =
                            netUploadMbps((count / 1000f))
                        handler.sendMessage(this)
                    }
                }
            }, 100, 100)
        }
    }

    /**
     * The single timer shared by both start methods.
     */
    private var mTimer: Timer? = null
    /**
     * A failure while closing is only logged, so it never hides the value already read.
     */
    private fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                Log.w("TrafficBean", "Close RandomAccessFile exception: ${e.message}")
            }
        }
    }

    /**
     * Returns this app's own uid, or -1 if the package lookup fails.
     */
    private fun getUid(): Int {
        try {
            val info = App.getContext().packageManager.getApplicationInfo(App.getContext().packageName, PackageManager.GET_META_DATA)
            return info.uid
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return -1
        }
    }
}
