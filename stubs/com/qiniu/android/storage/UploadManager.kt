// Stand-in for UploadManager of Qiniu's Android upload SDK, served only up to a version that lacks
// the put() that HomeViewModel calls: a form upload over OkHttp to Qiniu's upload host.
package com.qiniu.android.storage

import android.os.Handler
import android.os.Looper
import com.qiniu.android.http.ResponseInfo
import java.io.IOException
import java.io.InputStream
import java.util.zip.CRC32
import kotlin.concurrent.thread
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink

class UploadManager {
    private val client = OkHttpClient()

    /**
     * Uploads the stream in the background; progress is reported as the data is sent, a
     * cancellation signal stops it, and the completion handler runs on the main thread. [id] and
     * [size] only serve the SDK's resumable uploads, which this form upload does not make.
     */
    fun put(
        input: InputStream, id: String?, size: Long, fileName: String?, key: String?, token: String?,
        completionHandler: UpCompletionHandler, options: UploadOptions?,
    ) {
        thread {
            val info = try {
                val data = input.use { it.readBytes() }
                val form = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", token.orEmpty())
                key?.let { form.addFormDataPart("key", it) }
                options?.params?.forEach { (name, value) -> form.addFormDataPart(name, value) }
                if (options?.checkCrc == true) {
                    form.addFormDataPart("crc32", CRC32().apply { update(data) }.value.toString())
                }
                form.addFormDataPart("file", fileName ?: "file", ProgressBody(data, key, options))
                // The stub always posts to this one host; the SDK picks its upload host by zone.
                val request = Request.Builder().url(UPLOAD_HOST).post(form.build()).build()
                client.newCall(request).execute().use { ResponseInfo(it.code, it.body?.string().orEmpty(), null) }
            } catch (e: IOException) {
                val cancelled = options?.cancellationSignal?.isCancelled() == true
                ResponseInfo(if (cancelled) ResponseInfo.CANCELLED else ResponseInfo.NETWORK_ERROR, "", e.toString())
            }
            Handler(Looper.getMainLooper()).post { completionHandler.complete(key, info, info.response) }
        }
    }

    private class ProgressBody(
        private val data: ByteArray,
        private val key: String?,
        private val options: UploadOptions?,
    ) : RequestBody() {
        override fun contentType() = (options?.mimeType ?: "application/octet-stream").toMediaType()

        override fun contentLength() = data.size.toLong()

        override fun writeTo(sink: BufferedSink) {
            var sent = 0
            while (sent < data.size) {
                if (options?.cancellationSignal?.isCancelled() == true) throw IOException("cancelled by user")
                val count = minOf(CHUNK_SIZE, data.size - sent)
                sink.write(data, sent, count)
                sink.flush()
                sent += count
                options?.progressHandler?.progress(key, sent.toDouble() / data.size)
            }
        }
    }

    companion object {
        const val UPLOAD_HOST = "https://upload.qiniup.com/"
        private const val CHUNK_SIZE = 16 * 1024
    }
}
