/*
 * Hosts the app's top-level screens in a ViewPager2 with a tab strip whose count and titles come
 * from tabList. initView installs a FragmentStateAdapter that maps each page index to a fragment,
 * then links viewPagerIndicator to the pager through a TabLayoutMediator. onDestroy detaches that
 * mediator. The order of tabList must match the index mapping in createFragment.
 */
package com.calvorix.nettools.module

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.calvorix.nettools.base.BaseActivity
import com.calvorix.nettools.base.BaseFragment
import com.calvorix.nettools.databinding.ActivityMainBinding
import com.calvorix.nettools.module.history.HistoryFragment
import com.calvorix.nettools.module.home.HomeFragment
import com.calvorix.nettools.module.setting.SettingFragment
import com.calvorix.nettools.module.tools.ToolsFragment
import com.calvorix.nettools.utils.ScreenUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    private var mediator: TabLayoutMediator? = null
    private val tabList = listOf("测速", "工具", "历史", "设置")

    override fun ActivityMainBinding.initView() {
        setStatusBarMode(true)
        ScreenUtil.setStatusBarHeightToPadding(container)
        viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int = tabList.size

            // Indexes 1 to 3 go to tools, history and settings; index 0 and any other value fall
            // through to HomeFragment.
            override fun createFragment(position: Int): BaseFragment<*> = when (position) {
                1 -> ToolsFragment()
                2 -> HistoryFragment()
                3 -> SettingFragment()
                else -> HomeFragment()
            }
        }
        // The mediator is kept in a field so onDestroy can detach it. It is attached only after
        // the adapter is set, because TabLayoutMediator needs the pager to have an adapter when it
        // attaches.
        mediator = TabLayoutMediator(viewPagerIndicator, viewPager) { tab, position ->
            tab.text = tabList[position]
        }
        mediator?.attach()
    }

    override fun onDestroy() {
        mediator?.detach()
        super.onDestroy()
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }
}
