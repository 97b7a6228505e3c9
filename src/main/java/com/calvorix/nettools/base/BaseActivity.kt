/*
 * Base activity for ViewBinding screens: onCreate inflates the binding by reflection, sets it as
 * content, styles the system bars, opts into EventBus by annotation, then runs initView,
 * initLiveDataObserve and initRequestData in that order. Open properties that subclasses override
 * drive the bar styling, which wraps the first content child's background in a StatusBarDrawable
 * that setStatusBarColor can retint later. When content does not fit system windows and
 * isAdjustResize is true, a layout listener resizes that child around the soft keyboard and
 * reports through onKeyboardStatus until onDestroy removes it.
 */
package com.calvorix.nettools.base

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.calvorix.nettools.utils.BindingReflex
import com.calvorix.nettools.utils.EventBusRegister
import com.calvorix.nettools.utils.EventBusUtils
import com.calvorix.nettools.utils.ScreenUtil
import com.calvorix.nettools.view.StatusBarDrawable
import kotlin.LazyThreadSafetyMode

abstract class BaseActivity<out VB : ViewBinding> : AppCompatActivity() , FrameView<VB>{

    /**
     * Resolved from the concrete subclass through BindingReflex on first read; NONE skips locking,
     * so it must only be read on the main thread, as onCreate does.
     */
    protected val mViewBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        BindingReflex.reflexViewBinding(javaClass, layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initStatusBarStyle, which styles the first child of android.R.id.content,
        // this binding's root.
        setContentView(mViewBinding.root)
        initStatusBarStyle()
        // onDestroy checks the same annotation, keeping register and unregister paired.
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.register(this)
        }
        mViewBinding.initView()
        initLiveDataObserve()
        initRequestData()

    }




    override fun onDestroy() {
        // No-op when no keyboard listener was added.
        destroyContentChildObserver()
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }

    /**
     * 组合布局系统栏样式修改
     */
    private fun initStatusBarStyle() {
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // Full screen ignores every other bar property and leaves the background unwrapped, so
        // setStatusBarColor then does nothing.
        if (isFullScreen) {
            ScreenUtil.hideSystemUI(this)
        } else {
            val contentColor = statusBarColor
            // On Lollipop and above the window draws its own bar backgrounds with a transparent
            // status bar and content laid out behind it; below that only translucent flags are
            // added.
            if (isStatusBarTransparent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isChangeNavigationBar) {
                    // Navigation changes also lay content behind the navigation bar; on Oreo and
                    // above the dark-mode property adds light-navigation-bar for dark icons.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isNavigationBarDarkMode)
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    else
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    window.navigationBarColor = navigationColor
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                //增加刘海屏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val lp = window.attributes
                    lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    window.attributes = lp
                }
            } else {
                if (isChangeNavigationBar) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            }
            // Only the first content child is styled; an empty content view gets the window flags
            // only.
            if (contentView.childCount > 0) {
                val contentChild = contentView.getChildAt(0)
                val fitsSystemWindows = isFitsSystemWindows
                contentChild.fitsSystemWindows = fitsSystemWindows
                //设置根布局的 颜色
                val statusBarDrawable = StatusBarDrawable(
                    contentColor,
                    contentChild.background,
                    ScreenUtil.getStatusBarHeight(this),
                )
                statusBarDrawable.fitsSystemWindows = fitsSystemWindows
                contentChild.background = statusBarDrawable
                // The listener is kept in a field so onDestroy can remove it.
                if (!fitsSystemWindows && isAdjustResize) {
                    mOnGlobalLayoutListener =
                        OnGlobalLayoutListener(contentChild)
                    contentChild.viewTreeObserver.addOnGlobalLayoutListener(
                        mOnGlobalLayoutListener
                    )
                }
            }
        }
    }

    /**
     * Has effect only when the background is the StatusBarDrawable installed by
     * initStatusBarStyle.
     */
    fun setStatusBarColor(@ColorInt color: Int) {
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        if (contentView.childCount > 0) {
            val contentChild = contentView.getChildAt(0)
            if (contentChild != null && contentChild.background != null) {
                val drawable = contentChild.background
                if (drawable is StatusBarDrawable) {
                    drawable.setColor(color)
                }
            }
        }
    }

    /**
     * 设置导航栏颜色
     *
     * @param color 颜色
     */
    fun setNavigationBar(@ColorInt color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = color
        }
    }

    /**
     * Looks up a color named status_bar_color in the app package at run time; a missing resource
     * or a failed lookup yields 0.
     */
    open val statusBarColor: Int
        get() {
            try {
                val identifier = applicationContext.resources.getIdentifier("status_bar_color", "color", applicationContext.packageName)
                if (identifier > 0) {
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(identifier, null) else resources.getColor(
                        identifier
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }


    /**
     * True sets light-status-bar for dark icons on Marshmallow and above, false clears only that
     * bit; on Lollipop, lacking that bit, true falls back to a translucent status bar and false
     * does nothing.
     */
    fun setStatusBarMode(isDark: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var systemUiVisibility = window.decorView.systemUiVisibility
            if (isDark) {
                systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.decorView.systemUiVisibility = systemUiVisibility
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isDark) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    /**
     * 设置背导航栏模式
     *
     * @param isDark true 为黑色 false为白色 默认false
     */
    fun setNavigationBarMode(isDark: Boolean = false) {
        // Same bit toggling as setStatusBarMode for light-navigation-bar, only on Oreo and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var systemUiVisibility = window.decorView.systemUiVisibility
            systemUiVisibility = if (isDark) {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
            window.decorView.systemUiVisibility = systemUiVisibility
        }
    }

    /**
     * Called by the keyboard listener with hide false when the keyboard takes the screen and true
     * when it is gone.
     */
    open fun onKeyboardStatus(hide: Boolean) {}

    private var mOnGlobalLayoutListener: OnGlobalLayoutListener? = null
    private fun destroyContentChildObserver() {
        if (mOnGlobalLayoutListener == null) return
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        if (contentView.childCount > 0) {
            val contentChild = contentView.getChildAt(0)
            contentChild.viewTreeObserver.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
        }
    }

    /**
     * Used only when isChangeNavigationBar applies on the transparent path; 0 gives a transparent
     * bar.
     */
    open val navigationColor: Int
        get() { return 0 }

    open val isFitsSystemWindows: Boolean
        get() { return false }

    /**
     * 设置全屏显示
     * 注：设置全屏显示时，以下设置无效
     * @see .isStatusBarTransparent
     * @see .getStatusBarColor
     * @see .isFitsSystemWindows
     * @see .isAdjustResize
     * @see .isNavigationBarDarkMode
     * @see .getNavigationColor
     * @see .isChangeNavigationBar
     * @see .isFitsSystemWindows
     */
    open val isFullScreen: Boolean
        get() { return false }

    /**
     * 设置状态栏透明显示
     * Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP 只有半透明效果
     */
    open val isStatusBarTransparent: Boolean
        get() { return true }

    /**
     * 设置是否改变导航栏
     * true:改变导航栏 false：不改变 默认false
     */
    open val isChangeNavigationBar: Boolean
        get() { return false }

    /**
     * 设置改变键盘
     */
    open val isAdjustResize: Boolean
        get() { return false }

    /**
     * 设置导航栏变色模式
     * true 为导航栏图标为深色
     * Build.VERSION.SDK_INT >= Build.VERSION_CODES.O生效
     */
    open val isNavigationBarDarkMode: Boolean
        get() { return false }

    /**
     * Detects the keyboard from the visible frame versus root height. Example: root 2000, visible
     * frame 1100, status bar 60 gives usable 1160; the difference 840 exceeds 2000 / 4 = 500, so
     * the child height becomes 1160 and onKeyboardStatus(false) runs.
     */
    private inner class OnGlobalLayoutListener(private val contentChild: View) : ViewTreeObserver.OnGlobalLayoutListener {
        private val r = Rect()
        private var usableHeightPrevious = 0
        override fun onGlobalLayout() {
            contentChild.getWindowVisibleDisplayFrame(r)
            val layoutParams = contentChild.layoutParams
            // Adds the status bar height to the visible frame height before comparing it with the
            // full root height.
            val usableHeightNow = r.bottom - r.top + ScreenUtil.getStatusBarHeight(this@BaseActivity)
            // Acts only on a change, so the requestLayout below does not keep resizing in a loop.
            if (usableHeightNow != usableHeightPrevious) {
                val usableHeightSansKeyboard = contentChild.rootView.height
                val heightDifference = usableHeightSansKeyboard - usableHeightNow
                if (heightDifference > usableHeightSansKeyboard / 4) {
                    layoutParams.height = usableHeightSansKeyboard - heightDifference
                    onKeyboardStatus(false)
                } else {
                    // Without a keyboard the child takes the full root height, minus the
                    // navigation bar height when the device reports one.
                    if (!ScreenUtil.checkDeviceHasNavigationBar(this@BaseActivity)) {
                        layoutParams.height = usableHeightSansKeyboard
                    } else {
                        layoutParams.height =
                            usableHeightSansKeyboard - ScreenUtil.getNavigationBarHeight(this@BaseActivity)
                    }
                    onKeyboardStatus(true)
                }
                contentChild.requestLayout()
                usableHeightPrevious = usableHeightNow
            }
        }
    }
}
