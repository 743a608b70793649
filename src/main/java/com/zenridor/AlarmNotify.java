/*
 * Schedules and delivers a match reminder. SetReminder reads the stored match date and time from
 * SessionManagement and moves it 31 minutes earlier. If that moment is still ahead, it sets an
 * RTC_WAKEUP alarm that broadcasts back to this receiver. onReceive then holds a partial wake lock
 * while notifyMe posts a notification with the stored match name and time and plays the default
 * notification sound. Tapping the notification opens MainActivity with a "mode" extra.
 */
package com.zenridor;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.zenridor.mesqueunfree.R;

import java.util.Calendar;

public class AlarmNotify extends BroadcastReceiver {
	
	public static SessionManagement session;
	/**
	 * Posting under one fixed id replaces an earlier reminder notification instead of adding a
	 * second one.
	 */
	private static final int NOTIFY_ME_ID = 2012;
	private int count=0;	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		PowerManager pwrMgr = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pwrMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Chelsea AlarmNotify");
		wakeLock.acquire();
		notifyMe(context);
		wakeLock.release();
	}
	
	private void notifyMe(Context context) {
		session = new SessionManagement(context);
		String match = SessionManagement.getValueMatch();
		String time = SessionManagement.getValueTime();
		// The vibration values alternate off and on in milliseconds: wait 500, vibrate 200, pause
		// 200, vibrate 500.
		NotificationCompat.Builder builder =
			new NotificationCompat.Builder(context)
				.setContentTitle(match)
				.setSmallIcon(R.drawable.app_icon)
				.setContentText("Match starts at " + time)
				.setNumber(++count)
			    .setVibrate(new long[] { 500, 200, 200, 500 })
				.setAutoCancel(true); 
	
		Intent intent= new Intent(context, MainActivity.class);
		intent.putExtra("mode", "notification"); 
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		builder.setContentIntent(pendingIntent);
		NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFY_ME_ID, builder.build());
        // Any failure while fetching or playing the ringtone is swallowed, so the notification
        // already posted stands.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
        	//Do nothing
        }
	}
	
	public void SetReminder(Context context) {
		session = new SessionManagement(context);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.clear();
		// Calendar months are zero-based, so the stored month must use 0 for January; clear()
		// leaves seconds and milliseconds at zero. For a match at 20:00 the alarm lands at 19:29,
		// and none is set if that time has passed.
		cal.set(SessionManagement.getValueYear(), SessionManagement.getValueMonth(), SessionManagement.getValueDay(), SessionManagement.getValueHour(), SessionManagement.getValueMin());
		cal.add(Calendar.MINUTE, -31);
		Calendar rightNow = Calendar.getInstance();
		if(!cal.before(rightNow)){
		    AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    	Intent i= new Intent(context, AlarmNotify.class);
		    // An equal intent with request code 0 yields the same PendingIntent each time, so each
		    // call replaces the alarm set earlier rather than adding another.
		    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, 0);
		    alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
		}
	}

}
