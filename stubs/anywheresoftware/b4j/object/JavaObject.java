// Stand-in for the B4A JavaObject library: runs constructors, methods and fields by name.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getConstructors())
			if (fits(c.getParameterTypes(), args)) {
				setObject(c.newInstance(args));
				return;
			}
		throw new NoSuchMethodException(className);
	}
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		isStatic = true;
	}
	/** The current activity. */
	public void InitializeContext(BA ba) {
		setObject(ba.sharedProcessBA.activityBA.get().activity);
	}
	/**
	 * Null args throw here, unlike JavaObject, which takes Null as no arguments.
	 */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Class<?> c = isStatic ? (Class<?>) getObject() : getObject().getClass();
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && fits(m.getParameterTypes(), args))
				return m.invoke(isStatic ? null : getObject(), args);
		throw new NoSuchMethodException(name);
	}
	public Object GetField(String name) throws Exception {
		// Ignores isStatic: after InitializeStatic it searches Class's own fields, unlike
		// JavaObject, which reads static fields.
		return getObject().getClass().getField(name).get(getObject());
	}
	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++)
			if (args[i] == null ? types[i].isPrimitive() : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
				return false;
		return true;
	}
}
