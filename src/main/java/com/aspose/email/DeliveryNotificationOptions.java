package com.aspose.email;

public final class DeliveryNotificationOptions extends com.aspose.email.system.Enum
{
    /** No delivery notification reports should be sent.*/
    public final static int None = 0x00000000;
    /** Success report should be sent for message transmission.*/
    public final static int OnSuccess = 0x00000001;
    /** Failure report should be sent for message transmission.*/
    public final static int OnFailure = 0x00000002;
    /** Delay report should be sent for message transmission.*/
    public final static int Delay = 0x00000004;
    public final static int Never = 0x08000000;
    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(DeliveryNotificationOptions.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 134217728L);
            }});
    }
    private DeliveryNotificationOptions() {}
}
