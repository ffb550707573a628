/*
 * Another name for BooleanConverter's statics; its private constructor prevents instantiation.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.core.BooleanConverter;

/**
 * Boolean.Parse; shares BooleanConverter's statics.
 */
public final class BooleanHelper extends BooleanConverter
{
	private BooleanHelper()
	{
	}
}
