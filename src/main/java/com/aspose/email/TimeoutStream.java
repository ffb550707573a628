/*
 * Wraps a Stream that is created lazily: runOperation asks the owning HostConnector to connect,
 * wraps the returned socket in a NetworkStream, and from then on every Stream member delegates to
 * it. When connect returns no socket, completeOperation can install the stream later and reports
 * the stream or the exception to the stored callback. needsInit records whether connecting is
 * still pending, and setInnerStream clears it. Bytes passed to storeInBuffer are returned by read
 * before any data from the inner stream.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.internal.sockets.NetworkStream;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.Stream;

class TimeoutStream extends Stream {
    private Stream innerStream;
    private boolean hasFiniteTimeout;
    /**
     * True until a stream is installed or an attempt fails; while it is set, runOperation calls
     * connect.
     */
    private boolean needsInit;
    private BinaryDelegate callback;
    private TimeSpan timeout = new TimeSpan();
    private Socket handleA;
    private Socket handleB;
    private DateTime startTime = new DateTime();
    private IPAddress operationState;
    private com.aspose.email.HostConnector owner;
    /**
     * readBuffer[bufferPos, bufferLength) holds the pushed-back bytes still unread, and it is
     * empty when the two indexes are equal.
     */
    private byte[] readBuffer;
    private int bufferLength;
    private int bufferPos;
    private boolean continueAfterBuffer;

    TimeoutStream(HostConnector owner, TimeSpan timeout, boolean hasFiniteTimeout) {
        this.owner = owner;
        timeout.CloneTo(this.timeout);
        this.hasFiniteTimeout = hasFiniteTimeout;
        this.needsInit = true;
        this.innerStream = null;
        DateTime.getUtcNow().CloneTo(this.startTime);
    }

    Stream getInnerStream() {
        return this.innerStream;
    }

    /**
     * Installs an existing stream and clears needsInit, so runOperation will not connect.
     */
    void setInnerStream(Stream value) {
        needsInit = false;
        this.innerStream = value;
    }

    HostConnector getOwner() {
        return this.owner;
    }

    /**
     * Asynchronous exactly when a callback is given, with a fixed 300000 ms timeout passed to
     * connect.
     */
    boolean beginOperation(Object state, BinaryDelegate callback) {
        return runOperation(state, callback != null, 300000, callback);
    }

    /**
     * Returns true when the stream is ready now and false when connect gave no socket. A stream
     * that is already set up only runs the callback at once with state and this stream.
     */
    protected boolean runOperation(Object state, boolean isAsync, int timeoutMilliseconds, BinaryDelegate callback) {
        try {
            if (needsInit) {
                IPAddress asyncState = null;
                this.callback = callback;

                // One-element arrays let connect return the async state and the two handles; the
                // values are copied back so releaseHandles can close them if the stream is
                // disposed.
                IPAddress[] holder = new IPAddress[]{asyncState};
                Socket[] tempHandleA = new Socket[]{this.handleA};
                Socket[] tempHandleB = new Socket[]{this.handleB};
                Socket thisHandle = this.getOwner().connect(this, state, isAsync, holder, tempHandleA, tempHandleB, timeoutMilliseconds);
                asyncState = holder[0];
                this.handleA = tempHandleA[0];
                this.handleB = tempHandleB[0];
                if (thisHandle != null) {
                    // The new stream is assigned before the old one is disposed, and disposal
                    // happens even if construction throws.
                    IDisposable _dispose_tmp0 = this.innerStream;
                    try {
                        this.innerStream = new NetworkStream(thisHandle, 3, true);
                    } finally {
                        if (_dispose_tmp0 != null) {
                            _dispose_tmp0.dispose();
                        }
                    }

                    this.operationState = asyncState;
                    needsInit = false;

                    // Handles are cleared once the socket has been wrapped, so releaseHandles no
                    // longer closes them directly.
                    this.handleA = null;
                    this.handleB = null;
                    return true;
                } else {
                    return false;
                }
            } else {
                if (isAsync && callback != null) {
                    callback.handle(state, this);
                }

                return true;
            }
        } catch (Throwable ex) {
            // A failed attempt clears needsInit, so later calls will not connect again; checked
            // throwables are rethrown wrapped in RuntimeException.
            needsInit = false;
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            throw new RuntimeException(ex);
        }
    }

    /**
     * Completes a pending connection; the callback receives either the exception or this stream.
     */
    void completeOperation(Object state, com.aspose.email.system.exceptions.Exception exception, Socket thisHandle, IPAddress asyncState) {
        Object stateValue = null;
        if (exception != null) {
            stateValue = exception;
            needsInit = false;
        } else {
            try {
                IDisposable _dispose_tmp0 = this.innerStream;
                try {
                    this.innerStream = new NetworkStream(thisHandle, 3, true);
                } finally {
                    if (_dispose_tmp0 != null) {
                        _dispose_tmp0.dispose();
                    }
                }

                stateValue = this;
            } catch (RuntimeException ex) {
                if (ExceptionHelper.isFatal(ex)) {
                    throw ex;
                }

                stateValue = ex;
            }

            this.operationState = asyncState;
            needsInit = false;
        }

        if (this.callback != null) {
            this.callback.handle(state, stateValue);
        }

        // Dropped after completion whether it succeeded or failed, so disposal closes only the
        // inner stream.
        this.handleA = null;
        this.handleB = null;
    }

    /**
     * Reads the owner's getDefaultPort() as milliseconds; 300000 means no limit, and 30000, for
     * example, gives a 30-second finite timeout.
     */
    void updateTimeout() {
        int timeout = this.getOwner().getDefaultPort();

        TimeSpan ts = new TimeSpan();
        if (timeout == 300000) {
            // No timeout
            TimeSpan.MaxValue.CloneTo(ts);
            this.hasFiniteTimeout = false;
        } else {
            ts = new TimeSpan(0, 0, 0, 0, timeout);
            this.hasFiniteTimeout = true;
        }

        // timeout is overwritten only when the value changes.
        if (TimeSpan.op_Inequality(ts, this.timeout)) {
            ts.CloneTo(this.timeout);
        }
    }

    /**
     * This and the delegating members below require an installed inner stream.
     */
    @Override
    public boolean canRead() {
        return this.innerStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return this.innerStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return this.innerStream.canWrite();
    }

    @Override
    public boolean canTimeout() {
        return this.innerStream.canTimeout();
    }

    @Override
    public int getReadTimeout() {
        return this.innerStream.getReadTimeout();
    }

    @Override
    public void setReadTimeout(int value) {
        this.innerStream.setReadTimeout(value);
    }

    @Override
    public int getWriteTimeout() {
        return this.innerStream.getWriteTimeout();
    }

    @Override
    public void setWriteTimeout(int value) {
        this.innerStream.setWriteTimeout(value);
    }

    @Override
    public long getLength() {
        return this.innerStream.getLength();
    }

    @Override
    public long getPosition() {
        return this.innerStream.getPosition();
    }

    @Override
    public void setPosition(long value) {
        this.innerStream.setPosition(value);
    }

    @Override
    public long seek(long offset, int origin) {
        return this.innerStream.seek(offset, origin);
    }

    public boolean hasBufferedData() {
        return bufferPos < bufferLength;
    }

    /**
     * Serves pushed-back bytes first: with 10 buffered and count 4, it returns 4 and bufferPos
     * advances by 4.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (hasBufferedData()) {
            int readCount = MathHelper.min(count, bufferLength - bufferPos);
            ArrayHelper.copy(Array.boxing(readBuffer), bufferPos, Array.boxing(buffer), offset, readCount);
            bufferPos += readCount;

            // When continueAfterBuffer is false, a read that drains the buffer returns fewer bytes
            // than count instead of also reading from the inner stream.
            if (readCount == count || !continueAfterBuffer) {
                return readCount;
            }

            offset += readCount;
            count -= readCount;
            // The total is the buffered bytes plus whatever the inner read returns.
            return readCount + this.innerStream.read(buffer, offset, count);
        }

        return this.innerStream.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        this.innerStream.write(buffer, offset, count);
    }

    @Override
    protected void dispose(boolean disposing) {
        try {
            if (disposing) {
                // Handles are released only on explicit disposal; base disposal always runs
                // afterwards.
                releaseHandles();
            }
        } finally {
            super.dispose(disposing);
        }
    }

    void releaseHandles() {
        try {
            Socket ha = handleA;
            Socket hb = handleB;
            // A failure closing the inner stream is swallowed so that the handles are still
            // closed.
            try {
                if (this.innerStream != null)
                    this.innerStream.close();
            } catch (Throwable ex) {
            }

            if (ha != null)
                ha.close();

            if (hb != null)
                hb.close();
        } catch (Throwable ex) {
        }
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int size, AsyncCallback callback, Object state) {
        return this.innerStream.beginRead(buffer, offset, size, callback, state);
    }

    @Override
    public int endRead(IAsyncResult asyncResult) {
        return this.innerStream.endRead(asyncResult);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int size, AsyncCallback callback, Object state) {
        return this.innerStream.beginWrite(buffer, offset, size, callback, state);
    }

    @Override
    public void endWrite(IAsyncResult asyncResult) {
        this.innerStream.endWrite(asyncResult);
    }

    @Override
    public void flush() {
        this.innerStream.flush();
    }

    @Override
    public void setLength(long value) {
        this.innerStream.setLength(value);
    }

    /**
     * Pushes bytes in front of the unread data so that they are read next. When bufferPos is at
     * least count, the start only moves back; otherwise the unread bytes are shifted or
     * reallocated.
     */
    void storeInBuffer(byte[] buffer, int offset, int count) {
        if (count == 0) {
            return;
        }

        if (bufferPos == bufferLength) {
            // Buffer was already empty, try reusing it.
            if (readBuffer == null || readBuffer.length < count) {
                // An empty buffer is reused when it is large enough, and otherwise replaced by one
                // of exactly count bytes.
                readBuffer = new byte[count];
            }

            bufferPos = 0;
            bufferLength = count;
        } else if (count <= bufferPos) {
            // There is room before the buffer
            bufferPos -= count;
        } else if (count <= readBuffer.length - bufferLength + bufferPos) {
            // There is room after the buffer
            ArrayHelper.copy(Array.boxing(readBuffer), bufferPos, Array.boxing(readBuffer), count, bufferLength - bufferPos);
            // For example, length 16, bufferPos 2, bufferLength 10 and count 5: the 8 unread bytes
            // move to index 5, and bufferLength becomes 13.
            bufferLength += count - bufferPos;
            bufferPos = 0;
        } else {
            // We need to reallocate the buffer (including the current data)
            byte[] oldBuffer = readBuffer;
            // Sized exactly for the new bytes plus the unread ones: bufferPos 2, bufferLength 10
            // and count 12 give 20.
            readBuffer = new byte[count + bufferLength - bufferPos];
            ArrayHelper.copy(Array.boxing(oldBuffer), bufferPos, Array.boxing(readBuffer), count, bufferLength - bufferPos);
            bufferLength += count - bufferPos;
            bufferPos = 0;
        }

        // The new bytes fill readBuffer from bufferPos, ahead of the older unread data.
        ArrayHelper.copy(Array.boxing(buffer), offset, Array.boxing(readBuffer), bufferPos, count);
    }
}
