/*
 * Opens the history tab and checks its empty state. It then stores three speed records through
 * SpUtils and posts an UpdateEvent so the page reloads from storage. The rows must come back
 * newest first, with the date title shown only on the first row of each day.
 */
package com.calvorix.nettools.module.history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvorix.nettools.AppTest
import com.calvorix.nettools.R
import com.calvorix.nettools.utils.EventBusUtils
import com.calvorix.nettools.utils.SpUtils
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test

class HistoryTest : AppTest() {

    @Test
    fun listsRecordsNewestFirstWithDateTitlesAndReloadsOnUpdate() {
        val activity = launchMain().get()
        activity.findViewById<TabLayout>(R.id.view_pager_indicator).getTabAt(2)!!.select()
        idle()
        val empty = activity.findViewById<View>(R.id.tv_list_empty)
        val list = activity.findViewById<RecyclerView>(R.id.rv_history)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)

        SpUtils.putHistory("12月10日, 09:00, 1.0MB/s, 8.0Mbps, 2.0Mbps")
        SpUtils.putHistory("12月11日, 10:00, 2.0MB/s, 16.0Mbps, 3.0Mbps")
        SpUtils.putHistory("12月11日, 11:30, 3.0MB/s, 24.0Mbps, 4.0Mbps")
        EventBusUtils.postEvent(UpdateEvent())
        idle()

        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.VISIBLE, list.visibility)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Returns the trimmed text of a child view, or null when that view is not visible, so a
        // hidden date title reads as null.
        fun View.text(id: Int) = findViewById<TextView>(id).run { if (visibility == View.VISIBLE) text.toString().trim() else null }
        // The two records of the same day share one title: the 11:30 row shows it and the 10:00
        // row hides it.
        assertEquals(listOf("12月11日", null, "12月10日"), rows.map { it.text(R.id.tv_title) })
        assertEquals(listOf("11:30", "10:00", "09:00"), rows.map { it.text(R.id.tv_time) })
        assertEquals("24.0Mbps", rows[0].text(R.id.tv_download))
    }
}
