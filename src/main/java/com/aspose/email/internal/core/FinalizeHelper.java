package com.aspose.email.internal.core;

/**
 * GC.SuppressFinalize statics; shares GcHelper's.
 */
public final class FinalizeHelper extends GcHelper
{
	private FinalizeHelper()
	{
	}
}
