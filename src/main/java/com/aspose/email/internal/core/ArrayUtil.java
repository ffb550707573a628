package com.aspose.email.internal.core;

/**
 * Array.Copy and Buffer.BlockCopy statics; shares ArrayHelper's.
 */
public final class ArrayUtil extends ArrayHelper
{
	private ArrayUtil()
	{
	}
}
