package com.calvorix.nettools.module.home

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvorix.nettools.base.BaseActivity
import com.calvorix.nettools.databinding.ActivityNetDetailBinding
import com.calvorix.nettools.utils.ScreenUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lists the installed apps with the bytes each has received and sent over mobile and over Wi-Fi,
 * as NetworkStatsManager reports them; needs usage access, which HomeFragment checks first.
 */
@AndroidEntryPoint(BaseActivity::class)
class NetDetailActivity : Hilt_NetDetailActivity<ActivityNetDetailBinding>() {

    private val adapter = AppNetAdapter()

    override fun ActivityNetDetailBinding.initView() {
        setStatusBarMode(true)
        ScreenUtil.setStatusBarHeightToPadding(container)
        rvApps.layoutManager = LinearLayoutManager(this@NetDetailActivity)
        rvApps.adapter = adapter
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {
        val statsManager = getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        // Flag 0 lists every installed app, including those with no traffic; each app makes two
        // stats queries.
        adapter.updateData(packageManager.getInstalledApplications(0).map {
            AppNetInfo(
                statsManager.uidBytes(ConnectivityManager.TYPE_MOBILE, it.uid),
                statsManager.uidBytes(ConnectivityManager.TYPE_WIFI, it.uid),
                it
            )
        }.toMutableList())
    }

    /**
     * Received plus sent bytes of one uid over one network type, since the stats began.
     */
    private fun NetworkStatsManager.uidBytes(networkType: Int, uid: Int): Long {
        // A start of 0 and an end of now take in all the history the system still holds for this
        // uid.
        val stats = queryDetailsForUid(networkType, null, 0, System.currentTimeMillis(), uid)
        val bucket = NetworkStats.Bucket()
        var total = 0L
        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket)
            // Received and sent bytes of every bucket returned are added together.
            total += bucket.rxBytes + bucket.txBytes
        }
        // The NetworkStats must be closed once it has been read.
        stats.close()
        return total
    }

    companion object {
        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, NetDetailActivity::class.java))
        }
    }
}
