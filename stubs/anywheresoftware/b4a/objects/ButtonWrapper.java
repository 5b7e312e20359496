// Stand-in for the B4A runtime's ButtonWrapper: a button that raises <name>_click.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		init(ba, eventName, new Button(ba.context));
		// Only _click is raised here; B4A's Button also raises LongClick, Down and Up.
		getObject().setOnClickListener(v -> event("_click"));
	}
}
