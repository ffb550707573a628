package com.aspose.email;

class DateComparisonOperator
{
    static final String stringConstant1 = StringDecoder.decode(new byte[] {});

    static final String stringConstant2 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant3 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant4 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant5 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant6 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant7 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant8 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant9 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant10 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant11 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant12 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant13 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant14 = StringDecoder.decode(new byte[]
                {});

}
