/*
 * Produces a DKIM-signed copy of a message: sign clones the input so the caller's message is
 * untouched, strips any old signature header, and has applySignature add the new one.
 * buildHeaderValue assembles the tag list, including a body hash from hashBody and hashData;
 * applySignature inserts it as a placeholder, signs the selected headers through signHash with the
 * RSA key, and sets the final value. The hash algorithm setting drives both the body hash and the
 * name passed to signData, and the header canonicalization setting picks between signing
 * serialized bytes and signing a canonical string.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.cryptography.HashFunction;
import com.aspose.email.internal.cryptography.Sha1HashFunction;
import com.aspose.email.internal.cryptography.Sha256HashFunction;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.security.RSACryptoServiceProvider;

/**
 * Signs mail messages with a DKIM signature.
 */
class DkimSigner
{
    private DkimSigner() {
    }

    /**
     * Name of the header that sign removes and applySignature inserts and then sets again.
     */
    public static final String SIGNATURE_HEADER = StringDecoder.decode(new byte[]{});

    private RSACryptoServiceProvider rsaProvider;
    private DKIMSignatureInfo signatureInfo;

    /**
     * Both arguments are stored as given and used on every sign call; neither is checked for null
     * here.
     */
    public DkimSigner(RSACryptoServiceProvider key, DKIMSignatureInfo signatureInfo)
    {
        this.rsaProvider = key;
        this.signatureInfo = signatureInfo;
    }

    /**
     * Signs a MailMessage.
     * 
     * @param mm The mail message to sign.
     * @return A signed copy of the message.
     */
    public MailMessage sign(MailMessage mm)
    {
        // Create a deep clone of the message so that we don't alter the original
        MailMessage theMessage = mm.deepClone();

        // Remove any existing signatures.
        theMessage.getHeaders().remove(SIGNATURE_HEADER);

        applySignature(theMessage);

        // The result is a new MailMessageCopy whose content is the signed clone's message data,
        // with the clone's alternate views, attachments and linked resources added item by item.
        MailMessageCopy testMsg = new MailMessageCopy();
        testMsg.setContent(theMessage.getMessageData());
        for (AlternateView av : theMessage.getAlternateViews())
            testMsg.getAlternateViews().addItem(av);

        for (Attachment msgDocument : theMessage.getAttachments())
            testMsg.getAttachments().addItem(msgDocument);

        for (LinkedResource lr : theMessage.getLinkedResources())
            testMsg.getLinkedResources().addItem(lr);

        return testMsg;
    }

    /**
     * Inserting the tag list before signing makes the signature header part of the signed input;
     * the base64 signature is appended only afterwards.
     */
    private void applySignature(MailMessage message)
    {
        String header = buildHeaderValue(message);
        String signatureValue;
        // Setting 0 signs bytes from serializeHeaders; any other value signs the string from
        // canonicalizeHeaders.
        if (this.signatureInfo.getHeaderCanonicalization() == 0)
        {
            // fill up the signature with zeros so we can sign the message
            String signature = StringFormatter.concat(header, StringFormatter.repeat( ( '0' ), 78));

            // Add signature placeholder header
            message.getHeaders().insert(SIGNATURE_HEADER, signature);

            // The cut below assumes the placeholder's 78 zeros and two trailing bytes end this
            // buffer.
            byte[] headerArr = HeaderCanonicalizer.serializeHeaders(message.getHeaders(), this.signatureInfo.getHeaders());

            // drop the zero placeholder and the last two bytes
            byte[] destinationArray = new byte[headerArr.length - 78 - 2];
            // For a 500-byte buffer this copies the first 420 bytes, so the signed input holds the
            // tag list without its zero fill.
            Array.copy(Array.boxing(headerArr), Array.boxing(destinationArray), headerArr.length - 78 - 2);
            // Sign the serialized headers.
            byte[] hash = signHash(destinationArray);

            // This equals header, since signature is header plus exactly 78 zeros.
            String hashString = StringFormatter.substring(signature, 0, signature.length() - 78);
            signatureValue = StringFormatter.concat(new String[] { hashString, IntParser.toBase64String(hash) });
        }
        else
        {
            // Add signature placeholder header
            message.getHeaders().insert(SIGNATURE_HEADER, header); // we pass it in raw format (as it should be in message)

            // In this path the header name is lowercased and its value unfolded, so the
            // placeholder is signed in canonical form.
            String str = HeaderCanonicalizer.canonicalizeHeaders(message.getHeaders(), this.signatureInfo.getHeaders());

            // Sign the canonicalized headers.
            byte[] hash = signHash(message.currentTextEncoding().getBytes(str));
            String hashString = IntParser.toBase64String(hash); // base64 encoding of the signature
            signatureValue = StringFormatter.concat(header, hashString);
        }

        message.getHeaders().set(SIGNATURE_HEADER, signatureValue);
    }

    /**
     * Canonicalizes the body with the body setting, encodes it with the given encoding, hashes it
     * and returns base64.
     */
    private String hashBody(String body, TextEncoding textEncoding)
    {
        return IntParser.toBase64String(hashData(textEncoding.getBytes(HeaderCanonicalizer.canonicalizeBody(body, this.signatureInfo.getBodyCanonicalization()))));
    }
    
    /**
     * Appends tags in a fixed order: signature tag, hash name, header and body canonicalization,
     * domain, signed header names, a constant part, selector, timestamp and body hash, each
     * followed by the separator, then a final constant part with no separator.
     */
    private String buildHeaderValue(MailMessage mm)
    {
        // The timestamp is the seconds from a fixed parsed base date to the current UTC time.
        DateTime signatureDate = DateTime.getNow().toUniversalTime();
        DateTime baseDate = DateTime.specifyKind(DateTime.parse(StringDecoder.decode(new byte[]{})).Clone(), 1L);
        TimeSpan delta = DateTime.op_Subtraction(signatureDate, baseDate).Clone();
        String fieldSep = StringDecoder.decode(new byte[]{});
        String part;

        StringAccumulator sb = new StringAccumulator();

        part = StringDecoder.decode(new byte[]{});
        sb.append(part);
        sb.append(this.signatureInfo.getSignatureTag());
        sb.append(fieldSep);

        part = StringDecoder.decode(new byte[]{});
        sb.append(part);
        sb.append(getHashAlgorithmName());
        sb.append(fieldSep);

        // canonicalization
        part = StringDecoder.decode(new byte[]{});
        sb.append(part);
        // Both names come from CanonicalizationType, lowercased and joined by a slash.
        sb.append(StringFormatter.toLowerInvariant(EnumExtensions.toString(CanonicalizationType.class, this.signatureInfo.getHeaderCanonicalization())));
        sb.append( ( '/' ));
        sb.append(StringFormatter.toLowerInvariant(EnumExtensions.toString(CanonicalizationType.class, this.signatureInfo.getBodyCanonicalization())));
        sb.append(fieldSep);

        // domain
        part = StringDecoder.decode(new byte[]{});
        sb.append(part);
        sb.append(this.signatureInfo.getDomain());
        sb.append(fieldSep);

        // signed header fields
        part = StringDecoder.decode(new byte[]{});
        sb.append(part);
        // Each name is trimmed and lowercased only under header setting 1, so " From " and "To"
        // become from:to: before the last colon is cut.
        for (String fieldName : (java.util.List<String>) this.signatureInfo.getHeaders())
        {
            if (this.signatureInfo.getHeaderCanonicalization() == 1)
            {
                sb.append(StringFormatter.toLowerInvariant(StringFormatter.trim(fieldName)));
            }
            else
            {
                sb.append(StringFormatter.trim(fieldName));
            }
            sb.append( ( ':' ));
        }

        // With no configured headers one fixed name is listed, so every path leaves a trailing
        // colon for the cut below to remove.
        if (this.signatureInfo.getHeaders().size() == 0)
        {
            if (this.signatureInfo.getHeaderCanonicalization() == 1)
            {
                sb.append(StringDecoder.decode(new byte[]{}));
            }
            else
            {
                sb.append(StringDecoder.decode(new byte[]{}));
            }
            sb.append( ( ':' ));
        }

        sb.setLength(sb.length() - 1);
        sb.append(fieldSep);

        part = StringDecoder.decode(new byte[]{});
        sb.append(part);
        sb.append(fieldSep);

        // selector
        part = StringDecoder.decode(new byte[]{});
        sb.append(part);
        sb.append(this.signatureInfo.getSelector());
        sb.append(fieldSep);

        // timestamp in seconds
        part = StringDecoder.decode(new byte[]{});
        sb.append(part);
        sb.appendValue(TypeConverter.convert(Double.valueOf(delta.getTotalSeconds()),14));
        sb.append(fieldSep);

        // body hash
        part = StringDecoder.decode(new byte[]{});
        sb.append(part);

        // Picks body when the message is HTML or body is non-null, otherwise bodyText, or an empty
        // string if bodyText is null.
        String body = mm.bodyText != null ? mm.bodyText : StringFormatter.EMPTY;
        if (mm.isBodyHtml() || mm.body != null)
            body = mm.body;

        // The body charset is used when set; otherwise the message's current encoding.
        TextEncoding textEncoding = mm.getBodyCharset();
        if (textEncoding == null) {
            textEncoding = mm.currentTextEncoding();
        }

        sb.append(hashBody(body, textEncoding));
        sb.append(fieldSep);

        part = StringDecoder.decode(new byte[]{});
        sb.append(part);
        return sb.toString();
    }

    /**
     * Receives the serialized or canonicalized headers, not a digest. Setting 0 keeps the first
     * algorithm name, any other value the second; values other than 0 or 1 never get here because
     * buildHeaderValue calls getHashAlgorithmName first, which throws.
     */
    private byte[] signHash(byte[] digest)
    {
        if (digest == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String algorithm = StringDecoder.decode(new byte[]{});

        if (this.signatureInfo.getHashAlgorithm() != 0)
        {
            algorithm = StringDecoder.decode(new byte[]{});
        }

        return this.rsaProvider.signData(digest, algorithm);
    }

    /**
     * A new hash function is made per call and disposed in finally, so it is released even if
     * computeHash throws.
     */
    private byte[] hashData(byte[] data)
    {
        if (data == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        HashFunction algorithm = createHashAlgorithm();

        try
        {
            return algorithm.computeHash(data);
        }
        finally
        {
            algorithm.dispose();
        }
    }

    /**
     * Must stay in step with createHashAlgorithm: the same two settings are accepted and any other
     * throws ArgumentException.
     */
    private String getHashAlgorithmName()
    {
        switch (this.signatureInfo.getHashAlgorithm())
        {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            default:
                throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Setting 0 gives SHA-1 and 1 gives SHA-256; hashData disposes the object after use.
     */
    private HashFunction createHashAlgorithm()
    {
        switch (this.signatureInfo.getHashAlgorithm())
        {
            case 0:
                return new Sha1HashFunction();
            case 1:
                return new Sha256HashFunction();
            default:
                throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }
}
