/*
 * Robolectric tests of what the click and delete actions of a shown notification do, driven
 * through the PendingIntents on the Notification that NotificationReceiver built. Setup fires tag
 * 1 twice and tag 2 once through NotificationReceiverTest's helpers. So AllNotificationsFile.txt
 * starts with three lines, both tags are shown, and shown is tag 1's merged notification.
 */
package org.calranor.geea.spark2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ubisoft.carebearsmatch3.SparkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationDeleteReceiverTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private ShadowNotificationManager notifications;
	private Notification shown;

	@Before
	public void twoTagsShown() {
		notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		NotificationReceiverTest.fire(NotificationReceiverTest.alarm(1, "Hi", "first", "day"));
		NotificationReceiverTest.fire(NotificationReceiverTest.alarm(2, "Yo", "second", "day"));
		shown = NotificationReceiverTest.fire(NotificationReceiverTest.alarm(1, "Hi", "third", "day"));
	}

	/**
	 * The broadcast is delivered through the main looper, so idling it is what makes the receiver
	 * run before the checks.
	 */
	private void send(PendingIntent action) throws Exception {
		action.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void clickedOpensSparkActivityCancelsAndDropsTheTag() throws Exception {
		send(shown.contentIntent);

		Intent started = shadowOf(context).getNextStartedActivity();
		assertEquals(SparkActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertNull(notifications.getNotification(1));
		assertNotNull(notifications.getNotification(2));
		// Both lines of tag 1 are dropped from the file, leaving only tag 2's single line.
		assertEquals("2,Yo,second\n", NotificationReceiverTest.read("AllNotificationsFile.txt"));
	}

	@Test
	public void canceledOnlyDropsTheTag() throws Exception {
		send(shown.deleteIntent);

		// Delete starts no activity and leaves the notification in the manager; it only removes
		// the tag's lines from the file.
		assertNull(shadowOf(context).getNextStartedActivity());
		assertNotNull(notifications.getNotification(1));
		assertEquals("2,Yo,second\n", NotificationReceiverTest.read("AllNotificationsFile.txt"));
	}
}
