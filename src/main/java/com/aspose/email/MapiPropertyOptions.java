/*
 * Holds seventeen shared GuidGenerator values, constant1 through constant17, each built from a
 * string returned by StringDecoder.decode. They are created once, in declaration order, when the
 * class is first initialized, and every reader gets the same instances.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;

class MapiPropertyOptions {
    /**
     * final stops the reference from being reassigned but does not stop callers from changing the
     * GuidGenerator's own state, if that type allows it. An exception while building any one
     * constant makes class initialization fail, and then none of them can be read.
     */
    public static final com.aspose.email.internal.core.GuidGenerator constant1 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant2 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant3 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant4 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant5 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant6 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant7 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant8 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant9 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant10 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant11 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant12 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant13 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant14 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant15 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    public static final com.aspose.email.internal.core.GuidGenerator constant16 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    /**
     * A new constant added after this line is initialized after constant17, since static
     * initializers run from top to bottom.
     */
    public static final com.aspose.email.internal.core.GuidGenerator constant17 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
}
