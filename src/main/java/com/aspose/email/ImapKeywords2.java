package com.aspose.email;

class ImapKeywords2
{
    static final String literal01 = StringDecoder.decodeString(new byte[]{});
    static final String literal02 = StringDecoder.decodeString(new byte[]{});
    static final String literal03 = StringDecoder.decodeString(new byte[]{});
    static final String literal04 = StringDecoder.decodeString(new byte[]{});
    static final String literal05 = StringDecoder.decodeString(new byte[]{});
    static final String literal06 = StringDecoder.decodeString(new byte[]{});
	static final String literal07 = StringDecoder.decodeString(new byte[]{});
    static final String literal08 = StringDecoder.decodeString(new byte[]{});
	static final String literal09 = StringDecoder.decodeString(new byte[]{});
	static final String literal10 = StringDecoder.decodeString(new byte[]{});
	 static final String literal11 = StringDecoder.decodeString(new byte[]{});
	 static final String literal12 = StringDecoder.decodeString(new byte[]{});
	 static final String literal13 = StringDecoder.decodeString(new byte[]{});
	 static final String literal14 = StringDecoder.decodeString(new byte[]{});
	 static final String literal15 = StringDecoder.decodeString(new byte[]{});
	 static final String literal16 = StringDecoder.decodeString(new byte[]{});
	 static final String literal17 = StringDecoder.decodeString(new byte[]{});
	 static final String literal18 = StringDecoder.decodeString(new byte[]{});
	 static final String literal19 = StringDecoder.decodeString(new byte[]{});
	 static final String literal20 = StringDecoder.decodeString(new byte[]{});
	 static final String literal21 = StringDecoder.decodeString(new byte[]{});
	 static final String literal22 = StringDecoder.decodeString(new byte[]{});
	 static final String literal23 = StringDecoder.decodeString(new byte[]{});
	 static final String literal24 = StringDecoder.decodeString(new byte[]{});
     static final String literal25 = StringDecoder.decodeString(new byte[]{});
     static final String literal26 = StringDecoder.decodeString(new byte[]{});
     static final String literal27 = StringDecoder.decodeString(new byte[]{});
     static final String literal28 = StringDecoder.decodeString(new byte[]{});
     static final String literal29 = StringDecoder.decodeString(new byte[]{});
     static final String literal30 = StringDecoder.decodeString(new byte[]{});
     static final String literal31 = StringDecoder.decodeString(new byte[]{});
     static final String literal32 = StringDecoder.decodeString(new byte[]{});
     static final String literal33 = StringDecoder.decodeString(new byte[]{});
     static final String literal34 = StringDecoder.decodeString(new byte[]{});
   	 static final String literal35 = StringDecoder.decodeString(new byte[]{});
}
