package com.aspose.email.internal.diagnostics;

import com.aspose.email.internal.tracing.Trace;

/**
 * Diagnostic lines of the storage code, written to the trace listeners.
 */
public final class DebugLog
{
	private DebugLog()
	{
	}

	public static void writeLine(String message)
	{
		// Passed on unchanged to the trace listeners.
		Trace.writeLine(message);
	}
}
