/*
 * Holds either content waiting to be encrypted or a parsed enveloped message. Encrypting takes the
 * current content bytes, builds enveloped data for one recipient and keeps both the Bouncy Castle
 * object and its encoding. Parsing keeps a copy of the given bytes and swaps the content for an
 * empty one of the inner type. Decrypting needs the enveloped data from parse or encrypt, finds
 * the recipient entry matching a supplied certificate with a private key, and replaces the content
 * with the decrypted bytes.
 */
package com.aspose.email.internal.cms;

import com.aspose.email.internal.certificates.CryptoCertificate;
import com.aspose.email.internal.certificates.CryptoCertificateCollection;
import com.aspose.email.internal.cryptography.Oid;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.KeyTransRecipientId;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;

/**
 * A CMS enveloped (encrypted) message, like .NET's EnvelopedCms, over Bouncy Castle: content is encrypted
 * with AES-256-CBC for each recipient's RSA certificate; decrypting needs a recipient certificate with
 * its private key.
 */
public class CmsEnvelopedMessage
{
	/**
	 * Replaced by parse with empty content and by a successful decrypt with the plain bytes.
	 */
	private SignedContentInfo contentInfo;
	/**
	 * Null until parse or encrypt; decrypt refuses to run without it.
	 */
	private CMSEnvelopedData envelopedData;
	private byte[] encoded;

	public CmsEnvelopedMessage()
	{
		// Starts as empty data content, so encrypting at once yields an envelope around zero
		// bytes.
		this(new CmsContentInfo(new byte[0]));
	}

	public CmsEnvelopedMessage(SignedContentInfo contentInfo)
	{
		if (contentInfo == null)
			throw new ArgumentNullException("contentInfo");
		this.contentInfo = contentInfo;
	}

	public SignedContentInfo getContentInfo()
	{
		return contentInfo;
	}

	public void parse(byte[] encodedMessage)
	{
		if (encodedMessage == null)
			throw new ArgumentNullException("encodedMessage");
		try
		{
			envelopedData = new CMSEnvelopedData(encodedMessage);
			// Kept as a copy so later changes to the caller's array do not alter what getEncoded
			// returns.
			encoded = encodedMessage.clone();
			contentInfo = new CmsContentInfo(new Oid(innerContentType()), new byte[0]);
		}
		catch (CMSException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}

	/** The type of the encrypted content. */
	private String innerContentType()
	{
		// The outer CMS type is enveloped data, so the type of the protected content is read from
		// the encrypted content info instead.
		return org.bouncycastle.asn1.cms.EnvelopedData.getInstance(envelopedData.toASN1Structure().getContent())
				.getEncryptedContentInfo().getContentType().getId();
	}

	/** Decrypting needs a certificate with its private key; none is available without one. */
	public void decrypt()
	{
		decrypt(new CryptoCertificateCollection());
	}

	public void decrypt(CryptoCertificateCollection extraStore)
	{
		if (envelopedData == null)
			throw new InvalidOperationException("The CMS message is not encrypted.");
		// Null certificates and ones without a private key are skipped; a recipient whose
		// decryption fails throws at once rather than letting a later certificate be tried.
		for (CryptoCertificate certificate : extraStore)
		{
			if (certificate == null || !certificate.hasPrivateKey())
				continue;
			// The recipient entry is looked up by issuer name and serial number, the same pair
			// that encrypt records for a key-transport recipient.
			KeyTransRecipientId id = new KeyTransRecipientId(
					org.bouncycastle.asn1.x500.X500Name.getInstance(certificate.getCertificate().getIssuerX500Principal().getEncoded()),
					certificate.getCertificate().getSerialNumber());
			RecipientInformation recipient = envelopedData.getRecipientInfos().get(id);
			if (recipient == null)
				continue;
			try
			{
				byte[] content = recipient.getContent(new JceKeyTransEnvelopedRecipient(certificate.getPrivateKey()));
				contentInfo = new CmsContentInfo(new Oid(innerContentType()), content);
				return;
			}
			catch (CMSException ex)
			{
				throw new CryptographicException(ex.getMessage());
			}
		}
		// The no-argument decrypt always ends here once enveloped data exists, because its
		// collection is empty.
		throw new CryptographicException("The enveloped-data message does not contain the specified recipient.");
	}

	public void encrypt(CmsRecipient recipient)
	{
		if (recipient == null)
			throw new ArgumentNullException("recipient");
		try
		{
			CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
			// Only one recipient is added, and each call builds a new envelope that replaces the
			// previous one.
			generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(recipient.getCertificate().getCertificate()));
			// A fresh content key encrypts the bytes with AES-256-CBC and is itself wrapped with
			// the recipient certificate's public key.
			envelopedData = generator.generate(new CMSProcessableByteArray(contentInfo.getContent()),
					new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES256_CBC).build());
			encoded = envelopedData.getEncoded();
		}
		catch (CMSException | CertificateEncodingException | IOException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}

	public byte[] getEncoded()
	{
		if (encoded == null)
			throw new InvalidOperationException("The CMS message is not encrypted.");
		// A copy is returned so callers cannot change the stored encoding.
		return encoded.clone();
	}
}
