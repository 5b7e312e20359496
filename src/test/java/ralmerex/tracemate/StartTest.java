/*
 * Checks the first screen. If storage is allowed, it sets the title and nine menu items, leaves a
 * 180-pixel strip at the right beside the drawing panel, and writes the settings file. If the
 * request is refused, the activity finishes.
 */
package ralmerex.tracemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;

public class StartTest extends AppTestBase {
	@Test
	public void allowedShowsTheDrawingScreen() throws Exception {
		main a = start(true);
		assertEquals("Examplestudio TraceMate - Learn To Draw", a.getTitle().toString());
		assertEquals(9, shadowOf(a).getOptionsMenu().size());
		// The drawing panel is 180 pixels narrower than the layout and as tall as it.
		assertEquals(a._pnldrawing.getObject().getWidth(), a.layout.getWidth() - 180);
		assertEquals(a._pnldrawing.getObject().getHeight(), a.layout.getHeight());
		assertTrue(new File(a.getFilesDir(), "mySettings.txt").exists());
		assertFalse(a.isFinishing());
	}

	@Test
	public void deniedFinishes() throws Exception {
		assertTrue(start(false).isFinishing());
	}
}
