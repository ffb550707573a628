package com.aspose.email.internal.net;

import com.aspose.email.internal.keys.KeyValue;

/**
 * The 16-byte key of an encrypted block (see {@link KeyValue}).
 */
public class BlockKey extends KeyValue
{
	public BlockKey(byte[] bytes, long value)
	{
		// The same 16-byte check and 32-bit masking as KeyValue apply.
		super(bytes, value);
	}
}
