/*
 * Settings screen whose initView wires two blocking click handlers: one opens the agreement
 * screen, and the other only shows a fixed toast without any check. The observer and request hooks
 * are left empty.
 */
package com.calvorix.nettools.module.setting

import com.calvorix.nettools.databinding.FragmentSettingBinding
import com.calvorix.nettools.ext.setBlockingOnClickListener
import com.calvorix.nettools.module.agreement.AgreementActivity
import com.calvorix.nettools.base.BaseFragment
import com.calvorix.nettools.utils.toast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }

    override fun FragmentSettingBinding.initView() {
        tvAgreement.setBlockingOnClickListener {
            AgreementActivity.launch(fragmentActivity)
        }
        tvUpdate.setBlockingOnClickListener {
            toast("当前为最新版本")
        }
    }
}
