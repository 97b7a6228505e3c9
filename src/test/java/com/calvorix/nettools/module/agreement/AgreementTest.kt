/*
 * Drives the first-run agreement flow from MainActivity: the dialog hosted under HomeFragment, the
 * agreement flag stored in SpUtils, and the permission request that follows agreement. Each test
 * reads the dialog through the tag lookup helper, so a null result means it was never shown or has
 * been dismissed. The tests cover agreeing, opening the privacy page and then cancelling, and a
 * launch where agreement was already stored.
 */
package com.calvorix.nettools.module.agreement

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.calvorix.nettools.AppTest
import com.calvorix.nettools.R
import com.calvorix.nettools.module.MainActivity
import com.calvorix.nettools.module.home.HomeFragment
import com.calvorix.nettools.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AgreementTest : AppTest() {

    /**
     * Looks in HomeFragment's child fragment manager rather than the activity's, since that is
     * where the dialog is added under the tag Agreement.
     */
    private fun MainActivity.agreementDialog() =
        fragment<HomeFragment>().childFragmentManager.findFragmentByTag("Agreement") as AgreementDialog?

    @Test
    fun agreeingStoresItThenAsksPermissionsAndShowsWifiName() {
        connectWifi()
        val activity = launchMain().get()
        val dialog = activity.agreementDialog()!!
        // A back press must not dismiss the dialog; the user has to choose agree or cancel.
        dialog.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(dialog.dialog!!.isShowing)

        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        idle()
        assertEquals(true, SpUtils.getBoolean(SpUtils.KEY_AGREEMENT_STATE, false))
        assertNull(activity.agreementDialog())
        val request = shadowOf(activity).lastRequestedPermission
        // Order matters: fine location is requested first, then phone state.
        assertEquals(listOf(ACCESS_FINE_LOCATION, READ_PHONE_STATE), request.requestedPermissions.toList())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, READ_PHONE_STATE)
        // Robolectric does not deliver permission results on its own, so the grant is recorded and
        // the callback is called by hand before the Wi-Fi name can appear.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        idle()
        assertEquals("HomeNet", activity.findViewById<TextView>(R.id.tv_wifi_name).text)
    }

    @Test
    fun privacyLinkOpensThePageAndCancelFinishes() {
        val activity = launchMain().get()
        val dialog = activity.agreementDialog()!!
        dialog.requireView().findViewById<View>(R.id.tv_privacy_policy).performClick()
        assertEquals(AgreementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        dialog.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(false, SpUtils.getBoolean(SpUtils.KEY_AGREEMENT_STATE, false))
    }

    @Test
    fun onceAgreedPermissionsAreAskedWithoutTheDialog() {
        SpUtils.put(SpUtils.KEY_AGREEMENT_STATE, true)
        val activity = launchMain().get()
        assertNull(activity.agreementDialog())
        assertEquals(listOf(ACCESS_FINE_LOCATION, READ_PHONE_STATE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(activity.isFinishing)
    }
}
