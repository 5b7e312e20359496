// Stand-in for the B4A runtime's List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<>());
	}
	public void Add(Object item) {
		getObject().add(item);
	}
	public Object Get(int index) {
		return getObject().get(index);
	}
	public int getSize() {
		return getObject().size();
	}
	/** Sorts typed items by one of their public fields; items with equal keys keep their order. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void SortType(String field, boolean ascending) {
		Comparator<Object> c = Comparator.comparing(o -> {
			try {
				return (Comparable) o.getClass().getField(field).get(o);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
		getObject().sort(ascending ? c : c.reversed());
	}
}
