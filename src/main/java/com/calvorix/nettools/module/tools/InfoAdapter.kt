/*
 * Lists three label/value rows about the current Wi-Fi, with each value read from WifiUtils once,
 * when the adapter is built. Nothing refreshes them on its own: reset re-reads the same three
 * values and redraws every row, so callers invoke it when the connection may have changed.
 */
package com.calvorix.nettools.module.tools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvorix.nettools.databinding.ItemWifiInfoBinding
import com.calvorix.nettools.utils.WifiUtils

class InfoAdapter : RecyclerView.Adapter<InfoAdapter.InfoHolder>() {
    private val infoList = mutableListOf(
        Pair("Wi-Fi名称", WifiUtils.getName()),
        Pair("分配的IP地址", WifiUtils.getIpAddress()),
        Pair("Mac地址", WifiUtils.getBssid()),
    )

    class InfoHolder(val viewBinding: ItemWifiInfoBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHolder {
        return InfoHolder(
            ItemWifiInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

    override fun onBindViewHolder(holder: InfoHolder, position: Int) {
        // The item count equals infoList.size, so each bound position indexes the list directly.
        val item = infoList[position]
        holder.viewBinding.tvName.text = item.first
        holder.viewBinding.tvDesc.text = item.second
    }

    fun reset() {
        infoList.clear()
        infoList.addAll(
            listOf(
                Pair("Wi-Fi名称", WifiUtils.getName()),
                Pair("分配的IP地址", WifiUtils.getIpAddress()),
                Pair("Mac地址", WifiUtils.getBssid()),
            )
        )
        // All three values may differ after a re-read, so the whole list is rebound.
        notifyDataSetChanged()
    }
}
