/*
 * Drives the app on Robolectric the way a Unity host would: it sets up LauncherActivity, then
 * turns each line of a calls file into a reflective method call or a dialog button click and
 * prints the outcome. After the launch and after each line, settle runs the main looper, starts
 * any activities the app asked for and prints new logs tagged Unity. Values returned by calls are
 * kept by runtime class in objects, so a later line that names that class acts on the same
 * instance.
 */
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.BriroTia.AndroidPatcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Unity's part on Robolectric, the app's Android host: launches LauncherActivity, starts the
 * activities the app asks for, then performs each line of the calls file (-Dcalls, default
 * examples/calls.txt) as Unity would and prints each return value and every UnitySendMessage.
 * A line is "method arg..." on the running game activity, or "pkg.Class.method arg..."; the last
 * argument takes the rest of the line. "press TEXT" is the player pressing a dialog button.
 * Run: mvn -q test -Dtest=UnityHost -Dcalls=examples/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /**
     * One instance per class: either the last value a call returned of that exact class, or one
     * made by object().
     */
    private final Map<Class<?>, Object> objects = new HashMap<>();
    /**
     * Index of the first Unity-tagged log entry not yet printed, so each entry is printed once.
     */
    private int unityLogsSeen = 0;

    @Test
    public void run() throws Exception {
        String calls = System.getProperty("calls", "examples/calls.txt");
        // Thread count before the launch; settle waits until the count drops back to it, so work
        // on the app's own threads can finish.
        int baseline = Thread.activeCount();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        settle(baseline);
        for (String line : Files.readAllLines(Paths.get(calls))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            baseline = Thread.activeCount();
            try {
                if (line.startsWith("press ")) {
                    press(line.substring(6));
                } else {
                    Object result = call(line);
                    System.out.println("  returns " + result);
                }
            } catch (Exception e) {
                // Method.invoke wraps whatever the called method throws, so its cause is printed;
                // a failing line does not stop the lines after it.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("  throws " + cause);
            }
            settle(baseline);
        }
    }

    private Activity gameActivity() {
        return com.BriroTia.gosdk.MainActivity.currentActivity;
    }

    private Object call(String line) throws Exception {
        String[] head = line.split("\\s+", 2);
        String rest = head.length > 1 ? head[1] : "";
        String target = head[0];
        int dot = target.lastIndexOf('.');
        // A target without a dot names a method of the game activity's class; otherwise the text
        // before the last dot is the class name.
        Class<?> cls = dot < 0 ? gameActivity().getClass() : Class.forName(target.substring(0, dot));
        String name = target.substring(dot + 1);
        for (Method m : cls.getMethods()) {
            int n = m.getParameterCount();
            // The rest is cut into exactly n pieces, and the last piece takes what is left: for
            // pay(int, String) and rest "3 a b", args is ["3", "a b"]. With n == 0, any non-empty
            // rest stays one piece, so a no-argument method matches only an empty rest.
            String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+", n == 0 ? 1 : n);
            // The first public method, inherited ones included, with that name and piece count is
            // used; a conversion error throws instead of trying another overload.
            if (!m.getName().equals(name) || args.length != n) {
                continue;
            }
            Object[] values = new Object[n];
            for (int i = 0; i < n; i++) {
                values[i] = convert(m.getParameterTypes()[i], args[i]);
            }
            Object self = Modifier.isStatic(m.getModifiers()) ? null : dot < 0 ? gameActivity() : object(cls);
            m.setAccessible(true);
            Object result = m.invoke(self, values);
            if (result != null) {
                // A returned object replaces any earlier one of its class; null and void results
                // are not kept.
                objects.put(result.getClass(), result);
            }
            return result;
        }
        throw new NoSuchMethodException(target + " with these arguments");
    }

    /** Made as Unity's AndroidJavaObject would: a constructor taking the activity, or none. */
    private Object object(Class<?> cls) throws Exception {
        Object obj = objects.get(cls);
        if (obj == null) {
            for (Constructor<?> c : cls.getConstructors()) {
                // The loop does not stop at a match, so when several constructors take an
                // Activity-compatible parameter, the last one wins.
                if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isAssignableFrom(Activity.class)) {
                    obj = c.newInstance(gameActivity());
                }
            }
            if (obj == null) {
                obj = cls.getConstructor().newInstance();
            }
            objects.put(cls, obj);
        }
        return obj;
    }

    private Object convert(Class<?> type, String arg) throws Exception {
        // Activity and Context parameters ignore their text and get the game activity, though the
        // text still counts as one argument.
        if (type == Activity.class || type == Context.class) {
            return gameActivity();
        } else if (type == int.class) {
            return Integer.parseInt(arg);
        } else if (type == long.class) {
            return Long.parseLong(arg);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(arg);
        } else if (type == byte[].class) {
            // A byte[] argument is a file path, and the whole file is passed.
            return Files.readAllBytes(Paths.get(arg));
        }
        // Any other parameter type gets the raw text.
        return arg;
    }

    private void press(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive and negative buttons of the latest dialog are checked; each one whose
        // text matches is clicked.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && text.contentEquals(button.getText())) {
                button.performClick();
            }
        }
    }

    /** Runs the main looper, waits for the app's own threads, starts the activities it asked for. */
    private void settle(int baseline) throws Exception {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An explicit intent is set up as a real activity with that intent, an implicit one is
            // only printed, and the round repeats without sleeping.
            if (intent != null) {
                System.out.println("  startActivity " + intent);
                if (intent.getComponent() != null) {
                    Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    Robolectric.buildActivity(cls, intent).setup();
                }
                continue;
            }
            // round > 0 forces at least one 20 ms sleep and a second looper pass, even when no
            // extra thread runs; the 50 rounds bound the wait.
            if (Thread.activeCount() <= baseline && round > 0) {
                break;
            }
            Thread.sleep(20);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        for (; unityLogsSeen < logs.size(); unityLogsSeen++) {
            System.out.println("  Unity <- " + logs.get(unityLogsSeen).msg);
        }
    }
}
