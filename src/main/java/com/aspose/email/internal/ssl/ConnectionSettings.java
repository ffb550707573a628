package com.aspose.email.internal.ssl;

import com.aspose.email.internal.security.ClientCertificateHolder;

import java.util.ArrayList;

/**
 * The client certificates offered when a secured connection is set up.
 */
public class ConnectionSettings extends ArrayList<ClientCertificateHolder>
{
	private static final long serialVersionUID = 1L;

	public ConnectionSettings()
	{
	}

	/**
	 * Adds the certificates in array order; a null array throws NullPointerException.
	 */
	public ConnectionSettings(ClientCertificateHolder[] certificates)
	{
		for (ClientCertificateHolder certificate : certificates)
			add(certificate);
	}
}
