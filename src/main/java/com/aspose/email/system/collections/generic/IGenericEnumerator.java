package com.aspose.email.system.collections.generic;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.IEnumerator;

/** Walks a generic collection; released with {@link #dispose()}. */
public interface IGenericEnumerator<T> extends IEnumerator<T>, IDisposable
{
}
