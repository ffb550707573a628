package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/** 
 Represents an object that writes log entries.
*/
public final class Logger implements IDisposable
{    
    
    private static Logger debugLogger = null;
	/** Gets the debug logger.
	*/
	public static Logger getDebug()
	{
		return debugLogger;
	}	

	private AppenderCollection appenders = new AppenderCollection();	
	private LogLevel severity;	
	private String name;
    Logger()
    {
    	this(StringDecoder.decodeString(new byte[] {}), LogLevel.Debug, new DebugAppender());
    }

    Logger(String name, LogLevel severity, IAppender ...appender)
    {		
    	if (appender == null) {
    		appender = new IAppender[0];
    	}
		
    	appenders.addRange(Array.toGenericList(appender));
		this.name = name;
		this.severity = severity;
    	for (IAppender appd : appenders) {		
			try {
				appd.appendHeader();
			} catch (RuntimeException ex)
			{
			    // do nothing
            }
		}
	}	

	/** Gets the severity level set for the logger.
	*/	
    public LogLevel getSeverity()
    {
        return severity;
    }
	
	
	/** Sets the severity level for a logger.
	*/	
    public void setSeverity(LogLevel value)
    {
        severity = value;
    }

	/** Gets the name of a logger.
	*/	
    public String getName()
    {
        return name;
    }

	/** Gets the collection of appenders.
	*/	
    public AppenderCollection getAppenders()
    {
        return appenders;
    }

	
	/** Sets the collection of appenders.
	*/	
    public void setAppenders(AppenderCollection value)
    {
        appenders = value;
    }

	/** 
	 Checks whether the specified severity level is enabled for writing logs.
	 :param level: The severity level of log to check.
	 :return: <b>true</b> if the specified level is enabled; otherwise, <b>false</b>.
	*/
	public boolean isEnabled(LogLevel level)
	{
		return LogLevel.op_LessThanOrEqual(level, severity);
	}

    /** 
     Writes the current line terminate characters.
    */
    public void writeLine()
    {
    	writeLine(StringDecoder.decodeString(new byte[0]));
    }

	/** 
	 Writes the specified string to a log and current line terminating characters at the end of write.
	 :param message: The log message.
	*/
	public void writeLine(String message)
	{
		write(StringFormatter.concat(new String[] {message, StringDecoder.decodeString(new byte[] {})}), null, severity);				
	}
	
	/** 
	 Writes the specified object to a log and current line terminating characters at the end of write.
	 :param message: The log message.
	*/
	
	public void writeLine(Object message)
	{
		if (message == null)
		{
			return;
		}

		if (TypeConverter.isInstanceOf(message, LogEntry.class))
		{
			LogEntry entry = ((LogEntry)message);
			if (appenders != null) {
				for(IAppender appender : appenders) {
					try {
						appender.append(entry);
					}catch (RuntimeException ex)
					{
					    // do nothing
                    }
				}
			}
			
			writeLine();
    	} else 
		{
			write(StringFormatter.concat(new String[] { message.toString(), StringDecoder.decodeString(new byte[] {})}), null, severity);
		}
    }
		
	/// <summary>
    /// Writes a string to a log.
    /// </summary>		
    /// <param name="format">The format string.</param>
    /// <param name="arguments">The formatting arguments.</param>		
    public void writeFormat(String format, Object ...arguments)
    {   
	    try
	    {
	    	write(StringFormatter.format(format, arguments));
	    }
	    catch (RuntimeException ex)
	    {
	    	// do nothing		    
	    }
    }
	
	/** 
     Writes the specified string to a log.
     :param message: The log message.
    */
    public void write(String message)
    {
    	write(message, null, severity);
    }

	
	/** 
	 Writes the specified string to a log.
	 :param message: The log message.
	 :param exception: The exception object.
	*/
	public void write(String message, Exception exception)
	{
		write(message, exception, severity);
	}
	
	
	/** Writes the specified string to a log using the specified severity of log.
    :param message: The log message.
    :param exception: The exception object.
    :param level: The severity of log.
    */
    public void write(String message, Exception exception, LogLevel level)
    {
    	if (StringFormatter.isNullOrEmpty(message))
        {
            return;
        }
		
		try
		{			
			if (appenders != null) {
				for (IAppender appender : appenders) 
				{
					try
					{
						LogEntry entry = new LogEntry(message, exception, level);
						appender.append(entry);
					}
					catch (RuntimeException e)
					{					
						// do nothing
					}
				}
			}
		}
		catch (RuntimeException e)
		{		    
			// do nothing
		}
    }
    
	/** 
	 Writes the specified object to a log.
	 :param message: The log message.
	*/
	public void write(Object message)
	{		
		write(message.toString(), null, severity);
	}
	
	/** 
	 Writes the specified string to a log if :py:attr:`condition` is
	 <b>true</b>.
	 :param condition: The condition to check to determine whether to
	 write a log.
	 :param message: The log message.
	*/
	public void writeIf(boolean condition, String message)
	{
		if (condition == true)
		{
			write(message, null, severity);
		}
	}

	
	/** 
	 Writes the specified object to a log if :py:attr:`condition` is
	 <b>true</b>.
	 :param condition: The condition to check to determine whether to
	 write a log.
	 :param message: The log message.
	*/
	public void writeIf(boolean condition, Object message)
	{
		writeIf(condition, message, null);
	}

	
	/** 
	 Writes the specified object to a log if :py:attr:`condition` is
	 <b>true</b>.
	 :param condition: The condition to check to determine whether to
	 write a log.
	 :param message: The log message.
	 :param exception: The exception object.
	*/
	public void writeIf(boolean condition, Object message, Exception exception)
	{		
		if (condition == true && message != null)
		{
			write(message.toString(), exception, severity);
		}
	}

	/** 
	 Writes a log if the specified severity level is enabled.
	 :param condition: The severity level to check to determine whether
	 to write a log.
	 :param message: The log message.
	*/
	public void writeIf(LogLevel condition, String message)
	{
		writeIf(condition, message, null);
	}
	
	
	/** 
	 Writes a log if the specified severity level is enabled.
	 :param condition: The severity level to check to determine whether
	 to write a log.
	 :param message: The log message.
	 :param exception: The exception object.
	*/
	public void writeIf(LogLevel condition, String message, Exception exception)
	{
		if (isEnabled(condition))
		{
			write(message, exception, condition);
		}
	}
			
	
	/** 
	 *  Disposes the object resources.
	*/
	@Override
	public void dispose()
	{       
	    if (appenders != null) 
		{
			for(IAppender appender : appenders)
			{
				((Appender)appender).dispose();
			}

			appenders.clear();
		}
	}
	
}
