/*
 * POP3 command that sends its name, a space, the argument given at construction and CRLF as one
 * line. The connection logs a masked text built from the name instead of the real argument.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

class ResponseWriter extends Pop3SingleResponseCommand {

    public ResponseWriter(Pop3Session session, String response) {
        super(StringDecoder.decode(new byte[] {}), session, response);
    }

    @Override
    public void sendCommand() {
        try {
            BufferWriter buff = new BufferWriter();

            buff.appendString(getName2()).appendChar(' ').appendString(getArgument()).appendBytes(CRLF);

            // log text carries the masked argument instead of the real one
            StringAccumulator byteBuffer = new StringAccumulator();
            byteBuffer.append(getName2()).append(' ')
            .append(com.aspose.email.internal.core.StringFormatter.EMPTY)
            .append(StringDecoder.decode(new byte[] {}));

            getConnection().sendMasked(buff.toByteArray(), byteBuffer.toString());
        } finally {
            // Set in finally, so a send that throws still marks the command finished.
            setFinished(true);
        }

    }

}
