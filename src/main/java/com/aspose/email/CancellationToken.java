package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.Struct;
import com.aspose.email.system.threading.WaitHandle;

/** 
 <p>Propagates notification that operations should be canceled.
 To have a cancelable token, you must use a {@link CancellationTokenSource} and retrieve
 the token returned by its {@link CancellationTokenSource#getToken() getToken} method.
 A {@link CancellationToken} can be used to register a callback to be executed when cancellation is requested.
 This callback is invoked in the context of the {@link CancellationTokenSource#cancel() CancellationTokenSource.cancel} method call itself and is invoked synchronously.
 If the callback throws an exception, the exception is propagated by the {@link CancellationTokenSource#cancel() CancellationTokenSource.cancel} method call.</p>
 
 <p>This is a value type.</p>
 **/
class CancellationToken extends Struct
{
    private static CancellationToken EMPTY = new CancellationToken();

    private CancellationTokenSource source;

    /** 
     Initializes a new instance of {@link CancellationToken}.
     
     **/
    public CancellationToken()
    {
    }

    CancellationToken(CancellationTokenSource source)
    {
        this.source = source;
    }

    /** 
     Returns true if cancellation has been requested.
     **/
    public boolean isCancellationRequested()
    {
        return source != null && source.isCancelRequested();
    }

    /** 
     true if this token is capable of being in the canceled state.
     **/
    public boolean canBeCanceled()
    {
        return source != null && source.getCanBeCanceled();
    }

    void setCanBeCanceled(boolean value)
    {
        if (source != null)
            source.setCanBeCanceled(value);
    }

    void setWaitHandle(WaitHandle waitHandle)
    {
        if (source != null)
            source.setWaitHandle(waitHandle);
    }

    /** 
     Gets a handle that is signaled when the token is canceled.
     **/
    public WaitHandle getWaitHandle()
    {
        return source != null ? source.getWaitHandle() : new ManualResetEvent(false);
    }

    void setCallback(Callback callback)
    {
        if (source == null)
            return;
        if (source.isDisposed())
            throw new ObjectDisposedException("Cancellation token source is disposed");
        if (callback == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
        source.setCallback(callback);
    }

    public void copyTo(CancellationToken other)
    {
        other.source = source;
    }

    public CancellationToken copy()
    {
        CancellationToken ctr = new CancellationToken();
        copyTo(ctr);
        return ctr;
    }

    public Object clone()
    {
        return copy();
    }

    private boolean sourceEquals(CancellationToken other)
    {
        return ObjectHelper.areEqual(other.source, source);
    }

    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;

        if (!(obj instanceof CancellationToken))
        {
            return false;
        }

        return sourceEquals((CancellationToken) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((CancellationToken) target);
    }
}
