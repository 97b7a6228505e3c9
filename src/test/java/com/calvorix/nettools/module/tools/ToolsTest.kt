/*
 * Tests the tools tab: a Wi-Fi info list and a security check whose rows go from hidden to
 * spinning to done as a percentage climbs. Row states are judged only by visibility and by whether
 * an animation is attached. The flow test starts the check, samples it partway and at the end,
 * then reruns it on a changed network. The last test feeds SafeAdapter percentages directly.
 */
package com.calvorix.nettools.module.tools

import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvorix.nettools.AppTest
import com.calvorix.nettools.R
import com.calvorix.nettools.module.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ToolsTest : AppTest() {

    private fun openTools(): MainActivity = launchMain().get().also {
        it.findViewById<TabLayout>(R.id.view_pager_indicator).getTabAt(1)!!.select()
        idle()
    }

    /** A check row's state icon: "done", "active" (spinning) or "-" (hidden). */
    private fun View.state() = when {
        visibility != View.VISIBLE -> "-"
        animation != null -> "active"
        else -> "done"
    }

    private fun RecyclerView.states() = (0 until childCount).map { getChildAt(it).findViewById<View>(R.id.iv_state).state() }

    private fun RecyclerView.texts() = (0 until childCount).map {
        getChildAt(it).run { findViewById<TextView>(R.id.tv_name).text.toString() to findViewById<TextView>(R.id.tv_desc).text.toString() }
    }

    @Test
    fun notOnWifiSendsToWifiSettings() {
        val activity = openTools()
        activity.findViewById<View>(R.id.tv_start).performClick()
        assertEquals("WiFi未连接 , 请先连接WiFi", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun checkRowsAdvanceThenSuccessShowsAndRerunResets() {
        connectWifi()
        val activity = openTools()
        val info = activity.findViewById<RecyclerView>(R.id.rv_wifi_info)
        assertEquals(listOf("Wi-Fi名称" to "HomeNet", "分配的IP地址" to "192.168.1.23", "Mac地址" to "a4:12:42:0b:9c:01"), info.texts())
        val rows = activity.findViewById<RecyclerView>(R.id.rv_safe)
        val progress = activity.findViewById<TextView>(R.id.tv_safe_progress)

        activity.findViewById<View>(R.id.tv_start).performClick()
        // The progress text ends in a space and a percent sign, which are stripped before parsing;
        // the wait ends once the value reaches 23.
        idle(6_000) { progress.text.removeSuffix(" %").toString().toInt() >= 23 }
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.group_detection).visibility)
        assertEquals(listOf("done", "done", "active", "-"), rows.states().take(4))
        idle(10_000) { activity.findViewById<View>(R.id.group_success).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.group_detection).visibility)
        assertEquals(List(rows.childCount) { "done" }, rows.states())

        // Changing the network before the rerun shows that the info list is read again rather than
        // kept from the first run.
        connectWifi(ssid = "Office")
        activity.findViewById<View>(R.id.btn_again_test).performClick()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.group_success).visibility)
        assertEquals("Office", info.texts()[0].second)
        // After the reset no row may read done; rows may be hidden or spinning.
        assertEquals(emptyList<String>(), rows.states().filter { it == "done" })
    }

    @Test
    fun progressMapsOntoRows() {
        val adapter = SafeAdapter()
        val parent = FrameLayout(context)
        // Creates and binds a fresh holder for each position, so states are read straight from the
        // adapter with no RecyclerView involved.
        fun states() = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }.viewBinding.ivState.state()
        }
        assertEquals(List(9) { "-" }, states())
        adapter.setProgress(50)
        // Of nine rows, 50% gives four done, the fifth spinning and four hidden; 0% hides every
        // row and 100% marks every row done.
        assertEquals(List(4) { "done" } + "active" + List(4) { "-" }, states())
        adapter.setProgress(100)
        assertEquals(List(9) { "done" }, states())
    }
}
