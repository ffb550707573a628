package com.aspose.email.internal.core;

/**
 * Array.Copy and Buffer.BlockCopy statics; shares ArrayHelper's.
 */
public final class ArrayCopier extends ArrayHelper
{
	/**
	 * The private constructor means the class is used only through its inherited statics.
	 */
	private ArrayCopier()
	{
	}
}
