package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * No licence ships, so the program runs as the trial: the licence check and every name its callers
 * read it under report unlicensed.
 */
public class LicenseTest
{
	@Test
	public void runsUnlicensedWithoutALicenceFile()
	{
		assertFalse(new License().isLicensed());
		// Every name a caller reads the state under must give 0, the unlicensed value, when no
		// licence file is present.
		assertEquals(0, ClientFlags.getLicenseState());
		assertEquals(0, ClientFlags.getMode());
		assertEquals(0, ClientFlags.getFlags());
		assertEquals(0, ClientFlags.getStatus());
		assertEquals(0, ClientFlags.getState());
	}
}
