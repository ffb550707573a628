/*
 * Exception signalling data in an unsupported form; FollowUpOptions throws it when voting-button
 * data gives a negative or oversized button count.
 */
package com.aspose.email;

public class FormatNotSupportedException extends AsposeException {
    private static final long serialVersionUID = 1;

    public FormatNotSupportedException() {
    }

    public FormatNotSupportedException(String message) {
        super(message);
    }

    public FormatNotSupportedException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
