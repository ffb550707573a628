package com.aspose.email.internal.diagnostics;

/**
 * The {@link Logger} operations under the name its callers use.
 */
public final class TraceLogger extends Logger
{
	private TraceLogger()
	{
	}
}
