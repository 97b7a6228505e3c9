/*
 * Runs three network jobs for the home screen: it looks up the public IP, downloads a file into
 * the external cache, and uploads a bundled asset to Qiniu cloud storage. getNetIp parses the
 * reply and hands its "cip" value to WifiUtils. download guards on the shared loading flag, sets
 * it around the repository flow, and streams each body through writeResponseBodyToDisk. upload
 * clears isCancelled, which the upload options poll, so cancel() can stop it later, while clearNet
 * cancels calls on the injected OkHttp client. Flow errors are posted to requestError.
 */
package com.calvorix.nettools.module.home

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.qiniu.util.Auth
import com.calvorix.nettools.App
import com.calvorix.nettools.base.BaseViewModel
import com.calvorix.nettools.net.ApiRepository
import com.calvorix.nettools.utils.WifiUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject

@HiltViewModel
class HomeViewModel @Inject constructor(private val mRepository: ApiRepository) : BaseViewModel() {
    /**
     * Size of the last body written by writeResponseBodyToDisk, in whole kilobytes.
     */
    private var totalByte = 0
    /**
     * Checked before each buffer read; once true, the copy stops and the partial file is still
     * flushed and reported as success.
     */
    private var cancelUpdate = false

    @Inject
    lateinit var client: OkHttpClient

    @Inject
    lateinit var uploadManager: UploadManager

    /**
     * Read by the cancellation signal given to UploadOptions; upload resets it and cancel sets it.
     */
    private var isCancelled = false

    fun getNetIp() {
        viewModelScope.launch(Dispatchers.Main) {
            // A failed request goes only to catch, so the collect block runs just for a received
            // body.
            mRepository.getNetIp().catch { e ->
                e.printStackTrace()
                requestError.postValue(e)
                Log.d("Flow", "catch: $e.message")
            }.collect {
                val s = it.string()
                try {
                    // Only the text from the first "{" to the first "}" is parsed, so a nested
                    // object would be cut short; if either brace is missing, substring throws, and
                    // that is caught like malformed JSON, so a bad answer leaves the IP unset.
                    val jsonObject = JSONObject(
                            s.substring(
                                    s.indexOf("{"),
                                    s.indexOf("}") + 1
                            )
                    )
                    // optString does not throw when "cip" is absent, so such a reply still reaches
                    // WifiUtils.
                    WifiUtils.setNetIp(jsonObject.optString("cip"))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun download() {
        // Returns early while the flag is true, so a second call does not start a parallel
        // download.
        if (isLoading().value == true) return
        viewModelScope.launch(Dispatchers.Main) {
            mRepository.downloadFileUrl().onStart {
                isLoading().postValue(true)
                Log.d("Flow", "onStart on ${Thread.currentThread().name}")
            }.onCompletion {
                isLoading().postValue(false)
                Log.d("Flow", "onComplete on ${Thread.currentThread().name}")
            }.catch { e ->
                e.printStackTrace()
                requestError.postValue(e)
                Log.d("Flow", "catch: $e.message")
            }.collect {
                // The Boolean result is not used here, so a failed write only prints a stack
                // trace.
                writeResponseBodyToDisk(it)
            }
        }
    }

    fun clearNet() {
        // Cancels every queued and running call of this client's dispatcher, not only the
        // download.
        client.dispatcher.cancelAll()
    }

    fun cancel() {
        isCancelled = true
    }

    @Throws(IOException::class)
    fun upload() {
        // Cleared first so an earlier cancel() does not stop this new upload at once.
        isCancelled = false
        // Opening the asset may throw IOException, which is why upload is declared with @Throws.
        val inputStream: InputStream = App.getContext().assets.open("srlj.xyz")
        val token = createToken()
        // The completion handler and progress callback only log, so upload returns without knowing
        // the outcome; the last options lambda returns isCancelled, which lets cancel() abort the
        // transfer.
        uploadManager.put(
                inputStream,
                "srlj.xyz",
                -1L,
                "srlj.xyz",
                "wifi-knight-test",
                token,
                { key, info, res ->
                    if (info != null && info.isOK) {
                        Log.i("qiniu", "Upload Success")
                    } else {
                        Log.i("qiniu", "Upload Fail")
                    }
                    Log.i("qiniu", "$key,\r\n $info,\r\n $res")
                },
                UploadOptions(
                        null, null, false,
                        { key, percent ->
                            Log.i(
                                    "qiniu",
                                    "$key: $percent"
                            )
                        }, { isCancelled }
                )
        )
    }

    /**
     * Signs an upload token for the bucket from the access and secret key pair with the Qiniu Auth
     * helper.
     */
    private fun createToken(): String {
        val accessKey = "YOUR_QINIU_ACCESS_KEY"
        val secretKey = "YOUR_QINIU_SECRET_KEY"
        val bucket = "wifi-knight"
        val auth = Auth.create(accessKey, secretKey)
        return auth.uploadToken(bucket)
    }

    fun writeResponseBodyToDisk(body: ResponseBody): Boolean {
        var outputStream: FileOutputStream? = null
        var inputStream: InputStream? = null
        // Every download writes to this same file, replacing the previous one.
        val speedTest = File(App.getContext().externalCacheDir, "speed_test")
        return try {
            val buff = ByteArray(1024 * 4)
            //网络总长度
            val totalLength = body.contentLength()
            //读取字节流
            inputStream = body.byteStream()
            //以文件的形式写入磁盘
            outputStream = FileOutputStream(speedTest)
            // BigDecimal.divide with ROUND_HALF_UP rounds half up to the dividend's scale, which
            // is zero, so the result is whole kilobytes; for example, 1536 bytes becomes 2 and
            // 1535 becomes 1.
            totalByte = BigDecimal(totalLength).divide(BigDecimal(1024), BigDecimal.ROUND_HALF_UP)
                    .setScale(0).toInt()
            while (!cancelUpdate) {
                val read = inputStream.read(buff)
                if (read == -1) {
                    Log.e("TAG", "writeResponseBodyToDisk: 下载完成")
                    break
                }
                outputStream.write(buff, 0, read)
            }
            outputStream.flush()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            try {
                outputStream?.close()
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Deletes depth first because File.delete removes only empty directories; the first child that
     * fails makes the whole call return false, and a null argument returns null.
     */
    fun deleteDir(dir: File?): Boolean? {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (success == null) {
                    return false
                } else if (!success) {
                    return false
                }
            }
        }
        // Deletes a plain file directly, or the directory once its children are gone.
        return dir?.delete()
    }

}
