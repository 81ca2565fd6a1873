package fr.nornetor.core.utils;

public class Objects {
	/**
	 * Get object's class name.
	 * We remove common hidden "_" at the end of some classes
	 */
	public static String name(Object object) {
		if (object == null)
			return "UnknownClass";

		// Class objects use their canonical name. Other objects use Class.toString, and splitting
		// on dots keeps the last segment, so "MainActivity_" becomes "MainActivity".
		String name = object instanceof Class<?> ? ((Class<?>) object).getCanonicalName()
				: object.getClass().toString();

		String[] split = name.split("\\.");
		name = split[split.length - 1];

		if (name.endsWith("_"))
			return name.substring(0, name.length() - 1);
		else
			return name;
	}
}
