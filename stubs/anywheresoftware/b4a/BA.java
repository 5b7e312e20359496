// Stand-in for the B4A runtime's BA: the subs of a module, its events, pause state and Wait For.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;

	/** What the process BA and the BAs of its activities share. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public final HashMap<String, Method> subs = new HashMap<>();
		public final HashMap<String, ResumableSub> waiting = new HashMap<>();
		boolean paused;
	}

	public static abstract class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA parent, String pkg, String className) {
		this.context = context;
		activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		sharedProcessBA = parent == null ? new SharedProcessBA() : parent.sharedProcessBA;
		applicationContext = context.getApplicationContext();
	}
	public void loadHtSubs(Class<?> c) {
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				sharedProcessBA.subs.put(m.getName().substring(1), m);
	}
	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
	}
	/** No hook is registered in this app, so none takes over. */
	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}
	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}
	public boolean subExists(String sub) {
		return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	/** A sub waiting for the event gets it first; an error in a sub is logged and the app goes on. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (sharedProcessBA.paused && !allowDuringPause)
			return null;
		event = event.toLowerCase(cul);
		ResumableSub rs = sharedProcessBA.waiting.remove(event);
		Method m = sharedProcessBA.subs.get(event);
		if (rs == null && m == null && throwErrorIfMissingSub)
			throw new RuntimeException("Sub " + event + " was not found.");
		try {
			if (rs != null)
				rs.resume(this, params);
			else if (m != null)
				return m.invoke(null, params == null ? new Object[0] : params);
		} catch (Exception e) {
			Log.e("B4A", "Error occurred on sub " + event, e instanceof InvocationTargetException ? e.getCause() : e);
		}
		return null;
	}
	public void raiseEventFromUI(Object sender, String event, Object... params) {
		handler.post(() -> raiseEvent(sender, event, params));
	}
	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean allowDuringPause, Object[] params) {
		handler.post(() -> raiseEvent2(sender, allowDuringPause, event, false, params));
	}
	/** No sub of this app starts an activity for a result, so there is no one to hand it to. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}
	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}
	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}
	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}
	public static String NumberToString(int n) {
		return String.valueOf(n);
	}
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (Objects.equals(test, values[i]))
				return i;
		return -1;
	}
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		try {
			for (Field f : o.getClass().getFields())
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return sb.append(']').toString();
	}
}
