package com.aspose.email;

import com.aspose.email.internal.io.Directories;
import com.aspose.email.internal.io.PathInfo;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.internal.threading.Timer;
import com.aspose.email.internal.b.SequenceGenerator;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * This class provides a simple implementation of an appender which allows writing 
 * logs into a file.
 */
public final class FileAppender extends Appender {

    private com.aspose.email.internal.text.TextEncoding encoder = com.aspose.email.internal.text.TextEncoding.getDefault();
    private LogFileWriter currentWriter;
	private Timer sink = null;
	private Hashtable openFiles = new Hashtable();
    private String fileName;
    private boolean useDate;

    private static String buildDatedFileName() {
        return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { DateTime.getNow().getYear(), DateTime.getNow().getMonth(), DateTime.getNow().getDay() });
    }
    
	/**
	 * Initializes a new instance of the FileAppender class which can be used to write logs 
	 * to a file with a file name generated from the current date.
	 */
	public FileAppender() {
		this(buildDatedFileName());
	}
    
	/**
	 * Initializes a new instance of the FileAppender class which can be used to write logs 
	 * to a file with a given file name.
	 * @param fileName Path to the file to write logs to.
	 */
	public FileAppender(String fileName) {
		this(fileName, false, Formatter.getDefaultFormatter());
	}
	/**
	 * Initializes a new instance of the FileAppender class which can be used to write logs 
	 * to a file with a given file name.
	 * @param fileName Path to the file to write logs to.
	 * @param useDate Whether the current date is added to the file name.
	 */
	public FileAppender(String fileName, boolean useDate) {
		this(fileName, useDate, Formatter.getDefaultFormatter());
	}
    
	/**
	 * Initializes a new instance of the FileAppender class which can be used to write logs 
	 * to a file with a given file name and with a provided log formatter.
	 * @param fileName Path to the file to write logs to.
	 * @param formatter The formatter used to format log entries.
	 */
	public FileAppender(String fileName, IFormatter formatter) {
		this(fileName, false, formatter != null ? formatter : Formatter.getDefaultFormatter());
	}

	/**
	 * Initializes a new instance of the FileAppender class which can be used to write logs 
	 * to a file with a given file name and with a provided log formatter.
	 * @param fileName Path to the file to write logs to.
	 * @param useDate Whether the current date is added to the file name.
	 * @param formatter The formatter used to format log entries.
	 */
	public FileAppender(String fileName, boolean useDate, IFormatter formatter) {
		super(formatter);
		if (null == fileName || fileName.length() == 0) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.fileName = fileName;
        this.useDate = useDate;
    }

    /**
     * Gets the path to the file to write logs to.
     * Returns name of the file where this instance writes logs.
     */
	public String getFileName() {
        String name = this.fileName;
        if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(name)) {
            PathInfo pathInfo = new PathInfo(name);
            if (this.getUseDate()) {
                DateTime time = DateTime.getNow().Clone();
                String dateFileName = com.aspose.email.internal.core.StringFormatter.concat(new String[] {
                        com.aspose.email.internal.core.StringFormatter.substring(pathInfo.getName(), 0, pathInfo.getName().length() - pathInfo.getExtension().length()),
                        com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { time.getYear(), time.getMonth(), time.getDay() }),
                        pathInfo.getExtension()
                });
                return PathParser.combine(pathInfo.getDirectory().getFullName(), dateFileName);
            }
            else {
                return pathInfo.getFullName();
            }
        } else {
            return this.fileName;
        }
    }
    
    /**
     * Sets the path to the file to write logs to.
     */
	public void setFileName(String value) { 
		this.fileName = value; 
	}

    public boolean getUseDate() {
        return this.useDate;
    }
    
	public void setUseDate(boolean value) { 
		this.useDate = value; 
	}
    
    /**
     * Gets the string value that represents encoding of the file stream.
     */
	public String getEncoding() { 
		return encoder.getName(); 
	}
    /**
     * Sets the string value that represents encoding of the file stream.
     */
	public void setEncoding(String value) {
        encoder = EncodingUtils.getEncodingByName(value);
    }
    
	private byte[] encodeEntry(LogEntry entry) {
		String log = getFormatter().format(entry);
		return encoder.getBytes(log);
	}

	/**
	 * Writes a log entry.
	 * @param logEntry An instance of the LogEntry class to write.
	 */
	@Override
	public void append(LogEntry logEntry) {
        if (!getInitialized() || getClosed()) {
            initialize();
        }
        
        synchronized (this) {
            byte[] bytes = encodeEntry(logEntry);
            this.writeToFile(getFileName(), bytes, false);
        }
    }
	
	/**
	 * Appends a header line to the log file.
	 */
	@Override
	public void appendHeader() {
		if (getFormatter() == null || com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(getFormatter().getLogHeader())) {
			return;
		}
		
		synchronized (this) {
			byte[] bytes = encoder.getBytes(getFormatter().getLogHeader());
			this.writeToFile(getFileName(), bytes, false);
		}
	}

	/**
	 * Writes array of log entries.
	 * @param logEntries Array of instances of the LogEntry class to write in a file.
	 */
	public void append(LogEntry[] logEntries) {
        if (!getInitialized() || getClosed()) {
            initialize();
        }

        synchronized (this) {
			MemoryStream stream = new MemoryStream();
            for (int i = 0; i < logEntries.length; i++) {
                byte[] bytes = encodeEntry(logEntries[i]);
                stream.write(bytes, 0, bytes.length);
            }
            
            this.writeToFile(getFileName(), stream.toArray(), false);
        }
	}

	/**
	 * Closes all underlying file streams related to this instance.
	 */
	@Override
	public void close() {
		super.close();
		
		synchronized (this) {
			Iterator i = (new ArrayList(openFiles.getKeys())).iterator();
			while (i.hasNext()) {
                closeFile((String)i.next());
            }

            if (sink != null) {
                sink.change(Timeout.INFINITE, Timeout.INFINITE);
                sink.dispose();
                sink = null;
            }
		}
        
        if (currentWriter != null) {
            currentWriter.closeStream();
            currentWriter = null;
        }
	}

	private void writeToFile(String fileName, byte[] data, boolean overwrite) {
		PathInfo pathInfo = new PathInfo(fileName);
		if (overwrite && pathInfo.exists()) {
			try {
				pathInfo.delete();
			} catch (RuntimeException ex) {
                // ignore and keep writing to the existing file
			}
		}
	    
        if (currentWriter != null && !com.aspose.email.internal.core.StringFormatter.areEqual(currentWriter.getPath(), fileName)) {
            currentWriter.closeStream();
            currentWriter = null;
        }
        if (currentWriter == null) {
            currentWriter = new LogFileWriter(fileName);
        }
        currentWriter.write(data);
        currentWriter.flush();
    }
	
    private void closeFile(String fileName) {
		this.openFiles.removeItem(fileName);
    }
    
	static class LogFileWriter {
        private SequenceGenerator lock = new SequenceGenerator();
        private String path;
        private DateTime createdTime = new DateTime();
        private DateTime lastWriteTime = new DateTime();
        private FileStream stream;
	    
	    String getPath() { return path; }
	    
	    protected void updateLastWrite() { DateTime.getNow().CloneTo(this.lastWriteTime); }
	    
	    LogFileWriter(String path) {
	        this.path = path;
	        DateTime.getNow().CloneTo(this.createdTime);
	        DateTime.MinValue.CloneTo(this.lastWriteTime);
	        this.stream = openStream(false);
	    }
	    
	    void write(byte[] data) {
	        if (this.stream == null) {
	            return;
	        }
	        this.stream.write(data, 0, data.length);
	        this.updateLastWrite();
	    }
	    
	    void flush() {
	        if (this.stream == null) {
	            return;
	        }
	        this.stream.flush();
	        this.updateLastWrite();
	    }
	    
	    void closeStream() {
	        if (this.stream == null) {
	            return;
	        }
	        this.stream.close();
	        this.stream = null;
	    }
	    
	    private int initialBackoff = 50;
	    private int maxRetries = 3;
	    private boolean createDirectories = true;
	    private boolean retryEnabled = false;
	    private int bufferSize = 1024;
	    
	    protected FileStream openStream(boolean shared) {
	        int delay = initialBackoff;

	        for (int i = 0; i < maxRetries; i++) {
	            try {
	                try {
	                    return this.createStream(shared);
	                }
	                catch (DirectoryNotFoundException ex) {
	                    if (!createDirectories) {
	                        throw ex;
	                    }
	                    Directories.create(PathParser.getDirectoryName(getPath()));
	                    return this.createStream(shared);
	                }
	            }
	            catch (IOException ex) {
	                if (!retryEnabled || !shared || i + 1 == maxRetries) {
	                    throw ex;
	                }
	            }
	            // wait a growing, randomized delay before the next attempt
	            int id = lock.next(delay);
	            delay *= 2;
	            ThreadLocalId.waitFor(id);
	        }
	        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
	    }
	    
	    private FileStream createStream(boolean shared) {
	        int share = 1;
	        if (shared) {
	            share = 3;
	        }
	        return new FileStream(getPath(), 6, 2, share, bufferSize);
	    }
	}
}
