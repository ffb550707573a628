package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

/** 
 <p>Signals that a cancellation should occur.</p>
 **/
final class CancellationTokenSource implements IDisposable
{
    private CancellationToken token = new CancellationToken();
    private boolean cancelRequested;
    private boolean canBeCanceled;
    private boolean disposed;
    private WaitHandle waitHandle;
    private Object lock = new Object();
    private Callback callback;

    /** 
     Creates {@link CancellationTokenSource} instance.
     
     **/
    public CancellationTokenSource()
    {
        this.token = new CancellationToken(this);
    }

    void setCallback(Callback value)
    {
        synchronized (lock)
        {
            callback = value;
        }
    }

    private void invokeCallback()
    {
        synchronized (lock)
        {
            if (callback != null)
                callback.invoke();
        }
    }

    public boolean isCancelRequested()
    {
        synchronized (lock)
        {
            return cancelRequested;
        }
    }

    public void setCancelRequested(boolean value)
    {
        synchronized (lock)
        {
            cancelRequested = value;
        }
    }

    public boolean getCanBeCanceled()
    {
        synchronized (lock)
        {
            return canBeCanceled;
        }
    }

    void setCanBeCanceled(boolean value)
    {
        synchronized (lock)
        {
            canBeCanceled = value;
        }
    }

    void setWaitHandle(WaitHandle value)
    {
        synchronized (lock)
        {
            waitHandle = value;
        }
    }

    /**
     Gets the handle that is signaled when cancellation is requested (created on first use).
     **/
    WaitHandle getWaitHandle()
    {
        synchronized (lock)
        {
            if (waitHandle == null)
                waitHandle = new ManualResetEvent(cancelRequested);
            return waitHandle;
        }
    }

    /** 
     Gets a {@link CancellationToken} associated with this {@link CancellationTokenSource}.
     
     @return The {@link CancellationToken} associated with this {@link CancellationTokenSource}.
     **/
    public CancellationToken getToken()
    {
        return token;
    }

    /** 
     Signal the CancellationToken that it should be canceled. 
     
     **/
    public void cancel()
    {
        if (isCancelRequested())
            return;

        /* Make sure callback is called only once */
        setCancelRequested(true);
        synchronized (lock)
        {
            if (waitHandle != null)
                waitHandle.set();
        }
        invokeCallback();
    }

    boolean isDisposed()
    {
        return disposed;
    }

    /** 
     Releases all resources used by the current instance of the {@link CancellationTokenSource} class.
     
     **/
    public void dispose()
    {
        cancel();
        disposed = true;
    }
}
