/*
 * Only inherits GcHelper's static members; the private constructor prevents instances.
 */
package com.aspose.email.internal.runtime;

import com.aspose.email.internal.core.GcHelper;

/**
 * GC.SuppressFinalize statics; shares GcHelper's.
 */
public final class Disposables extends GcHelper
{
	private Disposables()
	{
	}
}
