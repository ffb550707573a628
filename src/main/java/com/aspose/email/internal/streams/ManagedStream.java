package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

/**
 * A stream over a system resource (such as a socket) that it may own and then release on close.
 */
public abstract class ManagedStream extends Stream
{
}
