package com.aspose.email;

/**
 * Exception is thrown in case of server didn't respond.
 */
public class FetchTimeoutException extends AsposeException {
    private static final long serialVersionUID = 1L;

    /**
     * Initializes a new instance of the FetchTimeoutException class.
     */
    public FetchTimeoutException() {
    }

    /**
     * Initializes a new instance of the FetchTimeoutException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public FetchTimeoutException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the FetchTimeoutException class with a specified error message
     * and a reference to the inner exception that is the cause of this exception.
     * @param message The error message that explains the reason for the exception.
     * @param inner The exception that is the cause of the current exception.
     */
    public FetchTimeoutException(String message, Throwable inner) {
        super(message, inner);
    }
}
