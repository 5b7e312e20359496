// Stand-in for the B4A runtime's ListViewWrapper: single lines of text; a tap raises
// <name>_itemclick with the position and the line's text.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<CharSequence> items = new ArrayList<>();
	private final SingleLineLayout singleLine = new SingleLineLayout();
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}
		public Object getItem(int i) {
			return items.get(i);
		}
		public long getItemId(int i) {
			return i;
		}
		public View getView(int i, View old, ViewGroup parent) {
			TextView t = new TextView(parent.getContext());
			// Only the label's text size is copied; its colour and other settings are not, unlike
			// B4A, where they style every line.
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, singleLine.Label.getTextSize());
			t.setMinHeight(singleLine.itemHeight);
			t.setGravity(Gravity.CENTER_VERTICAL);
			t.setText(items.get(i));
			return t;
		}
	};

	public void Initialize(BA ba, String eventName) {
		init(ba, eventName, new ListView(ba.context));
		singleLine.Label = new TextView(ba.context);
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener((p, v, i, id) -> event("_itemclick", i, items.get(i)));
	}
	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
	public void AddSingleLine(CharSequence text) {
		items.add(text);
		adapter.notifyDataSetChanged();
	}
	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}
	public static class SingleLineLayout {
		public TextView Label;
		int itemHeight;
		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}
}
