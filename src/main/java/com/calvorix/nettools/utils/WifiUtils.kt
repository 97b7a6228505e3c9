package com.calvorix.nettools.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.calvorix.nettools.App

object WifiUtils {

    /**
     * The external IP that HomeViewModel.getNetIp found; empty until then.
     */
    var netIp = ""
        private set

    fun setNetIp(ip: String) {
        netIp = ip
    }

    private fun getWifiInfo(): WifiInfo? =
        (App.getContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo

    /**
     * The SSID without the quotes that Android puts around it.
     */
    fun getName() = getWifiInfo()?.ssid.orEmpty().removeSurrounding("\"")

    /**
     * The Wi-Fi IPv4 address as dotted text; Android keeps it as an int, lowest byte first.
     */
    fun getIpAddress(): String {
        val ip = getWifiInfo()?.ipAddress ?: 0
        return (0..3).joinToString(".") { ((ip shr (it * 8)) and 0xFF).toString() }
    }

    fun getBssid() = getWifiInfo()?.bssid.orEmpty()

    fun isWifiConnected(context: Context): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // False on mobile data and while no network is active.
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
