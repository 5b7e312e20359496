/*
 * Exercises the options menu. About shows two dialogs in turn, and the answers passed to menu
 * press their buttons as each one shows. Help only toasts an address, Share starts a chooser that
 * wraps a plain-text send, and Back on the plain screen finishes the activity.
 */
package ralmerex.tracemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTestBase {
	static Runnable answer(int button) {
		// The latest dialog is looked up when the answer runs, not when it is made, so each answer
		// presses a button on whichever dialog is showing at that moment.
		return () -> ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
	}

	@Test
	public void aboutAnsweredYesOpensThePage() throws Exception {
		main a = start(true);
		// The first yes closes the first About dialog; the second yes, on the second dialog, opens
		// the page.
		menu(a, "About", answer(DialogInterface.BUTTON_POSITIVE), answer(DialogInterface.BUTTON_POSITIVE));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://www.facebook.com/examplestudio/", i.getDataString());
		assertEquals("com.android.chrome", i.getPackage());
	}

	@Test
	public void aboutAnsweredNoStartsNothing() throws Exception {
		main a = start(true);
		menu(a, "About", answer(DialogInterface.BUTTON_POSITIVE), answer(DialogInterface.BUTTON_NEGATIVE));
		// After a no, the last dialog shown is still the second one, and no activity is started.
		assertEquals("See us on Facebook", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void helpShowsTheAddress() throws Exception {
		menu(start(true), "Help");
		assertEquals("www.examplestudio.example/howtodrawtab", getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheTextToSend() throws Exception {
		main a = start(true);
		menu(a, "Share This App");
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent inside its EXTRA_INTENT extra, so type and text are
		// read from that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("This makes drawing practice easy\n"));
	}

	@Test
	public void backFinishes() throws Exception {
		main a = start(true);
		// With no dialog open, Back finishes the activity; BrowseTest shows that Back sent while
		// the Browse dialog is open does not.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(a.isFinishing());
	}
}
