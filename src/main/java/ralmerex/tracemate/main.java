/*
 * Runs a tracing screen: the user picks an image file, which is cropped to the drawing panel's
 * shape, made see-through and painted on a canvas that finger strokes then draw over. onCreate
 * makes or reuses the process-wide BA, and WaitForLayout polls until the root layout has a width
 * before afterFirstLayout builds the activity BA, runs the process and activity globals and raises
 * activity_create. That event starts ResumableSub_Activity_Create, which loads the layout, asks
 * for storage permission from Android 6 on, restores saved settings and the last image, and adds
 * the menu. Static fields such as mostCurrent, the last directory, file, alpha and rotate flag,
 * and the pen settings are shared by all handlers. _writesettingsmap and _readsettingsmap keep the
 * last four in a map file in internal storage.
 */
package ralmerex.tracemate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity that forwards its lifecycle, menu, key and permission callbacks to the BA
 * runtime as named events and hooks, together with the event handlers those names reach.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance now in front: set in onCreate and onResume, and cleared in onPause unless
	 * dontPause is set; afterFirstLayout and ResumeMessage compare against it to ignore an
	 * instance that has been replaced.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has been measured and reset in each onCreate, so every
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is then passed
	 * as the firsttime flag and cleared.
	 */
	static boolean isFirst = true;
    /**
     * Guard that lets initializeProcessGlobals run its work once per process, however many
     * activity instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built by the first onCreate and kept for later instances; every
	 * handler raises its events through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it still exists, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // The first instance in the process builds processBA from the application context, loads
        // its hook subs and records the screen density for layout scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "ralmerex.tracemate", "ralmerex.tracemate.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A later instance finishes an earlier one that paused without finishing, so two
			// copies of this screen are not both alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the previous instance's BA reference, so nothing reaches the old activity before
		// afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, layout polling starts after 5 ms; otherwise the
        // helper has been given wl to run itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Second half of creation, run once the layout has a size: builds the activity BA, runs both
	 * sets of globals, raises activity_create and then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for its layout; the stale
        // one then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ralmerex.tracemate", "ralmerex.tracemate.main");
        
        // Held weakly so the process-wide object does not keep the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ralmerex.tracemate.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals and both before activity_create, because the
        // create handler reads _xui, the pen settings and the view wrappers they set up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after the create event, so resume is raised only for the instance still in
		// front.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
 			try {
 				// Called by reflection so the options menu is rebuilt with the items added while
 				// the screen was being created.
 				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
 			} catch (Exception e) {
 				e.printStackTrace();
 			}
         }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
	}
	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
            	Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
            			getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				 	    // The item is shown on the action bar when there is room.
				 	    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased before _click is appended, so an item added as
			// MenuPenBlack raises menupenblack_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises its own event instead of a menu item click.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, so the lookup cost is the only work when
       // none does.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener bound to one menu item's event name; the item title is passed as the event
	 * sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached results of the handler lookups; they stay null until the first key event and are then
	 * fixed for the life of this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On Android 4.3 and later the back key is handled in a posted runnable, and the key
			// is reported as consumed at once; whether to finish is decided when the runnable
			// runs.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, so an unconsumed key falls through to the
				// default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the key press handler now or later: kc holds the key code for the posted run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key; false on the back key finishes the screen.
			// For example, while the file explorer dialog is open _activity_keypress returns true,
			// so back does not close the screen.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result from the handler consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so later calls to getIntent see the new intent instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so an early pause raises no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process paused and clears mostCurrent; with dontPause the
        // screen stays the current one.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed activity is never finished a second time by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is still null while the screen waits for its first layout; in that case
        // afterFirstLayout raises resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume step; it holds the activity weakly and does nothing if another instance, or
     * none, is in front by the time it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			    if (mostCurrent == null || mostCurrent != activity.get())
			    return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the runtime first, and the hook then sees the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals and creates fresh view wrappers for
		// this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
// Each permission raises its own activity_permissionresult event.
for (int i = 0;i < permissions.length;i++) {
    // Each permission raises its own event with the name and a granted flag, so a request for two
    // permissions produces two events; the resumable create step waits on this event name.
    Object[] o;
    if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
        o = new Object[] {permissions[i], true};
    else
        o = new Object[] {permissions[i], false};
    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
}

}
public static boolean isAnyActivityVisible() {
    // True while an instance is in front, since mostCurrent is cleared on a real pause.
    return mostCurrent != null;
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Last touch point on the drawing panel; a move draws from here to the new point.
 */
public static int _x0 = 0;
public static int _y0 = 0;
/**
 * The directory and file of the traced image; with the alpha and rotate flag below they are saved
 * to the settings file.
 */
public static String _lastselecteddir = "";
public static String _lastselectedfile = "";
/**
 * Opacity used for the traced image, passed on to Paint.setAlpha, whose scale runs from 0 to 255.
 */
public static int _lastselectedalpha = 0;
public static boolean _lastrotatestatus = false;
/**
 * Stroke width in pixels and stroke color; menu items change them and the next stroke uses the new
 * values.
 */
public static int _penwidth = 0;
public static int _pencolor = 0;
/**
 * Base window title; the chosen file name is appended after a dash.
 */
public static String _activityactualtitle = "";
public anywheresoftware.b4a.objects.B4XCanvas _cvsdrawing = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnldrawing = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnclear = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnloadimage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbrowse = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public ralmerex.tracemate.clsexplorerforulv _dlgfileexpl = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlwhitebackgroundforalpha = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxrotate = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbarhoriz = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbarvertic = null;
/**
 * Text appended to the share message; _globals sets it to an empty string.
 */
public static String _liteurl = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnlbrowser = null;
public b4a.example.dateutils _dateutils = null;
public ralmerex.tracemate.starter _starter = null;
public ralmerex.tracemate.xuiviewsutils _xuiviewsutils = null;
/**
 * Starts the resumable create step with a null parent; its accesses through parent reach static
 * fields, which Java resolves without using the reference.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Consumes every key while the file explorer dialog is open; otherwise returns false, which lets
 * the back key close the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the key is consumed while the file explorer dialog is open
if (mostCurrent._dlgfileexpl.IsInitialized() && mostCurrent._dlgfileexpl._isactive()) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnbrowse_click() throws Exception{
// With no saved directory the explorer opens at /mnt; otherwise it opens at the last chosen
// directory.
if ((_lastselecteddir).equals("")) { 
mostCurrent._dlgfileexpl._initialize(mostCurrent.activityBA,mostCurrent._activity,"/mnt","",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,"OK");
 }else {
mostCurrent._dlgfileexpl._initialize(mostCurrent.activityBA,mostCurrent._activity,_lastselecteddir,"",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,"OK");
 };
// The dialog spans the screen width less 25 dip on each side, from just below the browse button
// down to 95% of the screen height.
mostCurrent._dlgfileexpl._dialogrect.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(25));
mostCurrent._dlgfileexpl._dialogrect.setRight(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(25));
mostCurrent._dlgfileexpl._dialogrect.setTop(mostCurrent._btnbrowse.getTop()+mostCurrent._btnbrowse.getHeight());
mostCurrent._dlgfileexpl._dialogrect.setBottom(anywheresoftware.b4a.keywords.Common.PerYToCurrent(95,mostCurrent.activityBA));
mostCurrent._dlgfileexpl._backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
mostCurrent._dlgfileexpl._bordercolor = anywheresoftware.b4a.keywords.Common.Colors.RGB(128,128,128);
mostCurrent._dlgfileexpl._fastscrollenabled = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._dlgfileexpl._foldertextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._dlgfileexpl._filetextcolor1 = anywheresoftware.b4a.keywords.Common.Colors.Blue;
mostCurrent._dlgfileexpl._filetextcolor2 = anywheresoftware.b4a.keywords.Common.Colors.White;
mostCurrent._dlgfileexpl._dividercolor = anywheresoftware.b4a.keywords.Common.Colors.Gray;
// The selection is read right after this call returns.
mostCurrent._dlgfileexpl._explorer();
// A choice is taken only when it was not cancelled and names a file; the path, file and title are
// then updated and the image is drawn.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._dlgfileexpl._selection.Canceled || (mostCurrent._dlgfileexpl._selection.ChosenFile).equals(""))) { 
_lastselecteddir = mostCurrent._dlgfileexpl._selection.ChosenPath;
_lastselectedfile = mostCurrent._dlgfileexpl._selection.ChosenFile;
_loadimagefortrace(mostCurrent._dlgfileexpl._selection.ChosenPath,mostCurrent._dlgfileexpl._selection.ChosenFile);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_activityactualtitle+" - "+_lastselectedfile));
 };
return "";
}
public static String  _btnclear_click() throws Exception{
// Clearing the whole canvas removes the user's strokes, and the traced image is then drawn again
// from the saved directory and file.
mostCurrent._cvsdrawing.ClearRect(mostCurrent._cvsdrawing.getTargetRect());
_loadimagefortrace(_lastselecteddir,_lastselectedfile);
return "";
}
public static String  _btnloadimage_click() throws Exception{
// Draws the bundled sample image from the assets folder, leaving the saved directory and file as
// they were.
_loadimagefortrace(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sample.png");
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_activityactualtitle+" - "+_lastselectedfile));
return "";
}
/**
 * Scales a bitmap to vwidth by vheight by drawing the whole source rectangle into that destination
 * on a canvas over a temporary image view sized to the input, then wrapping the view's bitmap.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _changeimagesize(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpin,int _vwidth,int _vheight) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _src = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dest = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _out = null;
_imv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pnl");
_imv.Initialize(mostCurrent.activityBA,"imv");
_pnl.AddView(_imv.getObject(),0,0,_bmpin.getWidth(),_bmpin.getHeight());
_cv.Initialize(_imv.getObject());
_src = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_src.Initialize(0,0,_bmpin.getWidth(),_bmpin.getHeight());
_dest.Initialize(0,0,_vwidth,_vheight);
_cv.DrawBitmap(_bmpin.getObject(),_src.getObject(),_dest.getObject());
_imv.Invalidate();
_out = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _imv.getBitmap());
if (true) return _out;
return null;
}
public static String  _checkbox1_checkedchange(boolean _checked) throws Exception{
return "";
}
public static String  _checkboxrotate_click() throws Exception{
// The new rotate flag is saved before the image is redrawn, since _loadimagefortrace reads the
// checkbox itself to choose its layout.
_lastrotatestatus = mostCurrent._checkboxrotate.getChecked();
_writesettingsmap();
_loadimagefortrace(_lastselecteddir,_lastselectedfile);
return "";
}
/**
 * Returns a copy of b at the given alpha: a new mutable bitmap of the same size is drawn on
 * through its underlying Android canvas by alphatize, which is called by name on this class.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createbitmapwithalpha(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,int _alpha) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = null;
anywheresoftware.b4j.object.JavaObject _java_inst = null;
anywheresoftware.b4j.object.JavaObject _c2 = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_result = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_result.InitializeMutable(_b.getWidth(),_b.getHeight());
_c.Initialize2(_result.getObject());
_java_inst = new anywheresoftware.b4j.object.JavaObject();
_c2 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _c);
// The wrapper's canvas field holds the Android Canvas that alphatize expects as its first
// argument.
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _c2.GetField("canvas"));
// The context is set from processBA, so RunMethod calls alphatize on that object.
_java_inst.InitializeContext(processBA);
_java_inst.RunMethod("alphatize",new Object[]{_jo.getObject(),_b.getObject(),_alpha});
if (true) return _result;
return null;
}
/**
 * Builds the list entry that pairs a file name with its sort number.
 */
public static ralmerex.tracemate.main._ol  _createol(String _nameoffile,int _value) throws Exception{
ralmerex.tracemate.main._ol _ol1 = null;
_ol1 = new ralmerex.tracemate.main._ol();
_ol1.Initialize();
_ol1.nameOfFile = _nameoffile;
_ol1.value = _value;
if (true) return _ol1;
return null;
}
/**
 * Returns the first run of digits in the name as an int, or returnvalue when the name has none:
 * page12_v3.png gives 12, sketch.png gives returnvalue. The digits pass through a double, so a run
 * too long for an int becomes Integer.MAX_VALUE under Java's cast.
 */
public static int  _getnumberatthenameoffile(String _thename,int _returnvalue) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = null;
double _dnum = 0;
int _number = 0;
_matcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher("(\\d+)",_thename);
if (_matcher.Find()) { 
// The pattern has one group, so this reads group 1, the matched digits.
_dnum = Double.parseDouble(_matcher.Group(_matcher.getGroupCount()));
_number = (int) (_dnum);
 }else {
// names without a number get the default value
_number = _returnvalue;
 };
if (true) return _number;
return 0;
}
public static String  _globals() throws Exception{
// Gives this activity instance fresh wrappers, which the layout load in the create step then ties
// to the real views.
mostCurrent._cvsdrawing = new anywheresoftware.b4a.objects.B4XCanvas();
mostCurrent._pnldrawing = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._btnclear = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._btnloadimage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbrowse = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._dlgfileexpl = new ralmerex.tracemate.clsexplorerforulv();
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._checkbox1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_activityactualtitle = "Examplestudio TraceMate - Learn To Draw";
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._pnlwhitebackgroundforalpha = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._checkboxrotate = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._seekbarhoriz = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbarvertic = new anywheresoftware.b4a.objects.SeekBarWrapper();
_liteurl = "";
mostCurrent._pnlbrowser = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Fills the list view with the plain files of a directory, ordered by the number in each name; an
 * empty directory leaves the list empty. The settings are then saved.
 */
public static String  _listfilesinlistview(String _directory) throws Exception{
anywheresoftware.b4a.objects.collections.List _templist1 = null;
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
ralmerex.tracemate.main._ol _ol1 = null;
int _i2 = 0;
_templist1 = new anywheresoftware.b4a.objects.collections.List();
_templist1.Initialize();
mostCurrent._listview1.Clear();
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_directory);
// files only, each paired with the number found in its name for sorting
{
// Loop written for either step sign; with a step of 1 it runs i from 0 to size minus 1, and not at
// all when size is 0.
final int step4 = 1;
final int limit4 = _files.getSize()-1;
for (_i = 0 ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = _i + step4) {
// Directories are skipped, so only files are listed.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.IsDirectory(_directory,BA.ObjectToString(_files.Get(_i))))) { 
_ol1 = new ralmerex.tracemate.main._ol();
_ol1.Initialize();
_ol1.nameOfFile = BA.ObjectToString(_files.Get(_i));
_ol1.value = _getnumberatthenameoffile(_ol1.nameOfFile,0);
_templist1.Add(_createol(_ol1.nameOfFile,_ol1.value));
 };
 }
};
// Ascending sort by number: a10.png, a2.png and b.png get 10, 2 and 0 and are listed as b.png,
// a2.png, a10.png.
_templist1.SortType("value",anywheresoftware.b4a.keywords.Common.True);
{
final int step14 = 1;
final int limit14 = _templist1.getSize()-1;
for (_i2 = 0 ; (step14 > 0 && _i2 <= limit14) || (step14 < 0 && _i2 >= limit14); _i2 = _i2 + step14) {
_ol1 = (ralmerex.tracemate.main._ol)(_templist1.Get(_i2));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence(_ol1.nameOfFile));
 }
};
_writesettingsmap();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
String _filetoload = "";
// Both position bars go back to 0. Through _loadimagefortrace this gives -200 px horizontally,
// held at 0, and 500 px above centre vertically, held at the top.
mostCurrent._seekbarhoriz.setValue(0);
mostCurrent._seekbarvertic.setValue(0);
_filetoload = BA.ObjectToString(_value);
_loadimagefortrace(_lastselecteddir,_filetoload);
_lastselectedfile = _filetoload;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_activityactualtitle+" - "+_lastselectedfile));
return "";
}
/**
 * Loads a file sampled against the drawing panel's size, crops it to the panel's aspect ratio
 * unless rotate is checked, and draws it through _createbitmapwithalpha onto the drawing canvas.
 */
public static String  _loadimagefortrace(String _directory,String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmplocal = null;
float _bitmapratio = 0f;
float _panelratio = 0f;
int _newheight = 0;
int _newtarget = 0;
int _newwidth = 0;
int _drawingheight = 0;
int _drawingwidth = 0;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_bmplocal = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmplocal.InitializeSample(_directory,_filename,mostCurrent._pnldrawing.getWidth(),mostCurrent._pnldrawing.getHeight());
// Width over height; for example a 1000 by 2000 bitmap gives 0.5 and an 800 by 1000 panel gives
// 0.8.
_bitmapratio = (float) (_bmplocal.getWidth()/(double)_bmplocal.getHeight());
_panelratio = (float) (mostCurrent._pnldrawing.getWidth()/(double)mostCurrent._pnldrawing.getHeight());
// without rotation, crop the bitmap to the panel's aspect ratio, shifted by the position seekbars
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._checkboxrotate.getChecked())) { 
// A panel wider than the image keeps the full width and crops height: 1000/0.8 gives a 1250 px
// band, centred at 375. Each vertical step above 5 adds 100, so 7 gives 575, and the top is held
// within 0 to 750. Equal ratios crop nothing.
if (_panelratio>_bitmapratio) { 
_newheight = (int) (_bmplocal.getWidth()/(double)_panelratio);
_newtarget = (int) (_bmplocal.getHeight()/(double)2-_newheight/(double)2+(mostCurrent._seekbarvertic.getValue()-5)*100);
// The top is held between 0 and the height the crop leaves, so the seekbar stops at either edge.
_newtarget = _minzero(_maxvalue(_newtarget,_bmplocal.getHeight()-_newheight));
// The crop takes the full width, so its left edge stays at 0.
_bmplocal = _bmplocal.Crop(0,_newtarget,_bmplocal.getWidth(),_newheight);
 }else if(_panelratio<_bitmapratio) { 
// A panel narrower than the image keeps the full height: a 2000 by 1000 bitmap with a 0.8 panel
// gives an 800 px band, and a horizontal value of 8 puts its left edge at 120, within 0 to 1200.
_newwidth = (int) (_bmplocal.getHeight()*_panelratio);
_newtarget = (mostCurrent._seekbarhoriz.getValue()-5)*40;
// Each horizontal step from 5 moves the left edge by 40 px, values at or below 5 giving 0, up to the
// width the crop leaves; the crop takes the full height, so its top stays at 0.
_newtarget = _minzero(_maxvalue(_newtarget,_bmplocal.getWidth()-_newwidth));
_bmplocal = _bmplocal.Crop(_newtarget,0,_newwidth,_bmplocal.getHeight());
 };
 };
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// With rotate checked the whole canvas is cleared and the image is drawn at its own size, made 10%
// of the screen smaller when taller than the screen and narrower by the browser panel's width when
// wider than it.
if (mostCurrent._checkboxrotate.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._cvsdrawing.ClearRect(mostCurrent._cvsdrawing.getTargetRect());
_drawingheight = _bmplocal.getHeight();
_drawingwidth = _bmplocal.getWidth();
if (_bmplocal.getHeight()>anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)) { 
_drawingheight = _drawingheight-anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA);
_drawingwidth = _drawingwidth-anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA);
 };
if (_bmplocal.getWidth()>anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)) { 
_drawingwidth = _drawingwidth-mostCurrent._pnlbrowser.getWidth();
_drawingheight = _drawingheight-mostCurrent._pnlbrowser.getWidth();
 };
_r.Initialize(0,0,_drawingwidth,_drawingheight);
 }else {
// Without rotate the image fills a rectangle as wide as the screen less the browser panel and as
// tall as the screen.
_r.Initialize(0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-mostCurrent._pnlbrowser.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
 };
_b = _createbitmapwithalpha(_bmplocal,_lastselectedalpha);
// Only the target rectangle is cleared before drawing, so strokes inside it are lost and strokes
// outside it stay.
mostCurrent._cvsdrawing.ClearRect(_r);
mostCurrent._cvsdrawing.DrawBitmap(_b.getObject(),_r);
mostCurrent._cvsdrawing.Invalidate();
return "";
}
/**
 * Returns the smaller of x and y, so _loadimagefortrace uses it as an upper bound.
 */
public static int  _maxvalue(int _x,int _y) throws Exception{
if (_x<=_y) { 
if (true) return _x;
 }else {
if (true) return _y;
 };
return 0;
}
public static String  _menuabout_click() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb1 = null;
int _res = 0;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_sb1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb1.Initialize();
_sb1.Append("www.examplestudio.example").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("--------------").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("Icons by Oxygen Team GNU LGPL License");
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_sb1.ToString()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
// After the first message box is closed, a yes or no question is shown.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("@ExampleStudio - Silently at the Next Level of Productivity!"),BA.ObjectToCharSequence("See us on Facebook"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Index 0 means the positive answer; any other answer falls through without action.
switch (BA.switchObjectToInt(_res,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens a web page through a view intent with a fixed browser component set.
_in.Initialize(_in.ACTION_VIEW,"https://www.facebook.com/examplestudio/");
_in.SetComponent("com.android.chrome");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_in.getObject());
 break; }
}
;
return "";
}
public static String  _menuhelp_click() throws Exception{
// Shows the help address in a long toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("www.examplestudio.example/howtodrawtab"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _menupenblack_click() throws Exception{
// Pen color choices change only the next strokes; what is already drawn keeps its color.
_pencolor = _xui.Color_Black;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Black"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _menupengrey_click() throws Exception{
_pencolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Gray"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _menupenpurple_click() throws Exception{
_pencolor = _xui.Color_ARGB(255,216,191,216);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Purple"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _menupenregular_click() throws Exception{
// Pen widths are 2, 3 and 5 pixels; the touch handler also uses width minus 1 as the dot radius.
_penwidth = 2;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Regular"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _menupenthicker_click() throws Exception{
_penwidth = 3;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Thicker"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _menupenthickest_click() throws Exception{
_penwidth = 5;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Thickest"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _menushare_click() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The share text ends with _liteurl.
_sb.Append("This makes drawing practice easy").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("You can try it for free too.").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("------------------------").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(_liteurl);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.PutExtra("android.intent.extra.TEXT",_sb.ToString());
_in.SetType("text/plain");
// Wrapped in a chooser, so the user picks the app to send the plain text with.
_in.WrapAsIntentChooser("Share Via");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_in.getObject());
return "";
}
public static int  _minzero(int _x) throws Exception{
// Returns x held at 0 from below, so a negative crop offset becomes 0.
if (_x<0) { 
if (true) return 0;
 }else {
if (true) return _x;
 };
return 0;
}
public static String  _pnldrawing_touch(int _action,float _x,float _y) throws Exception{
// Index 0 is down, 1 is move and 2 is up; up has no case, so lifting the finger draws nothing.
switch (BA.switchObjectToInt(_action,mostCurrent._pnldrawing.TOUCH_ACTION_DOWN,mostCurrent._pnldrawing.TOUCH_ACTION_MOVE,mostCurrent._pnldrawing.TOUCH_ACTION_UP)) {
case 0: {
_x0 = (int) (_x);
_y0 = (int) (_y);
// A down touch draws a filled dot of radius width minus 1, so with the regular 2 px pen a tap
// leaves a 1 px radius dot.
mostCurrent._cvsdrawing.DrawCircle(_x0,_y0,_penwidth-1,_pencolor,anywheresoftware.b4a.keywords.Common.True,_penwidth-1);
mostCurrent._cvsdrawing.Invalidate();
 break; }
case 1: {
// A move draws a line from the last point to the new one, puts a dot on the old point to round the
// joint, and then makes the new point the last one.
mostCurrent._cvsdrawing.DrawLine(_x0,_y0,_x,_y,_pencolor,_penwidth);
mostCurrent._cvsdrawing.DrawCircle(_x0,_y0,_penwidth-1,_pencolor,anywheresoftware.b4a.keywords.Common.True,_penwidth-1);
mostCurrent._cvsdrawing.Invalidate();
_x0 = (int) (_x);
_y0 = (int) (_y);
 break; }
}
;
return "";
}
/**
 * Runs each module's process globals once, in a fixed order; the flag is set before the calls, so
 * a failure is not retried, and any exception is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            b4a.example.dateutils._process_globals();
            _process_globals();
            ralmerex.tracemate.starter._process_globals();
            ralmerex.tracemate.xuiviewsutils._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_x0 = 0;
_y0 = 0;
_lastselecteddir = "";
_lastselectedfile = "";
// Defaults used when no settings file exists yet: alpha 100 out of 255, rotate off, a 2 px black
// pen.
_lastselectedalpha = 100;
_lastrotatestatus = anywheresoftware.b4a.keywords.Common.False;
_penwidth = 2;
_pencolor = _xui.Color_Black;
return "";
}
/**
 * When the settings file is missing, the current defaults are written to create it; otherwise the
 * four saved values replace them.
 */
public static String  _readsettingsmap() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapsettings = null;
// settings are kept as a map in mySettings.txt; the file is created on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mySettings.txt")==anywheresoftware.b4a.keywords.Common.False) {
_writesettingsmap();
 }else {
_mapsettings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mySettings.txt");
_lastselecteddir = BA.ObjectToString(_mapsettings.Get("lastSelectedDir"));
_lastselectedfile = BA.ObjectToString(_mapsettings.Get("lastSelectedFile"));
// Numbers and flags are stored as text, so they are converted back here.
_lastselectedalpha = (int) (BA.ObjectToNumber(_mapsettings.Get("lastSelectedAlpha")));
_lastrotatestatus = BA.ObjectToBoolean(_mapsettings.Get("lastRotateStatus"));
 };
return "";
}
/**
 * Rotates a bitmap by building an Android Matrix with postRotate and calling Bitmap.createBitmap
 * with filtering on; at 90 degrees a 400 by 300 input gives 300 by 400.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _rotateimage(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpin,float _degrees) throws Exception{
anywheresoftware.b4j.object.JavaObject _matrix = null;
anywheresoftware.b4j.object.JavaObject _bitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _out = null;
_matrix = new anywheresoftware.b4j.object.JavaObject();
_matrix.InitializeNewInstance("android.graphics.Matrix",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
_matrix.RunMethod("postRotate",new Object[]{_degrees});
_bitmap = new anywheresoftware.b4j.object.JavaObject();
_bitmap.InitializeStatic("android.graphics.Bitmap");
_out = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bitmap.RunMethod("createBitmap",new Object[]{_bmpin.getObject(),0,0,_bmpin.getWidth(),_bmpin.getHeight(),_matrix.getObject(),anywheresoftware.b4a.keywords.Common.True})));
if (true) return _out;
return null;
}
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
// Only changes made by the user save the alpha and redraw, so setValue during creation triggers
// neither.
if (_userchanged) { 
_lastselectedalpha = _value;
_writesettingsmap();
_loadimagefortrace(_lastselecteddir,_lastselectedfile);
 };
return "";
}
public static String  _seekbarhoriz_valuechanged(int _value,boolean _userchanged) throws Exception{
// The position bars redraw the image with their new value, which _loadimagefortrace reads
// directly; their values are not saved.
if (_userchanged) { 
_loadimagefortrace(_lastselecteddir,_lastselectedfile);};
return "";
}
public static String  _seekbarvertic_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
_loadimagefortrace(_lastselecteddir,_lastselectedfile);};
return "";
}
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Writes the directory, file, alpha and rotate flag as text into the settings map file, replacing
 * its previous contents.
 */
public static String  _writesettingsmap() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapsettings = null;
_mapsettings = new anywheresoftware.b4a.objects.collections.Map();
_mapsettings.Initialize();
_mapsettings.Put("lastSelectedDir",_lastselecteddir);
_mapsettings.Put("lastSelectedFile",_lastselectedfile);
_mapsettings.Put("lastSelectedAlpha",BA.NumberToString(_lastselectedalpha));
_mapsettings.Put("lastRotateStatus",BA.ObjectToString(_lastrotatestatus));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mySettings.txt",_mapsettings);
return "";
}
// Called by name through JavaObject from _createbitmapwithalpha: draws the bitmap with the given alpha.
public void alphatize(Canvas canvas, Bitmap bitmap, int alpha) {
    Paint paint = new Paint();
    paint.setAlpha(alpha);
    canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
}

/**
 * List entry: a file name and the number taken from it, used as the sort key.
 */
public static class _ol{
public boolean IsInitialized;
public String nameOfFile;
public int value;
public void Initialize() {
IsInitialized = true;
nameOfFile = "";
value = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Create step as a state machine: each case sets the next state and breaks back into the loop,
 * state -1 ends it, and a wait returns from resume, which is later called again at state 17 with
 * the result.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(ralmerex.tracemate.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
ralmerex.tracemate.main parent;
boolean _firsttime;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// Loads layout 0, which ties the view wrappers to real views before anything below reads their
// sizes.
parent.mostCurrent._activity.LoadLayout("0",mostCurrent.activityBA);
_p = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
// the storage permission is requested at runtime from Android 6 on
state = 10;
// Below Android 6 the state stays 10 and the permission steps are skipped; _result is read only on
// the Android 6 path.
if (_p.getSdkVersion()>=android.os.Build.VERSION_CODES.M) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
// Requests storage read permission and returns; the resume at state 17 receives the permission
// name and granted flag from activity_permissionresult.
_rp.CheckAndRequest(processBA,_rp.PERMISSION_READ_EXTERNAL_STORAGE);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 4:
this.state = 9;
// A refused permission finishes the screen through state 6; the remaining steps still run.
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
this.state = 6;
;}
if (true) break;

case 6:
this.state = 9;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = 11;
;
parent.mostCurrent._listview1.getSingleLineLayout().Label.setTextSize(16);
parent.mostCurrent._listview1.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(56));
// The white background panel is given the drawing panel's size and position.
parent.mostCurrent._pnlwhitebackgroundforalpha.setWidth(parent.mostCurrent._pnldrawing.getWidth());
parent.mostCurrent._pnlwhitebackgroundforalpha.setHeight(parent.mostCurrent._pnldrawing.getHeight());
parent.mostCurrent._pnlwhitebackgroundforalpha.setTop(parent.mostCurrent._pnldrawing.getTop());
parent.mostCurrent._pnlwhitebackgroundforalpha.setLeft(parent.mostCurrent._pnldrawing.getLeft());
// The canvas is bound to the drawing panel before the settings are read and any image is drawn
// onto it.
parent.mostCurrent._cvsdrawing.Initialize(parent.mostCurrent._pnldrawing);
_readsettingsmap();
if (true) break;

case 11:
// restore the last image only if it still exists
this.state = 13;
// An empty directory, an empty file name or a file that no longer exists goes to state 15, which
// shows the plain title.
if ((_lastselecteddir).equals("") || (_lastselectedfile).equals("") || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_lastselecteddir,_lastselectedfile))) { 
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
// Listing the directory also saves the settings, including the values just read.
_listfilesinlistview(_lastselecteddir);
// The rotate box is set before the picture is drawn, which reads it.
parent.mostCurrent._checkboxrotate.setChecked(_lastrotatestatus);
_loadimagefortrace(_lastselecteddir,_lastselectedfile);
parent.mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_activityactualtitle+" - "+_lastselectedfile));
parent.mostCurrent._seekbar1.setValue(_lastselectedalpha);
 if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_activityactualtitle));
parent.mostCurrent._seekbar1.setValue(_lastselectedalpha);
parent.mostCurrent._checkboxrotate.setChecked(_lastrotatestatus);
// The saved names are cleared so the next browse opens at /mnt.
parent.mostCurrent._lastselecteddir = "";
parent.mostCurrent._lastselectedfile = "";
 if (true) break;

case 16:
this.state = -1;
// Each item's event name becomes its lower-cased click handler, for example menupenregular_click.
parent.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Regular Pen"),"MenuPenRegular");
parent.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Thicker Pen"),"MenuPenThicker");
parent.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Thickest Pen"),"MenuPenThickest");
parent.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Black"),"MenuPenBlack");
parent.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Gray"),"MenuPenGrey");
parent.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Purple"),"MenuPenPurple");
parent.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("About"),"MenuAbout");
parent.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Help"),"MenuHelp");
parent.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Share This App"),"MenuShare");
if (true) break;

            }
        }
    }
}
/**
 * Polls every 5 ms until the root layout has a width, fixes the layout's size to the measured
 * values and runs afterFirstLayout once for the current instance.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        // Stops when the layout has already been handled or no instance is in front.
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
}
