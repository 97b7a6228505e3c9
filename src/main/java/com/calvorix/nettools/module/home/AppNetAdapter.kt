/*
 * Shows each app's mobile and Wi-Fi traffic as RecyclerView rows. updateData replaces the held
 * entries and rebinds every row. onBindViewHolder loads the icon and label through the view's
 * PackageManager and formats both counts with transformUnit.
 */
package com.calvorix.nettools.module.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvorix.nettools.databinding.ItemAppNetBinding
import com.calvorix.nettools.ext.transformUnit

class AppNetAdapter: RecyclerView.Adapter<AppNetAdapter.AppNetHolder>(){
    /**
     * Adapter-owned copy: updateData clears and refills it, so later edits to the caller's list
     * don't show until the next update.
     */
    private val list = mutableListOf<AppNetInfo>()
    class AppNetHolder(val viewBinding: ItemAppNetBinding): RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppNetHolder {
        return AppNetHolder(
            ItemAppNetBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AppNetHolder, position: Int) {
        val data = list[position]
        val viewBinding = holder.viewBinding
        viewBinding.ivAppIcon.setImageDrawable(
            data.info.loadIcon(viewBinding.ivAppIcon.context.packageManager))
        viewBinding.tvAppName.text =
            data.info.loadLabel(viewBinding.tvAppName.context.packageManager).toString()
        viewBinding.tvMobile.text = data.mobile.transformUnit()
        viewBinding.tvWifi.text = data.wifi.transformUnit()
    }

    fun updateData(apps: MutableList<AppNetInfo>){
        list.clear()
        list.addAll(apps)
        // Full refresh with no per-item diff, so every visible row is rebound.
        notifyDataSetChanged()
    }


}
