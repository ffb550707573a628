package com.aspose.email;

class ConstantStrings
{
	static final String keyA              = StringDecoder.decode( new byte[] {});
	static final String keyB              = StringDecoder.decode( new byte[] {});
	static final String keyC              = StringDecoder.decode( new byte[] {});
	static final String keyD              = StringDecoder.decode( new byte[] {});
	static final String keyE              = StringDecoder.decode( new byte[] {});
	static final String keyF              = keyD + StringDecoder.decode( new byte[] {}) + keyE;
	static final String keyG              = StringDecoder.decode( new byte[] {});
	static final String keyH              = StringDecoder.decode( new byte[] {});

	static final String keyI              = 17 + StringDecoder.decode( new byte[] {}) + 12;

}
