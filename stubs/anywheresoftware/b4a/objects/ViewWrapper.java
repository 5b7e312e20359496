// Stand-in for the B4A runtime's ViewWrapper: a view placed by BALayout, and its events.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	protected void init(BA ba, String eventName, T view) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		view.setId(++lastId);
		setObject(view);
	}
	protected void event(String sub, Object... params) {
		ba.raiseEvent(this, eventName + sub, params);
	}
	private BALayout.LayoutParams lp() {
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}
	public int getLeft() {
		return lp().left;
	}
	public int getTop() {
		return lp().top;
	}
	public int getWidth() {
		return lp().width;
	}
	public int getHeight() {
		return lp().height;
	}
	public void setLeft(int v) {
		lp().left = v;
		getObject().requestLayout();
	}
	public void setTop(int v) {
		lp().top = v;
		getObject().requestLayout();
	}
	public void setWidth(int v) {
		lp().width = v;
		getObject().requestLayout();
	}
	public void setHeight(int v) {
		lp().height = v;
		getObject().requestLayout();
	}
	public void Invalidate() {
		getObject().invalidate();
	}
}
