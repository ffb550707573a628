package com.aspose.email;

class DateComparisonOperator
{
    static final String stringConstant1 = ByteStringConverter.decodeString(new byte[] {});

    static final String stringConstant2 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant3 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant4 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant5 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant6 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant7 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant8 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant9 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant10 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant11 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant12 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant13 = ByteStringConverter.decodeString(new byte[]
                {});

    static final String stringConstant14 = ByteStringConverter.decodeString(new byte[]
                {});

}
