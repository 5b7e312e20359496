/*
 * Checks strokes on the drawing panel. stroke sends a finger down at x 20, a move to 100 and a
 * lift along one row, so x 60 lies on the line. The default pen covers rows y−1 and y only, and
 * the pen menu items toast their name and set the colour and width of later strokes.
 */
package ralmerex.tracemate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

public class DrawTest extends AppTestBase {
	static void stroke(main a, int y) {
		View v = a._pnldrawing.getObject();
		touch(v, MotionEvent.ACTION_DOWN, 20, y);
		touch(v, MotionEvent.ACTION_MOVE, 100, y);
		touch(v, MotionEvent.ACTION_UP, 100, y);
	}

	@Test
	public void aStrokeLeavesABlackLineTwoPixelsWide() throws Exception {
		main a = start(true);
		stroke(a, 50);
		assertColor(Color.BLACK, pixel(a, 60, 49));
		assertColor(Color.BLACK, pixel(a, 60, 50));
		assertColor(Color.WHITE, pixel(a, 60, 47));
		assertColor(Color.WHITE, pixel(a, 60, 52));
	}

	@Test
	public void thePenMenuSetsColourAndWidth() throws Exception {
		main a = start(true);
		menu(a, "Purple");
		assertEquals("Purple", getTextOfLatestToast());
		menu(a, "Thickest Pen");
		assertEquals("Thickest", getTextOfLatestToast());
		stroke(a, 80);
		int purple = Color.argb(255, 216, 191, 216);
		// The thickest pen covers rows 78 to 81 around the stroke at 80, but not row 75.
		assertColor(purple, pixel(a, 60, 78));
		assertColor(purple, pixel(a, 60, 81));
		assertColor(Color.WHITE, pixel(a, 60, 75));
	}
}
