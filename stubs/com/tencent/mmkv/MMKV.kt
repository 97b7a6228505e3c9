// Stand-in for Tencent's MMKV, whose native library is built for Android devices only: the calls
// that SpUtils makes, kept in Android's SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import java.io.File

class MMKV private constructor(private val preferences: SharedPreferences) {

    fun encode(key: String, value: String?) = preferences.edit().putString(key, value).commit()

    fun encode(key: String, value: Int) = preferences.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long) = preferences.edit().putLong(key, value).commit()

    fun encode(key: String, value: Float) = preferences.edit().putFloat(key, value).commit()

    fun encode(key: String, value: Double) = encode(key, value.toRawBits())

    fun encode(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).commit()

    fun decodeString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)

    fun decodeFloat(key: String, defaultValue: Float) = preferences.getFloat(key, defaultValue)

    fun decodeDouble(key: String, defaultValue: Double) =
        Double.fromBits(preferences.getLong(key, defaultValue.toRawBits()))

    fun decodeBool(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    fun contains(key: String) = preferences.contains(key)

    companion object {
        private var context: Context? = null

        /**
         * Returns the root directory, as MMKV does; the values themselves live in SharedPreferences.
         */
        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return File(context.filesDir, "mmkv").absolutePath
        }

        /**
         * Null until [initialize] has run.
         */
        @JvmStatic
        fun defaultMMKV(): MMKV? =
            context?.let { MMKV(it.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)) }
    }
}
