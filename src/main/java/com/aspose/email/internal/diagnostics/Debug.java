package com.aspose.email.internal.diagnostics;

import com.aspose.email.internal.tracing.Trace;

/**
 * Static assertion and trace helpers. Every write is routed through Trace.writeLine.
 */
public class Debug
{
    private static boolean ChecksEnabled = true;

    private static int ErrorCount;

    private static int WarningCount;

    private static final Trace.TraceListener traceListener = new Trace.TraceListener() {};
    /**
     * Default level used by the one-argument reportException overload.
     */
    private static ReportLevel Level = ReportLevel.Full;

    ///<summary>
    /// Checks condition and throws exception, if condition is false.
    ///</summary>
    ///<param name="condition">Condition to be checked</param>
    public static void assertTrue(boolean condition)
    {
        if (!condition)
        {
            // Thrown unconditionally, regardless of whether the JVM has assertions enabled.
            throw new java.lang.AssertionError();
        }
    }

    ///<summary>
    /// Checks condition and throws exception, if condition is false.
    ///</summary>
    ///<param name="condition">Condition to be checked</param>
    ///<param name="errorMessage">Error message, which is attached to exception</param>
    public static void assertTrue(boolean condition, String errorMessage)
    {
        if (!condition)
        {
            throw new AssertionError(errorMessage);
        }
    }

    ///<summary>
    /// Throws exception with error message.
    ///</summary>
    ///<param name="message">Error message which is attached to exception.</param>
    public static void fail(String message)
    {
        throw new java.lang.AssertionError(message);
    }


    ///<summary>
    /// Writes critical information to output.
    ///</summary>
    ///<param name="message">Critical information.</param>
    public static void writeInfo(String message)
    {
        writeTrace(message);
    }

    ///<summary>
    /// Writes routine trace information to output.
    ///</summary>
    ///<param name="message">Routine information.</param>
    public static void writeTrace(String message)
    {
        Trace.writeLine(message);
    }

    ///<summary>
    /// Writes routine trace information to output.
    ///</summary>
    ///<param name="message">Routine information.</param>
    public static void writeMessage(String message)
    {
        writeTrace(message);
    }

    ///<summary>
    /// Writes critical information with some label to output.
    ///</summary>
    ///<param name="message">Information to write.</param>
    ///<param name="tag">Information label</param>
    public static void writeLabeled(String message, String tag)
    {
        // The tag and the message go out as two separate trace lines.
        writeInfo(tag + ": ");
        writeMessage(message);
    }

    ///<summary>
    /// Reports exception to output with specified report level
    ///</summary>
    ///<param name="exception">Exception to report.</param>
    ///<param name="level">Level, which determines report format.</param>
    public static void reportException(Throwable exception, ReportLevel level)
    {
        // The Message level traces only toString(), while the Full level also passes the throwable
        // itself to Trace.
        switch (level)
        {
            case None:
                return;
            case Message:
                writeTrace(exception.toString());
                break;
            case Full:
                Trace.writeLine(exception.toString(), exception);
                break;
        }
    }

    ///<summary>
    /// Reports exception to output with specified default report level
    ///</summary>
    ///<param name="exception">Exception to report.</param>
    public static void reportException(Throwable exception)
    {
        reportException(exception, Level);
    }

    ///<summary>
    /// Level of exception logging lets specify format of logged exception.
    ///</summary>
    public static enum ReportLevel
    {
        /// <summary>
        /// Exception isn't reported.
        /// </summary>
        None,
        /// <summary>
        /// Exception is reported with short message.
        /// </summary>
        Message,
        /// <summary>
        /// Exception is reported with full stack trace.
        /// </summary>
        Full;

        /// <summary>
        /// Returns a copy of all ReportLevel values.
        /// </summary>
        /// <returns>An Array of ReportLevel values.</returns>
        public static ReportLevel[] getAll()
            {
                    // The clone means a caller changing the returned array cannot alter the enum's
                    // own array.
                    return values().clone();
            }
    }

}
