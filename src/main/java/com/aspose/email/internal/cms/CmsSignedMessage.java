/*
 * Builds, parses and verifies CMS signed-data messages using SignedDataBuilder and
 * SignedDataContainer. Content comes from the constructor or from parse. addSigner feeds each
 * signer into the builder and regenerates signedData, while parse rebuilds contentInfo, certs and
 * signers from encoded bytes. verify checks every signer entry of signedData against the embedded
 * certificates plus any extra ones, and getEncoded serializes signedData; both need signedData,
 * which only parse and addSigner set. Signer ids are matched to certificates either by issuer and
 * serial or by a computed subject key identifier.
 */
package com.aspose.email.internal.cms;

import com.aspose.email.internal.asn1.Asn1Element;
import com.aspose.email.internal.bridge.BcConverter;
import com.aspose.email.internal.certificates.CryptoCertificate;
import com.aspose.email.internal.certificates.CryptoCertificateCollection;
import com.aspose.email.internal.cryptography.HashProvider;
import com.aspose.email.internal.cryptography.Oid;
import com.aspose.email.internal.cryptography.OidEncoder;
import com.aspose.email.internal.encoding.HexEncoder;
import com.aspose.email.internal.holder.CertificateHolder;
import com.aspose.email.internal.lang.ByteFormatter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.pkcs.IssuerSerialPair;
import com.aspose.email.internal.signing.ByteArrayContent;
import com.aspose.email.internal.signing.SignedDataBuilder;
import com.aspose.email.internal.signing.SignedDataContainer;
import com.aspose.email.internal.signing.SignerEntry;
import com.aspose.email.internal.signing.SignerReference;
import com.aspose.email.internal.store.CertificateStore;
import com.aspose.email.internal.store.CertificateStoreFactory;
import com.aspose.email.internal.store.CollectionCertificateStore;
import com.aspose.email.internal.store.StoreParameters;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.x509.CertificateExtension;
import com.aspose.email.internal.x509.RawCertificate;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.NullReferenceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public final class CmsSignedMessage {
    /**
     * Content to sign, or the content read by parse; addSigner refuses to run while it is null.
     */
    private SignedContentInfo contentInfo;
    /**
     * When true, addSigner generates signed data without the content; parse sets it when the
     * message carries no signed content.
     */
    private boolean detached;
	/**
	 * Per-signer records; addSigner appends to it and parse replaces it.
	 */
	private SignerRecordCollection signers;
	/**
	 * Certificates known to this message: addSigner adds each signer certificate once, and parse
	 * replaces the whole collection with the embedded ones.
	 */
	private CryptoCertificateCollection certs = new CryptoCertificateCollection();
	/**
	 * Signed-data version read by parse; nothing else in this class sets it.
	 */
	private int version;
    /**
     * Builder that addSigner feeds; once a message exists it is replaced with a fresh one seeded
     * from signedData.
     */
    private SignedDataBuilder generator;
    /**
     * Latest generated or parsed message; null until addSigner or parse succeeds.
     */
    private SignedDataContainer signedData;

    public CmsSignedMessage() {
        this.signers = new SignerRecordCollection();
        this.generator = new SignedDataBuilder();
    }

	/**
	 * Wraps the given content; detached controls whether addSigner embeds that content in the
	 * output.
	 */
	public CmsSignedMessage(SignedContentInfo contentInfo, boolean detached) {
		this();
		if (contentInfo == null)
			throw new ArgumentNullException("content");
		this.contentInfo = contentInfo;

        this.detached = detached;
	}

    public CryptoCertificateCollection getCertificates()
    {
    	return certs;
    }

    public SignedContentInfo getContentInfo()
    {
        // addSigner reads the field directly, so a message made with the no-argument constructor
        // passes addSigner's content check only after this getter has run once.
        if (this.contentInfo == null) {
            // defaults to empty PKCS#7 data content
            Oid oid = new Oid("1.2.840.113549.1.7.1");
            SignedContentInfo info = new SignedContentInfo(oid, new byte[0]);
            this.contentInfo = info;
        }
        return contentInfo;
    }
    
    public void verify(boolean checkAll){
    	verifyWithCertificates(null, checkAll);
    }
    
    /**
     * Returns normally only when every signer entry verifies; the first failure throws a
     * CryptographicException.
     */
    public void verifyWithCertificates(CryptoCertificateCollection extraStore, boolean checkAll)
    {
    	this.checkSignatures(extraStore);
    }

    private void checkSignatures(CryptoCertificateCollection extraStore)
    {
    	try
    	{
				// These are the certificates embedded in the message; if signedData is still null
				// this call fails and the catch below rewraps the failure.
				CertificateStore store = signedData.getCertificates("Collection");
        	      
            // Extra certificates go into a new store ahead of the embedded ones, so the first
            // match for a signer can come from extraStore.
            if (extraStore != null && extraStore.size() > 0) {
                List holders = new ArrayList();

                for(CryptoCertificate certificate : extraStore)
                    holders.add(BcConverter.toCertificateHolder(certificate));

                for(CertificateHolder holder : (ICollection<CertificateHolder>)store.getMatches(null))
                    holders.add(holder);

                store = new CollectionCertificateStore(com.aspose.email.system.collections.ArrayList.fromJava(holders));
            }

            for(SignerEntry signer : (ICollection<SignerEntry>)signedData.getSignerInfos().getSigners()) {
                ICollection candidates = null;
                // Subject-key-identifier signer ids are matched by hand: each store certificate's
                // key id, as hex from toHexString, is compared with the converted id's string
                // value. All other ids use the store's own matching.
                if (signer.getSignerId().getSubjectKeyIdentifier() != null) {
                    SignerId signerId = BcConverter.toSignerId(signer.getSignerId());
                    List matches = new ArrayList();
                    for(CertificateHolder holder : (ICollection<CertificateHolder>)store.getMatches(null)) {
                        if (StringFormatter.areEqual(
                                toHexString(computeSubjectKeyId(new RawCertificate(holder.getEncoded())), false),
                                (String)signerId.getValue()))

                            matches.add(holder);
                    }
                    candidates = com.aspose.email.system.collections.ArrayList.fromJava(matches);
                }
                else {
                    candidates = store.getMatches(signer.getSignerId());
                }

                // only the first matching certificate is used for verification
                IEnumerator enumerator = candidates.iterator();
                enumerator.hasNext();
                // False means the signature does not check against the chosen certificate.
                if (!signer.verify((CertificateHolder)enumerator.next())) {
                    throw new CryptographicException("Invalid signature");
                }
            }
        }
        catch (Exception ex) {

            // Every failure, including the invalid-signature case above, leaves as a
            // CryptographicException that carries only the original message.
            throw new CryptographicException(ex.getMessage());
        }
    }

    public void addSigner(CmsSigner signer) {

        // Content must already be present, set by the content constructor, by parse or by an
        // earlier getContentInfo call.
        if (this.contentInfo == null) {
            throw new CryptographicException("content is empty");
        }

        if (signer.getCertificate() == null) {
            throw new CryptographicException("Certificate == null");
        }


        try {

            // keep the signers and certificates of an existing message
            if (signedData != null) {
                // A fresh builder is seeded from the last generated or parsed message, so earlier
                // signers come from signedData and not from state left in the old builder.
                generator = new SignedDataBuilder();
                generator.addSigners(signedData.getSignerInfos());
                generator.addCertificates(signedData.getCertificates("Collection"));
            }

            CryptoCertificate certificate = signer.getCertificate();
            CertificateHolder holder = BcConverter.toCertificateHolder(certificate);
            // The signing key is the private half of the key pair converted from the certificate's
            // own private key.
            AsymmetricKeyParameter parameter = BcConverter.toKeyPair(certificate.getPrivateKey()).getPrivate();
        	Oid digestAlgorithm = signer.getDigestAlgorithm();
            generator.addSigner(parameter,
                    holder,
            		digestAlgorithm.getValue(),
            		BcConverter.toAttributeTable(signer.getSignedAttributes()),
            		BcConverter.toAttributeTable(signer.getUnsignedAttributes()));

            // The contains check keeps a certificate that signs twice from appearing twice in
            // certs.
            if (!this.getCertificates().contains(certificate))
                this.getCertificates().add(certificate);

            // Certificates to embed: the signer certificate first, then any extra certificates the
            // CmsSigner supplies.
            IList certificates = new com.aspose.email.system.collections.ArrayList();
            certificates.addItem(holder);

            if (signer.getCertificates() != null) {
                Iterator iterator = signer.getCertificates().iterator();
                while (iterator.hasNext()) {
                    certificates.addItem(BcConverter.toCertificateHolder((CryptoCertificate) iterator.next()));
                }
            }

            // Certificates already in the earlier message were added to the builder from
            // signedData above, so they are dropped here to avoid embedding them twice.
            if (signedData != null) {
                for (CertificateHolder existing : ((ICollection<CertificateHolder>)signedData.getCertificates("Collection").getMatches(null))) {
                    if (certificates.contains(existing)) {
                        certificates.removeItem(existing);
                    }
                }
            }

            CertificateStore store = CertificateStoreFactory.getInstance("Certificate/Collection",new StoreParameters(certificates));
            generator.addCertificates(store);
            // Regenerates the whole message with every signer so far; when detached is true this
            // passes false, leaving the content out of the output.
            signedData = generator.generate(new ByteArrayContent(contentInfo.getContent()), !detached);

            SignerId signerId = null;
    		CryptoCertificate signerCertificate = signer.getCertificate();
    		SignerEntry signerInfo = null;

            // Finds the entry the builder produced for this signer, so that entry's id and version
            // can go into the SignerRecord.
            for(SignerEntry entry : (ICollection<SignerEntry>)signedData.getSignerInfos().getSigners()) {
                SignerReference reference = entry.getSignerId();

                // Issuers compare as X500Name values parsed from both encodings, and serials as
                // upper-case hex. For example, a certificate serial string of 1f matches an entry
                // whose serial bytes are {0x1F}.
                if (reference.getIssuer() != null
                		&& signerCertificate.getIssuer() != null
                		&& X500Name.getInstance(reference.getIssuer()).equals(X500Name.getInstance(signerCertificate.getRawCertificate().getIssuerName().getBytes()))
                		&& reference.getSerialNumber() != null
                		&& signerCertificate.getSerialNumber() != null
                		&& HexEncoder.toHex(reference.getSerialNumber().toByteArray()).toUpperCase().equals(signerCertificate.getSerialNumber().toUpperCase())) {
            		signerInfo = entry;
                    // A match records a type 1 id built from the certificate's issuer and serial.
                    IssuerSerialPair issuerSerial = new IssuerSerialPair(signerCertificate.getIssuer(), signerCertificate.getSerialNumber());
                    signerId = new SignerId(1, issuerSerial);
                    break;
            	}
                else if(reference.getSerialNumber() != null) {
                	// Otherwise the certificate's subject key identifier is computed and its hex
                	// is compared with the entry's serial hex. signerId then holds a type 2 id
                	// with that key id, whether or not the two match.
                	byte[] keyId;
                	keyId = computeSubjectKeyId(signerCertificate.getRawCertificate());
                    signerId = new SignerId(2, HexEncoder.toHex(keyId).toUpperCase());

                	if(HexEncoder.toHex(reference.getSerialNumber().toByteArray()).toUpperCase().equals(HexEncoder.toHex(keyId).toUpperCase())) {
	                	signerInfo = entry;
	                    signerId = new SignerId(2, HexEncoder.toHex(keyId).toUpperCase());
	                    break;
	                }
                }
            }

            // No entry matched this signer's certificate; the catch below rewraps this generic
            // message.
            if (signerInfo == null) {
                throw new CryptographicException("invalid state");
            }

            // The new record gets an empty nested collection and the matched entry's version.
            SignerRecord record = new SignerRecord(
                signerId,
                signerCertificate,
                signer.getDigestAlgorithm(),
                new SignerRecordCollection(),
                signer.getSignedAttributes(),
                signer.getUnsignedAttributes(),
                signerInfo.getVersion(),
                signerInfo
            );

            this.signers.addSignerRecord(record);
        }
        catch (Exception ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }
    
    /**
     * Returns subject key identifier bytes, taken from the extension when the certificate has one
     * and otherwise computed from the public key; callers compare the toHexString form with signer
     * id strings.
     */
    private static byte[] computeSubjectKeyId(RawCertificate x500Name) {
        // subject key identifier extension
        CertificateExtension extension = x500Name.getExtensions().get("2.5.29.14");

        if (extension != null) {
            // The extension value is parsed as one ASN.1 element, and only that element's content
            // is returned, without its header.
            Asn1Element keyId = new Asn1Element(extension.getValue().getValue());

            return keyId.getValue();
        }

        // without the extension, hash the encoded public key info
        Asn1Element publicKeyInfo = new Asn1Element((byte) 48);
        Asn1Element algorithm = publicKeyInfo.add(new Asn1Element((byte) 48));
        algorithm.add(new Asn1Element(OidEncoder.encode(x500Name.getKeyAlgorithm())));
        algorithm.add(new Asn1Element(x500Name.getKeyAlgorithmParameters()));
        byte[] publicKey = x500Name.getPublicKey();
        // bitString is one byte longer than the key, and its first byte is never written, so it
        // stays zero.
        byte[] bitString = new byte[publicKey.length + 1];
        Array.copy(Array.boxing(publicKey), 0, Array.boxing(bitString), 1, publicKey.length);
        publicKeyInfo.add(new Asn1Element((byte) 3, bitString));
        // The digest comes from the default HashProvider over the encoded structure.
        return HashProvider.create().computeHash(publicKeyInfo.getBytes());
    }

    /**
     * Replaces signedData, contentInfo, detached, version, certs and signers with what the encoded
     * bytes hold; any failure becomes a CryptographicException.
     */
    public void parse(byte[] encodedMessage) {
    	if (encodedMessage == null) {
            throw new ArgumentNullException("encodedMessage");
        }

		try {

            this.signedData = new SignedDataContainer(encodedMessage);
            // Maps each CryptoCertificate to a RawCertificate of the same bytes, so
            // findCertificate can compute key ids.
            Hashtable rawCertificates = new Hashtable();
            // A message without signed content is treated as detached.
            this.detached = (signedData.getSignedContent() == null);

            if (this.detached) {
                // Detached messages keep only the content type from the outer content info, with
                // empty content.
                contentInfo = new SignedContentInfo(new Oid(signedData.getContentInfo().getContentType().getId()), new byte[0]);
            }
            else {
                byte[] content = (byte[])signedData.getSignedContent().getContent();
                contentInfo = new SignedContentInfo(new Oid(signedData.getSignedContentType().getId()), content);
            }

            this.version = signedData.getVersion();
            ICollection holders = signedData.getCertificates("Collection").getMatches(null);
            CryptoCertificateCollection certificates = new CryptoCertificateCollection();

            for(CertificateHolder holder : (ICollection<CertificateHolder>)holders) {
  	            CryptoCertificate certificate = new CryptoCertificate(holder.getEncoded());
  	            rawCertificates.addItem(certificate, new RawCertificate(holder.getEncoded()));
 	            certificates.add(certificate);
            }

            certs = certificates;
            signers = new SignerRecordCollection();
            // The first embedded certificate is the starting fallback; each later signer falls
            // back to the certificate found for the signer before it.
            CryptoCertificate current = certificates.get(0);
            for(SignerEntry entry : (ICollection<SignerEntry>)signedData.getSignerInfos().getSigners()) {
                SignerId signerId = BcConverter.toSignerId(entry.getSignerId());
                current = findCertificate(rawCertificates, certificates, signerId, current);

                if (current == null) {
                    throw new CryptographicException("Certificate was not found");
                }

                SignerRecordCollection records = new SignerRecordCollection();
                // The digest algorithm is read from the raw signer info, and the entry version
                // goes into the record's index field.
                SignerRecord record = new SignerRecord(
                	signerId,
                	current,
                    new Oid(entry.getSignerInfo().getDigestAlgorithm().getObjectId().getId()),
                    records,
                    BcConverter.toAttributeCollection(entry.getSignedAttributes()),
                    BcConverter.toAttributeCollection(entry.getUnsignedAttributes()),
                    entry.getVersion(),
                    entry
                );

	            signers.addSignerRecord(record);
            }
        }
        catch (Exception ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }

    /**
     * Looks up a signer's certificate by id kind; an id of any other kind, or one that matches
     * nothing, yields the fallback.
     */
    private CryptoCertificate findCertificate(
			Iterable<DictionaryEntry> rawCertificates,
			Iterable<CryptoCertificate> certificates,
			SignerId signerId,
			CryptoCertificate fallback) {
				
		CryptoCertificate result;
		result = fallback;

			// 1: issuer and serial number
			if(signerId.getType() == 1) {
				for(CryptoCertificate certificate : certificates) {
					// Issuer name and serial are compared as strings with the IssuerSerialPair
					// held in the id.
					if(StringFormatter.areEqual(certificate.getIssuerName().getName(), (TypeConverter.castAs(signerId.getValue(),IssuerSerialPair.class)).getIssuerName())
							&& StringFormatter.areEqual(certificate.getSerialNumber(), (TypeConverter.castAs(signerId.getValue(),IssuerSerialPair.class)).getSerialNumber()))
						return certificate;
				}
			}
			// 2: subject key identifier
			else if(signerId.getType() == 2) {
				// Each raw certificate's key id is computed and its hex compared with the id
				// string; the matching map key is returned.
				for (DictionaryEntry entry : rawCertificates) {
					if(StringFormatter.areEqual(
                            toHexString(computeSubjectKeyId((RawCertificate)entry.getValue()),false),
                            (String)signerId.getValue()))
						return (CryptoCertificate)entry.getKey();
				}
			}

    	return result;
    }

	/**
	 * Appends each byte formatted with X2, two hex digits per byte, in array order or in reverse
	 * when invert is true. For example, {0x0A, 0xFF} gives 0AFF, and FF0A when inverted.
	 */
	public static String toHexString(byte[] b, boolean invert) {
		StringAccumulator sb = new StringAccumulator();
		if(invert) {
			for(int i = b.length - 1; i >= 0; i--) {
				sb.append(ByteFormatter.format(b[i],"X2"));
			}
		}
		else {
			for(int i = 0; i < b.length; i++) {
				sb.append(ByteFormatter.format(b[i],"X2"));
			}
		}
			
		return sb.toString();
	}

    public byte[] getEncoded()
    {
    	
    	// Before parse or addSigner there is nothing to encode, which is signalled with
    	// NullReferenceException.
    	if (signedData == null)
            throw new NullReferenceException();

        try
        {
            return signedData.getEncoded();
        }
        catch (RuntimeException ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }
}
