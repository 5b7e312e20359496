// Stand-in for the B4A runtime's B4XCanvas: draws into a bitmap of a view's size that the view shows.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XCanvas {
	private View view;
	private Canvas canvas;

	public void Initialize(B4XViewWrapper target) {
		CanvasWrapper cw = new CanvasWrapper();
		cw.Initialize(target.getObject());
		view = target.getObject();
		canvas = cw.canvas;
	}
	private static Paint paint(int color, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStrokeWidth(strokeWidth);
		return p;
	}
	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, strokeWidth));
	}
	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		Paint p = paint(color, strokeWidth);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		canvas.drawCircle(x, y, radius, p);
	}
	public void DrawBitmap(Bitmap bitmap, B4XRect dest) {
		canvas.drawBitmap(bitmap, null, dest.rect, null);
	}
	public void ClearRect(B4XRect r) {
		Paint p = new Paint();
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawRect(r.rect, p);
	}
	public B4XRect getTargetRect() {
		B4XRect r = new B4XRect();
		r.Initialize(0, 0, canvas.getWidth(), canvas.getHeight());
		return r;
	}
	public void Invalidate() {
		view.invalidate();
	}
	public static class B4XRect {
		final RectF rect = new RectF();
		public void Initialize(float left, float top, float right, float bottom) {
			rect.set(left, top, right, bottom);
		}
	}
}
