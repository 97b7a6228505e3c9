/*
 * Opens the settings tab of MainActivity and checks its two rows. The update row only shows a
 * toast. The agreement row starts AgreementActivity, which is built from the captured intent so
 * its web view's loaded page and its back button can be checked.
 */
package com.calvorix.nettools.module.setting

import android.view.View
import android.webkit.WebView
import com.calvorix.nettools.AppTest
import com.calvorix.nettools.R
import com.calvorix.nettools.module.agreement.AgreementActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SettingTest : AppTest() {

    @Test
    fun agreementRowOpensPrivacyPageAndUpdateRowSaysLatest() {
        val activity = launchMain().get()
        activity.findViewById<TabLayout>(R.id.view_pager_indicator).getTabAt(3)!!.select()
        idle()
        activity.findViewById<View>(R.id.tv_update).performClick()
        assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.tv_agreement).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, intent.component!!.className)
        // Robolectric only records the started intent, so the activity is built from it by hand.
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
        idle()
        assertEquals("https://privacy.example/网络工具/index.html",
            shadowOf(agreement.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        agreement.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(agreement.isFinishing)
    }
}
