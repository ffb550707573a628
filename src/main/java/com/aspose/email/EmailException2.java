/*
 * Exception for this package that carries only a message to AsposeException.
 */
package com.aspose.email;

class EmailException2 extends com.aspose.email.AsposeException {
    private static final long serialVersionUID = 1L;

    public EmailException2(String message) {
        super(message);
    }

}
