package ralmerex.tracemate;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.android.internal.view.menu.MenuItemImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as a new process would, and reads what its window shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
	/**
	 * main keeps its process state in statics that outlive any one activity, so they are put back
	 * before each build; RestoreTest.restart calls this twice in one test.
	 */
	static main start(boolean allow) throws Exception {
		main.processBA = null;
		main.isFirst = true;
		Field f = main.class.getDeclaredField("processGlobalsRun");
		f.setAccessible(true);
		f.set(null, false);
		main a = Robolectric.buildActivity(main.class).setup().get();
		idle();
		// Drops what setup started, so a test's getNextStartedActivity sees only what the test
		// itself caused, and MenuTest can expect null.
		shadowOf(a).clearNextStartedActivities();
		// Answers request code 1 as the user would: 0 is PERMISSION_GRANTED and -1 is
		// PERMISSION_DENIED, and StartTest expects the denied answer to finish the activity.
		a.onRequestPermissionsResult(1, new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, new int[] {allow ? 0 : -1});
		idle();
		return a;
	}
	static void idle() {
		// Advances the main looper's clock 50 ms and runs everything due by then, including
		// delayed posts.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
	}
	/** The window as it shows now. */
	static Bitmap screen(main a) {
		View root = a.getWindow().getDecorView();
		// The decor view must already be laid out; a zero width or height makes createBitmap
		// throw.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		return b;
	}
	/** The colour the window shows at x, y of the drawing area. */
	static int pixel(main a, int x, int y) {
		int[] at = new int[2];
		// The offset of the drawing panel in the window is added: a panel at (0, 24) read at (10,
		// 10) gives the window pixel (10, 34).
		a._pnldrawing.getObject().getLocationInWindow(at);
		return screen(a).getPixel(at[0] + x, at[1] + y);
	}
	static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
	/** A finger's tap on the seek bar where it stands for value. */
	static void slide(SeekBar s, int value) {
		// Maps value onto the track between the paddings: with width 300, paddings 10 and max 10,
		// value 5 gives x = 10 + 280 * 5 / 10 = 150.
		float x = s.getPaddingLeft() + (s.getWidth() - s.getPaddingLeft() - s.getPaddingRight()) * value / (float) s.getMax();
		touch(s, MotionEvent.ACTION_DOWN, x, s.getHeight() / 2f);
		touch(s, MotionEvent.ACTION_UP, x, s.getHeight() / 2f);
		idle();
	}
	/** Taps the menu item; the answers run, one after another, while what it opens waits. */
	static void menu(main a, String title, Runnable... answers) {
		// Every item whose title matches is invoked, not only the first.
		for (int i = 0; i < shadowOf(a).getOptionsMenu().size(); i++) {
			MenuItem m = shadowOf(a).getOptionsMenu().getItem(i);
			if (m.getTitle().toString().equals(title))
				((MenuItemImpl) m).invoke();
		}
		// The answers are posted after the invoke, so they run inside the dialog's modal loop,
		// which dispatches main-thread messages while it waits.
		post(answers);
		idle();
	}
	/** Writes a PNG of two halves, red then blue, side by side or one above the other. */
	static void picture(File file, int width, int height, boolean sideBySide) throws Exception {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		Canvas c = new Canvas(b);
		// For 400x100 side by side, x 0 to 199 becomes red and 200 to 399 stays blue.
		c.clipRect(0, 0, sideBySide ? width / 2 : width, sideBySide ? height : height / 2);
		c.drawColor(Color.RED);
		// file must name a parent folder; for a bare name getParentFile is null.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
	/** Runs the steps from the main looper one after another, each after what the one before posted. */
	static void post(Runnable... steps) {
		// Each step posts the next one only after it runs, so a step that opens a modal dialog
		// holds back the rest until that dialog pumps the queue.
		if (steps.length > 0)
			new Handler(getMainLooper()).post(() -> {
				steps[0].run();
				post(Arrays.copyOfRange(steps, 1, steps.length));
			});
	}
	static void assertColor(int expected, int actual) {
		// All four channels are compared, alpha included, with up to 3 apart allowed in each:
		// #ff9b9b9b matches #fe9c9a9b, but #fa9b9b9b does not.
		for (int shift = 0; shift < 32; shift += 8)
			if (Math.abs((expected >>> shift & 255) - (actual >>> shift & 255)) > 3)
				throw new AssertionError(String.format("expected #%08x, was #%08x", expected, actual));
	}
}
