package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class LoggerManager
{	 
	private static LoggerRegistry registry = new LoggerRegistry();
	private static Object lock = new Object();	
	
	/** 
	 Gets a logger with the specified name from the logger manager.
	 :param name: The name of a logger.
	*/
	public static Logger getLogger(String name)
	{
		return TypeConverter.asType(registry.getLogger(name), Logger.class);
	}

	
	/** 
	 Adds a logger to the logger manager with the specified name.
	 :param name: The name of a logger.
	 :param logger: The logger to store in the logger manager.
	*/
	public static void addLogger(String name, Logger logger)
	{
		if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (name.length() == 0)
        {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        if (logger == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
		
        synchronized (lock)
        {       
            if (!registry.containsLogger(name))
            {
                registry.putLogger(name, logger);
            }
        }
	}
	
	/**  
	 Removes a logger from the logger manager with the specified name.
	 
	*/
	public static void removeLogger(String name)
	{
		if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (name.length() == 0)
        {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
				
        synchronized (lock)
        {       
            if (registry.containsLogger(name))
            {
                registry.removeLogger(name);
            }
        }
	}
	
	/** 
	 Checks whether the logger manager contains logger with the
	 specified name.
	 :param name: The name of a logger to be checked for existence.
	 :return: true if logger with the specified name exists in the
	 logger manager; otherwise, false.
	*/
	public static boolean containsLogger(String name)
	{
		return registry.containsLogger(name);
	}
	

	/** Creates a logger with the specified name.
	:param name: The name of a logger.
	:param appender: The appender to use for the new logger.
	:return: Created Logger.
	*/
	public static Logger createLogger(String name, Appender appender)
    {
        return createLogger(name, LogLevel.Debug, appender);
    }

	/** Creates a logger with the specified name.
    :param name: The name of a logger.
    :param appenders: One, many or no appenders to use for the new logger.
    :return: Created Logger.
    */
	public static Logger createLogger(String name, Appender ...appenders)
    {
        return createLogger(name, LogLevel.Debug, appenders);
    }

	
	/** 
	Creates a logger with the specified name and with the specified severity level.
	:param name: The name of a logger.
	:param severity: The severity level for the logger.
	:param appender: The appender to use for the new logger.
	:return: Created Logger.
	*/
	public static Logger createLogger(String name, LogLevel severity, Appender appender)
    {
        if (appender == null)
            return createLogger(name, severity, TypeConverter.castTo(null, Appender[].class));
        return createLogger(name, severity, new Appender[]{ appender });
    }

	/** Creates a logger with the specified name and with the specified severity level.
	:param name: The name of a logger.
	:param severity: The severity level for the logger.
    :param appenders: The appenders to use for the new logger.
	:return: Created Logger.
	*/
	public static Logger createLogger(String name, LogLevel severity, Appender ...appenders)
    {
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (name.length() == 0)
        {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        if (appenders == null || appenders.length == 0)
        {
            appenders = new Appender[] { new DebugAppender() };
        }
		
        Logger logger = new Logger(name, severity, appenders);
        registry.putLogger(name, logger);
		return logger;
    }
}
