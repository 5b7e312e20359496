// Stand-in for the B4A runtime's CanvasWrapper with its BitmapWrapper and RectWrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
	public Canvas canvas;

	/** Draws on a bitmap of the view's size that the view shows as its background. */
	public void Initialize(View view) {
		Bitmap b = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
		view.setBackground(new BitmapDrawable(view.getResources(), b));
		canvas = new Canvas(b);
	}
	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}
	public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
		canvas.drawBitmap(bitmap, src, dest, null);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}
		/** Loads the file sampled down by powers of two while it stays at least maxWidth by maxHeight. */
		public void InitializeSample(String dir, String file, int maxWidth, int maxHeight) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			try (InputStream in = Common.File.open(dir, file)) {
				BitmapFactory.decodeStream(in, null, o);
			}
			o.inSampleSize = 1;
			while (o.outWidth / (2 * o.inSampleSize) >= maxWidth && o.outHeight / (2 * o.inSampleSize) >= maxHeight)
				o.inSampleSize *= 2;
			o.inJustDecodeBounds = false;
			try (InputStream in = Common.File.open(dir, file)) {
				setObject(BitmapFactory.decodeStream(in, null, o));
			}
		}
		public int getWidth() {
			return getObject().getWidth();
		}
		public int getHeight() {
			return getObject().getHeight();
		}
		public BitmapWrapper Crop(int left, int top, int width, int height) {
			BitmapWrapper b = new BitmapWrapper();
			b.setObject(Bitmap.createBitmap(getObject(), left, top, width, height));
			return b;
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
		public void setLeft(int v) {
			getObject().left = v;
		}
		public void setTop(int v) {
			getObject().top = v;
		}
		public void setRight(int v) {
			getObject().right = v;
		}
		public void setBottom(int v) {
			getObject().bottom = v;
		}
	}
}
