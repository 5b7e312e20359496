// Stand-in for the B4A runtime's Common: the keywords that main calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final Regex Regex = new Regex();

	public static boolean Not(boolean b) {
		return !b;
	}
	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}
	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	/** Starts the intent from the current activity. */
	public static void StartActivity(BA ba, Object intent) {
		ba.sharedProcessBA.activityBA.get().activity.startActivity((Intent) intent);
	}
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) throws Exception {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}
	/** Returns the DialogResponse of the button pressed; an empty text shows no button. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) throws Exception {
		int[] response = {DialogResponse.CANCEL};
		DialogInterface.OnClickListener l = (d, which) -> response[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setCancelable(false);
		if (!positive.isEmpty())
			b.setPositiveButton(positive, l);
		if (!cancel.isEmpty())
			b.setNeutralButton(cancel, l);
		if (!negative.isEmpty())
			b.setNegativeButton(negative, l);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		Msgbox.modal(b.create());
		return response[0];
	}
	/** The next raise of the event resumes the sub with the event's values. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		// The sender is ignored here, so the wait resumes on this event from any sender, and a
		// second wait for the same event replaces the first. In B4A, Wait For can be limited to
		// one sender.
		ba.sharedProcessBA.waiting.put(event.toLowerCase(BA.cul), sub);
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class Colors {
		public static final int Black = Color.BLACK, White = Color.WHITE, Gray = Color.GRAY, LightGray = Color.LTGRAY,
				Blue = Color.BLUE;
		public static int RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}
	}

	/** Files in a folder, or in the app's assets where the folder is getDirAssets(). */
	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().getPath();
		}
		public static InputStream open(String dir, String name) throws IOException {
			return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
		}
		public static boolean Exists(String dir, String name) throws IOException {
			return dir.equals(ASSETS) ? Arrays.asList(BA.applicationContext.getAssets().list("")).contains(name)
					: new java.io.File(dir, name).exists();
		}
		public static boolean IsDirectory(String dir, String name) {
			return new java.io.File(dir, name).isDirectory();
		}
		public static List ListFiles(String dir) {
			List l = new List();
			l.Initialize();
			// The assets folder is not handled here: given getDirAssets(), this reads a folder
			// named AssetsDir on disk. B4A's ListFiles lists the app's assets instead.
			for (String name : new java.io.File(dir).list())
				l.Add(name);
			return l;
		}
		/** A map kept as key=value lines of text. */
		public static Map ReadMap(String dir, String name) throws IOException {
			Properties p = new Properties();
			try (InputStream in = open(dir, name)) {
				p.load(in);
			}
			Map m = new Map();
			m.Initialize();
			m.getObject().putAll(p);
			return m;
		}
		public static void WriteMap(String dir, String name, Map map) throws IOException {
			Properties p = new Properties();
			p.putAll(map.getObject());
			try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
				p.store(out, null);
			}
		}
	}
}
