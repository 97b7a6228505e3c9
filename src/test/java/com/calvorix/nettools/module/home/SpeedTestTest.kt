/*
 * Runs the home speed test against a local server. One dispatcher answers the .apk download with
 * 256 KiB of zeros, any POST with a small JSON object, and everything else with an IP lookup
 * reply. The test counts requests and raises the traffic counters while it waits, so the sampled
 * speeds are above zero. It then checks the saved history record against the figures on screen and
 * against the history list. Without Wi-Fi, the start button must toast and open the Wi-Fi settings
 * instead.
 */
package com.calvorix.nettools.module.home

import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvorix.nettools.AppTest
import com.calvorix.nettools.R
import com.calvorix.nettools.utils.SpUtils
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats

class SpeedTestTest : AppTest() {

    @Test
    fun notOnWifiSendsToWifiSettings() {
        agreeAndGrant()
        val activity = launchMain().get()
        activity.findViewById<View>(R.id.btn_start_speed).performClick()
        assertEquals("WiFi未连接 , 请先连接WiFi", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun downloadsThenUploadsAndSavesOneRecord() {
        connectWifi()
        agreeAndGrant()
        // Copy-on-write, because the server's threads append while the test thread reads.
        val requests = CopyOnWriteArrayList<RecordedRequest>()
        serveHosts(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                return when {
                    request.path!!.contains(".apk") -> MockResponse().setBody(Buffer().write(ByteArray(256 * 1024)))
                    request.method == "POST" -> MockResponse().setBody("{\"hash\":\"Fh8x\",\"key\":\"wifi-knight-test\"}")
                    else -> MockResponse().setBody("{\"cip\": \"198.51.100.7\"}")
                }
            }
        })
        val activity = launchMain().get()
        val tabs = activity.findViewById<TabLayout>(R.id.view_pager_indicator)
        tabs.getTabAt(2)!!.select()
        idle()
        tabs.getTabAt(0)!!.select()
        idle()

        val button = activity.findViewById<Button>(R.id.btn_start_speed)
        button.performClick()
        assertEquals("测速中", button.text)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // This second click, one second later, must not start another run: only one .apk request
        // is expected below.
        button.performClick()
        var traffic = 0
        idle(30_000) {
            // Each wait step adds 64 KiB received and half as much sent; after three steps the
            // totals are 196,608 and 98,304 bytes.
            traffic += 64 * 1024
            ShadowTrafficStats.setTotalRxBytes(traffic)
            ShadowTrafficStats.setTotalTxBytes(traffic / 2)
            button.text == "重新测速"
        }

        assertEquals("重新测速", button.text)
        assertEquals(1, requests.count { it.path!!.contains(".apk") })
        val upload = requests.single { it.method == "POST" }.body.readUtf8()
        assertTrue(upload.contains("name=\"token\"") && upload.contains("wifi-knight-test"))
        assertEquals(256 * 1024L, File(context.externalCacheDir, "speed_test").length())

        // A record holds comma-separated fields: date, time, speed, download Mbps and upload Mbps.
        // Field 2 must equal the speed label.
        val record = SpUtils.getHistory().single().map { it.trim() }
        assertTrue(record[0].matches(Regex("\\d\\d月\\d\\d日")))
        assertEquals(activity.findViewById<TextView>(R.id.tv_net_speed).text, record[2])
        assertNotEquals("0.0Mbps", record[3])
        // The upload label puts a space between number and unit, so a stored 3.0Mbps shows as 3.0
        // Mbps after the label prefix.
        assertEquals("上传 : ${record[4].removeSuffix("Mbps")} Mbps", activity.findViewById<TextView>(R.id.tv_upload_mbps).text)
        assertTrue(activity.findViewById<TextView>(R.id.tv_net_delayed).text.endsWith("ms"))

        tabs.getTabAt(2)!!.select()
        idle()
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rv_history).adapter!!.itemCount)
    }
}
