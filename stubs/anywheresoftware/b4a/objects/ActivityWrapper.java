// Stand-in for the B4A runtime's ActivityWrapper: the activity's root layout, its title, menu and
// the layout files it loads.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String name) {
		init(ba, name, ba.vg);
	}
	public void reinitializeForShell(BA ba, String name) {
		init(ba, name, ba.vg);
	}
	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}
	/** The menu is built again, so an item added after it was first shown appears too. */
	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
		ba.activity.invalidateOptionsMenu();
	}
	public void Finish() {
		ba.activity.finish();
	}
	/**
	 * Reads a layout file of the assets, a view a line: type, name, parent, left, top, width, height,
	 * then the text of a button or check box, the maximum of a seek bar or the colour of another view.
	 * A position is dip, %x or %y of the activity, or one such less another. Each view raises
	 * its events to the subs named after it and is set in the activity's field _name.
	 */
	public void LoadLayout(String file, BA ba) throws Exception {
		HashMap<String, ViewGroup> parents = new HashMap<>();
		parents.put("activity", getObject());
		// B4A's LoadLayout reads designer .bal files and runs their scripts; this stub reads plain
		// text lines.
		try (BufferedReader r = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(file)))) {
			for (String line; (line = r.readLine()) != null; ) {
				String[] f = line.trim().split("\\s+");
				if (f.length < 7 || f[0].startsWith("#"))
					continue;
				String name = f[1].toLowerCase(BA.cul);
				ViewWrapper<?> w = (ViewWrapper<?>) Class.forName(getClass().getPackage().getName() + "."
						+ (f[0].equals("CheckBox") ? "CompoundButtonWrapper$CheckBox" : f[0]) + "Wrapper").getConstructor().newInstance();
				w.getClass().getMethod("Initialize", BA.class, String.class).invoke(w, ba, name);
				View v = w.getObject();
				String extra = f.length > 7 ? f[7] : "";
				if (v instanceof TextView)
					((TextView) v).setText(extra);
				else if (v instanceof SeekBar)
					((SeekBar) v).setMax(Integer.parseInt(extra));
				else if (!extra.isEmpty())
					v.setBackgroundColor(Color.parseColor(extra));
				if (w instanceof PanelWrapper)
					parents.put(f[1], (ViewGroup) v);
				parents.get(f[2]).addView(v, new BALayout.LayoutParams(pos(f[3], ba), pos(f[4], ba), pos(f[5], ba), pos(f[6], ba)));
				Field field = ba.activity.getClass().getField("_" + name);
				field.set(ba.activity, field.getType().isInstance(w) ? w
						: AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) field.getType().getConstructor().newInstance(), v));
			}
		}
	}
	private static int pos(String s, BA ba) {
		int minus = s.indexOf('-', 1);
		if (minus > 0)
			return pos(s.substring(0, minus), ba) - pos(s.substring(minus + 1), ba);
		if (s.endsWith("%x"))
			return Common.PerXToCurrent(Float.parseFloat(s.substring(0, s.length() - 2)), ba);
		if (s.endsWith("%y"))
			return Common.PerYToCurrent(Float.parseFloat(s.substring(0, s.length() - 2)), ba);
		return Common.DipToCurrent(Integer.parseInt(s));
	}
}
