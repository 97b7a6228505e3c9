/*
 * Modal consent dialog that can only be left by agreeing or refusing: outside touches, cancel and
 * the back key are blocked. Agreeing stores true under KEY_AGREEMENT_STATE and reports true to
 * refuseListener; refusing reports false and stores nothing. Both choices then dismiss the dialog,
 * and the underlined privacy text opens AgreementActivity.
 */
package com.calvorix.nettools.module.agreement

import android.content.DialogInterface
import android.graphics.Paint
import android.view.KeyEvent
import com.calvorix.nettools.base.BaseDialogFragment
import com.calvorix.nettools.databinding.DialogAgreementBinding
import com.calvorix.nettools.utils.SpUtils

class AgreementDialog(
    private var refuseListener: ((Boolean) -> Unit)? = null
) : BaseDialogFragment<DialogAgreementBinding>() {

    override fun DialogAgreementBinding.initView() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Returning true for KEYCODE_BACK consumes the back key so it cannot close the dialog;
        // other keys pass through.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK })

        tvPrivacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvPrivacyPolicy.setOnClickListener {
            AgreementActivity.launch(context)
        }
        tvAgree.setOnClickListener {
            SpUtils.put(SpUtils.KEY_AGREEMENT_STATE, true)
            refuseListener?.invoke(true)
            dismissAllowingStateLoss()
        }
        tvCancel.setOnClickListener {
            refuseListener?.invoke(false)
            dismissAllowingStateLoss()
        }
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
    }
}
