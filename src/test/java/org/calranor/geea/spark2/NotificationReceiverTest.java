/*
 * Robolectric tests of NotificationReceiver.onReceive, which turns an alarm Intent into a posted
 * notification plus bookkeeping in two private files. alarm builds the intent extras, fire runs
 * the receiver directly and returns what the shadow NotificationManager holds under the tag, and
 * read returns a file's text; NotificationDeleteReceiverTest reuses all three. The checks cover
 * how firings of one tag merge into one notification, how AllNotificationsFile.txt logs each
 * firing as tag, title and encoded body, and how a one-shot alarm prunes NotificationFile.txt.
 */
package org.calranor.geea.spark2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ubisoft.carebearsmatch3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
	private final Context context = RuntimeEnvironment.getApplication();

	static Intent alarm(int tag, String title, String body, String repeatInterval) {
		return new Intent(RuntimeEnvironment.getApplication(), NotificationReceiver.class)
				.putExtra("tag", tag).putExtra("notifTitle", title).putExtra("alertBody", body)
				.putExtra("launchImage", "null").putExtra("repeatInterval", repeatInterval);
	}

	static Notification fire(Intent intent) {
		Context context = RuntimeEnvironment.getApplication();
		new NotificationReceiver().onReceive(context, intent);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The tag extra is read back with a default of 0, matching the tag the receiver posted
		// under.
		return shadowOf(manager).getNotification(intent.getIntExtra("tag", 0));
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath(name).toPath()));
	}

	private static CharSequence[] lines(Notification notification) {
		return notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
	}

	@Test
	public void firingsOfOneTagMergeNewestFirstAndOtherTagsStandApart() throws Exception {
		fire(alarm(1, "Hi", "first", "day"));
		Notification merged = fire(alarm(1, "Hi", "second", "day"));
		Notification other = fire(alarm(2, "Yo", "third", "day"));

		// Every firing is appended in order, while the notification lists its tag's lines newest
		// first and its number counts them, here 2 for tag 1 and 1 for tag 2.
		assertEquals("1,Hi,first\n1,Hi,second\n2,Yo,third\n", read("AllNotificationsFile.txt"));
		assertArrayEquals(new CharSequence[] {"Hi second", "Hi first"}, lines(merged));
		assertEquals(2, merged.number);
		assertArrayEquals(new CharSequence[] {"Yo third"}, lines(other));
		assertEquals(1, other.number);
	}

	@Test
	public void oneShotDropsOnlyItsTagFromScheduledFileAndRepeatingLeavesIt() throws Exception {
		try (FileOutputStream out = context.openFileOutput("NotificationFile.txt", Context.MODE_PRIVATE)) {
			out.write("1,a,day\n2,b,null\n1,c,null\n".getBytes());
		}
		fire(alarm(1, "Hi", "x", "day"));
		assertEquals("1,a,day\n2,b,null\n1,c,null\n", read("NotificationFile.txt"));

		// A repeat interval of "null" removes every tag-1 line, both 1,a,day and 1,c,null,
		// whatever their own interval, and keeps tag 2's line.
		fire(alarm(1, "Hi", "x", "null"));
		assertEquals("2,b,null\n", read("NotificationFile.txt"));
	}

	@Test
	public void nullTitleOrBodyIsLeftOutOfTheLine() throws Exception {
		assertArrayEquals(new CharSequence[] {"only body"}, lines(fire(alarm(3, null, "only body", "day"))));
		// The second firing merges with the first, newest first: a null body leaves just the title
		// and a space, and the file stores the missing part as the text null and the space as %20.
		assertArrayEquals(new CharSequence[] {"Title ", "only body"}, lines(fire(alarm(3, "Title", null, "day"))));
		assertEquals("3,null,only%20body\n3,Title,null\n", read("AllNotificationsFile.txt"));
	}

	@Test
	public void commaLineBreakOrEmptyBodyStayInTheirField() {
		fire(alarm(6, "Hi, you", "a,b\nc", "day"));
		// The first firing's comma and line break survive being read back from the file, so they
		// stay in the title and body fields of the older line.
		assertArrayEquals(new CharSequence[] {"T ", "Hi, you a,b\nc"}, lines(fire(alarm(6, "T", "", "day"))));
	}

	@Test
	public void iconIsTheBundledOneOrLookedUpByNameAndSoundIsDefaultOrNamed() {
		Notification bundled = fire(alarm(4, "T", "B", "day"));
		assertEquals(R.drawable.notification, bundled.getSmallIcon().getResId());
		// Without soundName the notification uses the default sound flag and no sound URI.
		assertEquals(Notification.DEFAULT_SOUND, bundled.defaults & Notification.DEFAULT_SOUND);
		assertNull(bundled.sound);

		Notification named = fire(alarm(5, "T", "B", "day").putExtra("launchImage", "notification").putExtra("soundName", "chime"));
		assertEquals(R.drawable.notification, named.getSmallIcon().getResId());
		assertEquals(0, named.defaults & Notification.DEFAULT_SOUND);
		// A sound name clears the default flag and sets an android.resource URI ending in the
		// resource id found for that name, here 0.
		assertEquals("android.resource://" + context.getPackageName() + "/0", named.sound.toString());
	}
}
