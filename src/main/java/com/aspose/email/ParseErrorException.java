/*
 * Library exception that carries a parse error code and a line number, and optionally a column.
 * The three-argument constructor leaves the column at 0.
 */
package com.aspose.email;

class ParseErrorException extends AsposeException {
    private static final long serialVersionUID = 1L;
    private int errorCode;
    private int lineNumber;
    private int columnNumber;

    public ParseErrorException(String message, int errorCode, int lineNumber) {
        super(message);
        this.errorCode = errorCode;
        this.lineNumber = lineNumber;
    }

    public ParseErrorException(String message, int errorCode, int lineNumber, int columnNumber) {
        super(message);
        this.errorCode = errorCode;
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
    }
}
