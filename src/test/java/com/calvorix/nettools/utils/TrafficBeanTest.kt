/*
 * Checks TrafficBean's speed figures in Mbit/s against Robolectric's shadow byte counters. Each
 * window starts from the receive or transmit total at start time. The result is the byte
 * difference times eight, divided by 1024 twice and by the given seconds.
 */
package com.calvorix.nettools.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.calvorix.nettools.AppTest
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowTrafficStats

class TrafficBeanTest : AppTest() {

    @Test
    fun mbpsIsBytesOverTheWholeWindow() {
        val bean = TrafficBean(Handler(Looper.getMainLooper()))
        ShadowTrafficStats.setTotalRxBytes(1_000)
        bean.startCalculateNetSpeed()
        bean.stopNetSpeed()
        ShadowTrafficStats.setTotalRxBytes(1_000 + 1_280_000)
        // Here 1,280,000 bytes is 10,240,000 bits, which gives 9.765625 Mbit, so 9.77 over 1 s and
        // 4.88 over 2 s.
        assertEquals(9.77f, bean.netMbps(1f))
        assertEquals(4.88f, bean.netMbps(2f))

        ShadowTrafficStats.setTotalTxBytes(500)
        bean.startUploadNetSpeed()
        bean.stopNetSpeed()
        ShadowTrafficStats.setTotalTxBytes(500 + 131_072)
        // Here 131,072 bytes is 1 Mbit, and over 0.5 s that gives 2.0.
        assertEquals(2.0f, bean.netUploadMbps(0.5f))
    }

    @Test
    fun samplesDivideByTheTimeElapsed() {
        val samples = LinkedBlockingQueue<Message>()
        val bean = TrafficBean(object : Handler(Looper.getMainLooper()) {
            // Messages are captured instead of queued, and each is copied with obtain because the
            // original may be recycled.
            override fun sendMessageAtTime(msg: Message, uptimeMillis: Long) = samples.add(Message.obtain(msg))
        })
        ShadowTrafficStats.setTotalRxBytes(4_096)
        bean.startCalculateNetSpeed()
        ShadowTrafficStats.setTotalRxBytes(4_096 + 131_072)
        // Waits up to two seconds for the first sample, and fails through the null check if none
        // arrives.
        val first = samples.poll(2, TimeUnit.SECONDS)!!
        bean.stopNetSpeed()
        assertEquals(1, first.what)
        // The 131,072 bytes are 1 Mbit, so 10.0 means the first sample divided by 0.1 s.
        assertEquals(10.0f, first.obj)
    }
}
