package com.calvorix.nettools.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Requests come back as cold flows, and nothing runs until a caller collects.
 */
open class BaseRepository {

    /**
     * Runs the request block on the IO dispatcher; the caller collects on its own dispatcher.
     */
    fun <T> flowRequest(block: suspend FlowCollector<T>.() -> Unit): Flow<T> =
        flow(block).flowOn(Dispatchers.IO)
}
