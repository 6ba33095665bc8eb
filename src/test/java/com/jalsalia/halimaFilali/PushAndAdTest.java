/*
 * Feeds push messages to MyMessagingService by calling onMessageReceived directly and reads what
 * the shadowed NotificationManager then holds. A second test checks that resuming screens replaces
 * the static interstitial ad held in task.
 */
package com.jalsalia.halimaFilali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11 and 12: a push message becomes a notification; each resume prepares the interstitial. */
public class PushAndAdTest extends AppTest {

    @Test
    public void notificationPayloadIsPostedAndDataOnlyIsNot() {
        MyMessagingService service = Robolectric.buildService(MyMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("recipe", "27");
        // A bundle with only data keys posts no notification.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        // The gcm.n. keys are the ones RemoteMessage reads as its notification part; with them,
        // the same bundle is posted under id 999 on the MyNotification channel, which must also
        // exist.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "وصفة جديدة");
        data.putString("gcm.n.body", "كريمة باتيسيير");
        service.onMessageReceived(new RemoteMessage(data));
        Notification notification = shadowOf(manager).getNotification(999);
        assertEquals("وصفة جديدة", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("كريمة باتيسيير", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.getSmallIcon());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("MyNotification", notification.getChannelId());
    }

    @Test
    public void eachResumePreparesANewInterstitial() {
        // Read before any screen resumes, so a different object afterwards shows that home()'s
        // resume made it; the new ad has the given unit id and is not yet loaded.
        InterstitialAd before = task.mInterstitialAd;
        home();
        InterstitialAd prepared = task.mInterstitialAd;
        assertNotSame(before, prepared);
        assertEquals("ca-app-pub-0000000000000000/0000000000", prepared.getAdUnitId());
        assertFalse(prepared.isLoaded());

        // A screen that shows the ad when loaded still opens, and its own resume replaces the ad.
        assertNotNull(category(R.id.imgcake));
        // Opening a category resumes another screen, which must replace the ad again.
        assertNotSame(prepared, task.mInterstitialAd);
    }
}
