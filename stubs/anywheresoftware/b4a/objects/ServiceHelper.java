// Stand-in for the B4A runtime's ServiceHelper: the Starter module here has process globals only,
// so there is no service to start or wait for.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean b4aServices) {
			return true;
		}
	}
}
