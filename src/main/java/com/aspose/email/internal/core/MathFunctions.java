package com.aspose.email.internal.core;

/**
 * System.Math statics; shares MathHelper's.
 */
public final class MathFunctions extends MathHelper
{
	/**
	 * No instances; all the static methods come from MathHelper.
	 */
	private MathFunctions()
	{
	}
}
