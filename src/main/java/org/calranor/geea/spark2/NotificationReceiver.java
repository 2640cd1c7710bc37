/*
 * Posts a local notification when its scheduled broadcast arrives, grouping the messages that
 * share a tag into one inbox-style notification. Each arrival first appends a tag, title, body
 * line to AllNotificationsFile.txt, then reads back the lines with this tag to build the list. A
 * one-shot notification, marked by repeatInterval being the text "null", also has its line removed
 * from NotificationFile.txt. The click and delete actions go to NotificationDeleteReceiver, which
 * clears this tag's lines, so the list grows only while the notification stays shown.
 */
package org.calranor.geea.spark2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.ubisoft.carebearsmatch3.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class NotificationReceiver extends BroadcastReceiver {
	
	static final String GROUP_ID = "Spark2";
	
	/**
	 * Looks up a resource id by name, type and package. A result of -1 means the lookup threw,
	 * while getIdentifier itself returns 0 for a name it cannot find.
	 */
	public int getResourceId(String pVariableName, String pResourceType, String pPackageName, Context context)
	{
	    int resId = -1;
	    try {
	    	resId = context.getResources().getIdentifier(pVariableName, pResourceType, pPackageName);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return resId;
	}
	
    public void onReceive(Context context, Intent intent) {
    	String alertBody = intent.getExtras().getString("alertBody");
    	String launchImage = intent.getExtras().getString("launchImage");
    	String soundName = intent.getExtras().getString("soundName");
    	intent.getExtras().getInt("badgeNumber");
    	String notifTitle = intent.getExtras().getString("notifTitle");
    	int tag = intent.getExtras().getInt("tag");
    	String repeatInterval = intent.getExtras().getString("repeatInterval");
    	    	    	
        
        ArrayList<String> notificationsText = new ArrayList<String>();
        ArrayList<String> notificationsTitle = new ArrayList<String>();
        
    	try {
    		// Write errors are ignored, so the new message may be missing from the list built
    		// below.
    		OutputStreamWriter AllNotif = new OutputStreamWriter(context.openFileOutput("AllNotificationsFile.txt", Context.MODE_APPEND));
    		
			// Title and body are URI-encoded, so a comma or line break stays inside its field. A null
			// title or body is written as the text "null". The checks further down skip such fields.
			AllNotif.write(Integer.toString(tag) + "," + Uri.encode(notifTitle) + "," + Uri.encode(alertBody));			
			AllNotif.write("\n");
			AllNotif.close();
			} catch (IOException e) {
			}
    	
    	try {
        InputStream AllNotifReader = context.openFileInput("AllNotificationsFile.txt");
		BufferedReader AllNotifbuffreader = new BufferedReader(new InputStreamReader(AllNotifReader));
		String allNotifLine;
		try{
		while (( allNotifLine = AllNotifbuffreader.readLine()) != null) {
			
			// The -1 limit keeps trailing empty fields. A blank body writes a line such as
			// 7,Title, which still splits into three fields, so params[2] exists.
			String[] params = allNotifLine.split(",", -1);
			int idNotif = Integer.parseInt(params[0]);
			
			if(tag == idNotif){
				notificationsTitle.add(Uri.decode(params[1]));
				notificationsText.add(Uri.decode(params[2]));
			}
		}
		AllNotifbuffreader.close();
		}
		catch (IOException e) {
		}
    	}catch (FileNotFoundException e) {
    	}
    	
    	  		  
		// Compared with the text "null", not with a null reference.
		if (repeatInterval.equals("null"))
		{
		// One-shot notification: remove its entry from the scheduled notifications file
		File file = context.getFileStreamPath("NotificationFile.txt");

			if (file.exists()) {
			File NotificationFileCopy = new File(context.getFilesDir(), "NotificationFileCopy.txt");
			try {
			// A copy left by an interrupted run is dropped, so no line is kept twice.
			NotificationFileCopy.delete();
			NotificationFileCopy.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}					
			
			try {
			InputStream instream = context.openFileInput("NotificationFile.txt");
			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			try {
			while (( line = buffreader.readLine()) != null) {
				String[] params = line.split(",");
				int idNotif = Integer.parseInt(params[0]);
				
				if(tag != idNotif){
					try {
					OutputStreamWriter out = new OutputStreamWriter(context.openFileOutput("NotificationFileCopy.txt", Context.MODE_APPEND));

					out.write(line);
					out.write("\n");	
					out.close();
					} catch (IOException e) {
						// Skips the delete and rename below, so the original file is kept.
						throw e;
					}
				}
			}
			/* delete original file */
			file.delete();
			/* rename the new file with the original name of the original file */
			NotificationFileCopy.renameTo(new File(context.getFilesDir(),
					"NotificationFile.txt"));
			} catch (IOException e) {
			e.printStackTrace();
			}
			try {
			instream.close();
			} catch (IOException e) {
			e.printStackTrace();
			}
			} catch (FileNotFoundException e) {
			}
			}
		}
        
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle()
        .setBigContentTitle(notifTitle);
        
        // Walks back from the last line read, so the newest message is shown first: lines A then B
        // for this tag appear as B, A. A field stored as null is left out, so title T with body Hi
        // gives "T Hi", and a null title gives just "Hi".
        for(int i = notificationsTitle.size() - 1; i >= 0 ; i--)
        {
          String finalString = "";
          if(!notificationsTitle.get(i).equals("null"))
          {
            finalString += notificationsTitle.get(i) + " ";
          }
          if(!notificationsText.get(i).equals("null"))
          {
            finalString += notificationsText.get(i);
          }
          inboxStyle.addLine(finalString);
        }
        
        Intent deleteIntent = new Intent(context, NotificationDeleteReceiver.class); 
        deleteIntent.putExtra("tag", tag); 
        // Both use request code tag but differ in action, so they are separate PendingIntents.
        // FLAG_CANCEL_CURRENT replaces earlier ones for the same tag. The delete one gets its own
        // copy, as a host may keep the Intent object that the next setAction would change.
        PendingIntent piDelete = PendingIntent.getBroadcast(context, tag, new Intent(deleteIntent).setAction("canceled"), PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent piContent = PendingIntent.getBroadcast(context, tag, deleteIntent.setAction("clicked"), PendingIntent.FLAG_CANCEL_CURRENT);
               
        // Counts every line read for this tag, including the one appended at the start.
        int numMessages = notificationsTitle.size();

        NotificationCompat.Builder mBuilder;
        // Here both a null reference and the text "null" select the bundled notification icon. Any
        // other name is looked up as a drawable in the app package.
        if(launchImage == null || launchImage.compareTo("null") == 0)
        {
        	mBuilder =
		        new NotificationCompat.Builder(context)
		        .setSmallIcon(R.drawable.notification)
		        .setContentTitle(notifTitle)
		        .setContentText(alertBody)
		        .setStyle(inboxStyle)
		        .setNumber(numMessages)
		        .setDeleteIntent(piDelete)
		        .setContentIntent(piContent);
        }
        else
        {
        	mBuilder =
			        new NotificationCompat.Builder(context)
			        .setSmallIcon(getResourceId(launchImage, "drawable", context.getPackageName(), context))
			        .setContentTitle(notifTitle)
			        .setContentText(alertBody)
			        .setStyle(inboxStyle)
			        .setNumber(numMessages)
			        .setDeleteIntent(piDelete)
			        .setContentIntent(piContent);        	
        }
        // Only a null reference selects the default sound. Otherwise the named sound is looked up
        // among the raw resources, and its numeric id goes into an android.resource URI.
        if(soundName == null)
        {
        	mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }
        else
        {
        	mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + getResourceId(soundName, "raw", context.getPackageName(), context)));
        }
        
        NotificationManager mNotificationManager =
    	    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the tag as id replaces an earlier notification with the same tag, so the
        // growing inbox list stays in one notification.
        mNotificationManager.notify(tag, mBuilder.build());
    }
}
