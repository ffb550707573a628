package com.aspose.email;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringDecoderTest
{
	@Test
	public void loadsWithoutKeyResourceAndDecodesUnderBothNames()
	{
		assertEquals("", StringDecoder.decode(new byte[] {}));
		assertEquals(StringDecoder.decodeString(new byte[] {}), StringDecoder.decode(new byte[] {}));
	}
}
