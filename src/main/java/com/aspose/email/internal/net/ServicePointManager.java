package com.aspose.email.internal.net;

import com.aspose.email.internal.callbacks.CertificateValidationCallback;
import com.aspose.email.internal.security.CertificateChain;
import com.aspose.email.internal.security.ClientCertificateHolder;
import com.aspose.email.internal.security.WrappedStream;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Process-wide settings of the HTTP client, like .NET's ServicePointManager: the check applied to server
 * certificates (without one, a certificate is accepted only when the JDK trusts it and it names the host).
 */
public final class ServicePointManager
{
	private static volatile CertificateValidationCallback serverCertificateValidationCallback;

	private ServicePointManager()
	{
	}

	public static CertificateValidationCallback getServerCertificateValidationCallback()
	{
		return serverCertificateValidationCallback;
	}

	public static void setServerCertificateValidationCallback(CertificateValidationCallback value)
	{
		serverCertificateValidationCallback = value;
	}

	public static void setCertificateValidationCallback(CertificateValidationCallback value)
	{
		serverCertificateValidationCallback = value;
	}

	/**
	 * A TLS context for a request to the host: client certificates (those with private keys) offered,
	 * server certificates checked as described above.
	 */
	static SSLContext createContext(final Object sender, final String host, List<ClientCertificateHolder> clientCertificates)
			throws GeneralSecurityException, java.io.IOException
	{
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		for (TrustManager manager : factory.getTrustManagers())
			if (manager instanceof X509TrustManager)
				found = (X509TrustManager) manager;
		final X509TrustManager system = found;
		TrustManager checking = new X509TrustManager()
		{
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
			{
				system.checkClientTrusted(chain, authType);
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
			{
				int errors = 0;
				if (chain == null || chain.length == 0)
					errors |= 1;
				else
				{
					try
					{
						system.checkServerTrusted(chain, authType);
					}
					catch (CertificateException ex)
					{
						errors |= 4;
					}
					if (!WrappedStream.nameMatches(chain[0], host))
						errors |= 2;
				}
				CertificateValidationCallback callback = serverCertificateValidationCallback;
				boolean accepted = callback != null
						? callback.validate(sender, errors == 1 ? null : new ClientCertificateHolder(chain[0]), new CertificateChain(chain), errors)
						: errors == 0;
				if (!accepted)
					throw new CertificateException("The remote certificate is invalid according to the validation procedure.");
			}

			@Override
			public X509Certificate[] getAcceptedIssuers()
			{
				return system.getAcceptedIssuers();
			}
		};
		KeyManager[] keyManagers = null;
		if (clientCertificates != null)
		{
			for (ClientCertificateHolder holder : clientCertificates)
			{
				if (holder != null && holder.hasPrivateKey())
				{
					char[] password = new char[0];
					KeyStore store = KeyStore.getInstance("PKCS12");
					store.load(null, null);
					store.setKeyEntry("client", holder.getPrivateKey(), password, new X509Certificate[] { holder.getCertificate() });
					KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
					kmf.init(store, password);
					keyManagers = kmf.getKeyManagers();
					break;
				}
			}
		}
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers, new TrustManager[] { checking }, null);
		return context;
	}
}
