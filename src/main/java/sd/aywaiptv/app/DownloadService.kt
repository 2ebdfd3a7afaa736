/*
 * A foreground Android service runs file downloads as DownloadTask jobs on a two-thread pool and
 * tracks them by task id in an insertion-ordered map. Commands arrive as start intents carrying an
 * action (START, PAUSE, RESUME, CANCEL or UPDATE_UI) and a "taskId" extra. Each handler changes
 * the map or a task's paused and cancelled flags, then refreshes the one shared notification with
 * id 888. A partial wake lock is taken whenever a task is submitted and released once no task is
 * left that is neither paused nor cancelled. The service stops itself when the map becomes empty,
 * and the notification buttons send the same commands back through DownloadActionReceiver
 * broadcasts.
 */
package sd.aywaiptv.app

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager

import androidx.core.app.NotificationCompat

import app.bridge.DownloadTask
import app.bridge.MainThreadPoster
import app.bridge.PlatformHelpers

import io.flutter.plugin.common.EventChannel

import java.util.concurrent.Executors

class DownloadService : Service() {
    companion object {
        @JvmField
        var eventSink: EventChannel.EventSink? = null
    }

    /**
     * With two worker threads, at most two tasks download at once and any further submitted tasks
     * wait in the queue.
     */
    val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())
    var wakeLock: PowerManager.WakeLock? = null

  /**
   * Insertion order matters because CANCEL shows the first remaining task in the notification; it
   * is a plain LinkedHashMap with no locking.
   */
  val tasks = java.util.LinkedHashMap<String, DownloadTask>()

    override fun onCreate() {
        super.onCreate()

        // The notification below is posted on channel id download_channel_v2, and on Android O and
        // later it can only appear once a channel has been registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlatformHelpers.noOp()
            val channel = PlatformHelpers.createDownloadChannel()
            getSystemService(NotificationManager::class.java)
                .createNotificationChannel(channel)
        }


        // The id 888 is shared with showNotification, so later updates replace this placeholder; a
        // null taskId gives a notification with no action buttons.
        startForeground(
            888,
            buildNotification(
                progress = 0,
                title = "Starting Download Manager...",
                taskId = null,
                isPaused = false
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseWakeLock()
        // shutdown accepts no new tasks but does not interrupt tasks that are already running or
        // queued.
        executor.shutdown()
    }


    fun acquireWakeLock() {
        if (wakeLock == null) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // Created lazily and reused, so every acquire and release below works on the same
            // lock.
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "sd.aywaiptv:DownloadWakeLock"
            )
        }
        // The isHeld check stops the reference-counted lock from stacking acquisitions; the
        // timeout of 10 * 60 * 1000 = 600000 ms lets the system drop the lock after ten minutes
        // even if downloads continue.
        if (wakeLock?.isHeld == false) {
            wakeLock?.acquire(10 * 60 * 1000L)
        }
    }

    fun releaseWakeLock() {
        // Releasing a lock that is not held throws, so release happens only while it is held.
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }

    // Drops a finished task, releases the wake lock when nothing is actively downloading
    // and stops the service once no tasks remain.
    fun removeTask(taskId: String) {
        tasks.remove(taskId)

        // Paused or cancelled tasks don't count as running: with one paused and one cancelled task
        // left, the lock is released even though the map is not empty.
        val isAnyRunning = tasks.values.any { !it.paused && !it.cancelled }
        if (!isAnyRunning) {
            releaseWakeLock()
        }

        if (tasks.isEmpty()) {
            stopForeground(true)
            stopSelf()
        }
    }

    /**
     * Binding is not supported, so commands reach the service only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        val action = intent?.action
        val taskId = intent?.getStringExtra("taskId")

        // A null intent or a missing taskId is ignored; the service stops only when it also holds
        // no tasks, and both branches return START_NOT_STICKY.
        if (intent == null || taskId == null) {
            if (tasks.isEmpty()) {
                stopForeground(true)
                stopSelf()
                return START_NOT_STICKY
            }
            return START_NOT_STICKY
        }

        when (action) {
            "START" -> {
                // A START missing url or filePath is dropped without creating a task, while a
                // missing title falls back to "Download".
                val url = intent.getStringExtra("url") ?: return START_NOT_STICKY
                val title = intent.getStringExtra("title") ?: "Download"
                val filePath = intent.getStringExtra("filePath") ?: return START_NOT_STICKY

                // A repeated START for an id already in the map does nothing, so the same task is
                // never submitted twice this way.
                if (!tasks.containsKey(taskId)) {
                    val task = DownloadTask(taskId, url, title, filePath, this)
                    tasks[taskId] = task
                    executor.execute(task)

                    acquireWakeLock()
                    showNotification(0, taskId, title, false)
                }
            }

            "PAUSE" -> {
                tasks[taskId]?.let {
                    it.paused = true
                    // Only the flag is set here and no thread is interrupted; progress is scaled
                    // by 100 and truncated, so 0.427 shows as 42%.
                    showNotification((it.progress * 100).toInt(), taskId, it.title, true)
                } ?: run {
                    // An unknown id still produces a "paused" status map through MainThreadPoster,
                    // so the caller gets a reply.
                    MainThreadPoster.postToMainThread(
                        mapOf(
                            "taskId" to taskId,
                            "status" to "paused",
                            "message" to "Task not in memory, assuming paused"
                        )
                    )
                }

                val isAnyRunning = tasks.values.any { !it.paused && !it.cancelled }
                if (!isAnyRunning) {
                    releaseWakeLock()
                }
            }

            "RESUME" -> {
                val resumeUrl   = intent.getStringExtra("url")
                val resumeTitle = intent.getStringExtra("title") ?: "Download"
                val resumePath  = intent.getStringExtra("filePath")

                // A paused task is submitted again as the same object rather than a new one, while
                // a task that is not paused only gets its notification refreshed, so it is not
                // started a second time.
                tasks[taskId]?.let {
                    if (it.paused) {
                        it.paused = false
                        executor.execute(it)
                        acquireWakeLock()
                        showNotification((it.progress * 100).toInt(), taskId, it.title, false)
                    } else {
                        showNotification((it.progress * 100).toInt(), taskId, it.title, false)
                    }
                } ?: run {
                    // An id that is not in the map is rebuilt from the url and filePath extras,
                    // which is why the Resume button carries them; without both, a "failed" status
                    // is posted instead.
                    if (resumeUrl != null && resumePath != null) {
                        val task = DownloadTask(
                            taskId,
                            resumeUrl,
                            resumeTitle,
                            resumePath,
                            this
                        )
                        tasks[taskId] = task
                        executor.execute(task)

                        acquireWakeLock()
                        showNotification(0, taskId, resumeTitle, false)
                    } else {
                        MainThreadPoster.postToMainThread(
                            mapOf(
                                "taskId" to taskId,
                                "status" to "failed",
                                "error" to "Resume failed: Missing metadata"
                            )
                        )
                    }
                }
            }
            "CANCEL" -> {
                // The cancelled flag is set on the object before it leaves the map, so any code
                // still holding that task can see it.
                tasks[taskId]?.let { it.cancelled = true }
                tasks.remove(taskId)

                val isAnyRunning = tasks.values.any { !it.paused && !it.cancelled }
                if (!isAnyRunning) {
                    releaseWakeLock()
                }

                if (tasks.isEmpty()) {
                    stopForeground(true)
                    stopSelf()
                } else {
                    // All tasks share notification 888, so after a cancel it switches to the
                    // oldest remaining task.
                    tasks.values.firstOrNull()?.let {
                        showNotification((it.progress * 100).toInt(), it.taskId, it.title, it.paused)
                    }
                }
                return START_STICKY
            }

            "UPDATE_UI" -> {
                val title = intent.getStringExtra("title") ?: "Download"
                // Here progress is already an integer percent and is shown as given, without
                // checking whether the id is in the map.
                val progress = intent.getIntExtra("progress", 0)
                val isPaused = intent.getBooleanExtra("isPaused", false)
                showNotification(progress, taskId, title, isPaused)
                return START_STICKY
            }
        }

        // Any other action, or a null one with a valid taskId, falls through to START_STICKY.
        return START_STICKY
    }

    fun showNotification(
        progress: Int,
        taskId: String,
        title: String,
        isPaused: Boolean
    ) {
        val notification = buildNotification(progress, title, taskId, isPaused)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .notify(888, notification)
    }

    // Notification action that broadcasts the given command for a task to DownloadActionReceiver.
    fun buildAction(
        taskId: String,
        action: String,
        label: String,
        url: String?,
        filePath: String?
    ): NotificationCompat.Action {
        val actionIntent = Intent(this, DownloadActionReceiver::class.java).apply {
            this.action = action
            putExtra("taskId", taskId)
            putExtra("url", url)
            putExtra("filePath", filePath)
        }

        // The request code adds the hashes of taskId and action, so the Pause, Resume and Cancel
        // intents of one task stay separate, and FLAG_UPDATE_CURRENT refreshes the extras of a
        // matching intent.
        val pendingActionIntent =
            PendingIntent.getBroadcast(
                this,
                taskId.hashCode() + action.hashCode(),
                actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // An icon id of 0 gives the action no icon, only the label.
        return NotificationCompat.Action.Builder(0, label, pendingActionIntent).build()
    }

    fun buildNotification(
        progress: Int,
        title: String,
        taskId: String?,
        isPaused: Boolean
    ): android.app.Notification {

        val intent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // setOnlyAlertOnce keeps frequent progress updates silent, and setOngoing stops the user
        // from swiping the notification away.
        val builder = NotificationCompat.Builder(this, "download_channel_v2")
            .setContentTitle(title)
            .setContentText(if (isPaused) "Paused" else "Downloading... $progress%")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setProgress(100, progress, false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)

        if (taskId != null) {

            val label = if (isPaused) "Resume" else "Pause"

            val action = if (isPaused) "RESUME" else "PAUSE"

            // For an id that is not in the map, url and filePath are passed as null, so a later
            // Resume from this button posts the missing-metadata failure.
            val task = tasks[taskId]

            val toggleAction = buildAction(taskId, action, label, task?.url, task?.filePath)

            // Cancel needs only the id, so it carries no url or path.
            val cancelAction = buildAction(taskId, "CANCEL", "Cancel", null, null)

            builder.addAction(toggleAction)

            builder.addAction(cancelAction)
        }
        return builder.build()

    }

}
