/*
 * Lists saved speed-test records, each a list of strings read from SpUtils.getHistory(). Field 0
 * is a group title shown only on the first row of a run of equal titles. Fields 1 to 4 fill the
 * time, speed, download and upload texts, and any missing field is shown empty. updateData
 * replaces the rows and runs its callback only when stored history is non-empty.
 */
package com.calvorix.nettools.module.history

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvorix.nettools.databinding.ItemHistoryBinding
import com.calvorix.nettools.ext.hide
import com.calvorix.nettools.ext.show
import com.calvorix.nettools.utils.SpUtils

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryHolder>() {
    private val list = ArrayList<List<String>>()
    private var title = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HistoryHolder(
        ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        val dataList = list[position]
        holder.viewBinding.run {
            // Example: titles A, A, B give rows that show A, then no title, then B. A record
            // without field 0 counts as an empty title.
            dataList.getOrNull(0).orEmpty().apply {
                // 与上一条记录的分组标题不同时才显示标题
                if (position == 0 || list[position - 1].getOrNull(0).orEmpty() != this) {
                    tvTitle.show()
                    title = this
                    tvTitle.text = title
                } else {
                    tvTitle.hide()
                }
            }
            tvTime.text = dataList.getOrNull(1).orEmpty()
            tvSpeed.text = dataList.getOrNull(2).orEmpty()
            tvDownload.text = dataList.getOrNull(3).orEmpty()
            tvUpload.text = dataList.getOrNull(4).orEmpty()
        }
    }

    fun updateData(callback: () -> Unit) {
        val history = SpUtils.getHistory()
        // With empty history the old rows stay and the callback is skipped, so the caller's
        // empty-state views are left as they were.
        if (history.isNotEmpty()) {
            callback()
            list.clear()
            list.addAll(history)
            // The whole list is replaced, so every row is rebound rather than notifying single
            // positions.
            notifyDataSetChanged()
        }
    }

    class HistoryHolder(val viewBinding: ItemHistoryBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
