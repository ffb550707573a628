package com.aspose.email;

class ConstantsHolder extends ProtocolConstants {

    public static final String PRIMARY_TOKEN = StringDecoder.decode(new byte[] {});

    public static final String SECONDARY_TOKEN = StringDecoder.decode(new byte[] {});

    // The POP3 login methods, as credentials are looked up for them: USER/PASS (RFC 1939), APOP with
    // the greeting's challenge (RFC 1939) and the SASL PLAIN exchange (RFC 5034, RFC 4616).
    public static final String USER_PASS_METHOD = "USER";

    public static final String GREETING_CHALLENGE_METHOD = "APOP";

    public static final String CHALLENGE_RESPONSE_METHOD = "PLAIN";
}
