package com.aspose.email;

import com.aspose.email.internal.common.GuidGenerator;

class MapiPropertyOptions {
    public static final com.aspose.email.internal.common.GuidGenerator constant1 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant2 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant3 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant4 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant5 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant6 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant7 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant8 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant9 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant10 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant11 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant12 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant13 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant14 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant15 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant16 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
    public static final com.aspose.email.internal.common.GuidGenerator constant17 = new GuidGenerator(ByteStringConverter.decodeString(new byte[]{}));
}
