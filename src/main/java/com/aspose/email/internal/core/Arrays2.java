package com.aspose.email.internal.core;

/**
 * Array.Copy and Buffer.BlockCopy statics; shares ArrayHelper's.
 */
public final class Arrays2 extends ArrayHelper
{
	private Arrays2()
	{
	}
}
