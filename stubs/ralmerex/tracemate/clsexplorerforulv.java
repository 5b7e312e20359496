// Stand-in for the file-explorer dialog class, which is not here: a modal dialog over the activity
// listing "..", the folders and the files of a folder; a tap opens a folder or selects a file, the OK
// button closes it with the selection and a tap outside closes it as cancelled.
package ralmerex.tracemate;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper;

public class clsexplorerforulv {
	public RectWrapper _dialogrect = new RectWrapper();
	public int _backgroundcolor, _bordercolor, _foldertextcolor, _filetextcolor1, _filetextcolor2, _dividercolor;
	public boolean _fastscrollenabled;
	public _typselection _selection = new _typselection();
	private BA ba;
	private BALayout root, overlay;
	private String dir, filter, okText;
	private final ArrayList<String> items = new ArrayList<>();
	private int folders;

	public static class _typselection {
		public boolean Canceled = true;
		public String ChosenPath = "", ChosenFile = "";
	}

	public String _initialize(BA ba, ActivityWrapper activity, String startDir, String filter, boolean flag1, boolean flag2, String okText) {
		this.ba = ba;
		root = activity.getObject();
		dir = startDir;
		this.filter = filter.toLowerCase(BA.cul);
		this.okText = okText;
		_dialogrect.Initialize(0, 0, root.getWidth(), root.getHeight());
		return "";
	}
	public boolean IsInitialized() {
		return ba != null;
	}
	public boolean _isactive() {
		return overlay != null;
	}
	/** Returns when the dialog closes. */
	public String _explorer() throws Exception {
		_selection = new _typselection();
		listFolder();
		Rect r = _dialogrect.getObject();
		int w = r.width(), h = r.height(), okHeight = Common.DipToCurrent(50);
		overlay = new BALayout(ba.context);
		overlay.setOnClickListener(v -> close(true));
		BALayout box = new BALayout(ba.context);
		box.setBackgroundColor(_bordercolor);
		box.setClickable(true);
		ListView list = new ListView(ba.context);
		list.setBackgroundColor(_backgroundcolor);
		list.setDivider(new ColorDrawable(_dividercolor));
		list.setDividerHeight(1);
		list.setFastScrollEnabled(_fastscrollenabled);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_list_item_1, items) {
			public View getView(int i, View old, ViewGroup parent) {
				TextView t = (TextView) super.getView(i, old, parent);
				boolean chosen = i > folders && items.get(i).equals(_selection.ChosenFile);
				t.setTextColor(i <= folders ? _foldertextcolor : chosen ? _filetextcolor2 : _filetextcolor1);
				t.setBackgroundColor(chosen ? _bordercolor : Color.TRANSPARENT);
				return t;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener((p, v, i, id) -> {
			if (i <= folders) {
				String parent = new File(dir).getParent();
				dir = i > 0 ? new File(dir, items.get(i)).getPath() : parent != null ? parent : dir;
				_selection.ChosenFile = "";
				listFolder();
			} else {
				_selection.ChosenPath = dir;
				_selection.ChosenFile = items.get(i);
			}
			adapter.notifyDataSetChanged();
		});
		Button ok = new Button(ba.context);
		ok.setText(okText);
		ok.setOnClickListener(v -> close(false));
		box.addView(list, new BALayout.LayoutParams(2, 2, w - 4, h - okHeight - 4));
		box.addView(ok, new BALayout.LayoutParams(2, h - okHeight, w - 4, okHeight - 2));
		overlay.addView(box, new BALayout.LayoutParams(r.left, r.top, w, h));
		root.addView(overlay, new BALayout.LayoutParams(0, 0, root.getWidth(), root.getHeight()));
		Msgbox.waitWhile(this::_isactive);
		if (_isactive())
			close(true);
		return "";
	}
	private void listFolder() {
		String[] names = new File(dir).list();
		if (names == null)
			names = new String[0];
		Arrays.sort(names);
		ArrayList<String> files = new ArrayList<>();
		items.clear();
		items.add("..");
		for (String n : names)
			if (new File(dir, n).isDirectory())
				items.add(n);
			else if (n.toLowerCase(BA.cul).endsWith(filter))
				files.add(n);
		folders = items.size() - 1;
		items.addAll(files);
	}
	private void close(boolean canceled) {
		_selection.Canceled = canceled;
		root.removeView(overlay);
		overlay = null;
	}
}
