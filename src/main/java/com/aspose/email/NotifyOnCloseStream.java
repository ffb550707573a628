/*
 * Wraps a stream and invokes the handler, with this stream as the sender, on the first close only.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

class NotifyOnCloseStream extends StreamWrapper
{
    private EventHandler handler;
    private AtomicInteger closeCount = new AtomicInteger();

    NotifyOnCloseStream(Stream base, EventHandler handler)
    {
        super(base);
        this.handler = handler;
    }

    public void close()
    {
        // Only the first incrementAndGet returns 1, so concurrent or repeated close calls raise
        // the handler once.
        if (closeCount.incrementAndGet() == 1 && handler != null)
        {
            handler.invoke(this, new EventArgs());
        }
    }
}
