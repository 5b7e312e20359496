/*
 * Tests what a restart brings back. restart writes three pictures, a text file and a subfolder,
 * and picks p2.png through the statics. It moves the alpha by finger and ticks rotate, so both are
 * saved, then finishes and starts again. The tests check the file list, the title, the restored
 * settings, the picture drawn again, and the number found in a file's name.
 */
package ralmerex.tracemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

public class RestoreTest extends AppTestBase {
	static final String TITLE = "Examplestudio TraceMate - Learn To Draw";

	/** A folder of pictures, p2.png picked as Browse would, the alpha moved and rotate set by the user,
	 *  then a restart. */
	static main restart() throws Exception {
		main a = start(true);
		File dir = new File(a.getFilesDir(), "pics");
		for (String name : new String[] {"p10.png", "p2.png", "p1.png"})
			picture(new File(dir, name), 400, 100, name.equals("p2.png"));
		new File(dir, "notes.txt").createNewFile();
		new File(dir, "sub").mkdir();
		main._lastselecteddir = dir.getPath();
		main._lastselectedfile = "p2.png";
		slide(a._seekbar1.getObject(), 255);
		a._checkboxrotate.getObject().performClick();
		a.finish();
		return start(true);
	}

	@Test
	public void aRestartListsTheFolderAndBringsBackThePictureAlphaAndRotate() throws Exception {
		main a = restart();
		ListView l = a._listview1.getObject();
		ArrayList<Object> lines = new ArrayList<>();
		for (int i = 0; i < l.getCount(); i++)
			lines.add(l.getItemAtPosition(i));
		// The subfolder is left out, and the pictures are ordered by the number in their names, 1,
		// 2, 10, not as text would sort them.
		assertEquals("[notes.txt, p1.png, p2.png, p10.png]", lines.toString());
		assertEquals(TITLE + " - p2.png", a.getTitle().toString());
		assertEquals(255, a._seekbar1.getValue());
		assertTrue(a._checkboxrotate.getChecked());
		// Alpha 255 and rotate are restored, so p2.png is drawn whole and opaque: pure red at the
		// left, pure blue at the right, white below.
		assertColor(Color.RED, pixel(a, 10, 50));
		assertColor(Color.BLUE, pixel(a, 390, 50));
		assertColor(Color.WHITE, pixel(a, 10, 150));
	}

	@Test
	public void aTapOnALineDrawsThatFile() throws Exception {
		main a = restart();
		// Position 1 is p1.png. Its lower half is blue, so row 90 of the 100 rows shows blue.
		a._listview1.getObject().performItemClick(null, 1, 1);
		idle();
		assertEquals(TITLE + " - p1.png", a.getTitle().toString());
		assertColor(Color.BLUE, pixel(a, 10, 90));
	}

	@Test
	public void aSavedFileThatIsGoneLeavesThePlainTitle() throws Exception {
		main a = restart();
		// Once the saved file is deleted, the next start finds it gone and shows only the plain
		// title.
		new File(main._lastselecteddir, "p2.png").delete();
		a.finish();
		assertEquals(TITLE, start(true).getTitle().toString());
	}

	@Test
	public void theNumberInANameIsItsFirstRunOfDigits() throws Exception {
		// Only the first run of digits is read: "a1b22.png" gives 1, not 22. A name with no digits
		// gives back the second argument.
		assertEquals(12, main._getnumberatthenameoffile("page12.png", 0));
		assertEquals(1, main._getnumberatthenameoffile("a1b22.png", 0));
		assertEquals(7, main._getnumberatthenameoffile("notes.txt", 7));
	}
}
