/*
 * Rebuilds each received broadcast as an explicit DownloadService intent that keeps the
 * broadcast's action and all its extras, then starts the service through the compat helper.
 */
package sd.aywaiptv.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.bridge.PlatformHelpers

// Receives the notification's Pause/Resume/Cancel broadcasts and hands them on to DownloadService.
class DownloadActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val serviceIntent = Intent(context, DownloadService::class.java)
            .setAction(intent.action)
            .putExtras(intent)
        PlatformHelpers.startForegroundServiceCompat(context, serviceIntent)
    }
}
