/*
 * Runs IMAP commands over one client connection with two loops. processRequest takes commands from
 * the request queue and sends them; those not canceled and without an error go to the retry list
 * to wait for their reply. processRetry reads reply batches through readResponseBatch and hands
 * each batch to a command from that list, matched by the kind of the final line and, where
 * present, by its tag. readResponseBatch splits incoming bytes into CR LF lines, pulls in
 * announced literal payloads, and turns final lines into ImapBodyPart objects with a status number
 * from parseStatus. The loops share the retry list under retryLock, the pendingRead flag and the
 * client's read/unread buffer; a transport error fails all pending commands and closes the
 * connection through the pool.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.regex.MatchGroup;
import com.aspose.email.internal.regex.MatchResult;
import com.aspose.email.internal.regex.RegexPattern;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

class ImapCommandWorker extends CommandWorker
{
    /**
     * Built once in the constructor from the pool id and the session id; nextTag puts it in front
     * of every counter value.
     */
    private final String tagPrefix;
    /**
     * Used for a final line that matches neither prefixed form; group 1 gives the tag and group 2
     * the status word, and a failed match throws.
     */
    private final RegexPattern statusPattern;
    /**
     * Tried on every decoded line; when it matches, group 1 must parse as an int giving the byte
     * count of the literal that follows.
     */
    private final RegexPattern literalPattern;
    /**
     * Guards tagCounter, because volatile alone does not make the increment in nextTag atomic.
     */
    private final Object tagLock = new Object();
    private volatile int tagCounter;
    /**
     * Starts true, so the first batch read by processRetry is read with waitToEnd; it is cleared
     * after every batch, even when the read throws.
     */
    private volatile boolean pendingRead = true;
    /**
     * Decodes each raw line into text before pattern matching; literal payloads stay as raw bytes.
     */
    private volatile TextEncoding charDecoder = TextEncoding.getDefault();

    /**
     * Takes the pool id and the session id from the session for the tag prefix and compiles both
     * patterns with option flags 0.
     */
    public ImapCommandWorker(ImapSession config)
    {
        super(config);
        this.tagPrefix = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.box(Integer.valueOf(config.getPool().getId())), TypeConverter.box(Integer.valueOf(config.getSessionId())) });
        this.statusPattern = new RegexPattern(StringFormatter.concat(new String[] {}), 0);
        this.literalPattern = new RegexPattern(StringDecoder.decode(new byte[] {}), 0);
    }

    /**
     * Asks processRetry to read its next batch with waitToEnd set; the flag lasts for one batch
     * only.
     */
    public void setPendingRead(boolean value)
    {
        this.pendingRead = value;
    }

    public String getTagPrefix()
    {
        return this.tagPrefix;
    }

    /**
     * Post-increment under tagLock gives each caller a distinct number (0, then 1, then 2). After
     * Integer.MAX_VALUE the int wraps to negative values.
     */
    public String nextTag()
    {
        synchronized (this.tagLock)
        {
            return StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { this.getTagPrefix(), TypeConverter.box(Integer.valueOf(this.tagCounter++)) });
        }
    }

    /**
     * A null command is ignored. A command is added only when no queued command has an equal
     * getFolderName, so a second command with the same name is dropped. The retry timer is started
     * even then, outside the lock.
     */
    @Override
    protected void enqueueRetry(ImapRequest command)
    {
        if (command == null)
        {
            return;
        }

        synchronized (this.retryLock)
        {
            boolean exists = false;
            for (Iterator iterator = this.retryRequests.iterator(); iterator.hasNext();)
            {
                ImapRequest c = (ImapRequest) iterator.next();
                if (StringFormatter.areEqual(((ImapCommand) c).getFolderName(), ((ImapCommand) command).getFolderName()))
                {
                    exists = true;
                }
            }
            if (!exists)
            {
                this.retryRequests.addItem(command);
            }
        }

        this.startRetryTimer();
    }

    /**
     * Scans the retry list in order and removes the first command whose getFolderName equals the
     * tag, using the comparison mode from EncodingUtils. It returns null when the list is empty or
     * nothing matches. The lock is held for the whole scan so the index passed to removeAt stays
     * valid.
     */
    protected ImapCommand removeCommandByTag(String tag)
    {
        synchronized (this.retryLock)
        {
            if (this.retryRequests.size() > 0)
            {
                for (int i = 0; i < this.retryRequests.size(); i++)
                {
                    ImapCommand c = (ImapCommand) this.retryRequests.get_Item(i);
                    if (StringFormatter.equalsWithComparison(tag, c.getFolderName(), EncodingUtils.getSupportedVersion()))
                    {
                        this.retryRequests.removeAt(i);
                        return c;
                    }
                }
                return null;
            }
            return null;
        }
    }

    /**
     * The state must be a CancellationToken; it is copied and checked before each step. A token
     * that cannot be canceled keeps the loop running until the worker is disposed or an error
     * handler returns. The outer while(true) restarts the inner loop after a RuntimeException,
     * which only fails the current command.
     */
    @Override
    protected void processRequest(Object state)
    {
        CancellationToken cancel = ((CancellationToken) state).copy();
        ImapRequest command = null;
        try
        {
            while (true)
            {
                try
                {
                    // Runs while cancellation is impossible or not yet requested.
                    while (!cancel.canBeCanceled() || !cancel.isCancellationRequested())
                    {
                        // get the next command
                        command = this.dequeueRequest();
                        if (command != null)
                        {
                            // Repeats until the command reports itself finished, so a command
                            // needing several round trips is started and sent again on each pass.
                            do
                            {
                                // stop processing if the cancel is requested
                                if (cancel.canBeCanceled() && cancel.isCancellationRequested())
                                {
                                    return;
                                }

                                // If onStart already finishes the command, nothing is sent on this
                                // pass.
                                command.onStart();

                                if (!command.isFinished())
                                {
                                    // mark the command as active
                                    this.schedulePrimary(command);

                                    // The finally block undoes schedulePrimary and stops the
                                    // command timer even when sendCommand throws, so an aborted
                                    // send leaves no active mark behind.
                                    try
                                    {
                                        command.resetTimer();
                                        command.sendCommand();
                                    }
                                    finally
                                    {
                                        this.cancelPrimary();
                                        command.stopTimer();
                                    }

                                    // Only a command that is still live waits in the retry list
                                    // for its reply; canceled or failed ones are left out.
                                    if (!command.isCanceled() && command.getErrorInfo() == null)
                                    {
                                        this.enqueueRetry(command);
                                    }
                                }
                            }
                            while (!command.isFinished());

                            // Without pipelining, the worker blocks until this command completes,
                            // so at most one command is outstanding on the connection.
                            if (!PipeliningStatus.to_Boolean(this.getClient().getPool().getPipeliningStatus()))
                            {
                                command.getAsyncWaitHandle().waitOne();
                            }
                            // Cleared so the catch handlers do not blame an already completed
                            // command for a later error.
                            command = null;
                        }
                        else
                        {
                            if (this.disposed)
                            {
                                return;
                            }
                            // The wait is capped at 500 ms, so the disposed flag is checked again
                            // at least that often.
                            this.queueSignal.reset();
                            this.queueSignal.waitOne(500);
                        }
                    }
                    return;
                }
                catch (ThreadAbortException ex)
                {
                    this.cancel(command);
                    if (this.isSuspended())
                    {
                        // the operation timed out, so all commands get the error
                        this.failAllPending(new ImapException("A command couldn't be processed within {0} ms", new Object[] { (command == null) ? StringDecoder.decode(new byte[] {}) : IntConverter.toText(command.getTimeout()) }));
                        return;
                    }
                    this.failAll();
                    return;
                }
                catch (IOException ex)
                {
                    // the current command gets the error first
                    this.removeRequest(command, ex);
                    // then all the pending commands
                    this.failAllPending(ex);

                    // and the transport is removed from its owner
                    this.getClient().getPool().closeConnection(this.getClient());
                    return;
                }
                catch (RuntimeException ex)
                {
                    // all other errors go to the current command and processing goes on
                    this.removeRequest(command, ex);
                }
            }
        }
        finally
        {
            // Runs on every exit path, including the returns inside the loops.
            this.resetQueueTimer();
        }
    }

    /**
     * Peeks at the head of the retry list without removing it, reads one batch, and uses the last
     * part to pick the command that owns the batch. Outside pipelined or fetch mode, only parts
     * with a name and an index other than 1 are accepted, and the name becomes the tag to look up.
     * Index 0 gives the batch to the peeked command; any other index takes the command found by
     * tag, or the next queued one when there is no tag.
     */
    @Override
    protected void processRetry(Object state)
    {
        CancellationToken cancel = ((CancellationToken) state).copy();

        try
        {
            // Stays set between passes only when the RuntimeException handler ran after a command
            // was taken; the next pass resumes its reading before a new batch.
            ImapCommand sent = null;
            ImapBodyPart lastResponse = null;

            while (!cancel.canBeCanceled() || !cancel.isCancellationRequested())
            {
                ImapCommand command;
                synchronized (this.retryLock)
                {
                    command = (this.retryRequests.size() > 0) ? (ImapCommand) this.retryRequests.get_Item(0) : null;
                }
                if (command != null)
                {
                    // Fetch commands always read with waitToEnd set and skip the tag check below.
                    boolean isFetchTask = TypeConverter.isInstance(command, ImapFetchCommand3.class);

                    try
                    {
                        // remember whether a pending read was requested before this batch
                        boolean pipelineReceive = this.pendingRead;

                        // Captured before the read because the finally block clears pendingRead.
                        this.scheduleSecondary(command);

                        ImapBodyPart[] responses = null;

                        try
                        {
                            if (sent != null)
                            {
                                sent.startReading();
                            }

                            // waitToEnd is true when a pending read was requested or the head
                            // command is a fetch.
                            responses = this.readResponseBatch(this.pendingRead || isFetchTask);
                        }
                        finally
                        {
                            this.cancelSecondary();
                            this.pendingRead = false;

                            if (sent != null)
                            {
                                sent.resetTimer();
                            }
                        }

                        // An empty batch changes nothing; the loop peeks again.
                        if (responses == null || responses.length == 0)
                        {
                            continue;
                        }

                        // get the latest response
                        lastResponse = responses[responses.length - 1];

                        // tag of the command the reply belongs to
                        String replyTag = null;

                        if (!pipelineReceive && !isFetchTask)
                        {
                            if (lastResponse.getIndex() == 1 || StringFormatter.isNullOrEmpty(lastResponse.getName()) || (lastResponse.getIndex() == 0 && command == null))
                            {
                                continue;
                            }

                            replyTag = lastResponse.getName();
                        }

                        if (lastResponse.getIndex() == 0)
                        {
                            sent = command;

                            if (sent == null)
                            {
                                continue;
                            }

                            // assign all the received responses to the command
                            sent.setResults(responses);

                            // Command tasks are also taken out of the retry list by their own name
                            // so they are not matched again.
                            if (TypeConverter.isInstance(sent, ImapCommandTask.class))
                            {
                                this.removeCommandByTag(sent.getFolderName());
                            }
                        }
                        else
                        {
                            // if a tag is returned, find the command by it, otherwise take the next command
                            sent = (replyTag == null) ? (ImapCommand) this.dequeueRetry() : this.removeCommandByTag(replyTag);
                            if (sent == null)
                            {
                                continue;
                            }

                            // assign all the received responses to the command
                            sent.setResults(responses);
                        }

                        // onFinish runs only for a command that is neither failed nor canceled,
                        // but signalDone always runs so any waiter is released.
                        if (sent.getErrorInfo() == null && !sent.isCanceled())
                        {
                            sent.onFinish();
                        }

                        sent.signalDone();
                        sent = null;
                    }
                    catch (ThreadAbortException toex)
                    {
                        // The error goes to the command being completed if there is one, otherwise
                        // to the peeked one; the timeout text in the message comes from sent only.
                        ImapCommand failedCommand = sent;
                        if (failedCommand == null)
                        {
                            failedCommand = command;
                        }

                        if (this.isSuspended())
                        {
                            ImapException ex = new ImapException(StringFormatter.format("A command couldn't be processed within {0} ms", new Object[] { (sent == null) ? StringDecoder.decode(new byte[] {}) : IntConverter.toText(sent.getTimeout()) }));

                            this.removeRequest(failedCommand, ex);
                            this.failAllPending(ex);
                        }
                        else
                        {
                            this.cancel(failedCommand);
                            this.failAll();
                        }

                        return;
                    }
                    catch (IOException gex)
                    {
                        // As in processRequest, a transport error fails the command, then all
                        // pending ones, and drops the connection from the pool.
                        if (sent == null)
                        {
                            sent = command;
                        }

                        // a transport error fails the current command and all the remaining ones
                        this.removeRequest(sent, gex);
                        this.failAllPending(gex);

                        // and the transport is removed from its owner
                        this.getClient().getPool().closeConnection(this.getClient());
                        return;
                    }
                    catch (RuntimeException ex)
                    {
                        // all other errors go to the current command
                        ImapCommand failedCommand = sent;
                        if (failedCommand == null)
                        {
                            failedCommand = command;
                        }

                        this.removeRequest(failedCommand, ex);
                    }
                }
                else
                {
                    // When disposed with an empty list, the loop ends and the finally block resets
                    // the retry timer.
                    if (this.disposed)
                    {
                        break;
                    }
                    this.retrySignal.reset();
                    this.retrySignal.waitOne(500);
                }
            }
        }
        finally
        {
            this.resetRetryTimer();
        }
    }

    /**
     * Reads chunks of up to 32768 bytes and ends a line at the first LF after a CR. afterCr
     * carries across reads, so a CR at the end of one chunk and an LF at the start of the next
     * still end the line. Bytes past the line end are unread so the next read starts there. The
     * batch ends at a final line; with waitToEnd set on an open connection, a line of the first
     * prefixed form also ends it.
     */
    private ImapBodyPart[] readResponseBatch(boolean waitToEnd)
    {
        byte[] buffer = new byte[32768];
        boolean afterCr = false;
        int bytesRead = 0;
        int offset = 0;
        ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream();
        List<byte[]> buffers = new List<byte[]>();
        List<ImapBodyPart> resps = new List<ImapBodyPart>();

        for (; ;)
        {
            try
            {
                bytesRead = this.getClient().read(buffer);
            }
            catch (AuthenticationException ex)
            {
                throw new ImapException("Unable to read data from the transport connection.", ex);
            }

            // An empty read just reads again; a line is only complete once its CR LF has arrived.
            if (bytesRead == 0)
            {
                continue;
            }

            boolean lineEnd = false;
            // copy bytes until a CR LF pair ends the line
            for (offset = 0; offset < bytesRead && !lineEnd; offset++)
            {
                final byte b = buffer[offset];

                lineBuffer.write(b);
                if (afterCr && TypeConverter.castTo(Byte.valueOf(b), 6) == TypeConverter.castTo(Byte.valueOf((byte) 10), 6))
                {
                    lineEnd = true;
                }

                afterCr = (TypeConverter.castTo(Byte.valueOf(b), 6) == TypeConverter.castTo(Byte.valueOf((byte) 13), 6)) ? true : false;
            }

            if (!lineEnd)
            {
                continue;
            }

            // give back the bytes after the line end
            int remaining = bytesRead - offset;
            if (remaining > 0)
            {
                this.getClient().unread(buffer, offset, remaining);
            }

            byte[] data = lineBuffer.toByteArray();

            String line = this.charDecoder.decode(data);
            MatchResult match = this.literalPattern.match(line);

            if (match.isSuccess())
            {
                MatchGroup g = match.getGroups().getGroup(1);
                int[] length = { 0 };

                if (!IntConverter.tryParse(g.getValue(), length))
                {
                    throw new ImapException("Literal length parsing error: '{0}'", line);
                }

                // read the number of bytes the literal announces
                buffers.addItem(this.readLiteral(length[0]));
            }
            else
            {
                // Literals read since the previous final line are handed to the part built below,
                // and buffers is cleared for the next one.
                List<byte[]> literals = new List<byte[]>();
                for (byte[] buff : buffers)
                {
                    literals.add(buff);
                }
                buffers.clear();
                lineBuffer.reset();

                // Drops the two-character CR LF ending before matching.
                String tail = StringFormatter.substring(line, 0, line.length() - 2);
                if (StringFormatter.startsWith(tail, StringDecoder.decode(new byte[] {})) || StringDecoder.decode(new byte[] {}).equals(StringFormatter.trim(tail)))
                {
                    String[] lines = StringFormatter.split(tail, ' ');
                    String status = null;

                    // With three or more space-separated words, the second word is the status;
                    // with fewer, null goes to parseStatus.
                    if (lines.length > 2)
                    {
                        status = lines[1];
                    }

                    int index = this.parseStatus(status);

                    resps.addItem(new ImapBodyPart(StringDecoder.decode(new byte[] {}), 1, index, tail, literals));

                    // keep reading while data is pending or the caller does not wait for the end
                    if (this.getClient().isClosed() || !waitToEnd)
                    {
                        continue;
                    }
                }
                else if (StringFormatter.startsWith(tail, StringDecoder.decode(new byte[] {})) || StringDecoder.decode(new byte[] {}).equals(StringFormatter.trim(tail)))
                {
                    // This kind carries no status of its own and gets 16, the unknown code.
                    resps.addItem(new ImapBodyPart(StringDecoder.decode(new byte[] {}), 0, 16, tail, literals));
                }
                else
                {
                    int status = 16;
                    String tag = null;

                    MatchResult sm = this.statusPattern.match(tail);
                    if (!sm.isSuccess())
                    {
                        throw new ImapException("Imap server returned an invalid response: '{0}'", tail);
                    }

                    // read the tag and the status of the response
                    tag = sm.getGroups().getGroup(1).getValue();
                    // The tag and the status come from the two groups of statusPattern; the kind
                    // is 2.
                    status = this.parseStatus(sm.getGroups().getGroup(2).getValue());

                    resps.addItem(new ImapBodyPart(tag, 2, status, tail, literals));
                }
                break;
            }
        }

        return resps.toArray(new ImapBodyPart[0]);
    }

    /**
     * A length below 1 returns an empty array without reading. Otherwise it copies exactly length
     * bytes across as many reads as needed and unreads any surplus from the last chunk. Example:
     * length 100, reads of 60 and 80 bytes copy 60 then 40, leaving offset 40 and 40 bytes unread.
     */
    private byte[] readLiteral(int length)
    {
        if (length < 1)
        {
            return new byte[0];
        }

        byte[] buffer = new byte[32768];
        int bytesRead = 0;
        int offset = 0;
        ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream();

        int totalRead = 0;

        while (totalRead < length)
        {
            try
            {
                bytesRead = this.getClient().read(buffer);
            }
            catch (AuthenticationException ex)
            {
                throw new ImapException("Unable to read data from the transport connection.", ex);
            }
            if (bytesRead == 0)
            {
                continue;
            }

            for (offset = 0; offset < bytesRead && totalRead < length; offset++, totalRead++)
            {
                lineBuffer.write(buffer[offset]);
            }
        }

        // give back the bytes after the literal
        int remaining = bytesRead - offset;
        if (remaining > 0)
        {
            this.getClient().unread(buffer, offset, remaining);
        }

        return lineBuffer.toByteArray();
    }

    /**
     * Converts a string command status code to its corresponding value.
     * 
     * @param status Status string code
     * @return The status code, or 16 if the value is not known.
     */
    private int parseStatus(String status)
    {
        if (status == null)
        {
            status = StringDecoder.decode(new byte[0]);
        }
        // The status is upper-cased with invariant rules, so the lookup ignores case. Indexes 0 to
        // 15 pass through unchanged; any other result, including index 16 of statusCodes, becomes
        // 16.
        switch (statusCodes.lookup(StringFormatter.toUpperInvariant(status)))
        {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            default:
                return 16;
        }
    }

    /**
     * Seventeen names; the position of each name is the value lookup returns for it. Shared by all
     * instances, since it is static and built once.
     */
    private static final NameIndexMap statusCodes = new NameIndexMap(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));

}
