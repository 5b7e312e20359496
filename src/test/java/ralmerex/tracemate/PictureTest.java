/*
 * Tests the picture that is traced under the strokes. startWith writes a red-and-blue picture and
 * sets main's last folder and file, as Browse would, but draws nothing itself. The alpha and
 * position bars, the rotate box and Clear then draw it. The colours expected are red or blue at
 * the picture's alpha over the panel's white.
 */
package ralmerex.tracemate;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class PictureTest extends AppTestBase {
	/**
	 * At the default alpha of 100 out of 255, red over white keeps 255 − 100 = 155 of the green
	 * and blue, giving (255, 155, 155); blue gives (155, 155, 255) the same way.
	 */
	static final int RED_SEEN_THROUGH = Color.rgb(255, 155, 155), BLUE_SEEN_THROUGH = Color.rgb(155, 155, 255);

	/** Starts the app with a red-and-blue picture of its own picked, as Browse would leave it. */
	static main startWith(int width, int height, boolean sideBySide) throws Exception {
		main a = start(true);
		File file = new File(a.getFilesDir(), "pics/picture.png");
		picture(file, width, height, sideBySide);
		// Only these statics are set, so nothing shows until a control that redraws is used.
		main._lastselecteddir = file.getParent();
		main._lastselectedfile = file.getName();
		return a;
	}
	static String settings(main a) throws Exception {
		return Files.readString(new File(a.getFilesDir(), "mySettings.txt").toPath());
	}

	@Test
	public void theSampleShowsSeeThroughOverWhite() throws Exception {
		main a = start(true);
		a._btnloadimage.getObject().performClick();
		View v = a._pnldrawing.getObject();
		// the sample's shape, (30, 80, 200), at alpha 100 over white
		assertColor(Color.rgb(167, 186, 233), pixel(a, v.getWidth() / 2, v.getHeight() / 2));
	}

	@Test
	public void theUsersAlphaIsSavedAndDrawnButNotOneSetFromCode() throws Exception {
		main a = startWith(400, 100, true);
		// Moved by a finger to 255, the picture is opaque, so the pixel is pure red and the value
		// is written to mySettings.txt.
		slide(a._seekbar1.getObject(), 255);
		assertColor(Color.RED, pixel(a, 10, 10));
		assertTrue(settings(a).contains("lastSelectedAlpha=255"));
		// Set from code, 50 is neither saved nor drawn: the file still holds 255, and the pixel
		// stays pure red.
		a._seekbar1.setValue(50);
		assertTrue(settings(a).contains("lastSelectedAlpha=255"));
		assertColor(Color.RED, pixel(a, 10, 10));
	}

	@Test
	public void thePositionBarsMoveThePicture() throws Exception {
		main a = startWith(400, 100, true);
		// At 5 the left of the panel still shows the red half of the 400 by 100 picture; at 10 it
		// shows the blue half.
		slide(a._seekbarhoriz.getObject(), 5);
		assertColor(RED_SEEN_THROUGH, pixel(a, 10, 10));
		slide(a._seekbarhoriz.getObject(), 10);
		assertColor(BLUE_SEEN_THROUGH, pixel(a, 10, 10));
	}

	@Test
	public void theCropStaysInsideThePictureAtBothEndsOfEachBar() throws Exception {
		// Both shapes of picture are tried, so that each bar is driven across the long side at
		// least once.
		for (boolean sideBySide : new boolean[] {true, false}) {
			main a = startWith(sideBySide ? 400 : 100, sideBySide ? 100 : 400, sideBySide);
			for (int value : new int[] {0, 10}) {
				// setValue does not redraw, so the picture is loaded again by hand after each pair
				// of values.
				a._seekbarhoriz.setValue(value);
				a._seekbarvertic.setValue(value);
				main._loadimagefortrace(main._lastselecteddir, main._lastselectedfile);
			}
			// the far end shows the blue half
			assertColor(BLUE_SEEN_THROUGH, pixel(a, 10, 10));
		}
	}

	@Test
	public void rotateSavesItsStateAndDrawsTheWholePicture() throws Exception {
		main a = startWith(400, 100, true);
		// Rotated, the 400 by 100 picture is drawn whole: red at the left, blue at the right, and
		// white below its 100 rows.
		a._checkboxrotate.getObject().performClick();
		idle();
		assertTrue(settings(a).contains("lastRotateStatus=true"));
		assertColor(RED_SEEN_THROUGH, pixel(a, 10, 50));
		assertColor(BLUE_SEEN_THROUGH, pixel(a, 390, 50));
		assertColor(Color.WHITE, pixel(a, 10, 150));
	}

	@Test
	public void clearErasesTheStrokesAndRedrawsThePicture() throws Exception {
		main a = startWith(400, 100, true);
		View v = a._pnldrawing.getObject();
		touch(v, MotionEvent.ACTION_DOWN, 20, 50);
		// The line is black after the move alone, before any lift.
		touch(v, MotionEvent.ACTION_MOVE, 100, 50);
		assertColor(Color.BLACK, pixel(a, 60, 50));
		a._btnclear.getObject().performClick();
		idle();
		assertColor(RED_SEEN_THROUGH, pixel(a, 60, 50));
	}
}
