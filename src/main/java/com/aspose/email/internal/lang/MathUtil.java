package com.aspose.email.internal.lang;

import com.aspose.email.internal.core.MathHelper;

/**
 * System.Math statics; shares MathHelper's.
 */
public final class MathUtil extends MathHelper
{
	/**
	 * This class has no instances; its statics are used through the class name.
	 */
	private MathUtil()
	{
	}
}
