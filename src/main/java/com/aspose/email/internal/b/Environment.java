/*
 * Adds nothing; the private constructor blocks instances, leaving only ValueProvider's inherited
 * statics.
 */
package com.aspose.email.internal.b;

import com.aspose.email.internal.core.ValueProvider;

/**
 * Environment.NewLine; shares ValueProvider's.
 */
public final class Environment extends ValueProvider
{
	private Environment()
	{
	}
}
