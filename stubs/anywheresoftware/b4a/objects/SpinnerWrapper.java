// Stand-in for the B4A runtime's SpinnerWrapper: main only declares one.
package anywheresoftware.b4a.objects;

import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
}
