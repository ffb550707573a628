package com.aspose.email.internal.runtime;

import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Type tests and casts; shares TypeConverter's.
 */
public final class TypeHelper extends TypeConverter
{
	/**
	 * The private constructor blocks instances; only the inherited statics are used.
	 */
	private TypeHelper()
	{
	}
}
