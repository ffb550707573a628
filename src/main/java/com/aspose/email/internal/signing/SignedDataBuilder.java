/*
 * Assembles a CMS signed-data message in stages. Signers, either copied from an existing message
 * or built from a private key and certificate, are registered on one Bouncy Castle generator, and
 * certificates are gathered into a de-duplicated list. The certificate list reaches the generator
 * only inside generate, so addCertificates and addSigner must be called before it. Bouncy Castle
 * failures surface as CryptographicException carrying the original message.
 */
package com.aspose.email.internal.signing;

import com.aspose.email.internal.holder.CertificateHolder;
import com.aspose.email.internal.store.CertificateStore;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSAttributeTableGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.DefaultSignedAttributeTableGenerator;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.SignerInfoGeneratorBuilder;
import org.bouncycastle.cms.SimpleAttributeTableGenerator;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.bc.BcDigestCalculatorProvider;
import org.bouncycastle.operator.bc.BcECContentSignerBuilder;
import org.bouncycastle.operator.bc.BcRSAContentSignerBuilder;
import org.bouncycastle.util.CollectionStore;

/**
 * Builds CMS signed-data messages (Bouncy Castle CMSSignedDataGenerator).
 */
public class SignedDataBuilder
{
	/**
	 * One generator accumulates the signers for the life of the builder; nothing here clears it.
	 */
	private final CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
	/**
	 * Kept apart from the generator so duplicates can be filtered with contains before a single
	 * store is built in generate.
	 */
	private final List<X509CertificateHolder> certificates = new ArrayList<X509CertificateHolder>();

	/** Keeps the signers of an existing message. */
	public void addSigners(SignerEntryStore signers)
	{
		if (signers == null)
			throw new ArgumentNullException("signers");
		// Adds the existing SignerInformation entries as they are, so their signatures are reused
		// rather than recomputed.
		generator.addSigners(signers.getStore());
	}

	public void addCertificates(CertificateStore store)
	{
		if (store == null)
			throw new ArgumentNullException("store");
		// A holder already in the list is skipped. Adding the same store twice, or a certificate
		// that addSigner also queued, therefore yields one copy in the message.
		for (CertificateHolder holder : store.getCertificates())
			if (!certificates.contains(holder))
				certificates.add(holder);
	}

	/**
	 * Maps a digest OID to the name prefix the signature finder expects: Bouncy Castle's algorithm
	 * name with hyphens removed. For example, the SHA-256 OID gives SHA-256, then SHA256, which
	 * addSigner turns into SHA256withRSA.
	 */
	private static String digestName(String digestOid)
	{
		AlgorithmIdentifier digest = new AlgorithmIdentifier(new org.bouncycastle.asn1.ASN1ObjectIdentifier(digestOid));
		String name = new org.bouncycastle.operator.DefaultAlgorithmNameFinder().getAlgorithmName(digest);
		return name.replace("-", "");
	}

	/**
	 * Adds a signer: its private key, certificate, digest algorithm OID and signed / unsigned attributes
	 * (either may be null).
	 */
	public void addSigner(AsymmetricKeyParameter privateKey, CertificateHolder certificate, String digestOid,
			AttributeTable signedAttributes, AttributeTable unsignedAttributes)
	{
		if (privateKey == null)
			throw new ArgumentNullException("privateKey");
		if (certificate == null)
			throw new ArgumentNullException("certificate");
		try
		{
			// The name finder returns an unrecognised OID as its dotted string, so the signature
			// lookup below then fails with IllegalArgumentException, which is rethrown as
			// CryptographicException.
			String digest = digestName(digestOid);
			AlgorithmIdentifier signatureAlgorithm;
			AlgorithmIdentifier digestAlgorithm;
			ContentSigner signer;
			// The key type picks the signature family: RSA keys get digest plus withRSA, EC keys
			// get digest plus withECDSA, and any other key is refused. The digest identifier is
			// derived from the signature identifier so the two agree.
			if (privateKey instanceof RSAKeyParameters)
			{
				signatureAlgorithm = new DefaultSignatureAlgorithmIdentifierFinder().find(digest + "withRSA");
				digestAlgorithm = new DefaultDigestAlgorithmIdentifierFinder().find(signatureAlgorithm);
				signer = new BcRSAContentSignerBuilder(signatureAlgorithm, digestAlgorithm).build(privateKey);
			}
			else if (privateKey instanceof ECKeyParameters)
			{
				signatureAlgorithm = new DefaultSignatureAlgorithmIdentifierFinder().find(digest + "withECDSA");
				digestAlgorithm = new DefaultDigestAlgorithmIdentifierFinder().find(signatureAlgorithm);
				signer = new BcECContentSignerBuilder(signatureAlgorithm, digestAlgorithm).build(privateKey);
			}
			else
				throw new CryptographicException("The key algorithm is not supported for signing.");
			// DefaultSignedAttributeTableGenerator adds standard attributes such as content type,
			// signing time and message digest to the supplied table; a null table gives just
			// those.
			SignerInfoGeneratorBuilder builder = new SignerInfoGeneratorBuilder(new BcDigestCalculatorProvider());
			CMSAttributeTableGenerator signedGenerator = new DefaultSignedAttributeTableGenerator(signedAttributes);
			builder.setSignedAttributeGenerator(signedGenerator);
			// Unsigned attributes are attached only when given; a null table leaves the SignerInfo
			// without any.
			if (unsignedAttributes != null)
				builder.setUnsignedAttributeGenerator(new SimpleAttributeTableGenerator(unsignedAttributes));
			// The certificate's issuer and serial number become the signer identifier in the
			// SignerInfo.
			SignerInfoGenerator info = builder.build(signer, certificate);
			generator.addSignerInfoGenerator(info);
			// The signer's certificate is also queued for the message, once only, so a verifier
			// can find it.
			if (!certificates.contains(certificate))
				certificates.add(certificate);
		}
		catch (OperatorCreationException | IllegalArgumentException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}

	/** Signs the content; encapsulate puts the content inside the message (else the signature is detached). */
	public SignedDataContainer generate(ByteArrayContent content, boolean encapsulate)
	{
		try
		{
			// With an empty list no certificate set is added to the message at all.
			if (!certificates.isEmpty())
				generator.addCertificates(new CollectionStore<X509CertificateHolder>(certificates));
			// With encapsulate false the content is only digested and signed, and getSignedContent
			// on the result returns null.
			return new SignedDataContainer(generator.generate(content, encapsulate));
		}
		catch (CMSException ex)
		{
			throw new CryptographicException(ex.getMessage());
		}
	}
}
