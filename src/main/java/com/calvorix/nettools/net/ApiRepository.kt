/*
 * Turns ApiService calls into Flows through BaseRepository's flowRequest, with each flow emitting
 * one raw ResponseBody. The service is field-injected after construction.
 */
package com.calvorix.nettools.net

import com.calvorix.nettools.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

class ApiRepository @Inject constructor() : BaseRepository() {

    /**
     * Field injection, so this is set only when Hilt injects the instance. Calling either method
     * before that throws.
     */
    @Inject
    lateinit var mApi: ApiService

    suspend fun downloadFileUrl(): Flow<ResponseBody> =
        flowRequest {
            emit(mApi.downloadFileUrl("https://36d996a883650317d49a27c5efafbdce.dlied1.cdntips.net/imtt.dd.qq.com/16891/apk/355F3D0637274366E1AA30AF7AF68056.apk?mkey=6128a14a0150b526&f=5807&fsname=com.ss.android.article.news_8.3.9_8390.apk&csr=1bbd&cip=203.0.113.1&proto=https"))
        }

    suspend fun getNetIp(): Flow<ResponseBody> =
        flowRequest {
            emit(mApi.getNetIp("https://pv.sohu.com/cityjson?ie=utf-8"))
        }
}
