/*
 * Adds nothing to MathHelper's statics; the private constructor prevents instances.
 */
package com.aspose.email.internal.helpers;

import com.aspose.email.internal.core.MathHelper;

/**
 * System.Math statics; shares MathHelper's.
 */
public final class MathUtils extends MathHelper
{
	private MathUtils()
	{
	}
}
