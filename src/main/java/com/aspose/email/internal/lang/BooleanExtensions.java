/*
 * Exposes BooleanConverter's static members under another name; the private constructor blocks
 * instances.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.core.BooleanConverter;

/**
 * Boolean.TryParse; shares BooleanConverter's statics.
 */
public final class BooleanExtensions extends BooleanConverter
{
	private BooleanExtensions()
	{
	}
}
