package com.aspose.email.internal.b;

/**
 * A System.Guid value (implemented by core.GuidGenerator).
 */
public interface Guid
{
	/** The 16 bytes in .NET order. */
	byte[] toByteArray();
}
