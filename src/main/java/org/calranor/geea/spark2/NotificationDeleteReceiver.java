/*
 * Handles the clicked and canceled broadcasts that NotificationReceiver attaches to each
 * notification it posts. A click reopens SparkActivity and removes the notification with the tag
 * from the extras. For either action, the tag's lines are then dropped from
 * AllNotificationsFile.txt: the other lines are copied to a temp file, the original is deleted and
 * the copy is renamed. Because of this, the next notification with that tag starts a fresh inbox
 * list.
 */
package org.calranor.geea.spark2;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ubisoft.carebearsmatch3.SparkActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class NotificationDeleteReceiver extends BroadcastReceiver {
	
    public void onReceive(Context context, Intent intent) {
    	
    	int tag = intent.getExtras().getInt("tag");
    			
    	String action = intent.getAction();
    	if(action.equals("clicked"))
    	{
			Intent SparkIntent = new Intent(context, SparkActivity.class);
			SparkIntent.setAction(Intent.ACTION_MAIN);
			SparkIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The launcher-style intent is sent through a PendingIntent with request code 0. If
            // that PendingIntent was cancelled, the stack trace is printed and the notification is
            // still removed.
            PendingIntent sparkPendingIntent = PendingIntent.getActivity
                    (context, 0, SparkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                sparkPendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is the tag that NotificationReceiver passed to notify, so only that
            // notification is removed.
            mNotificationManager.cancel(tag);
    	}
        
        // Remove this tag's entries from the stored notifications list
        String notifFile = "AllNotificationsFile.txt";
        String tempNotifFile = "Temp_AllNotificationsFile.txt";
        File file = context.getFileStreamPath(notifFile);

			if (file.exists()) {
			File NotificationFileNew = new File(context.getFilesDir(), tempNotifFile);
			try {
			// A copy left by an interrupted run is dropped, so no line is kept twice.
			NotificationFileNew.delete();
			NotificationFileNew.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}					
			
			try {
			InputStream instream = context.openFileInput(notifFile);
			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			try {
			while (( line = buffreader.readLine()) != null) {
				String[] params = line.split(",");
				int idNotif = Integer.parseInt(params[0]);
				
				// A line is kept only when its first comma field parses to a different tag. Each
				// kept line reopens the temp file in append mode.
				if(tag != idNotif){
					try {
					OutputStreamWriter out = new OutputStreamWriter(context.openFileOutput(tempNotifFile, Context.MODE_APPEND));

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
			NotificationFileNew.renameTo(new File(context.getFilesDir(),
					notifFile));
			} catch (IOException e) {
			e.printStackTrace();
			}
			try {
			// The reader is closed after the copy, whether or not the copy finished.
			instream.close();
			} catch (IOException e) {
			e.printStackTrace();
			}
			} catch (FileNotFoundException e) {
			e.printStackTrace();
			}
		}
    }
}
