package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.DateTime;

/// Base Imap Request class that encapsulate abstract async command methods and data.
/// 
abstract class ImapRequest extends AsyncOperation2
{
    final static byte[] CRLF = new byte[]{TypeConverter.toByte(Character.valueOf('\r'), 4),
            TypeConverter.toByte(Character.valueOf('\n'), 4)};

    /// Event set whenever completion is signalled
    ///
    protected final ManualResetEvent cancelEvent = new ManualResetEvent(true);

    /// Event that holds execution until it is resumed
    ///
    protected final ManualResetEvent resumeEvent = new ManualResetEvent(true);

    private volatile Object stateLock = new Object();
    private volatile String argument;
    private volatile Object flagLock = new Object();
    private volatile boolean finished;
    private volatile boolean timerRunning;

    public boolean isFinished()
    {
        synchronized (flagLock)
        {
            return isCanceled() || getErrorInfo() != null || finished;
        }
    }

    void setFinished(boolean value)
    {
        synchronized (flagLock)
        {
            finished = value;
        }
    }

    /// Gets the argument for this operation.
    public String getArgument()
    {
        synchronized (stateLock)
        {
            return argument;
        }
    }

    public ImapRequest(String stateName, SmtpSessionBase conn, String parms)
    {
        super(stateName, conn);
        this.argument = parms;

    }

    /// Called before async execution
    /// 
    public void onStart()
    {
    }

    /// Called after execution
    /// 
    public void onFinish()
    {
    }

    /// Sends the async command (that name and argumetns of this class)
    /// 
    abstract public void sendCommand();

    /// Signals command completion or abortion if async operation is aborted.
    /// 
    @Override
    public void signalDone()
    {
        cancelEvent.set();

        if (isFinished())
            super.signalDone();
    }

    /// Restarts the timeout clock of this request from now.
    /// 
    void resetTimer()
    {
        setStartTime(DateTime.getNow().Clone());
        timerRunning = true;
    }

    /// Stops the timeout clock once the request has been sent.
    /// 
    void stopTimer()
    {
        timerRunning = false;
    }

    /// Restarts the timeout clock when reading of the reply begins, unless it is still running.
    /// 
    void startReading()
    {
        if (!timerRunning)
            resetTimer();
    }

    /// Wait for resume signal.
    /// 
    void waitForResume()
    {
        resumeEvent.waitOne();
    }

    /// Pause command execution.
    /// 
    void pause()
    {
        resumeEvent.reset();
    }

    /// Resume
    void resume()
    {
        resumeEvent.set();
    }
}
