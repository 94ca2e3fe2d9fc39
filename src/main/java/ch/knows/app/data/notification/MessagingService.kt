/*
 * Handles push events. A new token is handed to WorkManager as a ClientRegistrationWorker request.
 * Each incoming message becomes a tappable notification that opens HomeActivity with the message's
 * extras. extractRemoteMessage lets whoever receives those extras rebuild the message from them.
 */
package ch.knows.app.data.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.WorkManager
import ch.knows.app.R
import ch.knows.app.content.home.HomeActivity
import ch.knows.app.data.ClientRegistrationWorker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives push tokens and messages from Firebase Cloud Messaging.
 * A message is shown as a notification that opens [HomeActivity] with the message's data.
 */
class MessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        WorkManager.getInstance(this)
            .enqueue(ClientRegistrationWorker.updateRequest(token, false))
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("App", "onMessageReceived: ${remoteMessage.data}")

        val intent = Intent(this, HomeActivity::class.java).apply {
            // CLEAR_TOP drops activities above an already running HomeActivity instead of stacking
            // another copy on top.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            remoteMessage.toIntent().extras?.let { putExtras(it) }
        }
        // The request code and the notification id both come from messageId.hashCode(). A null id
        // hashes to 0, so such messages share one slot, and FLAG_UPDATE_CURRENT lets the newest
        // extras replace the older ones.
        val pendingIntent = PendingIntent.getActivity(
            this, remoteMessage.messageId.hashCode(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on; repeating the call with the same id does not add
        // a second channel, so running it for each message is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        // The title and text prefer the notification payload and fall back to the data keys title
        // and message; both can end up null.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_dashboard_chats)
            .setContentTitle(remoteMessage.notification?.title ?: remoteMessage.data["title"])
            .setContentText(remoteMessage.notification?.body ?: remoteMessage.data["message"])
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        notificationManager.notify(remoteMessage.messageId.hashCode(), notification)
    }

    companion object {
        private const val CHANNEL_ID = "knows"

        /**
         * The message a notification tap delivers as the launch intent's extras, null for other extras.
         */
        fun extractRemoteMessage(extras: Bundle): RemoteMessage? {
            // A bundle counts as a message only if it has a message id or a sender key; otherwise
            // the method returns null.
            if (extras.getString("google.message_id") == null && extras.getString("from") == null) {
                return null
            }
            return RemoteMessage(extras)
        }
    }
}
