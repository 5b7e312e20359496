/*
 * Tests the Browse dialog. pick() starts the app with storage allowed and writes two red-and-blue
 * pictures into a folder under the app's files. It queues taps that go up once with ".." and then
 * down through each folder name to b.png, then OK, and only after that clicks Browse. The queued
 * taps run while the dialog waits, and the tests then check the window title and the colour drawn.
 */
package ralmerex.tracemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

public class BrowseTest extends AppTestBase {
	static ViewGroup dialog(main a) {
		// The dialog is found as the last child of main's layout, so this holds only while the
		// open dialog is the view added last.
		return (ViewGroup) a.layout.getChildAt(a.layout.getChildCount() - 1);
	}
	static ListView list(main a) {
		// Inside the dialog's first child, the list sits at index 0; pick presses the OK button at
		// index 1 of the same group.
		return (ListView) ((ViewGroup) dialog(a).getChildAt(0)).getChildAt(0);
	}
	/**
	 * Each line whose text matches is clicked with a null view, so the item listener gets the
	 * position alone.
	 */
	static Runnable tap(main a, String line) {
		return () -> {
			ListView l = list(a);
			for (int i = 0; i < l.getCount(); i++)
				if (l.getItemAtPosition(i).equals(line))
					l.performItemClick(null, i, i);
		};
	}
	/** Browse, walking from /mnt to the folder of pictures and picking b.png, then OK. */
	static main pick() throws Exception {
		main a = start(true);
		File dir = new File(a.getFilesDir(), "pics");
		picture(new File(dir, "a.png"), 400, 100, true);
		picture(new File(dir, "b.png"), 100, 400, false);
		ArrayList<Runnable> steps = new ArrayList<>();
		steps.add(tap(a, ".."));
		// The leading slash is cut off first so that split gives no empty first name. For example,
		// "/data/x/files/pics" gives data, x, files and pics, tapped in that order after one "..".
		for (String folder : dir.getPath().substring(1).split("/"))
			steps.add(tap(a, folder));
		steps.add(tap(a, "b.png"));
		steps.add(() -> ((ViewGroup) dialog(a).getChildAt(0)).getChildAt(1).performClick());
		// The steps are posted before the click because the click waits until the dialog closes;
		// steps posted after it would run only once it was gone.
		post(steps.toArray(new Runnable[0]));
		a._btnbrowse.getObject().performClick();
		idle();
		return a;
	}

	@Test
	public void aPickedPictureIsDrawnAndTitled() throws Exception {
		main a = pick();
		assertEquals("Examplestudio TraceMate - Learn To Draw - b.png", a.getTitle().toString());
		// b.png is 100 wide and 400 high with the red half on top, so 10, 10 falls in the red.
		assertColor(PictureTest.RED_SEEN_THROUGH, pixel(a, 10, 10));
	}

	@Test
	public void aTapOutsideChangesNothingAndBackIsKeptFromTheActivity() throws Exception {
		main a = pick();
		int before = pixel(a, 10, 10);
		ArrayList<Object> listed = new ArrayList<>();
		post(() -> {
			for (int i = 0; i < list(a).getCount(); i++)
				listed.add(list(a).getItemAtPosition(i));
			// Back goes to the activity while the dialog is still open, and the next step taps the
			// dialog's outer view.
			a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}, () -> dialog(a).performClick());
		a._btnbrowse.getObject().performClick();
		idle();
		// Reopened, the dialog lists the folder of the last pick, with ".." first.
		assertEquals("[.., a.png, b.png]", listed.toString());
		assertFalse(a.isFinishing());
		assertEquals("Examplestudio TraceMate - Learn To Draw - b.png", a.getTitle().toString());
		assertEquals(before, pixel(a, 10, 10));
	}
}
