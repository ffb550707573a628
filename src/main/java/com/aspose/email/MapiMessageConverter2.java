/*
 * Treats a MAPI message that wraps one specific kind of single attachment as an embedded message.
 * The attachment's binary data is parsed as a MailMessage, and the MAPI properties and headers are
 * copied onto it. Any other message goes to the base converter, and createConverter returns this
 * subclass.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageConverter2 extends MapiMessageConverter
{
    MailMessage toMailMessage(MapiMessage msg)
    {
        if (msg == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        if (isEmbeddedMessage(msg))
        {
            MailMessage result = MailMessage.loadFromStream(new MemoryStream(msg.getAttachments().get_Item(0).getBinaryData()));
            copyMessageProperties(result, msg);

            if (msg.getHeaders() != null) result.getHeaders().add(msg.getHeaders());
            return result;
        }

        return super.toMailMessage(msg);
    }

    MapiMessageConverter createConverter()
    {
        return new MapiMessageConverter2();
    }

    /**
     * All tests must pass: the message class matches a fixed text, there is exactly one
     * attachment, its integer property 923074563 is present and equals 1, and its MIME tag matches
     * a fixed text.
     */
    private boolean isEmbeddedMessage(MapiMessage msg)
    {
        if (!com.aspose.email.internal.core.StringExtensions.areEqual(msg.getMessageClass(), StringDecoder.decode(new byte[] { }), (short) 5)) return false;

        if (msg.getAttachments().size() != 1) return false;
        MapiAttachment attachment = msg.getAttachments().get_Item(0);
        int[] flags = new int[] { 0 };
        if (!attachment.tryGetPropertyInt32(923074563L, flags)) return false;
        int value = flags[0];
        if (value != 1) return false;

        if (!com.aspose.email.internal.core.StringExtensions.areEqual(attachment.getMimeTag(), StringDecoder.decode(new byte[] { }), (short) 5)) return false;
        return true;
    }
}
