package com.aspose.email.system;

/**
 * Base of the value types (.NET structs): a value is copied with {@link #Clone()} and copied into
 * an existing instance with {@link #CloneTo(Object)}, so that assignment keeps value semantics.
 *
 * @param <T> the struct type itself
 */
public abstract class Struct<T>
{
	/** Returns a copy of this value. */
	public abstract T Clone();

	/** Copies this value into the given instance. */
	public abstract void CloneTo(T target);
}
