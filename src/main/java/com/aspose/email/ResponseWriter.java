package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

class ResponseWriter extends Pop3SingleResponseCommand {

    public ResponseWriter(Pop3Session session, String response) {
        super(StringDecoder.decode(new byte[] {}), session, response);
    }

    @Override
    public void execute() {
        try {
            BufferWriter buff = new BufferWriter();

            buff.appendString(getCommandName()).appendChar(' ').appendString(getArgument()).appendString(newLine);

            // log text carries the masked argument instead of the real one
            StringAccumulator byteBuffer = new StringAccumulator();
            byteBuffer.append(getCommandName()).append(' ')
            .append(Formatter.emptyText)
            .append(StringDecoder.decode(new byte[] {}));

            getConnection().sendMasked(buff.toByteArray(), byteBuffer.toString());
        } finally {
            setSuccessful(true);
        }

    }

}
