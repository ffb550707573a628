package com.aspose.email.system;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Base of the delegate types. A delegate is an object whose single abstract method is the call;
 * as in .NET two delegates are equal when they call the same target object from the same kind of
 * delegate (an anonymous handler created again in another place counts as the same one when its
 * enclosing instance is the same), so that an event can remove a handler given anew.
 * Asynchronous calls keep the values of their out/ref parameters here.
 */
public abstract class MulticastDelegate
{
	private final java.util.List<Object> outRefParams = new ArrayList<Object>();

	/** The object whose method the delegate calls: the enclosing instance of an inner or anonymous class, else the delegate itself. */
	public Object getTarget()
	{
		Class<?> type = getClass();
		while (type != null && type != MulticastDelegate.class)
		{
			for (Field field : type.getDeclaredFields())
			{
				// Java keeps the enclosing instance in a synthetic field named this$N. A top-level
				// or static nested class has none and is its own target.
				if (field.isSynthetic() && field.getName().startsWith("this$"))
				{
					try
					{
						field.setAccessible(true);
						return field.get(this);
					}
					catch (RuntimeException | IllegalAccessException e)
					{
						// When reflection is refused, the delegate is its own target and so equals
						// only itself.
						return this;
					}
				}
			}
			type = type.getSuperclass();
		}
		return this;
	}

	/** The delegate type: the named delegate class that an anonymous handler extends. */
	private Class<?> getDelegateType()
	{
		Class<?> type = getClass();
		while (type.isAnonymousClass())
		{
			type = type.getSuperclass();
		}
		return type;
	}

	/** Stores the values of the out/ref parameters of an asynchronous call, for the matching end call. */
	public void pushOutRefParams(Object[] values)
	{
		synchronized (outRefParams)
		{
			outRefParams.clear();
			if (values != null)
			{
				for (Object value : values)
				{
					outRefParams.add(value);
				}
			}
		}
	}

	/** The value of the out/ref parameter at the given position, as stored by {@link #pushOutRefParams(Object[])}. */
	public Object peekOutRefParam(int index)
	{
		synchronized (outRefParams)
		{
			return outRefParams.get(index);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof MulticastDelegate))
		{
			return false;
		}
		MulticastDelegate other = (MulticastDelegate) obj;
		// Only anonymous handlers compare by target; a named delegate class is equal only to the
		// same instance.
		if (!getClass().isAnonymousClass() || !other.getClass().isAnonymousClass())
		{
			return false;
		}
		Object target = getTarget();
		// Requiring target != this keeps anonymous handlers without an enclosing instance equal
		// only to themselves. Two anonymous handlers of one delegate type made in the same object
		// are equal.
		return target != this && target == other.getTarget() && getDelegateType() == other.getDelegateType();
	}

	@Override
	public int hashCode()
	{
		if (getClass().isAnonymousClass())
		{
			Object target = getTarget();
			if (target != this)
			{
				// This matches equals: the same target and delegate type always give the same
				// hash.
				return System.identityHashCode(target) * 31 + getDelegateType().hashCode();
			}
		}
		return System.identityHashCode(this);
	}
}
