/*
 * Persists app settings in the default MMKV instance, so initMMKV must run before any other call
 * here. A small history keeps comma-joined entries as a JSON array of strings, with the newest
 * entry first and at most 10 entries; getHistory splits each entry back into its parts. getGUID
 * creates a random UUID on first use and stores it, so later calls return the same value. The
 * typed wrappers return null when MMKV.defaultMMKV() yields null.
 */
package com.calvorix.nettools.utils

import android.content.Context
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.UUID

object SpUtils {
    private const val KEY_HISTORY_DATA = "key_history_data"
    private const val KEY_GUID = "key_guid"
    const val KEY_AGREEMENT_STATE = "key_agreement_state"

    fun initMMKV(context: Context): String { // 要使用 MMKV, 需要先调用这个函数初始化单例
        return MMKV.initialize(context)
    }

    /**
     * T::class.java drops type arguments, so Gson only sees the raw class; the stored arrays hold
     * JSON strings, which come back as String elements.
     */
    private inline fun <reified T> fromJson(json: String): T {
        val gson = Gson()
        return gson.fromJson(json, T::class.java)
    }

    fun putHistory(arr:String) {
        val history = getString(KEY_HISTORY_DATA, "")
        if (!history.isNullOrBlank()) {
            var list = fromJson<MutableList<String>>(history)
            // 最多保留 10 条记录
            if (list.size >= 10) list = list.take(9).toMutableList()
            list.add(0,arr)
            val json = Gson().toJson(list)
            put(KEY_HISTORY_DATA, json)
        }else{
            val json = Gson().toJson(mutableListOf(arr))
            put(KEY_HISTORY_DATA, json)
        }
    }

    /**
     * Each stored entry is split on commas, e.g. "a,b,c" becomes [a, b, c]; with no history the
     * result is an empty list.
     */
    fun getHistory(): MutableList<List<String>> {
        val history = getString(KEY_HISTORY_DATA, "")
        val ret = mutableListOf<List<String>>()
        if (!history.isNullOrBlank()) {
            val list = fromJson<MutableList<String>>(history)
            list.forEach {
                ret.add(it.split(","))
            }
        }
        return ret
    }

    fun getGUID(): String {
        var ret = getString(KEY_GUID, "")
        // A stored blank value counts as missing and is replaced; a null from an unavailable MMKV
        // also lands here, so ret is non-null at the return.
        if (ret.isNullOrBlank()) {
            ret = UUID.randomUUID().toString()
            putString(KEY_GUID, ret)
        }
        return ret!!
    }

    /**
     * Dispatches on the runtime type; any other type stores nothing and returns false, while a
     * supported type returns null if the default instance is unavailable.
     */
    fun put(key:String, value:Any):Boolean?{
        return when(value){
            is Int -> {
                putInt(key, value)
            }
            is Long -> {
                putLong(key, value)
            }
            is Float -> {
                putFloat(key, value)
            }
            is Double -> {
                putDouble(key, value)
            }
            is String -> {
                putString(key, value)
            }
            is Boolean ->{
                putBoolean(key,value)
            }
            else ->{
                false
            }
        }
    }


    fun putString(key:String, value:String) = MMKV.defaultMMKV()?.encode(key, value)

    fun getString(key: String, defValue: String) = MMKV.defaultMMKV()?.decodeString(key, defValue)

    fun putInt(key: String, value: Int) = MMKV.defaultMMKV()?.encode(key, value)

    fun getInt(key: String, defValue: Int) = MMKV.defaultMMKV()?.decodeInt(key, defValue)

    fun putLong(key: String, value: Long) = MMKV.defaultMMKV()?.encode(key, value)

    fun getLong(key: String, defValue: Long) = MMKV.defaultMMKV()?.decodeLong(key, defValue)

    fun putDouble(key: String, value: Double) = MMKV.defaultMMKV()?.encode(key, value)

    fun getDouble(key: String, defValue: Double) = MMKV.defaultMMKV()?.decodeDouble(key, defValue)

    fun putFloat(key: String, value: Float) = MMKV.defaultMMKV()?.encode(key, value)

    fun getFloat(key: String, defValue: Float) = MMKV.defaultMMKV()?.decodeFloat(key, defValue)

    fun putBoolean(key: String, value: Boolean) = MMKV.defaultMMKV()?.encode(key, value)

    fun getBoolean(key: String, defValue: Boolean) = MMKV.defaultMMKV()?.decodeBool(key, defValue)

    fun contains(key: String) = MMKV.defaultMMKV()?.contains(key)
}
