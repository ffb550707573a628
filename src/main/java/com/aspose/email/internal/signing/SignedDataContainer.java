/*
 * Wraps one Bouncy Castle CMSSignedData, either parsed from encoded bytes or handed over by
 * SignedDataBuilder, and exposes its parts through the program's own types. Certificates come out
 * as a CertificateStore built by CertificateStoreFactory and signers as a SignerEntryStore. Parse
 * and encode failures become CryptographicException.
 */
package com.aspose.email.internal.signing;

import com.aspose.email.internal.holder.CertificateHolder;
import com.aspose.email.internal.store.CertificateStore;
import com.aspose.email.internal.store.CertificateStoreFactory;
import com.aspose.email.internal.store.StoreParameters;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSTypedData;

/**
 * A CMS (PKCS#7) signed-data message (Bouncy Castle CMSSignedData).
 */
public class SignedDataContainer
{
	/**
	 * Set once at construction; every getter reads from it.
	 */
	private final CMSSignedData signedData;

	public SignedDataContainer(byte[] encoded)
	{
		if (encoded == null)
			throw new ArgumentNullException("encoded");
		try
		{
			// Parsing happens eagerly, so malformed bytes fail here rather than in a later getter.
			this.signedData = new CMSSignedData(encoded);
		}
		catch (CMSException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}

	public SignedDataContainer(CMSSignedData signedData)
	{
		this.signedData = signedData;
	}

	/** The certificates carried in the message, as a store of the given type ("Collection"). */
	public CertificateStore getCertificates(String type)
	{
		List<CertificateHolder> holders = new ArrayList<CertificateHolder>();
		// getMatches(null) selects every certificate in the message. Holders already of type
		// CertificateHolder are reused, and others are rebuilt from their ASN.1 structure so the
		// store holds a single type.
		for (X509CertificateHolder holder : signedData.getCertificates().getMatches(null))
			holders.add(holder instanceof CertificateHolder ? (CertificateHolder) holder : new CertificateHolder(holder.toASN1Structure()));
		// The type string picks the store implementation, such as Collection.
		return CertificateStoreFactory.getInstance(type, new StoreParameters(holders));
	}

	public SignerEntryStore getSignerInfos()
	{
		return new SignerEntryStore(signedData.getSignerInfos());
	}

	/** The encapsulated content, or null for a detached signature. */
	public CMSTypedData getSignedContent()
	{
		return signedData.getSignedContent();
	}

	public ContentInfo getContentInfo()
	{
		return signedData.toASN1Structure();
	}

	public ASN1ObjectIdentifier getSignedContentType()
	{
		// Rebuilds an identifier from the dotted string form of the encapsulated content type.
		return new ASN1ObjectIdentifier(signedData.getSignedContentTypeOID());
	}

	public int getVersion()
	{
		return signedData.getVersion();
	}

	public byte[] getEncoded()
	{
		try
		{
			// Encodes the whole ContentInfo, which the byte-array constructor accepts back.
			return signedData.getEncoded();
		}
		catch (IOException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}
}
