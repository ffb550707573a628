/*
 * Adds nothing; the private constructor blocks instances, leaving GcHelper's inherited statics
 * reachable here.
 */
package com.aspose.email.internal.b;

import com.aspose.email.internal.core.GcHelper;

/**
 * GC.SuppressFinalize statics; shares GcHelper's.
 */
public final class FinalizationHelper extends GcHelper
{
	private FinalizationHelper()
	{
	}
}
