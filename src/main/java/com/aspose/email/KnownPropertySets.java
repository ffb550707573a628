package com.aspose.email;

/**
 * Holds eighteen shared property-set identifiers, each a public static final GuidGenerator built
 * from a string returned by StringDecoder.decode. The class declares no methods and no constructor
 * of its own. Every constant is created once, when the class is first initialized, and the same
 * instance is then handed to each caller. Code elsewhere reads them by name and never builds its
 * own copies.
 */
public class KnownPropertySets
{
    /**
     * The Java language runs these initializers in declaration order, from MEETING down to
     * ATTACHMENT, the first time KnownPropertySets is touched. Because the fields are final, none
     * of them can be reassigned later.
     */
    public static final com.aspose.email.internal.core.GuidGenerator MEETING = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator APPOINTMENT = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator COMMON = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator PUBLIC_STRINGS = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator ADDRESS = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator INTERNET_HEADERS = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator CALENDAR_ASSISTANT = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator UNIFIED_MESSAGING = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator TASK = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator SHARING = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator LOG = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator MESSAGING = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator NOTE = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator POST_RSS = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator MAPI = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator AIR_SYNC = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator ENTITIES = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
    /**
     * If the decode step or any GuidGenerator constructor throws while the class is being
     * initialized, the first access fails with ExceptionInInitializerError. Any later attempt to
     * use the class then fails with NoClassDefFoundError, as the Java language rules require.
     */
    public static final com.aspose.email.internal.core.GuidGenerator ATTACHMENT = new com.aspose.email.internal.core.GuidGenerator(StringDecoder.decode(new byte[]{}));
}
