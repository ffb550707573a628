/*
 * Runs the two worker loops of a POP3 session and splits server replies into lines. processRequest
 * sends queued requests and passes each sent command to the retry queue. processRetry reads that
 * command's reply lines with readResponses, stores them on it and lets onFinish parse them. When
 * idle, both loops wait on their signal in 500 ms steps and leave once disposed or cancelled. They
 * share failure handling: a thread abort fails the queued commands, an I/O error also closes the
 * pooled connection, and any other runtime error drops only the current command.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

/**
 * Contains methods for reading command responses from the Pop3 server.
 */
class Pop3ResponseReader extends CommandWorker {
    /**
     * The encoding used for the response lines.
     */
    private volatile TextEncoding responseEncoding = TextEncoding.getDefaultEncoding();

    /**
     * Initializes a new object.
     *
     * @param session The session.
     */
    public Pop3ResponseReader(SmtpSessionBase session) {
        super(session);
    }

    /**
     * Sends commands to the server.
     *
     * @param state The cancellation token (<see cref="CancellationToken"/>).
     */

    /*
    *
    *   C O M M A N D   S E N D E R   D A E M O N
    *
    */
    @Override
    protected void processRequest(Object state) {
        CancellationToken token = (CancellationToken) state;
        token = token.copy();

        ImapRequest request = null;

        try {
            while (true) {
                try {
                    // Ends only when a cancellable token reports cancellation; with a token that
                    // cannot be cancelled, only disposal, a return or an exception leaves this
                    // loop.
                    while (!token.canBeCanceled() || !token.isCancellationRequested()) {
                        request = dequeueRequest();
                        if (request == null) {
                            // With an empty queue, a disposed reader stops here; otherwise the
                            // signal is reset and the thread waits at most 500 ms before polling
                            // again.
                            if (this.disposed) {
                                return;
                            } else {
                                queueSignal.reset();
                                queueSignal.waitOne(500);
                            }
                        }

                        if (request != null) {
                            do {
                                // Checked on every pass, so cancellation ends the loop even while
                                // the request keeps reporting that it is unfinished.
                                if (token.canBeCanceled() && token.isCancellationRequested())
                                    return;

                                request.onStart();

                                if (!request.isFinished()) {
                                    // The primary schedule and the request timer wrap only the
                                    // send; the finally stops both even when sendCommand throws,
                                    // before the handlers below run.
                                    schedulePrimary(request);
                                    try {
                                        request.resetTimer();
                                        request.sendCommand();
                                    } finally {
                                        cancelPrimary();
                                        request.stopTimer();
                                    }

                                    // Only a send that was neither cancelled nor failed is handed
                                    // to the reader loop to collect its reply.
                                    if (!request.isCanceled() && request.getErrorInfo() == null)
                                        enqueueRetry(request);
                                }

                            } while (!request.isFinished());

                            // Without pipelining, the sender blocks on this request's wait handle
                            // before taking the next request, so one command is in flight at a
                            // time; with pipelining it moves on at once.
                            if (!PipeliningStatus.to_Boolean(getClient().getPool().getPipeliningStatus()))
                                request.getAsyncWaitHandle().waitOne();

                            request = null;
                        }
                    }
                    return;
                } catch (ThreadAbortException tart) {
                    // A thread abort cancels the current request. A suspended worker then fails
                    // pending commands with a timeout message that carries the request's timeout
                    // when a request is current; otherwise every command fails.
                    cancel(request);

                    if (isSuspended()) {
                        failAllPending(
                                new Pop3Exception("A command couldn't be processed within {0} ms",
                                        request == null ? StringDecoder.decode(new byte[]{}) : IntConverter.toString(request.getTimeout())));

                    } else
                        failAll();
                    return;
                } catch (IOException ex) {
                    // An I/O error removes the current request with that error, fails the pending
                    // ones with the same exception and closes this client's pooled connection.
                    removeRequest(request, ex);
                    failAllPending(ex);

                    getClient().getPool().closeConnection(getClient());
                    return;
                }
                // Report the failure and keep sending
                catch (RuntimeException ex) {
                    // Any other runtime error removes only the current request, and the outer
                    // while(true) resumes the loop.
                    removeRequest(request, ex);
                }
            }
        } finally {
            resetQueueTimer();
        }
    }

    /**
     * Reads server responses from the the server.
     *
     * @param state The cancellation token (<see cref="CancellationToken"/>).
     */

    /*
    *
    *   R E S P O N S E   R E A D E R   D A E M O N
    *
    */
    @Override
    protected void processRetry(Object state) {
        CancellationToken token = (CancellationToken) state;
        token = token.copy();

        Pop3Command command = null;

        try {
            while (true) {
                try {
                    while (!token.canBeCanceled() || !token.isCancellationRequested()) {
                        // Every entry is cast to Pop3Command, so only such commands may be placed
                        // on this queue.
                        command = (Pop3Command) dequeueRetry();
                        if (command == null) {
                            if (this.disposed) {
                                return;
                            } else {
                                retrySignal.reset();
                                retrySignal.waitOne(500);
                            }
                        }

                        if (command != null) {
                            // The secondary schedule covers just the read; cancelSecondary in the
                            // finally stops it even if reading throws.
                            scheduleSecondary(command);

                            try {
                                command.startReading();
                                // isSingleLine chooses between a single reply line and a
                                // dot-terminated block; the lines become the entries that onFinish
                                // parses.
                                command.setEntries(readResponses(command.isSingleLine()));
                            } finally {
                                cancelSecondary();
                            }

                            // Parsing runs only for a command with no error that was not
                            // cancelled, but the timer reset and signalDone below still run.
                            if (command.getErrorInfo() == null && !command.isCanceled())
                                command.onFinish();

                            command.resetTimer();

                            // Reached only when reading did not throw; a failed read goes to the
                            // handlers below instead.
                            command.signalDone();

                            command = null;
                        }
                    }
                    return;
                } catch (ThreadAbortException tart) {
                    cancel(command);

                    if (isSuspended()) {
                        failAllPending(new Pop3Exception("A command couldn't be processed within {0} ms",
                                command == null ? StringDecoder.decode(new byte[]{}) : IntConverter.toString(command.getTimeout())));

                    } else
                        failAll();
                    return;
                } catch (IOException ex) {
                    // Same handling as in the sender loop: the command is removed, pending ones
                    // fail and the pooled connection is closed.
                    removeRequest(command, ex);
                    failAllPending(ex);

                    getClient().getPool().closeConnection(getClient());
                    return;
                }
                // Report the failure and keep reading
                catch (RuntimeException ex) {
                    removeRequest(command, ex);
                }
            }
        } finally {
            resetRetryTimer();
        }
    }

    /**
     * Reads a sequence of lines from a multi-line response. Also can read a single line of the response.
     *
     * @param singleLineReading Whether only a single line is read.
     * @return An array of <see cref="EncodedText2"/> objects, each representing a server response.
     */
    private EncodedText2[] readResponses(boolean singleLineReading) {
        // Lines of a multi-line reply; the status line is kept as the first entry.
        List<EncodedText2> responses = new List<EncodedText2>();

        // Bytes of the line being built; it survives between reads, so a line split across two
        // reads is joined.
        List<Byte> buffer = new List<Byte>();

        boolean finishedOK = false;

        int lineLength = 0;
        int startIndex = 0;
        int numBytesRead = 0;

        boolean foundNL = false;
        // Reads up to 32768 bytes at a time; bytes past the first line end are handed back below.
        byte[] transBuff = new byte[32768];

        while (!finishedOK) {
            try {
                // Any runtime failure of the read is wrapped in a Pop3Exception with the original
                // as its cause.
                numBytesRead = getClient().read(transBuff);
            } catch (RuntimeException ex) {
                throw new Pop3Exception("Unable to read data from the transport connection.", ex);
            }

            // Nothing read, try again
            if (numBytesRead == 0)
                continue;

            foundNL = false;

            int i;
            // The scan stops after consuming the first line-ending LF, leaving i one past it.
            for (i = 0; i < numBytesRead && !foundNL; i++) {
                byte curChar = transBuff[i];
                buffer.addItem(curChar);

                // Tested before lineLength is updated for this byte, so it sees the CR count of
                // the bytes before the LF; a bare LF stays inside the line.
                if (lineLength > 0 && (TypeConverter.toNumber(
                        Byte.valueOf(curChar), 6) == TypeConverter.toNumber(
                        Byte.valueOf((byte) 10), 6)))
                    foundNL = true;

                // A CR raises the count; any other byte, the LF included, resets it to zero.
                if (TypeConverter.toNumber(
                        Byte.valueOf(curChar), 6) == TypeConverter.toNumber(
                        Byte.valueOf((byte) 13), 6))
                    lineLength++;
                else
                    lineLength = 0;
            }

            if (foundNL) {
                // Example: a 9-byte read of '+OK x' CR LF 'AB' finds the LF at index 6, leaves i
                // at 7, and unreads the 2 bytes 'AB' for the next read.
                startIndex = numBytesRead - i;
                if (startIndex > 0) {
                    // Give back the bytes that belong to the next line
                    getClient().unread(transBuff, i, startIndex);
                }

                // Strip the trailing LF and CR
                if (buffer.size() > 0 && (TypeConverter.toNumber(
                        buffer.get_Item(buffer.size() - 1), 6) == (short) 10))
                    buffer.removeAt(buffer.size() - 1);

                // Only one LF and one CR are stripped, so a line ending in CR CR LF keeps one CR.
                if (buffer.size() > 0 && (TypeConverter.toNumber(
                        buffer.get_Item(buffer.size() - 1), 6) == (short) 13))
                    buffer.removeAt(buffer.size() - 1);

                // Copy the completed line
                byte[] rawLine = new byte[buffer.size()];
                // The list holds boxed bytes, so each one is unboxed into the array before the
                // buffer is cleared for the next line.
                for (i = 0; i < rawLine.length; i++)
                    rawLine[i] = (byte) buffer.get(i);

                buffer.clear();

                String code = "";

                StringAccumulator codeChars = new StringAccumulator();
                // The status code is the leading run of non-whitespace characters, capped at 4;
                // for '+OK x' it is '+OK'.
                for (short j = 0; j < (short) 4 && j < rawLine.length; j++) {
                    char ch = TypeConverter.toChar(rawLine[j],
                            6);
                    if (CharConverter.isWhiteSpace(ch)) {
                        break;
                    } else
                        codeChars.append(ch);
                }

                code = codeChars.toString();

                int status = 0;

                // The upper-cased code is looked up in responseCodes: its first, second and third
                // entries give status 1, 2 and 3, and a code not found gives 0.
                switch (responseCodes.indexOf(StringFormatter.toUpper(code))) {
                    case 0:
                        status = 1;
                        break;
                    case 1:
                        status = 2;
                        break;
                    case 2:
                        status = 3;
                        break;
                    default:
                        status = 0;
                        break;
                }

                // A status 2 or 3 line ends the read at once and is returned alone, even when a
                // multi-line reply was asked for.
                if (status == 2 || status == 3) {
                    finishedOK = true;
                    return new EncodedText2[]{new EncodedText2(status, responseEncoding, rawLine)};
                } else if (singleLineReading) {
                    // In single-line mode the first line is returned whatever its status.
                    finishedOK = true;
                    return new EncodedText2[]{new EncodedText2(status, responseEncoding, rawLine)};
                } else if (rawLine.length == 1 && (TypeConverter.toNumber(
                        Byte.valueOf(rawLine[0]),
                        6) == TypeConverter.toNumber(
                        Byte.valueOf(TypeConverter.toByte(
                                Character.valueOf('.'), 4)), 6))) {
                    // A line with a single dot ends a multi-line response
                    break;
                } else {
                    // Each other line is kept with the status computed from its own first token.
                    responses.addItem(new EncodedText2(status, responseEncoding, rawLine));
                }
                lineLength = 0;
            }
        }

        // Reached only through the single-dot line, which is not itself included.
        return responses.toArray(new EncodedText2[]{});
    }

    /**
     * A dictionary of strings and their corresponding response codes.
     */
    private final static NameIndexMap responseCodes = new NameIndexMap(new String[]
            {
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
            });
}
