/*
 * Downloads a URL into a file on a background thread, resuming from the bytes already on disk and
 * retrying network failures. run() wraps download() in a retry loop, and download() streams the
 * body into the file while updating progress. Status maps go out through MainThreadPoster, and
 * runnables are posted to a main-looper handler. The volatile paused and cancelled flags are read
 * between reads and between retries, so setting either one stops both loops.
 */
package app.bridge

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import sd.aywaiptv.app.DownloadService

class DownloadTask(
    @JvmField
    val taskId: String,
    val url: String,
    @JvmField
    val title: String,
    val filePath: String,
    @JvmField
    val service: DownloadService
) : Runnable {

    @Volatile
    var paused = false
    @Volatile
    var cancelled = false
    /**
     * Fraction of the file received, from 0.0 to 1.0; it keeps its last value when the server
     * gives no content length.
     */
    var progress = 0.0
    /**
     * Counts failed attempts across calls to run; it is only ever incremented, so a second run
     * starts from the earlier count.
     */
    var retryCount = 0
    val handler = Handler(Looper.getMainLooper())
    val maxRetries = 5

    override fun run() {
        // A task that is already paused or cancelled, or has used all five attempts, does nothing;
        // a successful download() breaks out at once.
        while (retryCount < maxRetries && !cancelled && !paused) {
            try {
                download()
                break
            } catch (e: Exception) {
                // An exception caused by stopping is not a failure: only a pause is reported, and
                // no retry or failure status follows.
                if (cancelled || paused) {
                    if (paused) broadcastStatus("paused")
                    return
                }
                
                retryCount++
                val isNetworkError = e is IOException || 
                                     e is ProtocolException || 
                                     (e.message?.contains("end of stream") == true)
                
                // With maxRetries at 5, failures one to four wait and retry, while the fifth
                // network failure, or any other exception, is reported as failed.
                if (isNetworkError && retryCount < maxRetries) {
                    // Backoff grows by two seconds per attempt: 2000, 4000, 6000 and 8000 ms,
                    // capped at 10000.
                    val waitTime = (retryCount * 2000L).coerceAtMost(10000L)
                    broadcastStatus(
                        "retrying", 
                        message = "Recovering from network jitter... ($retryCount/$maxRetries)"
                    )
                    try { 
                        Thread.sleep(waitTime) 
                    } catch (ie: InterruptedException) { 
                        // An interrupt during the wait ends the task without posting a failed
                        // status.
                        break 
                    }
                } else {
                    val error = e.message ?: "Fatal download error"
                    MainThreadPoster.postToMainThread(mapOf(
                        "taskId" to taskId, 
                        "status" to "failed", 
                        "progress" to progress, 
                        "error" to error, 
                        "title" to title
                    ))
                    handler.post(CallbackRunnable(this, 0))
                    break
                }
            }
        }
    }

    fun download() {
        var inputStream: InputStream? = null
        var raf: RandomAccessFile? = null
        var conn: HttpURLConnection? = null

        try {
            val file = File(filePath)
            val parent = file.parentFile
            if (parent != null) {
                parent.mkdirs()
            }
            
            // Check existing bytes for resume
            var alreadyRead = if (file.exists()) file.length() else 0L
            
            conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 15000
            conn.readTimeout = 30000
            // Send a VLC user agent
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (VLC; Android)")
            
            // Asks only for the bytes after those already on disk; for example, a 400-byte partial
            // file sends "bytes=400-".
            if (alreadyRead > 0) {
                conn.setRequestProperty("Range", "bytes=$alreadyRead-")
            }
            
            conn.connect()
            val responseCode = conn.responseCode
            val acceptRanges = conn.getHeaderField("Accept-Ranges")
            val supportsResume = acceptRanges != null && acceptRanges.contains("bytes")
            
            // A 200 reply to a Range request carries the whole body, so writing restarts at offset
            // zero.
            if (responseCode == HttpURLConnection.HTTP_OK && alreadyRead > 0) {
                // Server does not support/ignored resume
                alreadyRead = 0L
            }

            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
                throw IOException("Server error: $responseCode")
            }

            var totalBytes = conn.contentLengthLong
            // A 206 length covers only the remaining bytes, so adding the part on disk gives the
            // full size, for example 400 + 600 = 1000.
            if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                totalBytes += alreadyRead
            }
            
            raf = RandomAccessFile(file, "rw")
            raf.seek(alreadyRead)
            // Truncates stale data so that a full-body response leaves no old trailing bytes in
            // the file.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                raf.setLength(0L)
            }
            
            inputStream = conn.inputStream
            val buffer = ByteArray(1024 * 64)
            var bytesRead: Int
            var lastEmit = System.currentTimeMillis()

            // The flags are checked once per 64 KiB read, so a stop takes effect after the current
            // read returns.
            while (!cancelled && !paused) {
                bytesRead = inputStream.read(buffer)
                if (bytesRead == -1) break
                
                raf.write(buffer, 0, bytesRead)
                alreadyRead += bytesRead.toLong()

                if (totalBytes > 0) {
                    progress = alreadyRead.toDouble() / totalBytes
                }

                val now = System.currentTimeMillis()
                // Throttles progress events to at most one per 500 ms; percent truncates, so 0.999
                // reports 99.
                if (now - lastEmit > 500) {
                    val percent = (progress * 100).toInt()
                    handler.post(EventRunnable(percent, 0, this))

                    MainThreadPoster.postToMainThread(mapOf(
                        "taskId" to taskId, 
                        "status" to "running", 
                        "progress" to progress, 
                        "title" to title, 
                        "filePath" to filePath
                    ))
                    lastEmit = System.currentTimeMillis()
                }
            }

            if (!cancelled && !paused) {
                // Ensure we completed the full amount of bytes if content length was known
                if (totalBytes > 0 && alreadyRead < totalBytes) {
                    throw ProtocolException("Unexpected end of stream: $alreadyRead/$totalBytes")
                }
                // Completion is reported with progress forced to 1.0, even when the length was
                // unknown.
                broadcastStatus("completed", progress = 1.0, filePath = filePath)
                handler.post(CallbackRunnable(this, 1))
            } else if (paused) {
                broadcastStatus("paused")
            }
        } finally {
            // Closes the stream and the file and drops the connection on every exit, including
            // exceptions rethrown to run.
            try {
                inputStream?.close()
                raf?.close()
                conn?.disconnect()
            } catch (ignored: Exception) {}
        }
    }

    /**
     * Builds the status map posted to the main thread; the stored progress is used unless a value
     * is given, and the message and filePath keys appear only when supplied.
     */
    fun broadcastStatus(
        status: String, 
        message: String? = null, 
        progress: Double? = null, 
        filePath: String? = null
    ) {
        val map = mutableMapOf<String, Any>(
            "taskId" to taskId,
            "status" to status,
            "progress" to (progress ?: this.progress),
            "title" to title
        )
        if (message != null) map["message"] = message
        if (filePath != null) map["filePath"] = filePath
        
        MainThreadPoster.postToMainThread(map)
    }
}
