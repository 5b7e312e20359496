// Stand-in for the B4A runtime's SeekBarWrapper: a seek bar that raises <name>_valuechanged.
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	public void Initialize(BA ba, String eventName) {
		init(ba, eventName, new SeekBar(ba.context));
		getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar s, int value, boolean userChanged) {
				event("_valuechanged", value, userChanged);
			}
			// Nothing is raised here; B4A raises StartTrackingTouch and StopTrackingTouch.
			public void onStartTrackingTouch(SeekBar s) {
			}
			public void onStopTrackingTouch(SeekBar s) {
			}
		});
	}
	public int getValue() {
		return getObject().getProgress();
	}
	public void setValue(int value) {
		getObject().setProgress(value);
	}
}
