/*
 * Static, non-instantiable holder of the version and product constants.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;

public final class BuildVersionInfo
{
	private BuildVersionInfo() {}

	public static final String ASSEMBLY_VERSION = ConstantStrings.VERSION;
	public static final String FILE_VERSION = ConstantStrings.VERSION;
	public static final String PRODUCT = ConstantStrings.PRODUCT;
	public static final int PRODUCT_MAJOR = 17;
	public static final int PRODUCT_MINOR = 12;	
	/**
	 * Parsed once during class initialization from a constant string under a fixed culture. A
	 * parse failure would therefore surface when the class is first loaded.
	 */
	public static final DateTime RELEASE_DATE = DateTime.parse(ConstantStrings.RELEASE_DATE, 
                 CultureInfo.getCultureInfo(StringDecoder.decode(new byte[] { }))).Clone();
}
