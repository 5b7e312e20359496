// Stand-in for the B4A runtime's PanelWrapper: a BALayout whose touches go to <name>_touch.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		init(ba, eventName, new BALayout(ba.context));
		getObject().setOnTouchListener((v, e) -> {
			if (!ba.subExists(this.eventName + "_touch"))
				return false;
			event("_touch", e.getActionMasked(), e.getX(), e.getY());
			return true;
		});
	}
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}
}
