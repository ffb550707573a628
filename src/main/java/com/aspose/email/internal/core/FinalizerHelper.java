package com.aspose.email.internal.core;

/**
 * GC.SuppressFinalize statics; shares GcHelper's.
 */
public final class FinalizerHelper extends GcHelper
{
	private FinalizerHelper()
	{
	}
}
