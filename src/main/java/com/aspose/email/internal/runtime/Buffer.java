package com.aspose.email.internal.runtime;

import com.aspose.email.internal.core.ArrayHelper;

/**
 * Array.Copy and Buffer.BlockCopy statics; shares ArrayHelper's.
 */
public final class Buffer extends ArrayHelper
{
	/**
	 * The private constructor blocks instances; only the inherited statics are used.
	 */
	private Buffer()
	{
	}
}
