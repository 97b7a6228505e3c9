package com.calvorix.nettools.app

import android.app.Activity
import java.util.Stack

/**
 * The activities that are alive, oldest first; ActivityLifecycleCallbacksImpl keeps it in step.
 */
object ActivityStackManager {
    val activityStack = Stack<Activity>()

    fun addActivityToStack(activity: Activity) {
        activityStack.push(activity)
    }

    fun popActivityToStack(activity: Activity) {
        // Removes the activity wherever it sits, not only from the top; an activity not in the
        // stack is ignored.
        activityStack.remove(activity)
    }
}
