/*
 * Checks the whole startup chain in one pass. The application object and EventBus exist before any
 * activity, and MainActivity registers on the activity stack and paints its status bar. Each of
 * the four tabs must move the pager to a resumed fragment of the matching type. Destroying the
 * controller at the end must take the activity back off the stack.
 */
package com.calvorix.nettools

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.calvorix.nettools.app.ActivityStackManager
import com.calvorix.nettools.module.history.HistoryFragment
import com.calvorix.nettools.module.home.HomeFragment
import com.calvorix.nettools.module.setting.SettingFragment
import com.calvorix.nettools.module.tools.ToolsFragment
import com.calvorix.nettools.utils.SpUtils
import com.calvorix.nettools.view.StatusBarDrawable
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class StartTest : AppTest() {

    @Test
    fun startsWithFourTabsOverThePager() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // Reads EventBus's private static default instance by reflection, so this passes only if
        // that instance was already created during application start.
        assertNotNull(EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.get(null))
        assertEquals(true, SpUtils.put("started", 1))

        val controller = launchMain()
        val activity = controller.get()
        assertTrue(ActivityStackManager.activityStack.contains(activity))
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(content.background is StatusBarDrawable)
        // Bitwise check of the light status bar flag, which asks for dark status bar icons.
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)

        val tabs = activity.findViewById<TabLayout>(R.id.view_pager_indicator)
        assertEquals(listOf("测速", "工具", "历史", "设置"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertTrue(activity.fragment<HomeFragment>().isResumed)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        listOf(1 to ToolsFragment::class.java, 2 to HistoryFragment::class.java, 3 to SettingFragment::class.java)
            .forEach { (tab, fragment) ->
                tabs.getTabAt(tab)!!.select()
                idle()
                assertEquals(tab, pager.currentItem)
                // Matches on both class and resumed state, because the fragment manager can hold
                // the fragments of other tabs as well.
                assertTrue(activity.supportFragmentManager.fragments.any { fragment.isInstance(it) && it.isResumed })
            }

        controller.destroy()
        assertFalse(ActivityStackManager.activityStack.contains(activity))
    }
}
