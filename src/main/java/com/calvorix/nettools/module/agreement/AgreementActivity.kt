/*
 * Shows the privacy agreement page in a WebView, with a back button that closes the screen.
 * initView sets up the status bar and padding, builds the page address from the app_name string
 * resource and passes it to loadUrl. loadUrl configures the WebView and defers the actual load to
 * the view's message queue. The companion launch starts this screen from any non-null Context.
 */
package com.calvorix.nettools.module.agreement

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient

import com.calvorix.nettools.R
import com.calvorix.nettools.base.BaseActivity
import com.calvorix.nettools.databinding.ActivityAgreementBinding
import com.calvorix.nettools.utils.ScreenUtil

import dagger.hilt.android.AndroidEntryPoint

/**
 * 继承自[BaseActivity]的隐私协议页面
 * [AndroidEntryPoint]注解用于Hilt依赖注入，用于在Activity中使用Hilt
 */
@AndroidEntryPoint(BaseActivity::class)
class AgreementActivity : Hilt_AgreementActivity<ActivityAgreementBinding>() {

    /**
     * 重写initView方法，以ActivityAgreementBinding为接收者设置Activity的内容
     */
    override fun ActivityAgreementBinding.initView() {
        // 设置状态栏模式
        setStatusBarMode(true)
        // 将状态栏高度适配到padding
        ScreenUtil.setStatusBarHeightToPadding(container)
        // 加载URL
        loadUrl("https://privacy.example/${resources.getString(R.string.app_name)}/index.html")
        // 设置ivBack的点击事件，返回上一页
        ivBack.setOnClickListener {
            finish()
        }
    }

    private fun loadUrl(webUrl: String) {
        with(mViewBinding.webView) {
            // Returning false lets the WebView load any link the page navigates to itself, instead
            // of handing the link to another app.
            webViewClient = object: WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return false
                }
            }
            settings.setSupportZoom(false)
            settings.useWideViewPort = false
            settings.loadWithOverviewMode = true
            settings.defaultTextEncodingName = "utf-8"
            settings.loadsImagesAutomatically = true
            // The posted block runs after the current view work, so the width taken from the
            // screen width is assigned before the page starts loading.
            post {
                layoutParams.width = ScreenUtil.getScreenWidth(this@AgreementActivity)
                // Inside with, this call resolves to the WebView's own loadUrl, not the activity's
                // private loadUrl of the same name.
                loadUrl(webUrl)
            }
        }
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }

    /**
     * launch方法用于启动AgreementActivity
     *
     * @param context 上下文，为空时不启动
     */
    companion object {

        fun launch(context: Context?) {
            context?.startActivity(Intent(context, AgreementActivity::class.java))
        }
    }
}
