// Stand-in for the B4A runtime's RuntimePermissions: the answer comes as activity_permissionresult.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

	/** A granted permission is answered at once; otherwise the activity asks the user, and its
	 *  onRequestPermissionsResult raises the answer. */
	public void CheckAndRequest(BA ba, String permission) {
		if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			BA.handler.post(() -> ba.raiseEvent2(null, true, "activity_permissionresult", false, permission, true));
		else
			ba.sharedProcessBA.activityBA.get().activity.requestPermissions(new String[] {permission}, 1);
	}
}
