package com.calvorix.nettools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.fragment.app.Fragment
import com.calvorix.nettools.module.MainActivity
import com.calvorix.nettools.utils.SpUtils
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Runs each test on Robolectric with the real App from the manifest; after each test, what the
 * app's process would hold only once (the default EventBus) is let go, as a new process would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val context: Context = RuntimeEnvironment.getApplication()
    private var server: MockWebServer? = null

    @After
    fun endProcess() {
        // Stops the server that serveHosts started, which frees port 443 for the next test.
        server?.shutdown()
        // Clears the cached default EventBus, so the next test's App builds a fresh one with no
        // subscribers left over from this test.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    protected fun connectWifi(ssid: String = "HomeNet", ip: String = "192.168.1.23", bssid: String = "a4:12:42:0b:9c:01") {
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setBSSID(bssid)
        shadowOf(info).setInetAddress(InetAddress.getByName(ip))
        shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        // Wi-Fi must also be the active network, or isWifiConnected stays false.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /** A returning user: the agreement accepted and the permissions granted. */
    protected fun agreeAndGrant() {
        SpUtils.put(SpUtils.KEY_AGREEMENT_STATE, true)
        // Granted on the application, so every activity that a test starts sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE)
    }

    protected fun launchMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    protected inline fun <reified F : Fragment> MainActivity.fragment(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Runs the main thread 20 ms at a time, for [millis] of real time or until [done]; the app's
     * timers run on threads of their own.
     */
    protected fun idle(millis: Long = 0, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        // A do-while, so millis of 0 still gives one 20 ms slice.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // done is checked after each slice, so a condition that holds returns without the
            // sleep.
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Serves the hosts that the app names (pointed here by the hosts file) over HTTPS on port 443,
     * with a certificate that this JVM is told to trust.
     */
    protected fun serveHosts(dispatcher: Dispatcher): MockWebServer {
        val certificate = HeldCertificate.Builder()
            .addSubjectAlternativeName("pv.sohu.com")
            .addSubjectAlternativeName("*.dlied1.cdntips.net")
            .addSubjectAlternativeName("upload.qiniup.com")
            .build()
        // A temporary file holds the trust store, and the JVM finds it through the system
        // properties below.
        val trustStore = File.createTempFile("hosts", ".jks")
        KeyStore.getInstance("JKS").apply {
            load(null, null)
            setCertificateEntry("hosts", certificate.certificate)
            trustStore.outputStream().use { store(it, "hosts".toCharArray()) }
        }
        // Must be set before the first TLS connection, because the default SSL context reads these
        // when it is first built.
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "hosts")
        return MockWebServer().also {
            // false: HTTPS is served directly, not behind a CONNECT tunnel.
            it.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
            it.dispatcher = dispatcher
            // The default HTTPS port on loopback, so the app's https URLs reach this server
            // unchanged.
            it.start(InetAddress.getByName("127.0.0.1"), 443)
            // Kept so that endProcess can shut it down.
            server = it
        }
    }
}
