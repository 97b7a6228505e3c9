// Stand-in for the options and callbacks of Qiniu's Android upload SDK, served only up to a
// version that lacks the put() that HomeViewModel calls; see UploadManager.
package com.qiniu.android.storage

import com.qiniu.android.http.ResponseInfo
import org.json.JSONObject

/**
 * [params] are sent as extra form fields; [checkCrc] adds the data's CRC32 for the server to check.
 */
class UploadOptions(
    val params: Map<String, String>?,
    val mimeType: String?,
    val checkCrc: Boolean,
    val progressHandler: UpProgressHandler?,
    val cancellationSignal: UpCancellationSignal?,
)

fun interface UpCompletionHandler {
    fun complete(key: String?, info: ResponseInfo?, response: JSONObject?)
}

fun interface UpProgressHandler {
    fun progress(key: String?, percent: Double)
}

fun interface UpCancellationSignal {
    fun isCancelled(): Boolean
}
