package com.aspose.email;

import java.io.File;

/**
 * Finds the pickup directory of the local IIS SMTP service, for the delivery method that drops messages there:
 * the service's default place, mailroot\Pickup in inetpub on the system drive.
 */
final class PickupDirectoryLocator
{
	private PickupDirectoryLocator()
	{
	}

	static String getIisPickupDirectory()
	{
		String systemDrive = System.getenv(StringDecoder.decode(new byte[] {}));
		// Without the environment variable there is no drive to build on, so it fails the same way
		// as a missing directory.
		if (systemDrive != null)
		{
			File directory = new File(systemDrive + File.separator + StringDecoder.decode(new byte[] {}) + File.separator + StringDecoder.decode(new byte[] {}) + File.separator + StringDecoder.decode(new byte[] {}));
			// Only an existing directory is returned; a missing path or a plain file ends in an
			// SmtpException.
			if (directory.isDirectory())
			{
				return directory.getPath();
			}
		}

		throw new SmtpException("Cannot get IIS pickup directory.");
	}
}
