/*
 * Tests the AlarmReceiver static API end to end. CreateAlarm schedules an elapsed-realtime wakeup
 * alarm carrying the JSON, and firing it posts a notification that opens LauncherActivity. A
 * nonzero interval (3600000 here) then schedules the next alarm, while 0 schedules none.
 * CancelAlarm removes an alarm by the JSON id, and ClearNotification empties the notification
 * list. start() must run first, because the helpers use the shadows it stores.
 */
package wv.alarmpush;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.BriroTia.AndroidPatcher.LauncherActivity;
import com.BriroTia.gosdk.MainActivity;
import com.BriroTia.qc.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    private void start() {
        MainActivity activity = TestApp.start();
        alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        notifications = shadowOf(activity.getSystemService(NotificationManager.class));
    }

    private static String json(int interval) {
        return "{\"id\":7,\"ticker\":\"Tick\",\"title\":\"Energy\",\"content\":\"Full\",\"interval\":" + interval + "}";
    }

    /**
     * Asserts there is exactly one alarm and that it is due delay ms after now; the test clock
     * only moves when the test moves it, so the sum is exact.
     */
    private ScheduledAlarm onlyAlarm(long delay) {
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        assertEquals(SystemClock.elapsedRealtime() + delay, alarm.triggerAtTime);
        return alarm;
    }

    /**
     * fireAlarm sends the alarm's intent; idling the main looper runs the receiver before the test
     * looks.
     */
    private void fire(ScheduledAlarm alarm) {
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmPostsItsNotificationRepeatsAndIsCancelledAndCleared() {
        start();
        AlarmReceiver.CreateAlarm(60000, json(3600000));
        fire(onlyAlarm(60000));

        // The notification is posted under id 0, not the JSON id 7.
        Notification notification = notifications.getNotification(0);
        assertEquals("Tick", notification.tickerText.toString());
        assertEquals("Energy", shadowOf(notification).getContentTitle().toString());
        assertEquals("Full", shadowOf(notification).getContentText().toString());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // After firing, the next alarm is one interval later and carries the same JSON in its json
        // extra.
        assertEquals(json(3600000), shadowOf(onlyAlarm(3600000).operation).getSavedIntent().getStringExtra("json"));

        // Cancelling by id 7 removes the pending repeat.
        AlarmReceiver.CancelAlarm(7);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        AlarmReceiver.ClearNotification();
        assertEquals(0, notifications.size());
    }

    @Test
    public void fireOnceWithoutIntervalAndReportJsonWithoutId() {
        start();
        AlarmReceiver.CreateAlarm(1000, json(0));
        fire(onlyAlarm(1000));
        assertEquals(1, notifications.size());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        AlarmReceiver.CreateAlarm(1000, "{\"ticker\":\"Tick\"}");
        // With no id, the parse error text goes back as an error callback and no alarm is
        // scheduled.
        assertTrue(TestApp.lastUnity(), TestApp.lastUnity().startsWith("AETManager.OnErrorCallBack No value for id"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
