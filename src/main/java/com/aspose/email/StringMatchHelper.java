package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.globalization.CultureInfos;

final class StringMatchHelper {
	/**
	 * 
	 *
	 *contains
	 * @param a <p>String a(String)</p>
	 * @param b <p>String b(String)</p>
	 * @return  <p>boolean  boolean</p>
	 */
	public static boolean contains(String a, String b) {
		return a != null && b != null
				&& StringFormatter.indexOf(a, b, (short) 5) >= 0;
	}

	/**
	 * 
	 *
	 *equalsIgnoreCase
	 * @param a <p>String a(String)</p>
	 * @param b <p>String b(String)</p>
	 * @return  <p>boolean  boolean</p>
	 */
	public static boolean equalsIgnoreCase(String a, String b) {
		return StringFormatter.compare(a, b, true, CultureInfos.getInvariantCulture()) == 0;
	}
}
