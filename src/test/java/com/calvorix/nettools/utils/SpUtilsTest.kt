/*
 * Tests SpUtils as a typed key-value store, a capped history and a persistent GUID. Each put is
 * checked by reading the value back through the matching getter. The history test checks that
 * entries come back newest first, capped at ten, and split on commas into fields.
 */
package com.calvorix.nettools.utils

import com.calvorix.nettools.AppTest
import com.tencent.mmkv.MMKV
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SpUtilsTest : AppTest() {

    @Test
    fun storesEachTypeAndKeepsIt() {
        // Put reports success as a Boolean: true here for an Int, and false for a List on the
        // later line.
        assertEquals(true, SpUtils.put("int", 7))
        SpUtils.put("long", 1L shl 40)
        SpUtils.put("float", 1.5f)
        SpUtils.put("double", 2.25)
        SpUtils.put("string", "测速")
        SpUtils.put("bool", true)
        assertEquals(false, SpUtils.put("list", listOf(1)))
        // Initializing again after the puts must not lose them, because the MMKV stub keeps values
        // in the same SharedPreferences file.
        MMKV.initialize(context)
        assertEquals(7, SpUtils.getInt("int", 0))
        assertEquals(1L shl 40, SpUtils.getLong("long", 0))
        assertEquals(1.5f, SpUtils.getFloat("float", 0f))
        // The MMKV stub stores a Double as its raw bits in a Long, so the exact value must
        // round-trip.
        assertEquals(2.25, SpUtils.getDouble("double", 0.0))
        assertEquals("测速", SpUtils.getString("string", ""))
        assertEquals(true, SpUtils.getBoolean("bool", false))
        assertEquals(-1, SpUtils.getInt("missing", -1))
        assertEquals(true, SpUtils.contains("string"))
        // A rejected put of a List leaves no key behind.
        assertEquals(false, SpUtils.contains("list"))
    }

    @Test
    fun historyKeepsTheTenNewestSplitIntoFields() {
        assertEquals(emptyList<List<String>>(), SpUtils.getHistory())
        (1..12).forEach { SpUtils.putHistory("12月${it}日,10:00,$it.0MB/s") }
        val history = SpUtils.getHistory()
        assertEquals(10, history.size)
        assertEquals(listOf("12月12日", "10:00", "12.0MB/s"), history.first())
        // Entries 1 and 2 are dropped, so the oldest kept entry is 3.
        assertEquals("12月3日", history.last()[0])
    }

    @Test
    fun guidIsCreatedOnceAndKept() {
        val guid = SpUtils.getGUID()
        // Throws if the GUID is not in UUID format, which fails the test.
        UUID.fromString(guid)
        assertEquals(guid, SpUtils.getGUID())
        assertTrue(SpUtils.contains("key_guid") == true)
    }
}
