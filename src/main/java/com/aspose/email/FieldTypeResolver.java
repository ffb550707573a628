/*
 * A single-response POP3 command whose argument is a digest. sendCommand joins the stored prefix
 * and mail text, hashes their UTF-8 bytes, formats each hash byte as text, and sends the command
 * name, the tag and that text followed by CRLF. The log text passed along with the bytes carries
 * the name and tag but not the digest. The request is marked finished in a finally block, so it
 * counts as finished even when building or writing fails.
 */
package com.aspose.email;

import com.aspose.email.internal.cryptography.HashAlgorithm;
import com.aspose.email.internal.lang.ByteExtensions;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;

class FieldTypeResolver extends Pop3SingleResponseCommand
{
    private String tag;

    private String payloadTail;

    private String payloadHead;

    public FieldTypeResolver(Pop3Session session, String name, String mailText, String unzipPrefix)
    {
        super(StringDecoder.decodeString(new byte[]{}), session, null);

        this.tag = name;

        this.payloadHead = unzipPrefix;
        this.payloadTail = mailText;
    }

    @Override
    public void sendCommand()
    {
        try
        {
            // combine string
            String temp = StringFormatter.concat(new String[]{payloadHead, payloadTail});

            // Head comes before tail in the hashed text, so swapping the constructor's mailText
            // and unzipPrefix changes the digest.
            byte[] bArr = TextEncoding.getUTF8().getBytes(temp);

            // transform the bytes, then write each resulting byte as text
            HashAlgorithm algorithm = HashAlgorithm.create();
            try
            {
                // bArr is replaced by the hash bytes, and the algorithm is disposed even if
                // hashing throws.
                bArr = algorithm.computeHash(bArr);
            }
            finally
            {
                if (algorithm != null) algorithm.dispose();
            }

            StringAccumulator strBuilder = new StringAccumulator();
            // Each hash byte is formatted on its own, and the pieces are appended in byte order.
            for (byte b : bArr)
            {
                strBuilder.append(ByteExtensions.format(b, StringDecoder.decodeString(new byte[]{})));
            }

            String input = strBuilder.toString();

            BufferWriter wr = new BufferWriter();

            wr.appendString(getName2())
                    .appendChar(' ')
                    .appendString(tag)
                    .appendChar(' ')
                    .appendString(input)
                    .appendBytes(CRLF);

            StringAccumulator logger = new StringAccumulator();

            logger.append(getName2())
                    .append(' ')
                    .append(tag)
                    .append(' ')
                    .append(com.aspose.email.internal.core.StringFormatter.EMPTY)
                    .append(StringDecoder.decodeString(new byte[]{}));

            // The bytes sent and the text logged are built separately, so the log never shows the
            // digest.
            getConnection().writeText(wr.toByteArray(), logger.toString());
        }
        finally
        {
            setFinished(true);
        }
    }
}
