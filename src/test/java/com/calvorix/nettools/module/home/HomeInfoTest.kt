/*
 * Covers the home screen's network panel and HomeViewModel's file helpers. The first two tests
 * clear the cached external IP in WifiUtils, answer every request on the served hosts with a fixed
 * body, then launch MainActivity and wait. One body holds a parsable IP; the other is HTML that
 * must be ignored without an uncaught exception. The last test calls the view model directly, with
 * no activity, to check download writing and recursive directory deletion.
 */
package com.calvorix.nettools.module.home

import android.widget.TextView
import com.calvorix.nettools.AppTest
import com.calvorix.nettools.R
import com.calvorix.nettools.net.ApiRepository
import com.calvorix.nettools.utils.WifiUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.buffer
import okio.source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeInfoTest : AppTest() {

    /**
     * The dispatcher ignores the request and answers with the same body whatever path is asked
     * for.
     */
    private fun answerIpLookup(body: String) = serveHosts(object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = MockResponse().setBody(body)
    })

    @Test
    fun showsNetworkInfoFetchesExternalIpAndClearsCache() {
        WifiUtils.setNetIp("")
        connectWifi()
        agreeAndGrant()
        // A file left in the external cache beforehand; the launch must delete it.
        val cached = File(context.externalCacheDir, "old").apply { writeText("x") }
        val server = answerIpLookup("var returnCitySN = {\"cip\": \"198.51.100.7\", \"cid\": \"110000\", \"cname\": \"北京市\"};")
        val activity = launchMain().get()
        idle(5000) { WifiUtils.netIp.isNotEmpty() }

        assertEquals("198.51.100.7", WifiUtils.netIp)
        assertEquals("/cityjson?ie=utf-8", server.takeRequest().path)
        assertEquals("HomeNet", activity.findViewById<TextView>(R.id.tv_wifi_name).text)
        assertEquals("192.168.1.23", activity.findViewById<TextView>(R.id.tv_intranet_ip).text)
        assertEquals("a4:12:42:0b:9c:01", activity.findViewById<TextView>(R.id.tv_mac_address).text)
        assertFalse(cached.exists())
    }

    @Test
    fun malformedIpAnswerLeavesIpUnsetWithoutCrashing() {
        val crashes = mutableListOf<Throwable>()
        // Collects anything thrown uncaught on this thread, so a parsing crash becomes a list
        // entry instead of ending the test. The handler is removed again before the asserts.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        WifiUtils.setNetIp("")
        agreeAndGrant()
        val server = answerIpLookup("<html>busy</html>")
        launchMain()
        // Waits up to five seconds for the lookup to arrive, so the bad body has really been
        // served before anything is checked.
        server.takeRequest(5, TimeUnit.SECONDS)
        idle(1000)
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals("", WifiUtils.netIp)
    }

    @Test
    fun writesDownloadToCacheAndDeletesDirectories() {
        val model = HomeViewModel(ApiRepository())
        // toByte wraps, so the 10,000 bytes cycle through 0 to 127 and then -128 to -1.
        val data = ByteArray(10_000) { it.toByte() }
        assertTrue(model.writeResponseBodyToDisk(data.toResponseBody("application/octet-stream".toMediaType())))
        assertTrue(File(context.externalCacheDir, "speed_test").readBytes().contentEquals(data))

        val broken = object : InputStream() {
            override fun read(): Int = throw IOException("connection reset")
        }
        assertFalse(model.writeResponseBodyToDisk(broken.source().buffer().asResponseBody()))

        val dir = File(context.cacheDir, "a/b").apply { mkdirs(); File(this, "c").writeText("c") }.parentFile!!
        assertEquals(true, model.deleteDir(dir))
        assertFalse(dir.exists())
        assertNull(model.deleteDir(null))
    }
}
