/*
 * Hilt-built application entry point: attachBaseContext stores the base context and this instance
 * in companion fields, then onCreate registers the activity lifecycle logger, installs a default
 * EventBus and initializes MMKV through SpUtils using that stored context.
 */
package com.calvorix.nettools

import android.app.Application
import android.content.Context
import com.calvorix.nettools.app.ActivityLifecycleCallbacksImpl
import com.calvorix.nettools.utils.SpUtils
import dagger.hilt.android.HiltAndroidApp
import org.greenrobot.eventbus.EventBus

@HiltAndroidApp(Application::class)
class App: Hilt_App(){
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
        application = this
    }


    companion object {
        /**
         * Both are lateinit, so reading them before attachBaseContext runs throws.
         */
        private lateinit var context: Context
        private lateinit var application: Application
        fun getContext(): Context {
            return context
        }
        fun getApplication(): Application{
            return application
        }
    }

    override fun onCreate() {
        super.onCreate()
        //注册Activity生命周期回调
        registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksImpl())
        EventBus.builder().installDefaultEventBus()
        SpUtils.initMMKV(getContext())
    }
}
