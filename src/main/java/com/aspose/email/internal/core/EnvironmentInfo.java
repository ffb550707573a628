/*
 * Adds nothing to ValueProvider; the private constructor prevents instantiation.
 */
package com.aspose.email.internal.core;

/**
 * Environment.NewLine; shares ValueProvider's.
 */
public final class EnvironmentInfo extends ValueProvider
{
	private EnvironmentInfo()
	{
	}
}
