/*
 * Only inherits GcHelper's static members; the private constructor prevents instances.
 */
package com.aspose.email.internal.runtime;

import com.aspose.email.internal.core.GcHelper;

/**
 * GC.SuppressFinalize statics; shares GcHelper's.
 */
public final class GarbageCollector extends GcHelper
{
	private GarbageCollector()
	{
	}
}
