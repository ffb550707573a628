package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * Base class for Exchange clients.
 */
public abstract class ExchangeClientBase implements IExchangeClientBase
{
    /**
     * A lock for thread-safe operations.
     */
    Object syncLock = new Object();

    /**
     * Storage for Credentials.
     */
    private ICredentials credentials;

    /**
     * Storage for Proxy.
     */
    private WebProxy proxy;

    /**
     * Returns the Web proxy service information that enables access to the Exchange server.
     * @return The proxy.
     */
    @Override
    public WebProxy getProxy()
    {
        synchronized (syncLock)
        {
            return proxy;
        }
    }

    /**
     * Sets the Web proxy service information that enables access to the Exchange server.
     * @param value The proxy.
     */
    @Override
    public void setProxy(WebProxy value)
    {
        synchronized (syncLock)
        {
            proxy = value;
        }
    }

    /**
     * Gets the credentials for the web client to use for authenticating access to an Exchange server.
     * @return The Credentianals.
     */
    @Override
    public ICredentials getCredentials()
    {
        synchronized (syncLock)
        {
            return credentials;
        }
    }

    /**
     * Sets the credentials for the web client to use for authenticating access to an Exchange server.
     * @param value The ICredentials.
     */
    @Override
    public void setCredentials(ICredentials value)
    {
        synchronized (syncLock)
        {
            credentials = value;
        }
    }

    /**
     * Storage for MailboxUri.
     */
    private String mailboxUri;

    /**
     * Gets mailbox address of the owner of the primary mailbox from which the service is consuming.<br>
     * <br>
     * Gets the mailbox address of the owner of the primary mailbox from which the service is consuming and requesting folders and items.<br>
     * For requests made by using an application identity, the identity of the user whose mailbox will be used<br>
     * will be impersonated. For requests made using a user identity, the current UserIdentity<br>
     * will be used to retrieve the content of this mailbox. This property is immutable.
     * @return Mailbox URI.
     */
    public String getMailboxUri()
    {
        synchronized (syncLock)
        {
            return mailboxUri;
        }
    }

    /**
     * Sets mailbox address of the owner of the primary mailbox from which the service is consuming.<br>
     * <br>
     * Gets the mailbox address of the owner of the primary mailbox from which the service is consuming and requesting folders and items.<br>
     * For requests made by using an application identity, the identity of the user whose mailbox will be used<br>
     * will be impersonated. For requests made using a user identity, the current UserIdentity<br>
     * will be used to retrieve the content of this mailbox. This property is immutable.
     * @param value Mailbox URI.
     */
    public void setMailboxUri(String value)
    {
    }

    // Request timeout.
    private int timeout = 100 * 1000;

    @Override
    public int getTimeout()
    {
        synchronized (syncLock)
        {
            return timeout;
        }
    }

    @Override
    public void setTimeout(int value)
    {
        synchronized (syncLock)
        {
            timeout = value;
        }
    }

    /**
     * Log file name.
     */
    private String logFileName;

    /**
     * Use current date when creating the log filename.
     */
    private boolean useDateInLogFileName = true;

    /**
     * Log lock.
     */
    private Object logLock = new Object();

    /**
     * Static lock in order to provide multi-thread logging assurance.
     */
    private static Object staticLock = new Object();

    /**
     * Logger.
     */
    private Logger logger;

    /**
     * The shared default logger.
     */
    private static Logger defaultLogger;

    /**
     * Whether we use static logger or not.
     */
    private boolean sharedLogging = true;

    /**
     * Initializes a new instance of the <code>ExchangeClientBase</code> class.
     * @param mailboxUri Uri of the Exchange server.
     * @param credentials Account credentials.
     * @param proxy Proxy information.
     */
    ExchangeClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy)
    {
        this.credentials = credentials;

        this.proxy = proxy;

        this.mailboxUri = mailboxUri;
    }

    /**
     * Reset log settings.
     */
    public void resetLogSettings()
    {
        this.reconfigureLogger();
    }

    /**
     * Reconfigure logger.
     */
    void reconfigureLogger()
    {
        final String loggerName = com.aspose.email.internal.core.StringFormatter.concat(new String[]{});

        String extension = null;

        if (com.aspose.email.internal.conversion.TypeConverter.isInstanceOf(this, EWSClient.class))
        {
            extension = StringDecoder.decode(new byte[]{});
        }
        else if (com.aspose.email.internal.conversion.TypeConverter.isInstanceOf(this, ExchangeClient.class))
        {
            extension = StringDecoder.decode(new byte[]{});
        }
        else
        {
            throw new AsposeException("Unexpected value is discovered: {0}", ObjectHelper.getTypeName(this));
        }

        extension = com.aspose.email.internal.core.StringFormatter.concat(extension, sharedLogging ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[0]));

        // Only one logger is allowed for thread-safety assurance.
        synchronized (staticLock)
        {
            synchronized (logLock)
            {
                if (this.logger != null)
                {
                    this.logger.dispose();
                    this.logger = null;
                }

                // The shared logger is created only once.
                if (defaultLogger != null && sharedLogging)
                {
                    return;
                }
            }

            if (LoggerManager.containsLogger(loggerName))
            {
                LoggerManager.removeLogger(loggerName);
            }

            // If no log file is specified, use the NullAppender.
            if (false == com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(logFileName))
            {
                LogPatternLayout pattern = new LogPatternLayout(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}),
                        new Object[]
                                {
                                        LogPatternParts.startToken,
                                        LogPatternParts.endToken,
                                        extension
                                }));
                FileAppender appender = new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), pattern);

                this.setLogger(LoggerManager.createLogger(loggerName, appender));
            }
            else
            {
                this.setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
            }
        }

    }

    /**
     * Gets the name of the file to which messages are appended.
     * @return The filename the file to which messages are appended.
     */
    public String getLogFileName()
    {
        return logFileName;
    }

    /**
     * Sets the name of the file to which messages are appended.
     * @param value File name.
     */
    public void setLogFileName(String value)
    {
        if (com.aspose.email.internal.core.StringFormatter.areEqual(this.logFileName, value))
        {
            return;
        }

        this.logFileName = value;
        this.sharedLogging = false;
        this.reconfigureLogger();
    }

    /**
     * Determines whether to use the current date as a filename suffix.
     * @return <code>True</code> means that the log messages will be appended to the file specified by <code>LogFileName</code> property, otherwise <code>False</code>.
     */
    public boolean getUseDateInLogFileName()
    {
        return useDateInLogFileName;
    }

    /**
     * Sets whether to use the current date as a filename suffix.
     * @param value <code>True</code> means that the log messages will be appended to the file specified by LogFileName property, otherwise <code>False</code>.
     */
    public void setUseDateInLogFileName(boolean value)
    {
        if (this.useDateInLogFileName == value)
        {
            return;
        }

        this.useDateInLogFileName = value;
        this.sharedLogging = false;
        this.reconfigureLogger();
    }

    /**
     * Gets the logger.
     */
    Logger getLogger()
    {
        synchronized (logLock)
        {
            return sharedLogging ? defaultLogger : logger;
        }
    }

    private void setLogger(Logger newLogger)
    {
        synchronized (logLock)
        {
            Logger oldLogger = sharedLogging ? defaultLogger : logger;

            // Cleans the previous settings.
            if (oldLogger != null)
            {
                oldLogger.dispose();
            }

            // Sets the new value.
            if (sharedLogging)
            {
                defaultLogger = newLogger;
            }
            else
            {
                logger = newLogger;
            }
        }
    }

    /**
     * Execute dispose.
     */
    @Override
    public void dispose()
    {
        this.dispose(true);
    }

    /**
     * Dispose of the object.
     * @param disposing <code>true</code> to dispose both managed and unmanaged resources; <code>false</code>
     * to dispose only unmanaged resources.
     */
    protected void dispose(boolean disposing)
    {
    }
}
