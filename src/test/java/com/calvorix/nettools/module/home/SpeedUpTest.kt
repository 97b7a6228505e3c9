/*
 * Opens SpeedUpActivity from MainActivity through its launch helper and drives it by advancing the
 * main looper clock in fixed steps. One test lets the percentage run to the end and checks the
 * closing toast and the finish. The other presses back early and checks that the count freezes.
 */
package com.calvorix.nettools.module.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.calvorix.nettools.AppTest
import com.calvorix.nettools.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SpeedUpTest : AppTest() {

    private fun launchSpeedUp(): SpeedUpActivity {
        val main = launchMain().get()
        SpeedUpActivity.launch(main)
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(SpeedUpActivity::class.java, intent).setup().get()
    }

    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun countsToHundredThenToastsAndFinishes() {
        val activity = launchSpeedUp()
        val percents = mutableListOf<String>()
        // Samples every 100 ms, capped at 200 samples or 20 seconds of looper time, so a stuck
        // counter cannot loop forever.
        while (!activity.isFinishing && percents.size < 200) {
            pass(100)
            percents += activity.findViewById<TextView>(R.id.tv_schedule).text.toString()
        }
        // distinct keeps first appearances in order, so this holds only if 1% through 100% each
        // appeared, in ascending order, and nothing else did.
        assertEquals((1..100).map { "$it%" }, percents.distinct())
        assertEquals("100%", activity.findViewById<TextView>(R.id.tv_schedule).text)
        assertEquals("恭喜你 , Wi-Fi加速完成", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backStopsIt() {
        val activity = launchSpeedUp()
        pass(1_000)
        val schedule = activity.findViewById<TextView>(R.id.tv_schedule).text
        activity.findViewById<View>(R.id.iv_back).performClick()
        pass(15_000)
        assertTrue(activity.isFinishing)
        assertEquals(schedule, activity.findViewById<TextView>(R.id.tv_schedule).text)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
