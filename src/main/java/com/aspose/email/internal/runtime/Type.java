/*
 * A ClassValue caches one Type per Class, so of() returns the same object for a class every time
 * and identity comparison works. Property, field and method lookups all filter candidates through
 * binds, which reads the binding flags, and through sameName, which honours the ignore-case bit.
 * The NonPublic bit also changes where the search looks: without it, public members are searched,
 * inherited ones included; with it, only the members the class itself declares are searched.
 */
package com.aspose.email.internal.runtime;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.PropertyInfo;

/**
 * System.Type over a Java class: one instance per class, so types compare with ==.
 * Binding flags are the .NET BindingFlags values (1 IgnoreCase, 4 Instance, 8 Static, 16 Public, 32 NonPublic).
 */
public final class Type extends com.aspose.email.internal.lang.TypeInfo
{
	private static final ClassValue<Type> types = new ClassValue<Type>()
	{
		@Override
		protected Type computeValue(Class<?> type)
		{
			return new Type(type);
		}
	};

	private final Class<?> javaClass;

	private Type(Class<?> javaClass)
	{
		this.javaClass = javaClass;
	}

	public static Type of(Class<?> javaClass)
	{
		// A null class, like a null value in getType, gives null rather than an exception.
		return javaClass == null ? null : types.get(javaClass);
	}

	public static Type getType(Object value)
	{
		return value == null ? null : of(value.getClass());
	}

	@Override
	public Class<?> getJavaClass()
	{
		return javaClass;
	}

	/** The simple name, as Type.Name. */
	@Override
	public String getName()
	{
		return javaClass.getSimpleName();
	}

	/** The name with its package, as Type.FullName. */
	@Override
	public String getFullName()
	{
		// Nested classes use '+' as .NET does, e.g. a.Outer$Inner becomes a.Outer+Inner.
		return javaClass.getName().replace('$', '+');
	}

	public String getNamespace()
	{
		// A class with no package gives an empty string.
		return javaClass.getPackage() == null ? "" : javaClass.getPackage().getName();
	}


	/** Same type: another Type of the same class, or the class itself. */
	public boolean isEquivalentTo(Object other)
	{
		if (other instanceof Type)
			return ((Type) other).javaClass == javaClass;
		return other == javaClass;
	}



	public boolean isArray()
	{
		return javaClass.isArray();
	}

	static boolean binds(int modifiers, int flags)
	{
		boolean isStatic = Modifier.isStatic(modifiers);
		// The Static bit admits static members and the Instance bit all others; then Public or
		// NonPublic must match the visibility. Flags 20 (Instance | Public) accept a public
		// instance method and reject a static one.
		if (isStatic ? (flags & 8) == 0 : (flags & 4) == 0)
			return false;
		boolean isPublic = Modifier.isPublic(modifiers);
		return isPublic ? (flags & 16) != 0 : (flags & 32) != 0;
	}

	private static boolean sameName(String a, String b, int flags)
	{
		return (flags & 1) != 0 ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	/** A property is a getX/isX method without parameters (and its setX). */
	public PropertyInfo getProperty(String name, int flags)
	{
		// With NonPublic set, only the class's own declared methods are searched, public ones
		// among them.
		for (Method m : (flags & 32) != 0 ? javaClass.getDeclaredMethods() : javaClass.getMethods())
		{
			if (m.getParameterCount() != 0 || !binds(m.getModifiers(), flags))
				continue;
			String n = m.getName();
			// getName yields Name, and isOpen yields Open only when it returns primitive boolean;
			// a bare get or is is not a property.
			String property = n.startsWith("get") && n.length() > 3 ? n.substring(3) : n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class ? n.substring(2) : null;
			if (property != null && sameName(property, name, flags))
			{
				Method setter = null;
				// The setter is looked for among public methods, case-sensitively and with exactly
				// one parameter; if several qualify, the last one found is kept, and null makes
				// the property read-only.
				for (Method s : javaClass.getMethods())
				{
					if (s.getName().equals("set" + property) && s.getParameterCount() == 1)
						setter = s;
				}
				return new PropertyInfo(this, property, m, setter);
			}
		}
		return null;
	}

	public FieldInfo getField(String name, int flags)
	{
		// Returns the first field that both binds and matches the name.
		for (Field f : (flags & 32) != 0 ? javaClass.getDeclaredFields() : javaClass.getFields())
		{
			if (binds(f.getModifiers(), flags) && sameName(f.getName(), name, flags))
				return new FieldInfo(this, f);
		}
		return null;
	}

	/** Type.GetMethod(name, flags, binder, types, modifiers): a method whose parameters accept the given types. */
	public MethodInfo getMethod(String name, int flags, Object binder, Type[] types, Object modifiers)
	{
		MethodInfo found = null;
		boolean foundBridge = false;
		for (Method m : (flags & 32) != 0 ? javaClass.getDeclaredMethods() : javaClass.getMethods())
		{
			if (!binds(m.getModifiers(), flags) || !sameName(m.getName(), name, flags))
				continue;
			Class<?>[] parameters = m.getParameterTypes();
			// A null types array accepts any parameter list.
			if (types != null)
			{
				if (parameters.length != types.length)
					continue;
				boolean ok = true;
				for (int i = 0; i < parameters.length && ok; i++)
				{
					// Primitive parameters are compared through their wrapper, so an int parameter
					// accepts Integer; a null entry fits only a reference parameter.
					Class<?> p = parameters[i].isPrimitive() ? wrapper(parameters[i]) : parameters[i];
					ok = types[i] == null ? !parameters[i].isPrimitive() : p.isAssignableFrom(types[i].javaClass);
				}
				if (!ok)
					continue;
			}
			// a bridge stands for a method that also matches; it is taken only when alone
			if (found != null && m.isBridge())
				continue;
			// A second non-bridge match is ambiguous; if the earlier match was a bridge, the real
			// method replaces it instead.
			if (found != null && !foundBridge)
				throw new com.aspose.email.system.exceptions.InvalidOperationException("Ambiguous match found.");
			found = new MethodInfo(m);
			foundBridge = m.isBridge();
		}
		return found;
	}

	static Class<?> wrapper(Class<?> c)
	{
		if (c == int.class)
			return Integer.class;
		if (c == long.class)
			return Long.class;
		if (c == boolean.class)
			return Boolean.class;
		if (c == double.class)
			return Double.class;
		if (c == float.class)
			return Float.class;
		if (c == char.class)
			return Character.class;
		if (c == byte.class)
			return Byte.class;
		if (c == short.class)
			return Short.class;
		// Non-primitive classes, and void, come back unchanged.
		return c;
	}

	@Override
	public String toString()
	{
		return getFullName();
	}
}
