/*
 * Abstract base for a mail protocol session that owns a TimeoutStream and logs its traffic. Reads
 * synchronize on readLock, while writes and flush synchronize on writeLock, so each direction is
 * serialized, and transfers are reported to the optional logger tagged with the session id and the
 * subclass's protocol name. Queued operations are routed by type to either the CommandWorker or
 * the WorkQueue. Subclasses supply the protocol name, connect and applyNames, and must set stream
 * before any read, write or flush, since those dereference it; dispose tears down queue, worker
 * and stream once.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class SmtpSessionBase implements IDisposable {
   private final int sessionId;
   private final Object stateLock = new Object();
   /**
    * Authentication mechanisms keyed by method name; getParameters and getAuthenticators return
    * this same map.
    */
   private final Dictionary<String, Authenticator> parameters = new Dictionary();
   private final Logger logger;
   private final ProtocolBase pool;
   private final int timeout;
   private final WorkQueue helper = new WorkQueue(this);
   protected final Object readLock = new Object();
   protected final Object writeLock = new Object();
   protected volatile TimeoutStream stream;
   private volatile boolean closed;
   private volatile String[] names;
   protected volatile CommandWorker session;

   /**
    * mailClient must be non-null because its nextRequestId supplies the session id; a null
    * mechanisms array leaves the map empty.
    */
   protected SmtpSessionBase(ProtocolBase mailClient, Authenticator[] mechanisms, Logger log, int timeout) {
      // Starts as an empty array, so getNames returns non-null until setNames is given null.
      this.names = new String[0];
      this.pool = mailClient;
      this.sessionId = mailClient.nextRequestId();
      if (mechanisms != null) {
         Authenticator[] mechanismArray = mechanisms;
         int mechanismCount = mechanisms.length;

         for(int index = 0; index < mechanismCount; ++index) {
            Authenticator param = mechanismArray[index];
            this.parameters.addItem(param.getMethodName(), param);
         }
      }

      this.logger = log;
      this.timeout = timeout;
   }

   public int getTimeout() {
      return this.timeout;
   }

   public ProtocolBase getPool() {
      return this.pool;
   }

   public WorkQueue getHelper() {
      return this.helper;
   }

   public CommandWorker getSession() {
      return this.session;
   }

   public String[] getNames() {
      return this.names;
   }

   public void setNames(String[] names) {
      this.names = names;
   }

   public Dictionary<String, Authenticator> getParameters() {
      return this.parameters;
   }

   public Dictionary<String, Authenticator> getAuthenticators() {
      return this.parameters;
   }

   public String[] getCapabilities() {
      return this.getNames();
   }

   public void setCapabilities(String[] names) {
      this.setNames(names);
   }

   public ProtocolBase getClient() {
      return this.pool;
   }

   public ProtocolBase getConfig() {
      return this.pool;
   }

   public WorkQueue getExecutor() {
      return this.helper;
   }

   public boolean isDisposed() {
      return this.isClosed();
   }

   protected void log(String text) {
      this.logText(text);
   }

   public int getSessionId() {
      return this.sessionId;
   }

   public boolean isClosed() {
      synchronized(this.stateLock) {
         return this.closed;
      }
   }

   public void setClosed(boolean closed) {
      synchronized(this.stateLock) {
         this.closed = closed;
      }
   }

   /**
    * ImapRequest is tested before WorkItem, so an object of both types goes to the CommandWorker;
    * null or any other type throws AsposeException.
    */
   public void writeItem(AsyncOperation2 operation) {
      if (operation == null) {
         throw new AsposeException("Parameter can not be null");
      } else if (TypeConverter.isInstanceOf(operation, ImapRequest.class)) {
         this.getSession().enqueue((ImapRequest)operation);
      } else if (TypeConverter.isInstanceOf(operation, WorkItem.class)) {
         this.getHelper().enqueue((WorkItem)operation);
      } else {
         throw new AsposeException("Parameter is not compatible");
      }
   }

   /**
    * Same routing as writeItem, but cancels instead of enqueueing.
    */
   public void removeItem(AsyncOperation2 operation) {
      if (operation == null) {
         throw new AsposeException("Parameter can not be null");
      } else if (TypeConverter.isInstanceOf(operation, ImapRequest.class)) {
         this.getSession().cancel((ImapRequest)operation);
      } else if (TypeConverter.isInstanceOf(operation, WorkItem.class)) {
         this.getHelper().cancel((WorkItem)operation);
      } else {
         throw new AsposeException("Parameter is not compatible");
      }
   }

   /**
    * Returns a new stream without assigning the stream field; on failure the partly built stream
    * is disposed, and checked throwables are wrapped in RuntimeException.
    */
   public TimeoutStream createStream(HostConnector host, int options) {
      TimeoutStream newStream = null;

      TimeoutStream result;
      try {
         newStream = new TimeoutStream(host, TimeSpan.MaxValue.Clone(), false);
         newStream.beginOperation(this, null);
         result = newStream;
      } catch (Throwable error) {
         if (newStream != null) {
            newStream.dispose();
         }

         if (error instanceof RuntimeException) {
            throw (RuntimeException)error;
         }

         throw new RuntimeException(error);
      }

      return result;
   }

   public void unread(byte[] buffer, int offset, int count) {
      synchronized(this.readLock) {
         // Held under readLock so the push-back cannot interleave with a concurrent readRange.
         this.stream.storeInBuffer(buffer, offset, count);
      }
   }

   public boolean isEndOfStream() {
      synchronized(this.readLock) {
         return this.stream.hasBufferedData();
      }
   }

   public int read(byte[] buffer) {
      return this.readRange(buffer, 0, buffer.length);
   }

   public int readRange(byte[] buffer, int offset, int count) {
      synchronized(this.readLock) {
         // Buffered state is sampled before the read; when data was buffered, such as bytes
         // returned through unread, the read is not logged, so bytes logged on their first read
         // are not logged twice.
         boolean buffered = this.stream.hasBufferedData();
         int read = this.stream.read(buffer, offset, count);
         if (!buffered) {
            this.logBytesRange(true, buffer, offset, read);
         }

         return read;
      }
   }

   public int read(byte[] buffer, int offset, int count) {
      return this.readRange(buffer, offset, count);
   }

   public void send(byte[] buffer) {
      this.writeAll(buffer);
   }

   public void write(byte[] buffer) {
      this.writeAll(buffer);
   }

   public void sendMasked(byte[] buffer, String text) {
      this.writeText(buffer, text);
   }

   public ProtocolBase getOptions() {
      return this.getPool();
   }

   public void writeAll(byte[] buffer) {
      this.writeLogged(buffer, 0, buffer.length);
   }

   public void writeText(byte[] buffer, String text) {
      this.writeTextRange(buffer, 0, buffer.length, text);
   }

   public void writeLogged(byte[] buffer, int offset, int count) {
      synchronized(this.writeLock) {
         // Writing and logging share one lock, so log entries follow the order in which bytes
         // reached the stream.
         this.stream.write(buffer, offset, count);
         this.logBytesRange(false, buffer, offset, count);
      }
   }

   /**
    * Logs the supplied text instead of the bytes, so writeText and sendMasked can record text that
    * differs from what was sent.
    */
   public void writeTextRange(byte[] buffer, int offset, int count, String text) {
      synchronized(this.writeLock) {
         this.stream.write(buffer, offset, count);
         this.logMessage(false, text);
      }
   }

   public void copyFrom(Stream top) {
      byte[] buffer = new byte[32768];
      int total = 0;

      int read;
      // Copies until top.read returns 0 or less, logging each chunk; a 70000-byte source read in
      // full chunks gives writes of 32768, 32768 and 4464 bytes.
      while((read = top.read(buffer, 0, buffer.length)) > 0) {
         this.writeLogged(buffer, 0, read);
      }

   }

   protected void logText(String input) {
      this.logMessage(false, input);
   }

   /**
    * Copies the exact slice because logBytes takes a whole array: offset 10 and count 5 yield a
    * 5-byte array. No copy is made without a logger.
    */
   protected void logBytesRange(boolean incoming, byte[] buffer, int offset, int count) {
      if (this.logger != null) {
         byte[] copy = new byte[count];
         Array.copy(Array.boxing(buffer), offset, Array.boxing(copy), 0, count);
         this.logBytes(incoming, copy);
      }
   }

   protected void logBytes(boolean incoming, byte[] data) {
      if (this.logger != null) {
         Dictionary properties = new Dictionary();
         properties.addItem(ContextualLogFormatter.categoryKey, IntConverter.toString(this.getSessionId()));
         properties.addItem(ContextualLogFormatter.sourceKey, this.getProtocolName());
         // The level is one of two fixed decoded strings picked by direction, and the message key
         // carries the current time.
         properties.addItem(ContextualLogFormatter.levelKey, incoming ? StringDecoder.decodeString(new byte[] {})
               : StringDecoder.decodeString(new byte[] {}));
         properties.addItem(ContextualLogFormatter.messageKey, DateTime.getNow().toString());
         LogEntry entry = new LogEntry(data, properties);
         this.logger.writeLine(entry);
      }
   }

   protected void logMessage(boolean incoming, String text) {
      if (this.logger == null) {
         return;
      }
      // Builds the same properties as logBytes but wraps text instead of bytes.
      Dictionary properties = new Dictionary();
      properties.addItem(ContextualLogFormatter.categoryKey, IntConverter.toString(this.getSessionId()));
      properties.addItem(ContextualLogFormatter.sourceKey, this.getProtocolName());
      properties.addItem(ContextualLogFormatter.levelKey, incoming ? StringDecoder.decodeString(new byte[] {})
            : StringDecoder.decodeString(new byte[] {}));
      properties.addItem(ContextualLogFormatter.messageKey, DateTime.getNow().toString());
      LogEntry entry = new LogEntry(text, properties);
      this.logger.writeLine(entry);
   }

   protected abstract String getProtocolName();

   public void flush() {
      // Taking writeLock keeps a flush from running in the middle of a write.
      synchronized(this.writeLock) {
         this.stream.flush();
      }
   }

   protected abstract void applyNames(String[] names);

   public abstract void connect(String host, int port);

   /**
    * Returns at once if already closed. Each teardown step catches its own failure so later steps
    * still run; the stream closes under writeLock so no write is in progress, and closed is set
    * only after all steps.
    */
   public void dispose() {
      try {
         if (this.isClosed()) {
            return;
         }

         try {
            this.helper.dispose();
         } catch (Throwable ignored) {
            ;
         }

         try {
            if (this.session != null) {
               this.session.dispose();
            }
         } catch (Throwable ignored) {
            ;
         }

         synchronized(this.writeLock) {
            this.closeStream();
         }

         this.setClosed(true);
      } catch (RuntimeException ignored) {
         return;
      }

   }

   protected void closeStream() {
      if (this.stream != null) {
         try {
            this.stream.dispose();
         } catch (Throwable ignored) {
            ;
         }

         // Nulling the field makes a repeat call a no-op.
         this.stream = null;
      }
   }
}
