/*
 * Maps a tag type signature read from a profile to a new, empty tag object ready for read. Any
 * other type raises NotSupportedException naming the signature, so a profile with unknown tag
 * types fails only when such a tag is requested.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.NotSupportedException;

class TagFactory
{
	public static IccTag create(int type)
	{
		switch(type)
		{
			case 1668641398: // 'curv'
				return new CurveTag();

			case 1482250784: // 'XYZ '
				return new XyzTag();

			case 1885434465: // 'para'
				return new ParametricCurveTag();

			case 1835430961: // 'mft1'
				return new Lut8Tag();

			case 1835430962: // 'mft2'
				return new Lut16Tag();

			case 1832993312: // 'mAB '
				return new MultiProcessTagA();

			case 1833058592: // 'mBA '
				return new MultiProcessTagB();

			default:
				throw new NotSupportedException(StringFormatter.format(
					"Tag type {0} is not supported",
					new Object[] { IccUtils.formatTagType(type) }));
		}
	}
}
