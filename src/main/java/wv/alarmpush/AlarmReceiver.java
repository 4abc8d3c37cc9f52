/*
 * Schedules local notifications for Unity through AlarmManager. CreateAlarm reads an "id" from its
 * JSON text and arms a one-shot wakeup broadcast that carries the whole JSON. When that broadcast
 * arrives, onReceive posts a notification built from the JSON's "ticker", "title" and "content"
 * fields. If "interval" is greater than zero, it then re-arms the same id, which makes the alarm
 * repeat. CancelAlarm and the scheduling code build matching PendingIntents from the same action
 * and id, so either one can stop the next firing.
 */
package wv.alarmpush;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * Resolved through the class loader each time an alarm fires, and opened when the notification
	 * is tapped.
	 */
	private static String activityName = "com.BriroTia.AndroidPatcher.LauncherActivity";
	/**
	 * Scheduling and cancelling both use this action, so their PendingIntents compare equal.
	 */
	private static String action = "JDBH_ALARMNOTIFY";
   
	/**
	 * time is a delay in milliseconds from now, not a clock time; for example, 60000 fires about
	 * one minute later. info must be JSON with an integer "id", or the failure is sent to
	 * AETManager's OnErrorCallBack.
	 */
	public static void CreateAlarm(long time, String info)  {
		try {		
			JSONObject object = new JSONObject(info);
			int id = object.getInt("id");
			Activity currentActivity = UnityPlayer.currentActivity;
			CreateAlarmRecursion(id, time, currentActivity, info); 			
		} catch (Exception e) {
			UnityPlayer.UnitySendMessage("AETManager", "OnErrorCallBack", e.getMessage()+ "\n" + e.getStackTrace());
		}
	}
	
	/**
	 * PendingIntent matching ignores extras, so an intent without the "json" extra still finds the
	 * alarm with this id.
	 */
	public static void CancelAlarm(int id) {
		Activity currentActivity = UnityPlayer.currentActivity;
		AlarmManager am = (AlarmManager)currentActivity.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(action);
		PendingIntent pi = PendingIntent.getBroadcast(currentActivity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pi);
	}

	/**
	 * Removes every notification this app is showing, not only the ones posted by alarms.
	 */
	public static void ClearNotification() {
		Activity currentActivity = UnityPlayer.currentActivity;
		NotificationManager nm = (NotificationManager) currentActivity.getSystemService(Activity.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}

	/**
	 * Runs when an alarm fires. A missing JSON key throws, is caught below, and stops both the
	 * notification and the re-arming.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		try {
			//启动的activity的class信息
			Class<?> act = context.getClassLoader().loadClass(activityName);
			//获取applicationinfo 
			ApplicationInfo info = context.getPackageManager()
			        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			//pendingintent 封装inten
			PendingIntent pd = PendingIntent.getActivity(context, 0, new Intent(context, act), 0);
			//通知栏id
			int notificationId = 0;
			
			// The app's own launcher icon serves as the small icon.
			Notification.Builder builder = new Notification.Builder(context)
		    .setContentIntent(pd)
		    .setSmallIcon(info.icon);

			String content = intent.getStringExtra("json");
			JSONObject jInfo = new JSONObject(content);
			String ticker = jInfo.getString("ticker");
			String theTitle = jInfo.getString("title");
			String theConten = jInfo.getString("content");

			builder.setTicker(ticker)
				.setContentTitle(theTitle)
				.setContentText(theConten);
			
			//是否自动清除
			builder.setAutoCancel(true);
			
			//声音，震动效果
			builder.setDefaults(Notification.DEFAULT_ALL);
			
			NotificationManager nc = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);
			// The fixed id 0 means each alarm's notification replaces the one before it.
			nc.notify(notificationId, builder.build());	
			
			long lInterval = jInfo.getLong("interval");
			// Re-arming with the same id replaces the pending alarm; for example, 86400000 repeats
			// daily. A zero or negative interval ends the chain.
			if(lInterval > 0) {
				int id = jInfo.getInt("id");
				CreateAlarmRecursion(id, lInterval, context, content);
			}		

		} catch (Exception e) {
			e.printStackTrace();
		}


	}
	
	/**
	 * FLAG_UPDATE_CURRENT reuses the PendingIntent for this id and replaces its "json" extra, so
	 * the alarm is replaced rather than added. The application context keeps the alarm independent
	 * of the caller. On newer platform levels, set may deliver inexactly.
	 */
	private static void CreateAlarmRecursion(int id, long time, Context context, String content) {
		
		Context appliationContext = context.getApplicationContext();
		Intent intent = new Intent(action);
		intent.putExtra("json", content);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(appliationContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager)appliationContext.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + time, pendingIntent);
  
	}
	

}
