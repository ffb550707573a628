package com.aspose.email;

import java.io.File;

import org.junit.Test;

/**
 * The library path of the window's "Add PST" job: a file that is not a PST is refused.
 */
public class AddPstTest
{
	@Test(expected = FormatNotSupportedException.class)
	public void refusesAFileThatIsNotAPst()
	{
		// pom.xml is a file that exists but is not a PST.
		PersonalStorage.fromFile(new File(System.getProperty("basedir", "."), "pom.xml").getPath());
	}
}
