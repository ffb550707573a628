/*
 * Creates forward copies of a MailMessage or a MapiMessage. The subject is built from a decoded
 * pattern around the source subject, the configured sender, if any, becomes the sender, and the
 * base class adds the source content according to the addition mode. When the addition mode is 2
 * the source attachments are also copied, skipping any the response already holds.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Defines parameters for creating forward email message.
 */
public class ForwardMessageBuilder extends ResponseMessageBuilder
{
    /**
     * Builds the forward MailMessage.
    
    */
    @Override
    public MailMessage buildResponse(MailMessage source)
    {
        MailMessage response = new MailMessage();
        response.setSubject(StringFormatter.format(StringDecoder.decode(new byte[] {
            
        }), new Object[] { source.getSubject() }));
        if (getSender() != null)
        {
            response.setFrom(getSender());
        }
        // Runs before the attachment loop, so attachments this call may already have added are not
        // copied twice.
        applyAdditionMode(source, response);
        if (getAdditionMode() == 2)
        {
            for (Attachment attachment : source.getAttachments())
            {
                // Duplicates are detected by content id.
                if (!response.getAttachments().containsContentId(attachment.getContentId()))
                {
                    response.getAttachments().addItem(attachment.copy());
                }
            }
        }
        return response;
    }
    
    /**
     * Builds the forward MapiMessage.
    
    */
    @Override
    public MapiMessage buildResponse(MapiMessage source)
    {
        // All text fields start empty, and the Unicode setting is taken from the source.
        MapiMessage response = new MapiMessage(StringFormatter.EMPTY, StringFormatter.EMPTY,
                StringFormatter.EMPTY, StringFormatter.EMPTY,
                source.isStoreUnicodeOk() ? 1 : 0, false);
        response.setSubject(StringFormatter.format(StringDecoder.decode(new byte[] {
            
        }), new Object[] { source.getSubject() }));
        // uni is 1 for a Unicode store and 0 otherwise, so the property tag below is 7340063 or
        // 7340062.
        int uni = response.isStoreUnicodeOk() ? 1 : 0;
        String s = source.getSubject();
        // A null source subject is replaced by a decoded fallback before it is encoded.
        if (s == null)
            s = StringDecoder.decode(new byte[] {
                
            });
        // The subject is also stored as a raw property, encoded with the response's string
        // encoding.
        response.setProperty(
                new MapiProperty(7340062L + uni, response.getStringEncoding().encode(s)));
        if (getSender() != null)
        {
            response.setSenderEmailAddress(getSender().getAddress());
            response.setSenderName(getSender().getDisplayName());
        }
        applyMapiAdditionMode(source, response);
        if (getAdditionMode() == 2)
        {
            for (MapiAttachment attachment : source.getAttachments())
            {
                // The name used for the duplicate check is the long file name, else the short file
                // name, else a decoded pattern with the 1-based position; for example, the third
                // unnamed attachment has index 2, plus 1 gives 3.
                String fileName = attachment.getLongFileName();
                if (fileName == null)
                    fileName = attachment.getFileName();
                String s1 = fileName != null
                        ? fileName
                                : StringFormatter.format(StringDecoder.decode(new byte[] {
                            
                                }),
                                        new Object[] { TypeConverter.toObject(Integer.valueOf(source.getAttachments()
                                                        .indexOfItem(attachment) + 1)) });
                if (!response.getAttachments().containsFileName(s1))
                {
                    response.getAttachments().addItem(attachment.copy());
                }
            }
        }
        return response;
    }
    
}
