/*
 * Debug assertions gated by the static enabled flag, which starts false, so check calls do nothing
 * until it is set.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;

class Assertions {
	static boolean enabled = false;

	public static void check(boolean condition)
	{
		if (enabled)
		{
			Debug.assertTrue(condition);
		}
	}

	public static void checkWithMessage(boolean condition, String message)
	{
		if (enabled)
		{
			Debug.assertTrue(condition, message);
		}
	}
}
