/*
 * Forwards each log message to Debug's trace output.
 */
package com.aspose.email.internal.diagnostics;

public class Logger {
    public static void logMessage(String message) {
        Debug.writeMessage(message);
    }
}
