package com.calvorix.nettools.utils

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object BindingReflex {

    /**
     * Walks up from [clazz] to the first generic superclass whose type arguments hold a
     * ViewBinding class (through Hilt's Hilt_X<Binding>), and inflates it by its static inflate.
     */
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> reflexViewBinding(clazz: Class<*>, inflater: LayoutInflater): VB {
        var type = clazz.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType) {
                // Only plain Class arguments count, so a type variable such as VB is passed over
                // and the walk goes on upward.
                type.actualTypeArguments.filterIsInstance<Class<*>>()
                    .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
                    ?.let { return it.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB }
                // This level held no binding, so the walk moves on to the superclass of its raw
                // class.
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
        // Reached when no superclass up to Object carries a binding argument.
        throw IllegalArgumentException("No ViewBinding type argument on ${clazz.name}")
    }
}
