/*
 * Shows nine fixed security-check rows whose status icon follows a percentage. Rows before the
 * current index show a success icon, the row at the index spins with a loading icon, and later
 * rows hide their icon. setProgress maps the percentage to that index and notifies only the rows
 * that change, and reset returns every row to hidden.
 */
package com.calvorix.nettools.module.tools

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.calvorix.nettools.App
import com.calvorix.nettools.R
import com.calvorix.nettools.databinding.ItemSafeBinding
import com.calvorix.nettools.ext.hide
import com.calvorix.nettools.ext.loadImage
import com.calvorix.nettools.ext.show

class SafeAdapter : RecyclerView.Adapter<SafeAdapter.SafeHolder>() {
    private val safeList = listOf(
        "检查Wi-Fi是否加密",
        "检查是否为钓鱼Wi-Fi",
        "检测公共Wi-Fi",
        "检测广告安全",
        "检测是否遭受SSL中间人攻击",
        "检测是否遭受DNS劫持",
        "检测信号强度",
        "检测Arp是否异常",
        "检测是否遭受网页篡改",
    )
    /**
     * Loaded lazily once and shared by every holder. The linear interpolator keeps the spin speed
     * constant.
     */
    private val rotateAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(App.getContext(), R.anim.rotate_anim).also {
            it.interpolator = LinearInterpolator()
        }
    }

    /**
     * 标签0-size  显示成绩
     */
    private var size = -1


    class SafeHolder(val viewBinding: ItemSafeBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeHolder {
        return SafeHolder(
            ItemSafeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return safeList.size
    }

    override fun onBindViewHolder(holder: SafeHolder, position: Int) {
        val item = safeList[position]
        holder.viewBinding.tvName.text = item
        val ivState = holder.viewBinding.ivState
        when {
            // While size is -1, no position matches the first two branches, so every icon stays
            // hidden.
            position < size -> {
                ivState.show()
                // Stops any spin left on a recycled holder that was previously the loading row.
                ivState.clearAnimation()
                ivState.loadImage(R.drawable.ic_safe_success)
            }
            position == size -> {
                ivState.show()
                ivState.startAnimation(rotateAnimation)
                ivState.loadImage(R.drawable.ic_safe_loading)
            }
            else -> {
                ivState.hide()
            }
        }

    }

    fun setProgress(schedule: Int) {
        // Integer division floors the result. With 9 rows, 50 gives 450/100 = 4: rows 0–3 succeed
        // and row 4 spins. A value of 100 gives 9, past the last index, so all nine rows show
        // success.
        val current = (itemCount * schedule) / 100
        // Many percentages map to the same index, and those repeat calls skip notifying.
        if (current != size) {
            size = current
            // Low percentages such as 10 give 90/100 = 0, and the guard avoids notifying index -1.
            if (current > 0) {
                // The row just before the new index switches from loading to success.
                notifyItemChanged(current - 1)
            }
            notifyItemChanged(current)
        }
    }

    fun reset() {
        size = -1
        // Any number of rows may be showing success, so all are rebound.
        notifyDataSetChanged()
    }
}
