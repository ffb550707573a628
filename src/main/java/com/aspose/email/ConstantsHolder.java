package com.aspose.email;

class ConstantsHolder extends ProtocolConstants {

    public static final String PRIMARY_TOKEN = StringDecoder.decode(new byte[] {});

    public static final String SECONDARY_TOKEN = StringDecoder.decode(new byte[] {});
}
