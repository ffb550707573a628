package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * A connection of a mail client that the caller holds for its own operations; disposing it closes
 * the connection.
 */
public interface IConnection extends IDisposable
{
}
