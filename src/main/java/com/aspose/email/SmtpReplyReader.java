/*
 * Drives two worker loops over an SMTP connection: processRequest takes queued requests and sends
 * their commands, then passes the ones still pending to the retry queue. processRetry takes them
 * from there, reads the server's replies and completes them. readReplies pulls bytes from the
 * client and feeds them to parseReply, a state machine that checks the three-digit code, the
 * separator and the CRLF line ends, keeping its place in parseState across reads. Each finished
 * line becomes an SmtpReply, and bytes read past the final line are handed back to the client. An
 * abort cancels and fails the waiting work, an IOException also closes the connection, and any
 * other runtime error drops only the current item.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.jpeg.IntMath;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class SmtpReplyReader extends CommandWorker
{
    /**
     * Allocated at 32768 bytes on the first readReplies call and reused afterwards.
     */
    volatile byte[] readBuffer;
    /**
     * Same length as readBuffer and filled at the same indexes, so one offset serves both.
     */
    volatile char[] charBuffer;
    /* Parser state:
     * 0-2 - the digits of the reply code are being read.
     * 3 - the separator after the reply code is being read.
     * 4-5 - text and line end of a continued reply line.
     * 6-7 - text and line end of the last reply line.
     * 8 - the reply is complete.
     * */
    volatile int parseState;
    /**
     * Built digit by digit: for "250" it becomes 200, then 250, then 250 plus 0.
     */
    volatile int replyCode;
    /**
     * The separator read after the code, either a space for the last line or '-' for a continued
     * one.
     */
    volatile char replyMarker;

    public SmtpReplyReader(SmtpSessionBase config)
    {
        super(config);
        // A new reader starts at the first code digit.
        parseState = 0;
        replyMarker = 0;
    }

    @Override
    protected void processRequest(Object p){
        CancellationToken cancellationToken = ((CancellationToken)p).copy();
        ImapRequest request = null;
        try
        {
            // A runtime error fails only the current request; reading then goes on.
            while (true)
            {
                try
                {
                    // A token that cannot be canceled keeps this loop running until disposal.
                    while(!cancellationToken.canBeCanceled() || !cancellationToken.isCancellationRequested())
                    {

                        request = dequeueRequest();

                        // With an empty queue the loop returns if disposed, otherwise waits up to
                        // 500 ms for a signal and polls again.
                        if(request == null)
                        {
                            if(disposed)
                                return;

                            queueSignal.reset();
                            queueSignal.waitOne(500);
                        }

                        if(request == null)
                            continue;

                        // The command is sent again on each pass until the request reports it is
                        // finished, and cancellation is checked before every pass.
                        do
                        {
                            if(cancellationToken.canBeCanceled() && cancellationToken.isCancellationRequested())
                                return;

                            // May mark the request as finished before any reply is read.
                            request.onStart();

                            if(request.isFinished() == true)
                                break;

                            // Paired with cancelPrimary in the finally block, so the scheduling is
                            // undone even when sendCommand throws.
                            schedulePrimary(request);

                            try
                            {
                                request.sendCommand();
                            }
                            finally
                            {
                                cancelPrimary();
                            }

                            // Only requests that are neither canceled nor failed are handed to
                            // processRetry to have their replies read.
                            if(request.isCanceled() == false && request.getErrorInfo()==null)
                                enqueueRetry(request);

                            if(request.isFinished())
                                break;
                        }
                        while (true);

                        // Without pipelining the request is completed as soon as it is finished.
                        if(! PipeliningStatus.to_Boolean(getClient().getPool().getPipeliningStatus()))
                            request.getAsyncWaitHandle().waitOne();

                        // Cleared so the handlers below do not act on a request that is already
                        // done.
                        request = null;
                    }
                    // Reached only after cancellation has been requested.
                    return;
                }

                catch(ThreadAbortException ex)
                {
                    // When the reader is suspended, pending work fails with a timeout message that
                    // shows the request's timeout; otherwise everything is failed.
                    cancel(request);

                    if(isSuspended())
                        failAllPending(new SmtpException (StringFormatter.format("A command couldn't be processed " +
                            "within {0} ms", new Object[]{request == null ? StringDecoder.decode(new byte[]{-3, 110}) : IntConverter.toString(request.getTimeout())})));

                    else
                        failAll();
                    return;
                }

                catch(IOException ex)
                {
                    // Besides failing the request and everything pending, the connection is closed
                    // through the pool, since the stream can no longer be relied on.
                    removeRequest(request, ex);

                    failAllPending(ex);

                    getClient().getPool().closeConnection(getClient());
                    return;
                }

                catch(RuntimeException ex)
                {
                    removeRequest(request, ex);
                }
            }
        }
        finally
        {
            // Runs on every exit, including returns from the handlers.
            resetQueueTimer();
        }
    }

    /**
     * Returns how many bytes from offset were consumed. When input runs out mid-reply, the current
     * state is stored in parseState so the next call resumes there. A count of 0 is treated as a
     * closed connection. With lineByLine set, a call stops after each continued line, so
     * "250-A\r\n250 B\r\n" takes two calls of 7 bytes each, ending in state 0 and then in state 8.
     */
    private int parseReply(byte[] buffer, int offset, int count, boolean lineByLine) {
        if (count == 0)
            throw new IOException(StringFormatter.format("Unable to read data from the transport connection."
                    , new Object[]{"The connection was closed."}));
        // The starting offset, used to turn the final position into a consumed count.
        int len = offset;
        int position = offset;
        int endPlace = offset + count;
        // A local copy drives the loop; parseState is written only when parsing stops.
        int state = parseState;
        while (state >= 0) {
            switch (state) {
                case 0:
                    if (position < endPlace) {
                        // Any byte outside '0' to '9' in the code fails with FormatException.
                        byte digit = buffer[position++];
                        if (((com.aspose.email.internal.conversion.TypeConverter.toInt(digit,6)) < '0')
                                || ((com.aspose.email.internal.conversion.TypeConverter.toInt(digit,6)) > '9')) throw new FormatException("Smtp server returned an invalid response.");
                        // Assigning rather than adding clears the code left by the previous line.
                        replyCode = 100*((com.aspose.email.internal.conversion.TypeConverter.toInt(digit,6)) - '0');
                        state = 1;
                    } else {
                        //we need more input
                        parseState = 0;
                        state = -1;
                    }
                    break;

                case 1:
                    if (position < endPlace) {
                        byte digit = buffer[position++];
                        if (((com.aspose.email.internal.conversion.TypeConverter.toInt(digit,6)) < '0')
                                || ((com.aspose.email.internal.conversion.TypeConverter.toInt(digit,6)) > '9')) throw new FormatException("Smtp server returned an invalid response.");

                        replyCode += 10*((com.aspose.email.internal.conversion.TypeConverter.toInt(digit,6)) - '0');
                        state = 2;
                    } else {
                        parseState = 1;
                        state = -1;
                    }
                    break;

                case 2:
                    if (position < endPlace) {
                        byte digit = buffer[position++];
                        if (((com.aspose.email.internal.conversion.TypeConverter.toInt(digit,6)) < '0')
                                || ((com.aspose.email.internal.conversion.TypeConverter.toInt(digit,6)) > '9')) throw new FormatException("Smtp server returned an invalid response.");

                        replyCode += (com.aspose.email.internal.conversion.TypeConverter.toInt(digit,6)) - '0';
                        state = 3;
                    } else {
                        parseState = 2;
                        state = -1;
                    }
                    break;

                case 3:
                    if (position < endPlace) {
                        byte marker = buffer[position++];
                        replyMarker = com.aspose.email.internal.conversion.TypeConverter.toChar(marker, 6);
                        // A space starts the last line of the reply (state 6), and '-' starts a
                        // continued line (state 4).
                        if ((com.aspose.email.internal.conversion.TypeConverter.toInt(marker, 6)) == ' ') state = 6;
                        else if ((com.aspose.email.internal.conversion.TypeConverter.toInt(marker, 6)) == '-') state = 4;
                        else throw new FormatException("Smtp server returned an invalid response.");
                    } else {
                        parseState = 3;
                        state = -1;
                    }
                    break;

                case 4:
                    boolean haveEnoughInfo = false;
                    // Text bytes are not checked; the scan only looks for the '\r' that ends the
                    // line.
                    while (position < endPlace) {
                        if ((com.aspose.email.internal.conversion.TypeConverter.toInt(buffer[position++],6)) == '\r') {
                            haveEnoughInfo = true;
                            state = 5;
                            break;
                        }
                    }
                    if (!haveEnoughInfo) {
                        parseState = 4;
                        state = -1;
                    }
                    break;
                case 5:
                    if (position < endPlace) {
                        // The '\r' must be followed directly by '\n'.
                        if ((com.aspose.email.internal.conversion.TypeConverter.toInt(buffer[position++],6)) != '\n') throw new FormatException("Smtp server returned an invalid response.");
                        if (lineByLine) {
                            // The state is reset to 0 so the next call starts on the code of a new
                            // line.
                            parseState = 0;
                            return position - len;
                        }
                        // Without lineByLine, parsing goes straight on to the next line's code in
                        // the same call.
                        state = 0;
                    } else {
                        parseState = 5;
                        state = -1;
                    }
                    break;

                case 6:
                    haveEnoughInfo = false;
                    while (position < endPlace) {
                        if ((com.aspose.email.internal.conversion.TypeConverter.toInt(buffer[position++],6)) == '\r') {
                            haveEnoughInfo = true;
                            state = 7;
                            break;
                        }
                    }
                    if (!haveEnoughInfo) {
                        parseState = 6;
                        state = -1;
                    }
                    break;
                case 7:
                    if (position < endPlace) {
                        if ((com.aspose.email.internal.conversion.TypeConverter.toInt(buffer[position++],6)) != '\n') throw new FormatException("Smtp server returned an invalid response.");
                        // The next pass of the loop reaches state 8 and returns.
                        state = 8;
                    } else {
                        parseState = 7;
                        state = -1;
                    }
                    break;

                case 8:
                    // Leaving parseState at 8 tells the caller that the whole reply has been read.
                    parseState = 8;
                    return position - len;
                default:
                    state = -1;
            }
        }
        // Reached only when the input ran out, with parseState holding the point to resume from.
        return  position - len;
    }

    /**
     * Reads lines until the one marked with a space, returning one SmtpReply per line. parseState
     * is reset first so each call starts on a fresh reply.
     */
    public SmtpReply[] readReplies() {
        parseState = 0;
        if (readBuffer == null)
            readBuffer = new byte[32768];
        if (charBuffer == null)
            charBuffer = new char[32768];

        com.aspose.email.internal.text.StringAccumulator reply = new com.aspose.email.internal.text.StringAccumulator();
        List replies = new List<>();
        // Number of bytes of the reply code and marker skipped so far; they are not part of the text.
        int headerCount = 0;
        int readOffset = 0;
        int readCount = 0;
        int parsedCount;

        for (;;) {
            // The buffer is refilled only when every byte already read has been consumed; a read
            // of 0 bytes makes parseReply throw.
            if (readOffset == readCount) {
                readCount = getClient().read(readBuffer);
                readOffset = 0;
            }
            parsedCount = parseReply(readBuffer, readOffset, readCount - readOffset, true);
            // The first four bytes of each line, the code and the separator, are kept out of the
            // text. They may arrive across several reads, so headerCount carries over between
            // passes. For "250-A\r\n" parseReply returns 7; 4 are skipped and "A\r\n" is kept.
            if (headerCount < 4) {
                int skipped = IntMath.min(4 - headerCount, parsedCount);
                headerCount += skipped;
                readOffset += skipped;
                parsedCount -= skipped;
                // A chunk that held only header bytes adds no text, so parsing moves straight on.
                if (parsedCount == 0)
                    continue;
            }
            //The Bytes array is copied into the output characters array
            for (int index = readOffset; index < readOffset + parsedCount; index++)
                charBuffer[index] = com.aspose.email.internal.conversion.TypeConverter.toChar(readBuffer[index],6);
            // Appending from readOffset works because the chars were copied to the same indexes as
            // the bytes.
            reply.append(charBuffer,readOffset,parsedCount);
            readOffset += parsedCount;

            // State 0 after a call means a continued line has just ended; dropping the last two
            // chars removes its CRLF, so "A\r\n" yields "A".
            if (parseState == 0) {

                // Resetting the count makes the next line's code and separator skipped again.
                headerCount = 0;
                replies.addItem(new SmtpReply(replyCode, reply.substring(0, reply.length() - 2), replyMarker));

                reply = new com.aspose.email.internal.text.StringAccumulator();

            } else if (parseState == 8) {
                // The last line is stored the same way, with its CRLF removed.
                replies.addItem(new SmtpReply(replyCode, reply.substring(0, reply.length() - 2), replyMarker));
                getClient().unread(readBuffer,readOffset, readCount-readOffset); 	//Unread data is returned to the connection
                for (int i = 0; i < readBuffer.length && com.aspose.email.internal.conversion.TypeConverter.toInt(readBuffer[i],6) != 0; i++) {
                }
                return (SmtpReply[]) replies.toArray(new SmtpReply[0]);
            }
        }
    }

    @Override
    protected void processRetry(Object p) {
        CancellationToken cancellationToken = null;
        cancellationToken = ((CancellationToken)p).copy();
        AsyncSmtpCommand command = null;

        try
        {
            // A runtime error fails only the current command; reading then goes on.
            while (true)
            {
                try
                {
                    while(!cancellationToken.canBeCanceled() || !cancellationToken.isCancellationRequested())
                    {
                        command = (AsyncSmtpCommand)dequeueRetry();

                        if(command == null)
                        {
                            if(disposed)
                                return;

                            retrySignal.reset();
                            retrySignal.waitOne(500);
                        }

                        if(command == null)
                            continue;

                        // Paired with cancelSecondary in the finally block, so the scheduling is
                        // undone even when reading throws.
                        scheduleSecondary(command);

                        try{
                            // Blocks until the last line of the reply has been read.
                            command.setLines(readReplies());
                        }
                        finally{
                            cancelSecondary();
                        }

                        // onFinish runs only for commands that have not failed or been canceled.
                        if(command.getErrorInfo() == null && !(command.isCanceled()))
                            command.onFinish();

                        // Done is signaled in every case, so anyone waiting on the command is
                        // released.
                        command.signalDone();

                        command = null;
                    }
                    return;
                }

                catch(ThreadAbortException ex)
                {
                    // Same handling as in processRequest, using the command's timeout in the
                    // message.
                    cancel(command);

                    if(isSuspended())
                        failAllPending(new SmtpException(StringFormatter.format("A command couldn't be processed within {0} ms",
                            new Object[]{command == null ? StringDecoder.decode(new byte[]{-3, 110}) : IntConverter.toString(command.getTimeout())})));
                    else
                        failAll();
                    return;
                }

                catch(IOException ex)
                {
                    // A read failure also closes the connection, because the reply stream can no
                    // longer be followed.
                    removeRequest(command, ex);

                    failAllPending(ex);

                    getClient().getPool().closeConnection(getClient());
                    return;
                }

                catch(RuntimeException ex)
                {
                    // Only this command is removed; the outer loop then resumes reading for the
                    // next one.
                    removeRequest(command, ex);
                }
            }
        }

        finally
        {
            // Runs on every exit from the loop.
            resetRetryTimer();
        }
    }
}
