// Stand-in for ResponseInfo of Qiniu's Android upload SDK (see UploadManager): the status and
// answer of one upload.
package com.qiniu.android.http

import org.json.JSONException
import org.json.JSONObject

class ResponseInfo(val statusCode: Int, val body: String, val error: String?) {

    val isOK: Boolean
        get() = statusCode == 200 && error == null && response != null

    /**
     * The server's JSON answer, or null where it sent none.
     */
    val response: JSONObject? by lazy {
        try {
            JSONObject(body)
        } catch (e: JSONException) {
            null
        }
    }

    override fun toString() = "{statusCode: $statusCode, error: $error, body: $body}"

    companion object {
        const val NETWORK_ERROR = -1
        const val CANCELLED = -2
    }
}
