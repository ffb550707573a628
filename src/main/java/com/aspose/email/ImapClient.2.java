package com.aspose.email;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.strings.StringFormatter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

public final class ImapClient extends CredentialsByHostClient
{
	public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags(connection, uidStart, uidEnd, messageFlags , mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback) 
        { return beginAddMessageFlags(connection, uidStart, uidEnd, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
    {
        ImapSession session = (ImapSession)sessionFactory().getSession((IConnection)connection);
        return beginChangeMessageFlagsForUidRange(session, uidStart, uidEnd, messageFlags,0, mod_seq, callback, state);
    }
    
    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags(connection, sequenceNumberStart, sequenceNumberEnd, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback)
        { return beginAddMessageFlags(connection, sequenceNumberStart, sequenceNumberEnd, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
    {
        ImapSession session = (ImapSession)sessionFactory().getSession((IConnection)connection);

        return beginChangeMessageFlagsForSequenceRange(session, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, mod_seq, callback, state);
    }
    
    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, mod_seq, callback, state); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, mod_seq,null,null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, mod_seq, callback, state); }
    
    public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags(connection, uidStart, uidEnd, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags(connection, uidStart, uidEnd, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags(connection, uidStart, uidEnd, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags(connection, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags(connection, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags(connection, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, uidStart, uidEnd, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0,null,null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumberStart, sequenceNumberEnd, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags(connection, sequenceNumber, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback) 
        { return beginAddMessageFlags(connection, sequenceNumber, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
        { return startChangeMessageFlags((ImapSession)sessionFactory().getSession((IConnection)connection), sequenceNumber, messageFlags, 0, mod_seq, callback, state); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags(connection, uniqueId, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback)
        { return beginAddMessageFlags(connection, uniqueId, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
    {
        ImapSession session = (ImapSession)sessionFactory().getSession((IConnection)connection);

        return beginChangeMessageFlagsForUid(session, uniqueId, messageFlags, 0, mod_seq, callback, state);
    }
    
    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, mod_seq, callback, state); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags, long mod_seq) 
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, mod_seq, null, null); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback)
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, mod_seq, callback, null); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags, long mod_seq, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, mod_seq, callback, state); }
    
    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags(connection, sequenceNumber, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags(connection, sequenceNumber, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags(connection, sequenceNumber, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags(connection, uniqueId, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, AsyncCallback callback)
        { return beginAddMessageFlags(connection, uniqueId, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags(connection, uniqueId, messageFlags, 0, callback, state); }
    
    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, AsyncCallback callback) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, sequenceNumber, messageFlags, 0, callback, state); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags) 
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, 0, null, null); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags, AsyncCallback callback)
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, 0, callback, null); }

    public IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) 
        { return beginAddMessageFlags((IConnection)null, uniqueId, messageFlags, 0, callback, state); }

    public void endAddMessageFlags(IAsyncResult asyncResult)
    {
    	endChangeMessageFlags(asyncResult);
    }
    
    public void addMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,sequenceNumber,messageFlags));
    }        

    public void addMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,uniqueId,messageFlags));
    }

    public void addMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(sequenceNumber,messageFlags));
    }
    
    public void addMessageFlags(String uniqueId, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(uniqueId,messageFlags));
    }
    
    public void addMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,sequenceNumber,messageFlags,mod_seq));
    }        

    public void addMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,uniqueId,messageFlags,mod_seq));
    }

    public void addMessageFlags(int sequenceNumber, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(sequenceNumber,messageFlags,mod_seq));
    }
    
    public void addMessageFlags(String uniqueId, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(uniqueId,messageFlags,mod_seq));
    }
    
    public void addMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(uidStart,uidEnd,messageFlags,null,null));
    }

    public void addMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(sequenceNumberStart,sequenceNumberEnd,messageFlags,null,null));
    }

    public void addMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,uidStart,uidEnd,messageFlags,null,null));
    }

    public void addMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,sequenceNumberStart,sequenceNumberEnd,messageFlags,null,null));
    }
 
    public void addMessageFlags(String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(uidStart,uidEnd,messageFlags,mod_seq,null,null));
    }

    public void addMessageFlags(int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(sequenceNumberStart,sequenceNumberEnd,messageFlags,mod_seq,null,null));
    }

    public void addMessageFlags(IConnection connection, String uidStart, String uidEnd, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,uidStart,uidEnd,messageFlags,mod_seq,null,null));
    }

    public void addMessageFlags(IConnection connection, int sequenceNumberStart, int sequenceNumberEnd, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection,sequenceNumberStart,sequenceNumberEnd,messageFlags,mod_seq,null,null));
    }
 
    public void addMessageFlagsByUids(java.lang.Iterable<String> uids, ImapMessageFlags messageFlags) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsByUids(uids, messageFlags, null, null));
    }

    public void addMessageFlagsBySequences(java.lang.Iterable<Integer> sequence, ImapMessageFlags messageFlags) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsBySequences(sequence, messageFlags, null, null));
    }

    public void addMessageFlagsByUids(IConnection connection, java.lang.Iterable<String> uids, ImapMessageFlags messageFlags)
    {
    	endAddMessageFlags(beginAddMessageFlagsByUids(connection, uids, messageFlags, null, null));
    }

    public void addMessageFlagsBySequences(IConnection connection, java.lang.Iterable<Integer> sequence, ImapMessageFlags messageFlags) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequence, messageFlags,null,null));
    }
 
    public void addMessageFlagsByUids(java.lang.Iterable<String> uids, ImapMessageFlags messageFlags, long mod_seq) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsByUids(uids, messageFlags,mod_seq, null, null));
    }

    public void addMessageFlagsBySequences(java.lang.Iterable<Integer> sequence, ImapMessageFlags messageFlags, long mod_seq) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsBySequences(sequence, messageFlags, mod_seq, null,null));
    }

    public void addMessageFlagsByUids(IConnection connection, java.lang.Iterable<String> uids, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlagsByUids(connection, uids, messageFlags, mod_seq, null, null));
    }

    public void addMessageFlagsBySequences(IConnection connection, java.lang.Iterable<Integer> sequence, ImapMessageFlags messageFlags, long mod_seq) 
    { 
    	endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequence, messageFlags,mod_seq,null,null));
    }
    
    public void addMessageFlags(java.lang.Iterable<ImapMessageInfo> messageInfoCollection, ImapMessageFlags messageFlags) 
    { 
    	endAddMessageFlags(beginAddMessageFlags(messageInfoCollection, messageFlags, null, null));
    }

    public void addMessageFlags(IConnection connection, java.lang.Iterable<ImapMessageInfo> messageInfoCollection, ImapMessageFlags messageFlags) 
    { 
    	endAddMessageFlags(beginAddMessageFlags(connection, messageInfoCollection, messageFlags, null, null));
    }
 
    public void addMessageFlags(java.lang.Iterable<ImapMessageInfo> messageInfoCollection, ImapMessageFlags messageFlags, long mod_seq) 
    { 
    	endAddMessageFlags(beginAddMessageFlags(messageInfoCollection, messageFlags, mod_seq, null, null));
    }

    public void addMessageFlags(IConnection connection, java.lang.Iterable<ImapMessageInfo> messageInfoCollection, ImapMessageFlags messageFlags, long mod_seq)
    {
    	endAddMessageFlags(beginAddMessageFlags(connection, messageInfoCollection, messageFlags, mod_seq, null, null));
    }
         
    // Methods for AppendMessage    
    public IAsyncResult beginAppendMessage(IConnection connection, String fileName) { return beginAppendMessage(connection, null, fileName, null, null); }
    
    public IAsyncResult beginAppendMessage(IConnection connection, String folder, String fileName) { return beginAppendMessage(connection, folder, fileName, null, null); }

    public IAsyncResult beginAppendMessage(IConnection connection, String folder, String fileName, AsyncCallback callback) { return beginAppendMessage(connection, folder, fileName, callback, null); }

    public IAsyncResult beginAppendMessage(IConnection connection, String folder, String fileName, AsyncCallback asyncCallback, Object userAsyncState)
    {
    	if (StringFormatter.isNullOrEmpty(fileName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        ImapSession session = (ImapSession)sessionFactory().getSession((IConnection)connection);
        byte[] readBuff = new byte[1024];
        int read = 0;
        MemoryStream mailStream = new MemoryStream();
        FileStream fs = FileHelper.openRead(fileName);
        try
        {
            while ((read = fs.read(readBuff, 0, readBuff.length)) > 0)
            {
                mailStream.write(readBuff, 0, read);
            }
        }
        finally
        {
            if (fs != null)
                fs.dispose();
        }
        mailStream.seek(0L, 0);
        return startAppendStream(session, mailStream, folder, ImapMessageFlags.isRead(), asyncCallback, userAsyncState);
    }
    
    public IAsyncResult beginAppendMessage(IConnection connection, MailMessage message) { return beginAppendMessage(connection, null, message, null, null); }
    
    public IAsyncResult beginAppendMessage(IConnection connection, String folder, MailMessage message) { return beginAppendMessage(connection, folder, message, null, null); }

    public IAsyncResult beginAppendMessage(IConnection connection, String folder, MailMessage message, AsyncCallback callback) { return beginAppendMessage(connection, folder, message, callback, null); }

    public IAsyncResult beginAppendMessage(IConnection connection, String folder, MailMessage message, AsyncCallback asyncCallback, Object userAsyncState)
    {
    	if (message == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ImapSession session = (ImapSession)sessionFactory().getSession((IConnection)connection);
        MemoryStream mailStream = new MemoryStream();

        message.writeDefaultEml(mailStream);
        mailStream.seek(0L, 0);

        return startAppendStreamAt(session, mailStream, folder, ImapMessageFlags.isRead(), message.getDateTime(), asyncCallback, userAsyncState);
    }
    
    public IAsyncResult beginAppendMessage(String fileName) { return beginAppendMessage((String)null, fileName, null, null); }
    
    public IAsyncResult beginAppendMessage(String folder, String fileName) { return beginAppendMessage(folder, fileName, null,null); }

    public IAsyncResult beginAppendMessage(String folder, String fileName, AsyncCallback callback) { return beginAppendMessage(folder, fileName, callback, null); }
}
