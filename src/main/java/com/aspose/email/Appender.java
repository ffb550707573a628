/*
 * Base for log appenders: it tracks two lifecycle flags and holds an IFormatter. initialize and
 * close call the onInitialize and onClose hooks, which do nothing here, and set their flag only
 * after the hook returns, so a hook that throws leaves its flag unchanged. dispose closes the
 * appender once, whether it is reached through dispose or through the finalizer. Subclasses supply
 * append.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class Appender implements IAppender, IDisposable {
    private boolean initialized;

    private boolean closed;

    private IFormatter formatter;

    protected Appender() {
        closed = false;
        initialized = false;
        // Without an argument, a SimpleFormatter is used.
        formatter = new SimpleFormatter();
    }

    protected Appender(IFormatter formatter) {
        // A null formatter is rejected at construction.
        if (null == formatter)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        closed = false;
        initialized = false;
        this.formatter = formatter;
    }

    @Override
    public void appendHeader() {

    }

    @Override
    public abstract void append(LogEntry entry);

    public void close() {
        // close can be called more than once, and each call runs onClose again.
        onClose();
        closed = true;
    }

    protected boolean getInitialized() {
        return initialized;
    }

    public void initialize() {
        onInitialize();
        initialized = true;
    }

    protected boolean getClosed() {
        return closed;
    }

    void onClose() {

    }

    void onInitialize() {

    }

    @Override
    public IFormatter getFormatter() {
        return formatter;
    }

    @Override
    public void setFormatter(IFormatter value) {
        formatter = value;
    }

    @Override
    public void dispose() {
        dispose(true);
        // dispose has already closed the appender, so the finalizer is suppressed.
        GcHelper.suppressFinalize(this);
    }

    private boolean disposed;

    protected void dispose(boolean disposing) {
        // The disposed flag makes dispose close the appender at most once, whether the first call
        // comes from dispose or from finalize.
        if (disposed)
            return;

        // Closes for both disposing and finalizing calls, because the disposing argument is not
        // checked.
        this.close();
        disposed = true;
    }

    @Override
    protected void finalize() throws Throwable {
        this.dispose(false);
        super.finalize();
    }
}
