/*
 * Turns incoming Firebase messages that carry a notification payload into a local notification.
 * onMessageReceived drops data-only messages and passes the title and body to showNotif. showNotif
 * makes sure the "MyNotification" channel exists and then posts under the fixed id 999, so each
 * new notification replaces any earlier one still on screen.
 */
package com.jalsalia.halimaFilali;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyMessagingService extends FirebaseMessagingService
{
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);
        // data-only messages carry no notification payload
        if (remoteMessage.getNotification() == null) {
            return;
        }
        showNotif(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
    }

    public void showNotif(String title, String message)
    {
        // On Android 8.0 and later, the notification only appears on a channel that has been
        // created, so the channel is created first (creating it again changes nothing).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("MyNotification", "MyNotification", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The channel id passed here has to match the one created above, or the notification is
        // not shown on Android 8.0 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"MyNotification");

        notificationBuilder.setSmallIcon(R.drawable.logohalima2);
        notificationBuilder.setContentTitle(title);
        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(message);
        // The large icon is decoded from the same drawable as the small icon each time a
        // notification is built.
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getApplicationContext().getResources(), R.drawable.logohalima2));

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        notificationManagerCompat.notify(999, notificationBuilder.build());


    }
}
