package ralmerex.tracemate;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;

/** Starts the app as Android launches it, the user allowing the storage request; prints the title
 *  and writes a picture of the window to target/start.png. Not part of the test run. */
public class StartApp extends AppTestBase {
	@Test
	public void start() throws Exception {
		main a = start(true);
		System.out.println("Title: " + a.getTitle());
		// The target folder must already exist; FileOutputStream creates no folders.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			screen(a).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
