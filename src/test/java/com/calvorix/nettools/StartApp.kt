/*
 * Starts MainActivity through Robolectric's create, start and resume path, lets queued main-thread
 * work run, then reads back every window root that WindowManagerGlobal holds. The texts come from
 * a depth-first walk of each root. The picture is one bitmap sized to the first root, and all
 * roots are drawn onto it in the order they were registered.
 */
package com.calvorix.nettools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.calvorix.nettools.module.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start, not a test: starts the app as Android does (App from the manifest, then the
 * launcher activity), prints the texts on screen, dialogs included, and saves target/start.png
 * with each dialog drawn in the middle of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs work posted while the activity came up, such as a dialog being shown, so that its
        // window is registered before the roots are read.
        ShadowLooper.idleMainLooper()
        val global = WindowManagerGlobal.getInstance()
        val roots = global.viewRootNames.map { global.getRootView(it) }
        println("App: ${activity.application.javaClass.name}, screen: ${activity.javaClass.name}")
        roots.forEach { root ->
            println("Window ${root.javaClass.simpleName}:")
            printTexts(root)
        }
        try {
            val screen = roots.first()
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            roots.forEach {
                canvas.save()
                // Each root is centered on the first one: a 600-pixel-wide root on a
                // 1000-pixel-wide screen shifts right by 200. save and restore keep each shift to
                // one root.
                canvas.translate((screen.width - it.width) / 2f, (screen.height - it.height) / 2f)
                it.draw(canvas)
                canvas.restore()
            }
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/start.png")
        } catch (e: Throwable) {
            println("No picture: native graphics did not render here ($e)")
        }
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
