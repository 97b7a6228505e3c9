package com.calvorix.nettools.utils

import org.greenrobot.eventbus.EventBus

/**
 * All calls go to the default EventBus that App installs.
 */
object EventBusUtils {

    fun register(subscriber: Any) = EventBus.getDefault().register(subscriber)

    fun unRegister(subscriber: Any) = EventBus.getDefault().unregister(subscriber)

    fun postEvent(event: Any) = EventBus.getDefault().post(event)
}
