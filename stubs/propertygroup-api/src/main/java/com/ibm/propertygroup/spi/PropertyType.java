// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.IPropertyType;

/**
 * The type of a property as it stands when asked: value class, default and valid values.
 */
final class PropertyType implements IPropertyType {

	private final Class type;

	private final boolean primitive;

	private final Object defaultValue;

	private final Object[] validValues;

	PropertyType(Class type, boolean primitive, Object defaultValue, Object[] validValues) {
		this.type = type;
		this.primitive = primitive;
		this.defaultValue = defaultValue;
		this.validValues = validValues;
	}

	public Class getType() {
		return type;
	}

	public boolean isPrimitive() {
		return primitive;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public Object[] getValidValues() {
		return validValues == null ? null : validValues.clone();
	}

	/** The wrapper class of a primitive class; other classes as given (null as Object). */
	static Class wrapper(Class type) {
		if (type == null) {
			return Object.class;
		}
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == Boolean.TYPE) {
			return Boolean.class;
		} else if (type == Integer.TYPE) {
			return Integer.class;
		} else if (type == Long.TYPE) {
			return Long.class;
		} else if (type == Short.TYPE) {
			return Short.class;
		} else if (type == Byte.TYPE) {
			return Byte.class;
		} else if (type == Character.TYPE) {
			return Character.class;
		} else if (type == Double.TYPE) {
			return Double.class;
		} else if (type == Float.TYPE) {
			return Float.class;
		}
		return Object.class;
	}

	/**
	 * The text converted to the type: as is for String and Object (and any type the text already
	 * is), null for empty text of another type, the first character for Character, otherwise
	 * through the type's static valueOf(String) or String constructor; as is when the type has
	 * neither. Text the conversion refuses (such as "abc" for Integer) is an error.
	 */
	static Object fromString(String text, Class type) throws IllegalArgumentException {
		if (text == null || type.isInstance(text)) {
			return text;
		}
		if (text.length() == 0) {
			return null;
		}
		if (type == Character.class) {
			return new Character(text.charAt(0));
		}
		if (type == Boolean.class) {
			return Boolean.valueOf(text.trim());
		}
		try {
			java.lang.reflect.Method valueOf = null;
			try {
				valueOf = type.getMethod("valueOf", new Class[] { String.class }); //$NON-NLS-1$
			} catch (NoSuchMethodException e) {
				// try the constructor
			}
			if (valueOf != null && java.lang.reflect.Modifier.isStatic(valueOf.getModifiers())
					&& type.isAssignableFrom(valueOf.getReturnType())) {
				return valueOf.invoke(null, new Object[] { text.trim() });
			}
			return type.getConstructor(new Class[] { String.class }).newInstance(new Object[] { text });
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new IllegalArgumentException(String.valueOf(e.getTargetException().getMessage()));
		} catch (NoSuchMethodException e) {
			return text;
		} catch (Exception e) {
			throw new IllegalArgumentException(String.valueOf(e.getMessage()));
		}
	}
}
