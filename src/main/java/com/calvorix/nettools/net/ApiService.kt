/*
 * Retrofit interface with two suspend GET calls, each taking a full URL and returning the raw
 * ResponseBody. With @Streaming the body is not buffered, so the caller reads and closes it.
 */
package com.calvorix.nettools.net

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    /**
     * 下载文件
     */
    @Streaming
    @GET
    suspend fun downloadFileUrl(@Url fileUrl: String): ResponseBody

    /**
     * 获取外网IP
     */
    @GET
    suspend fun getNetIp(@Url fileUrl: String): ResponseBody
}
