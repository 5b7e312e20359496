// Stand-in for the B4A runtime's Msgbox: shows a dialog modally, running the main thread's messages
// until it closes.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog current;

	public static void dismiss(boolean closing) {
		if (current != null) {
			isDismissing = true;
			current.dismiss();
		}
	}
	public static void modal(Dialog d) throws Exception {
		current = d;
		d.show();
		waitWhile(d::isShowing);
		d.dismiss();
		current = null;
	}
	/** Dispatches the main thread's messages while open holds. With none left to run, Robolectric
	 *  would wait for ever, so the wait ends there too. */
	public static void waitWhile(BooleanSupplier open) throws Exception {
		MessageQueue q = Looper.myQueue();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		while (open.getAsBoolean() && !q.isIdle()) {
			Message m = (Message) next.invoke(q);
			m.getTarget().dispatchMessage(m);
		}
	}
}
