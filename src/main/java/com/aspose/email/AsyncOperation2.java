/*
 * Base for an operation that runs through a session connection's queue. beginExecuteWithState
 * resets the operation's error, cancel flag and start time, clears the completion event and hands
 * the object to the connection with writeItem. endExecute then blocks on that event until it is
 * set or the remaining timeout runs out. The event starts set, so a fresh object can begin. It is
 * set again by signalDone (which dispose calls), by a non-null error or by cancellation. Most
 * mutable fields have their own lock object, so accessors for different fields never contend, and
 * the begin, start, end and run methods are aliases over the same two steps.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

/// Base async operation class that operate with a queue in the connection. 
/// This class also implement IAsyncResult interface.  
abstract class AsyncOperation2 implements IAsyncResultExt, IDisposable
{
    /**
     * Created set so that isCompleted is true before the first start; beginExecuteWithState
     * refuses to start while this event is reset.
     */
    private final ManualResetEvent completedEvent = new ManualResetEvent(true);

    private final Object disposeLock = new Object();
    private volatile boolean disposed;
    private final Object callbackLock = new Object();    
    private volatile AsyncCallback callback;
    private final Object asyncStateLock = new Object();
    private volatile Object asyncState;
    private final Object resultLock = new Object();
    private volatile Object result;
    private final Object errorLock = new Object();
    private volatile RuntimeException errorInfo;
    private final Object canceledLock = new Object();
    private volatile boolean canceled;
    private final Object startTimeLock = new Object();
    /**
     * Reset at each begin and read by endExecute to subtract the time already spent from the
     * timeout.
     */
    private DateTime startTime = DateTime.getNow().Clone();
    private final Object timeoutLock = new Object();
    /**
     * Null until setTimeout is called; getTimeout then falls back to the connection pool's
     * timeout.
     */
    private Integer timeout;

    private volatile SmtpSessionBase connection;

    private final String name;

    public String getName2()
    {
        return name;
    }

    public int getTimeout()
    {
        synchronized (timeoutLock)
        {
            return timeout == null
                    ? getConnection().getPool().getTimeout()
                    : timeout;
        }
    }

    public void setTimeout(int value)
    {
        synchronized (timeoutLock)
        {
            // A zero or negative value becomes 1000 * 5 * 60 = 300000 ms, five minutes. For
            // example, setTimeout(-1) stores 300000 and setTimeout(2000) stores 2000.
            timeout = value <= 0 ? 1000 * 5 * 60 : value;
        }
    }

    public DateTime getStartTime()
    {
        synchronized (startTimeLock)
        {
            return startTime;
        }
    }

    public void setStartTime(DateTime value)
    {
        synchronized (startTimeLock)
        {
            value.CloneTo(startTime);
        }
    }

    public SmtpSessionBase getConnection()
    {
        return connection;
    }

    @Override
    public boolean isCompleted()
    {
        // A zero-millisecond wait only tests the event without blocking.
        return completedEvent.waitOne(0, false);
    }

    @Override
    public WaitHandle getAsyncWaitHandle()
    {
        return completedEvent;
    }

    @Override
    public Object getAsyncState()
    {
        synchronized (asyncStateLock)
        {
            return asyncState;
        }
    }

    void setAsyncState(Object value)
    {
        synchronized (asyncStateLock)
        {
            asyncState = value;
        }
    }

    @Override
    public boolean getCompletedSynchronously()
    {
        return false;
    }

    @Override
    public boolean isCanceled()
    {
        synchronized (canceledLock)
        {
            return canceled;
        }
    }

    void setCanceled(boolean value)
    {
        synchronized (canceledLock)
        {
            canceled = value;
        }

        // Only a true value wakes waiters. Clearing the flag leaves the event as it is, which lets
        // beginExecuteWithState reset the flag without completing the operation.
        if (value)
            completedEvent.set();
    }

    @Override
    public RuntimeException getErrorInfo()
    {
        synchronized (errorLock)
        {
            return errorInfo;
        }
    }

    void setErrorInfo(RuntimeException value)
    {
        synchronized (errorLock)
        {
            errorInfo = value;
        }

        // A non-null error completes the operation, so endExecute wakes and rethrows it; null only
        // clears the stored error.
        if (value != null)
            completedEvent.set();
    }

    public AsyncCallback getCallback()
    {
        synchronized (callbackLock)
        {
            return callback;
        }
    }

    void setCallback(AsyncCallback value)
    {
        synchronized (callbackLock)
        {
            callback = value;
        }
    }

    @Override
    public void dispose()
    {
        // Marks disposed before signalling, so a waiter woken by signalDone returns the current
        // result instead of throwing a timeout or a stored error.
        setDisposed(true);
        signalDone();
    }

    public AsyncOperation2(String stateName, SmtpSessionBase conn)
    {
        connection = conn;
        name = stateName;
    }

    void invokeCallback(IAsyncResult result)
    {
        // The callback runs while callbackLock is held, so getCallback and setCallback on other
        // threads wait until it returns.
        synchronized (callbackLock)
        {
            if (callback != null)
                callback.invoke(result);
        }
    }


    public boolean isDisposed()
    {
        synchronized (disposeLock)
        {
            return disposed;
        }
    }

    public void setDisposed(boolean value)
    {
        synchronized (disposeLock)
        {
            disposed = value;
        }
    }

    public Object getResult()
    {
        synchronized (resultLock)
        {
            return result;
        }
    }

    public void setResult(Object res)
    {
        synchronized (resultLock)
        {
            this.result = res;
        }
    }

    public void signalDone()
    {
        completedEvent.set();
    }

    /// Executes this async operation synchronously.
    /// 
    /// Be carefull, this code can get thread blocked.
    public void execute()
    {
        // Blocks the calling thread until the operation completes, fails or times out; since no
        // callback is given, endExecute invokes nothing.
        endExecute(beginExecuteCallback((AsyncCallback) null));
    }

    /// Always false for non async operations.
    public boolean isAsyncOperation()
    {
        return false;
    }

    /// Starts this async operation without callback and empty state object.
    /// If async commands are running, the operation will be queued in main queue.
    /// 
    /// Returns IAsyncResult object. 
    public IAsyncResult beginExecute()
    {
        return beginExecuteWithState(null, null);
    }

    /// Starts this async operation with callback and empty state object.
    /// If async commands are running, the operation will be queued in main queue.
    /// 
    /// Returns IAsyncResult object. 
    public IAsyncResult beginExecuteCallback(AsyncCallback cb)
    {
        return beginExecuteWithState(cb, null);
    }

    /// Starts this async operation with callback and state object specified.
    /// If async commands are running, the operation will be queued in main queue.
    /// 
    /// Returns IAsyncResult object.
    public IAsyncResult beginExecuteWithState(AsyncCallback cb, Object state)
    {
        // When isAsyncOperation reports true, the operation is only signalled complete and
        // returned, not reset or queued.
        if (isAsyncOperation())
        {
            signalDone();
            return this;
        }

        if (isDisposed())
            throw new AsposeException("Object has been disposed.");

        // The completion event stays reset while an operation is pending, so a second begin before
        // it ends throws.
        if (!isCompleted())
            throw new AsposeException("Previous operation is still in progress.");

        // Clearing the error with null and the flag with false does not set the event, so these
        // resets cannot complete the operation early.
        setErrorInfo((RuntimeException)null);	// Reset error messages
        setCanceled(false);					// Reset values
        setStartTime(DateTime.getNow().Clone());

        // From here isCompleted is false until signalDone, a non-null error or cancellation sets
        // the event again.
        completedEvent.reset();

        setCallback(cb);
        setAsyncState(state);

        // Queues this operation on the connection, which drives its execution from there.
        getConnection().writeItem(this);

        return this;
    }

    /// Waits for result asynchronously.
    /// 
    /// Returns object obtained after asychronous operation.
    public Object waitForResult()
    {
        return endExecute(this);
    }

    /// Waits for result asynchronously.
    /// 
    /// Returns object obtained after asychronous operation.
    public Object endExecute(IAsyncResult result)
    {
        WaitHandle waitHandle;

        // A given result supplies only the handle to wait on; disposed status, error and result
        // are still read from this object.
        if (result != null)
            waitHandle = result.getAsyncWaitHandle();
        else
            waitHandle = getAsyncWaitHandle();

        // Milliseconds since the last begin, converted to int; the wait below uses only what is
        // left of the timeout.
        int elapsed = TypeConverter.toInt(Double.valueOf(DateTime.op_Subtraction(DateTime.getNow(), getStartTime()).getTotalMilliseconds()), 14);
        boolean signaled = true;
        int ft = getTimeout();

        // For example, a 30000 ms timeout with 12000 ms already elapsed waits 18000 ms. If elapsed
        // time exceeds the timeout, the wait is 0 and only tests the event. A non-positive timeout
        // waits without limit.
        if (ft > 0)
        {
            int tt = ft - elapsed;
            if (tt < 0)
                tt = 0;

            signaled = waitHandle.waitOne(tt);
        }
        else
            waitHandle.waitOne();

        // Check disposed status
        if (isDisposed())
            return getResult();

        if (!signaled)
        {
            // On timeout the operation is taken off the connection's queue before the message is
            // logged and a TimeoutException is thrown.
            getConnection().removeItem(this);

            // Timed out
            String message = StringFormatter.format("The operation '{0}' has timed out. Timeout '{1}' has been reached.",
                    new Object[]{name, TypeConverter.box(Integer.valueOf(ft))});

            getConnection().logText(message);
            throw new TimeoutException(message);
        }

        // A stored error wins over the result, and the callback is then not invoked.
        if (getErrorInfo() != null)
            throw getErrorInfo();

        // Invoke custom callback
        invokeCallback(this);

        // Reached only after a successful wait, so the callback above runs on this waiting thread
        // rather than when the operation finishes.
        return getResult();
    }

    /**
     * start, beginExecute(cb, state) and begin are identical entry points to
     * beginExecuteWithState.
     */
    public IAsyncResult start(AsyncCallback cb, Object state)
    {
        return beginExecuteWithState(cb, state);
    }

    public IAsyncResult beginExecute(AsyncCallback cb, Object state)
    {
        return beginExecuteWithState(cb, state);
    }

    public IAsyncResult begin(AsyncCallback cb, Object state)
    {
        return beginExecuteWithState(cb, state);
    }

    /**
     * endExecute() and end() both wait through waitForResult, which is endExecute(this).
     */
    public Object endExecute()
    {
        return waitForResult();
    }

    public Object end()
    {
        return waitForResult();
    }

    /**
     * runSync and sendAndWait both run the blocking execute.
     */
    public void runSync()
    {
        execute();
    }

    public void sendAndWait()
    {
        execute();
    }

    /// Removes self from SmtpSessionBase
    public void removeFromQueue()
    {
        // Takes this operation off the connection's queue without setting its completion event.
        getConnection().removeItem(this);
    }
}
