// Stand-in for the B4A runtime's B4XViewWrapper: any view, with the touch actions and XUI colours.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public class B4XViewWrapper extends ViewWrapper<View> {
	public static final int TOUCH_ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int TOUCH_ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int TOUCH_ACTION_UP = MotionEvent.ACTION_UP;

	public static class XUI {
		public static final int Color_Black = Color.BLACK;
		public int Color_ARGB(int a, int r, int g, int b) {
			return Color.argb(a, r, g, b);
		}
	}
}
