/*
 * Converts a MAPI message into a MailMessage and adds extra headers plus an HTML summary block.
 * copyMessageProperties copies the subject and writes two dates, a flags value, two address
 * strings and the type-1 recipients into headers. copyBodyContent gathers the same values, formats
 * each through a pattern chosen by isSupportedContentType, lets the base converter build the HTML
 * body, then splices the block into that body. Property values come back through one-element
 * arrays that the called methods fill in.
 */
package com.aspose.email;

import com.aspose.email.internal.format.ValueFormatter;
import com.aspose.email.internal.common.NumberFormatter;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringDictionary;

class MapiToMailConverter extends MapiMessageConverter {
    public MapiToMailConverter() {
    }
    
    /**
     * Returns a new instance of this class rather than of the base type, so code calling
     * createConverter gets the same overrides.
     */
    @Override
    MapiMessageConverter createConverter() 
    {
        return new MapiToMailConverter();
    }
    
    
    @Override
    protected void copyMessageProperties(MailMessage mm, MapiMessage mapiMessage) 
    {
        if(mapiMessage.getSubject() != null)
        {
            mm.setSubject(mapiMessage.getSubject());
        }
        DateTime dt = new DateTime();
        DateTime[] dateRef = new DateTime[1];
        dateRef[0] = dt;
        // fillDateTimeProperty reports through its return value whether the property was found and
        // may store a value in dateRef[0]; CloneTo then copies that slot back into dt.
        boolean result = mapiMessage.fillDateTimeProperty(2148794432L, dateRef);
        dateRef[0].CloneTo(dt);
        if(result) 
        {
            mm.getHeaders().add_(StringDecoder.decode(new byte[] {}), dt.toString());
        }
        
        
        DateTime dt2 = new DateTime();
        // The same holder array is reused, pointed at a fresh DateTime so the first date's value
        // cannot carry over.
        dateRef[0] = dt2;
        boolean result2 = mapiMessage.fillDateTimeProperty(2148728896L, dateRef);
        dateRef[0].CloneTo(dt2);
        if(result2) 
        {
            mm.getHeaders().add_(StringDecoder.decode(new byte[] {}), dt2.toString());
        }
        
        long messageFlags = 0;
        long[] messageFlagsRef = new long[1];
        messageFlagsRef[0] = messageFlags;
        boolean hasMessageFlags = mapiMessage.tryGetPropertyLong(2149056515L, messageFlagsRef);
        messageFlags = messageFlagsRef[0];
        // This header, and the two address headers after it, are written even when the property is
        // missing; fixed fallback text then takes the place of the value.
        mm.getHeaders().add_(StringDecoder.decode(new byte[] {}), 
            hasMessageFlags ? NumberFormatter.format(messageFlags) : StringDecoder.decode(new byte[] {}));
        
        String senderEmailAddress = mapiMessage.getPropertyString(2148859935L);
        if(senderEmailAddress == null) 
        {
            senderEmailAddress = StringDecoder.decode(new byte[0]);
        }
        mm.getHeaders().add_(StringDecoder.decode(new byte[] {}), senderEmailAddress);
        
        String sentRepresentingEmailAddress = mapiMessage.getPropertyString(2148339743L);
        if(sentRepresentingEmailAddress == null) 
        {
            sentRepresentingEmailAddress = StringDecoder.decode(new byte[0]);
        }
        mm.getHeaders().add_(StringDecoder.decode(new byte[] {}), sentRepresentingEmailAddress);
        // With at least one recipient, To, CC and Bcc are emptied, then only recipients of type 1
        // go into To; other types fall through the switch untouched.
        if(mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0) 
        {
            mm.getTo().clear();
            mm.getCC().clear();
            mm.getBcc().clear();
            for( MapiRecipient recipient : mapiMessage.getRecipients())
            {
                switch (recipient.getRecipientType())
                {
                case 1 :
                    {
                        mm.getTo().addMailAddress(MailAddress.createAddress(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                        break;
                    }
                }
            }
            
            // To serves as a scratch list here: its string form is written into a header and it is
            // cleared again, so To, CC and Bcc all end empty.
            mm.getHeaders().add_(StringDecoder.decode(new byte[] {}), mm.getTo().toString());
            mm.getTo().clear();
        }
    }
    
    // Returns the configured format for the key, or the default one when none is set.
    private String isSupportedContentType(String type) 
    {
        final String tpe = formats.get_Item(type);
        // A null or empty entry counts as absent, so the fallback built by StringHelper.concat is
        // returned instead.
        if(!StringHelper.isNullOrEmpty(tpe)) 
        {
            return tpe;
        }
        return StringHelper.concat(new String[] {});
    }
    
    
    @Override
    protected void copyBodyContent(MailMessage mm, MapiMessage mapiMessage) 
    {
        // header collects one formatted line per value in a fixed order: two dates, flags, two
        // addresses, recipients, subject; 200 is only an initial capacity.
        TextBuilder header = new TextBuilder(200);
        DateTime dt = new DateTime();
        DateTime[] dateRef = new DateTime[1];
        dateRef[0] = dt;
        boolean result = mapiMessage.fillDateTimeProperty(2148794432L, dateRef);
        dateRef[0].CloneTo(dt);
        if(result)
        {
            // When formats holds a date pattern under its key, dt is rendered with it, else with
            // DateTime's default text; either result fills the pattern from
            // isSupportedContentType.
            header.append(formats.get_Item(StringDecoder.decode(new byte[] {}))!= null ? StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { dt.toString(formats.get_Item(StringDecoder.decode(new byte[] {}))) }) : StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { dt.toString() }));
        }
        
        // dt is reused for the second date; the holder is reset to it because the first call may
        // have replaced the array slot.
        dateRef[0] = dt;
        boolean result2 = mapiMessage.fillDateTimeProperty(2148728896L, dateRef);
        dateRef[0].CloneTo(dt);
        if(result2) 
        {
            header.append(formats.get_Item(StringDecoder.decode(new byte[] {}))!= null ? StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { dt.toString(formats.get_Item(StringDecoder.decode(new byte[] {}))) }) : StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { dt.toString() }));
        }
        
        long messageFlags = 0;
        long[] messageFlagsRef = new long[1];
        messageFlagsRef[0] = messageFlags;
        boolean hasMessageFlags = mapiMessage.tryGetPropertyLong(2149056515L, messageFlagsRef);
        messageFlags = messageFlagsRef[0];
        header.append(hasMessageFlags ? StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { ValueFormatter.format(messageFlags)}) : StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { StringDecoder.decode(new byte[] {})}));
        
        String senderEmailAddress = mapiMessage.getPropertyString(2148859935L);
        if(senderEmailAddress == null) 
        {
            senderEmailAddress = StringDecoder.decode(new byte[0]);
        }
        header.append(StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { senderEmailAddress }));
        
        String sentRepresentingEmailAddress = mapiMessage.getPropertyString(2148339743L);
        if(sentRepresentingEmailAddress == null) 
        {
            sentRepresentingEmailAddress = StringDecoder.decode(new byte[0]);
        }
        header.append(StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { sentRepresentingEmailAddress }));
        // A separate collection is used, so unlike copyMessageProperties this leaves mm's To list
        // alone; only type-1 recipients are kept.
        MailAddressCollection recipients = new MailAddressCollection();
        if(mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0) 
        {
            for( MapiRecipient recipient : mapiMessage.getRecipients())
            {
                switch (recipient.getRecipientType())
                {
                case 1 :
                    {
                        recipients.addMailAddress(MailAddress.createAddress(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                        break;
                    }
                }
            }
        }
        
        header.append(StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { MapiMessageConverter.formatAddresses(recipients)}));
        
        // The subject is HTML-encoded before going into the HTML block; a null subject fills the
        // pattern with an empty string.
        header.append(mapiMessage.getSubject() != null ? StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { HtmlEncoder.encode(mapiMessage.getSubject())})  : StringHelper.format(isSupportedContentType(StringDecoder.decode(new byte[] {})), new Object[] { StringHelper.EMPTY}));
        // The base class fills mm's HTML body first; the splice below needs that finished body to
        // find its insertion point.
        super.copyBodyContent(mm, mapiMessage);
        final String body = mm.getHtmlBody();
        int index = StringHelper.indexOf(body, StringDecoder.decode(new byte[] {}), (short)5);
        // The block goes inside the body only when the first marker is found past position 0; a
        // result of -1 or 0 takes the else branch and prepends it.
        if(index > 0) 
        {
            TextBuilder html = new TextBuilder(1024);
            // The body up to and including endIndex is kept, so with endIndex 11 the first 12
            // characters precede the wrapped header; if nothing is found, endIndex + 1 is 0 and
            // the header precedes the whole body.
            int endIndex = StringHelper.indexOf(body, StringDecoder.decode(new byte[] {}), index , (short)2);
            html.append(StringHelper.substring(body, 0, endIndex + 1));
            html.append(StringDecoder.decode(new byte[] {}))
                .append((Object) header)
                .append(StringDecoder.decode(new byte[] {}));
            html.append(StringHelper.substring(body, endIndex + 1));
            mm.setHtmlBody(html.toString());
        }
        else
        {
            mm.setHtmlBody(header.append(mm.getHtmlBody()).toString());
        }
    }
    
    /**
     * Maps keys to format patterns; lookups go through get_Item, and isSupportedContentType
     * supplies a fallback when a key has no entry.
     */
    private final StringDictionary formats = new StringDictionary();
}
