package com.aspose.email.internal.lang;

import com.aspose.email.internal.core.ArrayHelper;

/**
 * Array.Copy and Buffer.BlockCopy statics; shares ArrayHelper's.
 */
public final class BufferCopier extends ArrayHelper
{
	/**
	 * This class has no instances; its statics are used through the class name.
	 */
	private BufferCopier()
	{
	}
}
