// Stand-in for the B4A runtime's CompoundButtonWrapper: a check box that raises <name>_click.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends ViewWrapper<CheckBox> {
		public void Initialize(BA ba, String eventName) {
			init(ba, eventName, new CheckBox(ba.context));
			getObject().setOnClickListener(v -> event("_click"));
		}
		public boolean getChecked() {
			return getObject().isChecked();
		}
		public void setChecked(boolean checked) {
			getObject().setChecked(checked);
		}
	}
}
