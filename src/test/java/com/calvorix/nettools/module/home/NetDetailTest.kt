/*
 * Tests the per-app traffic screen by replacing Android's usage statistics with two shadows fed
 * from the shared usage map. A test fills usage with byte pairs per network type and uid, installs
 * packages with those uids, and opens NetDetailActivity from the home button. Each
 * queryDetailsForUid call then yields a NetworkStats whose buckets are those pairs, consumed one
 * per getNextBucket. Without usage access in AppOpsManager, the button must instead toast and open
 * the usage access settings.
 */
package com.calvorix.nettools.module.home

import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.INetworkStatsService
import android.net.NetworkTemplate
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvorix.nettools.AppTest
import com.calvorix.nettools.R
import com.calvorix.nettools.ext.transformUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Config(shadows = [NetDetailTest.ShadowNetworkStatsManager::class, NetDetailTest.ShadowNetworkStats::class])
class NetDetailTest : AppTest() {

    /** Robolectric has no per-uid network stats: these hand out the bytes of [usage]. */
    @Implements(NetworkStatsManager::class)
    class ShadowNetworkStatsManager {
        @Implementation
        fun queryDetailsForUid(networkType: Int, subscriberId: String?, start: Long, end: Long, uid: Int): NetworkStats {
            val stats = ReflectionHelpers.callConstructor(NetworkStats::class.java,
                ClassParameter.from(Context::class.java, null), ClassParameter.from(NetworkTemplate::class.java, null),
                ClassParameter.from(Int::class.java, 0), ClassParameter.from(Long::class.java, start),
                ClassParameter.from(Long::class.java, end), ClassParameter.from(INetworkStatsService::class.java, null))
            Shadow.extract<ShadowNetworkStats>(stats).buckets += usage[networkType to uid].orEmpty()
            return stats
        }
    }

    @Implements(NetworkStats::class)
    class ShadowNetworkStats {
        /**
         * Pending (received, sent) byte pairs, one per bucket, taken from the front.
         */
        val buckets = ArrayDeque<Pair<Long, Long>>()

        @Implementation
        fun __constructor__(context: Context?, template: NetworkTemplate?, flags: Int, start: Long, end: Long, service: INetworkStatsService?) {
        }

        @Implementation
        fun hasNextBucket() = buckets.isNotEmpty()

        @Implementation
        fun getNextBucket(bucket: NetworkStats.Bucket): Boolean {
            val (rx, tx) = buckets.removeFirst()
            ReflectionHelpers.setField(bucket, "mRxBytes", rx)
            ReflectionHelpers.setField(bucket, "mTxBytes", tx)
            return true
        }

        @Implementation
        fun close() {
        }
    }

    @Test
    fun withoutUsageAccessSendsToItsSettings() {
        agreeAndGrant()
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_DEFAULT)
        val activity = launchMain().get()
        activity.findViewById<View>(R.id.btn_net_detail).performClick()
        assertEquals("查看流量使用情况需要先授予权限", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun listsEachAppsMobileAndWifiTraffic() {
        agreeAndGrant()
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        installApp("com.example.browser", "Browser", 10_101)
        installApp("com.example.video", "Video", 10_102)
        // Registers a binder for the network stats service backed by a null proxy, so the system
        // service lookup finds one; the data itself comes from the shadows.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService::class.java,
            ReflectionHelpers.createNullProxy(INetworkStatsService::class.java))
        // Browser on mobile: two buckets, 1,000 + 500 + 2,048 + 0 = 3,548 bytes.
        usage[ConnectivityManager.TYPE_MOBILE to 10_101] = listOf(1_000L to 500L, 2_048L to 0L)
        // Browser on Wi-Fi: 3 MiB received plus 1 MiB sent, 4 MiB in all. Video has 5 GiB on Wi-Fi
        // and no mobile entry.
        usage[ConnectivityManager.TYPE_WIFI to 10_101] = listOf(3L * 1024 * 1024 to 1024L * 1024)
        usage[ConnectivityManager.TYPE_WIFI to 10_102] = listOf(5L * 1024 * 1024 * 1024 to 0L)

        val main = launchMain().get()
        main.findViewById<View>(R.id.btn_net_detail).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NetDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(NetDetailActivity::class.java, intent).setup().get()
        idle()

        val list = detail.findViewById<RecyclerView>(R.id.rv_apps)
        // Maps each visible row's app name to its mobile and Wi-Fi texts.
        val rows = (0 until list.childCount).associate {
            list.getChildAt(it).run {
                findViewById<TextView>(R.id.tv_app_name).text.toString() to
                    (findViewById<TextView>(R.id.tv_mobile).text.toString() to findViewById<TextView>(R.id.tv_wifi).text.toString())
            }
        }
        assertEquals(3_548L.transformUnit() to (4L * 1024 * 1024).transformUnit(), rows["Browser"])
        // With no mobile entry the row reads 0B, and 5 GiB lands in the GB unit with two decimals.
        assertEquals("0B" to "5.00GB", rows["Video"])
        detail.findViewById<View>(R.id.iv_back).performClick()
        assertEquals(true, detail.isFinishing)
    }

    private fun installApp(packageName: String, label: String, uid: Int) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                this.uid = uid
                nonLocalizedLabel = label
            }
        })
    }

    @Test
    fun bytesReadInTheLargestFittingUnit() {
        // Values under 1024 stay in bytes with no decimals, and 1,536 KiB is 1.5 MiB. 2 shl 40 is
        // 2 TiB and still reads 2048.00GB, so GB is the largest unit.
        assertEquals(listOf("0B", "1023B", "1.00KB", "1.50MB", "3.00GB", "2048.00GB"),
            listOf(0L, 1023L, 1024L, 1536L * 1024, 3L shl 30, 2L shl 40).map { it.transformUnit() })
    }

    companion object {
        /**
         * Keyed by (network type, uid); each value is a list of (received, sent) byte pairs, one
         * per bucket.
         */
        val usage = mutableMapOf<Pair<Int, Int>, List<Pair<Long, Long>>>()
    }
}
