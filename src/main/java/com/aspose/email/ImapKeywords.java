package com.aspose.email;

class ImapKeywords
{
    static final String keyword1 = StringDecoder.decode(new byte[]{});
    static final String keyword2 = StringDecoder.decode(new byte[]{});
    static final String keyword3 = StringDecoder.decode(new byte[]{});
    static final String keyword4 = StringDecoder.decode(new byte[]{});
    static final String keyword5 = StringDecoder.decode(new byte[]{});
    static final String keyword6 = StringDecoder.decode(new byte[]{});
    static final String keyword7 = StringDecoder.decode(new byte[]{});
    static final String keyword8 = StringDecoder.decode(new byte[]{});
    static final String keyword9 = StringDecoder.decode(new byte[]{});
}
