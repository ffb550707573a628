/*
 * Turns a MAPI message object into a MIME MailMessage in one of two ways. toMailMessage copies the
 * header-level properties, then the plain body, then an HTML body rebuilt from the HTML or RTF
 * properties, and last the attachments. toMailMessageWithAttachment instead keeps the content as a
 * single attachment serialized from TNEF data. The body step fills the mail message's linked
 * resources and HTML body, and copyAttachment reads both to choose between an inline resource, a
 * plain attachment or a skip, so body work has to run before attachments. Nested message
 * attachments are either attached as message-file bytes or converted recursively, as embedMessages
 * selects.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayCopier;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.ole.OleStorageReader;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/** 
 Converts MapiMessage to MailMessage.
*/
abstract class MapiMessageConverter
{   
    /**
     * An attachment whose disposition equals this value falls to the plain-attachment branch of
     * copyAttachment, even when it has a content id.
     */
    private static final String inlineDispositionMarker = StringDecoder.decode(new byte[]{});
    /**
     * Marker searched for in the RTF text by extractEmbeddedImages; each image candidate needs one
     * of these before its content-id marker.
     */
    private static final String attachmentPrefix = StringDecoder.decode(new byte[]{});
    /**
     * Has to appear between the attachment marker and the content-id marker, or the candidate is
     * skipped as not a real embedded image.
     */
    private static final String boundaryMarker = StringDecoder.decode(new byte[]{});
    /**
     * When this is absent from the whole RTF text, extractEmbeddedImages returns at once; each
     * occurrence starts the segment that holds the declared image size.
     */
    private static final String contentTypeSeparator = StringDecoder.decode(new byte[]{});
    /**
     * Marks where each content id starts in the RTF text; the first 11 characters from this point
     * are dropped when the id is cut out.
     */
    private static final String contentIdPrefix = StringDecoder.decode(new byte[]{});
    /**
     * Content type given to every image pulled out of the RTF.
     */
    private static final String defaultMimeType = StringDecoder.decode(new byte[]{});
    /**
     * Put in front of each extracted content id, both for the new resource and for the duplicate
     * check against existing resources.
     */
    private static final String contentIdScheme = StringDecoder.decode(new byte[]{});
    /**
     * Text in the HTML that replaceAttachmentPlaceholders swaps out, one occurrence per
     * object-data attachment, in order.
     */
    private static final String placeholderMarker = StringDecoder.decode(new byte[]{});
    /**
     * Split characters for buildMimeType, so that only the first and last slash-separated parts of
     * a MIME tag are kept.
     */
    private static final char[] pathSeparators = new char[]{'/'};
    /**
     * False unless set, which sends nested messages through MIME conversion before they are
     * attached; true attaches the bytes written by writeMsgToStream instead.
     */
    private boolean embedMessages;

    protected MapiMessageConverter()
    {
    }
    
    /** 
     Determines whether to embed outlook messages or rfc2822 message.
     By default rfc2822 messages are embedded thus supporting nested attachments.
    */ 
    public boolean getEmbedMessages()
    {
        return embedMessages;
    }
    
    /**
     * Read by copyAttachment for each nested message attachment, so set it before converting.
     * Nested levels are converted by the provider's converter, and its own flag applies there, not
     * this one.
     */
    public void setEmbedMessages(boolean value)
    {
        embedMessages = value;
    }  

    /** 
     Makes MailMessage object mime representation of Microsoft Outlook MapiMessage object.
     
     @param mapiMessage MapiMessage object.
     @return Mail message.
    */

   MailMessage toMailMessage(MapiMessage mapiMessage)
    {   
        EncodingUtils.noOp(StringDecoder.decode(new byte[]{}));
        // A new message on each call; the steps below only add to it or overwrite it, so their
        // order decides which value wins.
        MailMessage mailMessage = new MailMessage();
        
        // Runs first, so that headers loaded from the transport-header property are in place
        // before the body and attachments are built, and the body charset is set before the
        // RTF-to-HTML step reads the body encoding.
        copyMessageProperties(mailMessage, mapiMessage);
        // Adds the plain text view before any HTML body exists.
        copyBody(mailMessage, mapiMessage);
        
        // content information
        if (!StringDecoder.decode(new byte[]{})
            .equals(mapiMessage.getMessageClass()) || mapiMessage.getBodyType() != 0)
        {
            // Skipped only when the message class equals the decoded constant and the body type is
            // 0. Any other class, or a non-zero body type, gets an HTML body built.
            copyBodyContent(mailMessage, mapiMessage);
        }
        
        // attachments
        copyAttachments(mailMessage, mapiMessage);
        
        return mailMessage;
    }   

    /** 
     Makes MailMessage object mime representation of Microsoft Outlook MapiMessage object with its content attached.
     
     @param mapiMessage MapiMessage object.
     @return Mail message.
    */

    MailMessage toMailMessageWithAttachment(MapiMessage mapiMessage)
    {   
        // Applies to one message class only. Each named property with the matching name id whose
        // 32-bit value is 1 is replaced, under the same tag, by an 8-byte value of 2. This changes
        // the source message itself before anything is copied from it.
        if (StringDecoder.decode(new byte[]{})
            .equals(mapiMessage.getMessageClass()))
            for (com.aspose.email.MapiNamedProperty prop : (IGenericCollection<MapiNamedProperty>) mapiMessage.getNamedProperties().getValues())
                if (StringDecoder.decode(new byte[]{})
                    .equals(prop.getNameId()) && prop.getInt32() == 1)
                    mapiMessage.setProperty(new com.aspose.email.MapiProperty(prop.getTag(), BitConverter.getBytesInt64(2L)));

        MailMessage mailMessage = new MailMessage();
        
        // message headers
        copyMessageProperties(mailMessage, mapiMessage);
        // A header that the transport headers brought in is removed when the source lacks the
        // binary property 0x007F0102, so it survives only when that property exists.
        if ((!mapiMessage.getProperties().containsKey((long) 0x007F0102)) && mailMessage.getHeaders()
            .contains(StringDecoder.decode(new byte[]{})))
            mailMessage.getHeaders()
                .remove(StringDecoder.decode(new byte[]{}));
        // Content types are set from the MAPI message before the TNEF data is serialized below.
        mailMessage.setContentTypes(new com.aspose.email.ContentTypes(mapiMessage));
        
        // attachment
        Attachment attachment = new Attachment();
        // The TNEF data is serialized into a memory stream, and its bytes become the one
        // attachment of this message; the stream is disposed even if writing throws.
        com.aspose.email.system.io.MemoryStream mstream = new com.aspose.email.system.io.MemoryStream();
        try
        {
            mailMessage.getTnefData().write2(mstream);
            attachment.setBinaryContent(mstream.toArray());
        }
        finally
        {
            if (mstream != null) mstream.dispose();
        }
        
        mailMessage.attachments.addItem(attachment);
        mailMessage.getTnefData().modified = true;
        mailMessage.setTnefPreserved(true);
        
        return mailMessage;
    }   

    /** 
     Copies message properties from mapi message to mail message.
     
     @param mailMessage Mail message.
     @param mapiMessage Mapi message.
    */

    protected void copyMessageProperties(MailMessage mailMessage, MapiMessage mapiMessage )
    {
        // This one-slot array serves as the out parameter for tryGetPropertyInt32 and starts out
        // holding the message code page.
        int[] messageCodePage = {mapiMessage.getCodePage()};
        // Evaluated left to right: the code-page property is read only for code page 20127. If the
        // property is present, its value lands in the slot and forceUTF8 stays false; if it is
        // absent, forceUTF8 is true. For example, code page 1252 gives codePage 1252 and no
        // property read.
        boolean forceUTF8 = messageCodePage[0] == 20127
            && !mapiMessage.tryGetPropertyInt32((long) 0x3FDE0003, messageCodePage);
        
        int codePage = messageCodePage[0];
        if (forceUTF8)
        {
            String bodyHtml = mapiMessage.getBodyHtml();
            if (!StringFormatter.isNullOrEmpty(bodyHtml))
            {
                // With forceUTF8 and a non-empty HTML body, the code page becomes whatever
                // getLength returns once the selector has been fed the HTML; the selector is
                // cleared afterwards.
                CharsetSelector charsetSelector = new CharsetSelector();
                charsetSelector.appendString(bodyHtml);
                codePage = charsetSelector.getLength();
                charsetSelector.clear();
            }
        }
        
        // This single encoding is reused for the body charset, the subject charset, From, and
        // every recipient below.
        TextEncoding encoding =
            EncodingUtils.getEncodingByCodePage(codePage);
        
        // PidTagInternetCodepage 3FDE0003 
        mailMessage.setBodyCharset(encoding);

        // The property lookups that follow expect a non-null property map.
        com.aspose.email.internal.diagnostics.Debug.assertTrue(mapiMessage.getProperties() != null);
        
        // copy transport headers
        copyTransportHeaders(mailMessage, mapiMessage);
        
        // fill from if empty
        if (mailMessage.getFrom() == null)
        {
            // From is built from MAPI properties only when the transport headers left it null. The
            // sent-representing pair takes precedence over the sender pair, and a pair is used
            // when either its address or its name is non-null.
            if (mapiMessage.getSentRepresentingEmailAddress() != null
                || mapiMessage.getSentRepresentingName() != null)
            {
                // A null address type becomes a decoded default, so the lookup always gets a
                // string. The type is lowercased before the lookup, and any type that is not one
                // of the first two typeSwitch entries takes the default branch.
                String addressType = mapiMessage.getSentRepresentingAddressType();
                if (addressType == null)
                    addressType = StringDecoder.decode(new byte[0]);
                
                switch (typeSwitch.indexOf(StringFormatter.toLowerInvariant(addressType)))
                {
                    // Address type at index 0: the address and the name are used as they are, with
                    // no validity check.
                    case 0:
                        {
                            mailMessage.setFrom(
                                MailAddress.createWithEncoding(
                                mapiMessage.getSentRepresentingEmailAddress(),
                                mapiMessage.getSentRepresentingName(),
                                encoding));
                        }
                        break;

                    // Address type at index 1: only the name is used, and From stays unset when
                    // the name is null.
                    case 1:
                        
                        if (mapiMessage.getSentRepresentingName() != null)
                            mailMessage.setFrom(
                            MailAddress.createWithEncoding(
                            null,
                            mapiMessage.getSentRepresentingName(),
                            encoding));
                        break;
                    
                    default:

                        // Fallback text for the original address string: the sent-representing
                        // address, or the sender address when that one is empty.
                        String sentRepEmail = !StringFormatter.isNullOrEmpty(mapiMessage.getSentRepresentingEmailAddress()) ?
                            mapiMessage.getSentRepresentingEmailAddress() : mapiMessage.getSenderEmailAddress();
                        
                        // The address is kept only if it differs from the name and is either valid
                        // or the MAPI message has no headers; otherwise From gets the name alone.
                        // For example, an address and a name that are both "x" give a From with
                        // the name only.
                        mailMessage.setFrom((!StringFormatter
                                .areEqual(mapiMessage.getSentRepresentingEmailAddress(), mapiMessage.getSentRepresentingName())
                                && (MapiPropertyWriter2.isValidAddress(mapiMessage.getSentRepresentingEmailAddress())
                                    || mapiMessage.getHeaders() == null || mapiMessage.getHeaders().size() <= 0))
                            ? MailAddress.createWithEncoding(
                            mapiMessage.getSentRepresentingEmailAddress(),
                            mapiMessage.getSentRepresentingName(),
                            encoding) :
                            MailAddress.createWithEncoding(
                            null,
                            mapiMessage.getSentRepresentingName(),
                            encoding));

                        // When From ends up with neither an address nor an original string, the
                        // fallback address is stored as the original string so that it is not
                        // lost.
                        if (StringFormatter.isNullOrEmpty(mailMessage.getFrom().getAddress())
                            && StringFormatter.isNullOrEmpty(mailMessage.getFrom().getOriginalAddressString())
                            && !StringFormatter.isNullOrEmpty(sentRepEmail))
                        {
                            mailMessage.getFrom().setOriginalAddressString(sentRepEmail);
                        }
                        break;
                }
            }
            else if (mapiMessage.getSenderEmailAddress() != null
                || mapiMessage.getSenderName() != null)
            {
                // Same type lookup for the sender pair; a null sender type also becomes the
                // decoded default.
                String addressType = mapiMessage.getSenderAddressType();
                if (addressType == null)
                    addressType = StringDecoder.decode(new byte[0]);
                
                switch (typeSwitch.indexOf(StringFormatter.toLowerInvariant(addressType)))
                {
                    case 0:
                        {
                            mailMessage.setFrom(
                                MailAddress.createWithEncoding(
                                mapiMessage.getSenderEmailAddress(),
                                mapiMessage.getSenderName(),
                                encoding));
                        }
                        break;

                    case 1:

                        if (mapiMessage.getSenderName() != null)
                            mailMessage.setFrom(
                            MailAddress.createWithEncoding(
                            null,
                            mapiMessage.getSenderName(),
                            encoding));
                            
                        break;
                        
                    default:
                        {
                            // Unlike the sent-representing branch, the sender address is kept only
                            // when it is valid and differs from the name, whatever the headers
                            // hold, and no original-string fallback is stored.
                            mailMessage.setFrom((!StringFormatter
                                    .areEqual(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName())
                                    && MapiPropertyWriter2.isValidAddress(mapiMessage.getSenderEmailAddress()))
                                ? MailAddress.createWithEncoding(
                                mapiMessage.getSenderEmailAddress(),
                                mapiMessage.getSenderName(),
                                encoding) :
                                MailAddress.createWithEncoding(
                                null,
                                mapiMessage.getSenderName(),
                                encoding));
                        }
                        break;                         
                }
            }
        }
        
        // Removes a trailing copy of the address's angle form from the display name, whichever
        // source set From. For example, a 20-character display name that ends in a 9-character
        // angle string keeps its first 11 characters.
        if (mailMessage.getFrom() != null
            && StringFormatter.endsWith(mailMessage.getFrom().getDisplayName(), mailMessage.getFrom().toAngleString()))
        {
            mailMessage.getFrom().setDisplayName(
                StringFormatter.substring(mailMessage.getFrom().getDisplayName(), 0, mailMessage
                    .getFrom().getDisplayName().length() - (mailMessage.getFrom().toAngleString()).length()));
        }

        // Runs after From has its final value, because it may mark From and Sender as not valid.
        applyAddressFlags(mailMessage, mapiMessage);
        
        // copy subject
        String subject = mapiMessage.getSubject();
        // The normalized subject stands in only when the full subject is null; it is used for the
        // comparison below.
        if (subject == null)
            subject = mapiMessage.getNormalizedSubject();
        
        // empty subject check
        if (StringFormatter.isNullOrEmpty(mailMessage.getSubject())
            || !StringFormatter.areEqual(mailMessage.getSubject(), subject)
        )
        {
            // The subject is replaced when the mail subject is empty or differs from the MAPI one.
            // The full subject wins over the normalized one, and the two decoded substrings are
            // removed from the full subject only.
            if (mapiMessage.getSubject() != null)
            {
                mailMessage.setSubject(StringFormatter.replace(
                    StringFormatter.replace(mapiMessage.getSubject(), StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY),
                    StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY));
                mailMessage.setSubjectCharset(encoding);
            }
            else if (mapiMessage.getNormalizedSubject() != null)
            {
                mailMessage.setSubject(mapiMessage.getNormalizedSubject());
                mailMessage.setSubjectCharset(encoding);
            }
        }

        // messageId
        String messageId = mapiMessage.getInternetMessageId();
        // A null internet message id leaves the header at name index 15 untouched.
        if (messageId != null)
        {
            // Removes one enclosing pair of angle brackets. substring takes a start and a length,
            // so "<ab@c>" (length 6) gives start 1 and length 4, which is "ab@c"; "<>" gives an
            // empty id.
            if (messageId.length() > 1
                && messageId.charAt(0) == '<'
                && messageId.charAt(messageId.length() - 1) == '>')
            {
                messageId = StringFormatter.substring(messageId, 1, messageId.length() - 2);
            }
            // apply message id if the header is missing, not longer than the new value
            // or does not start with it
            if (mailMessage.getHeaders().contains(HeaderNames.getNameAt(15)))
            {
                String headerValue = mailMessage.getHeaders().get_Item(HeaderNames.getNameAt(15));
                if (headerValue == null || headerValue.length() <= messageId.length()
                    || !StringFormatter.startsWith(headerValue, messageId))
                {
                    mailMessage.setMessageId(messageId);
                }
            }
            else
            {
                mailMessage.setMessageId(messageId);
            }
        }

        // clientSubmitTime
        com.aspose.email.system.DateTime submitTime = com.aspose.email.system.DateTime.MinValue.Clone();
        // The one-element array acts as the out parameter; CloneTo copies the result back into
        // submitTime, and the date is set only when the property was found.
        com.aspose.email.system.DateTime[] outSubmitTime = new com.aspose.email.system.DateTime[] {submitTime};
        
        boolean hasTime = mapiMessage.fillDateTimeProperty((long) 0x390040, outSubmitTime);
        
        outSubmitTime[0].CloneTo(submitTime);
        if (hasTime)
        {
            mailMessage.setDateTime(submitTime.Clone());
        }

        // priority
        int[] outPriority = new int[] {-1};
        // The starting value of -1 is used only if the read fails, and then it is ignored. A value
        // of 0 maps to Low and 2 to High; 1 or any other value leaves the mail priority as it was.
        boolean tryGetPriority = mapiMessage.tryGetPropertyInt32((long) 0x170003, outPriority);
        int priority = outPriority[0];
        if (tryGetPriority)
        {
            switch (priority)
            {
                case 0: // Low
                    mailMessage.setPriority(com.aspose.email.MailPriority.Low);
                    break;
                case 2: // High
                    mailMessage.setPriority(com.aspose.email.MailPriority.High);
                    break;
                default:
                    // Skip
                    break;
            }
        }
        
        // sensitivity
        int[] outSensitivity = new int[] {0};
        // Sensitivity values 1, 2 and 3 map to Personal, Private and CompanyConfidential; 0 or any
        // other value leaves the sensitivity unchanged.
        boolean tryGetSensitivity = mapiMessage.tryGetPropertyInt32((long) 0x360003, outSensitivity);
        int sensitivity = outSensitivity[0];
        if (tryGetSensitivity)
        {
            switch (sensitivity)
            {
                case 1:
                    mailMessage.setSensitivity(com.aspose.email.MailSensitivity.Personal);
                    break;
                case 2:
                    mailMessage.setSensitivity(com.aspose.email.MailSensitivity.Private);
                    break;
                case 3:
                    mailMessage.setSensitivity(com.aspose.email.MailSensitivity.CompanyConfidential);
                    break;
                default:
                    // Skip
                    break;
            }
        }

        // Copy recipients - always replace to, cc and bcc
        if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0)
        {
            // Address lists that came from the transport headers are dropped only when the MAPI
            // message has recipients; with none, the To, CC and Bcc taken from the headers
            // survive.
            mailMessage.getTo().clear();
            mailMessage.getCC().clear();
            mailMessage.getBcc().clear();
            
            for (com.aspose.email.MapiRecipient recip : mapiMessage.getRecipients())
            {
                // Recipient types 1, 2 and 3 go to To, CC and Bcc; a recipient of any other type
                // is skipped.
                switch (recip.getRecipientType())
                {
                    case 1:
                        mailMessage.getTo().addMailAddress(MailAddress.createWithEncoding(
                            recip.getEmailAddress(), recip.getDisplayName(), encoding));
                        break;
                    case 2:
                        mailMessage.getCC().addMailAddress(MailAddress.createWithEncoding(
                            recip.getEmailAddress(), recip.getDisplayName(), encoding));
                        break;
                    case 3:
                        mailMessage.getBcc().addMailAddress(MailAddress.createWithEncoding(
                            recip.getEmailAddress(), recip.getDisplayName(), encoding));
                        break;
                }
            }
        }
        
        // Bit 8 of the message flags marks a draft, and only then are follow-up options turned
        // into headers: one is added for a non-empty flag request, and one is inserted for a
        // reminder date other than MinValue. Without the bit, a draft mark set from the headers is
        // cleared.
        if ((mapiMessage.getFlags() & 8L) == 8L) 
        {
            mailMessage.isDraft(true);
            FollowUpOptions followupOptions = FollowUpManager.getOptions(mapiMessage);
            if (followupOptions != null)
            {
                if (!StringFormatter.isNullOrEmpty(followupOptions.getRecipientsFlagRequest()))
                    mailMessage.getHeaders().add(StringDecoder.decode(new byte[]{}), followupOptions.getRecipientsFlagRequest());

                if (com.aspose.email.system.DateTime.op_Inequality(followupOptions.getRecipientsReminderDateTime(), com.aspose.email.system.DateTime.MinValue))
                    mailMessage.getHeaders().insert(StringDecoder.decode(new byte[]{}),
                        DateFormatter.format(followupOptions.getRecipientsReminderDateTime().Clone(), null));
            }
        } 
        else if (mailMessage.isDraft())
            mailMessage.isDraft(false);

        // Read receipts go to the sender's SMTP address, and only when that address is non-empty.
        if (mapiMessage.getReadReceiptRequested() && !StringFormatter.isNullOrEmpty(mapiMessage.getSenderSmtpAddress()))
            mailMessage.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(mapiMessage.getSenderSmtpAddress()));

        // Read ReplyTo address
        if ((mailMessage.getReplyToList() == null) || (mailMessage.getReplyToList().size() == 0))
        {
            // The Reply-To value from the MAPI property is used only when the headers gave no
            // reply-to list.
            String replyTo = mapiMessage.getReplyTo();
            if (!StringFormatter.isNullOrEmpty(replyTo))
            {
                mailMessage.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyTo));
            }
        }
    }

    /** 
     Copies the html body content from Mapi message to mail message.
     
     @param mailMessage Mail message.
     @param mapiMessage Mapi message.
    */

    protected void copyBodyContent(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // The cached bytes of the property map serve as the RTF source. The HTML extracted from
        // that RTF, decoded with the message code page, helps decide which of the three paths
        // below is taken.
        byte[] rtf = mapiMessage.getProperties().getCachedBytes();
        String rtfHtml = StringFormatter.EMPTY;
        if (rtf != null)
        {
            rtfHtml = RtfConverter.extractHtml(EncodingUtils.getEncodingByCodePage(mapiMessage.getCodePage()).getString(rtf));
        }

        // Path one uses the binary HTML property 0x10130102. It is taken when that property
        // exists, and either the body type is 1 or the RTF held no HTML, and either
        // isPlainBodyOnly rejects the HTML body or the RTF held no HTML.
        if (mapiMessage.getProperties().containsKey((long) 0x10130102)
            && (mapiMessage.getBodyType() == 1 || StringFormatter.isNullOrEmpty(rtfHtml))
            && (!isPlainBodyOnly(mapiMessage.getBodyHtml()) || StringFormatter.isNullOrEmpty(rtfHtml)))
        {
            String bodyHtml = mapiMessage.getBodyHtml();
            // Resources from the attachments are added first, so that the references found in the
            // HTML can be paired with them.
            copyAttachmentResources(mapiMessage, mailMessage);
            if (mailMessage.getLinkedResources() != null && mailMessage.getLinkedResources().size() != 0)
            {
                MatchCollection matches = null;
                if (!StringFormatter.isNullOrEmpty(bodyHtml))
                {
                    matches = StringSplitter.matches(bodyHtml, StringDecoder.decode(new byte[]{}), 66);
                }

                // point the references in the html body to the linked resources
                if (matches != null && matches.size() != 0 && matches.size() == mailMessage.linkedResources.size())
                {
                    // References are rewritten only when the regex match count equals the
                    // linked-resource count. The i-th match is paired by position with the i-th
                    // resource, and only resources whose content id starts with the decoded prefix
                    // are rewritten. For example, 2 matches and 3 resources rewrite nothing.
                    for (int i = 0; i < mailMessage.linkedResources.size(); i++)
                    {
                        if (StringFormatter.startsWith(mailMessage.linkedResources.get_Item(i).getContentId(),
                            StringDecoder.decode(new byte[]{})))
                        {
                            // The formatted reference replaces every occurrence of the matched
                            // text in the body, not just the occurrence at position i.
                            String reference = StringFormatter.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{mailMessage.linkedResources.get_Item(i).getContentId()});
                            bodyHtml = StringFormatter.replace(bodyHtml, matches.get(i).getValue(), reference);
                        }
                    }
                }
            }
            mailMessage.setHtmlBody(bodyHtml);
            // Each path recomputes bodyIsHtml right after it sets the HTML body.
            mailMessage.bodyIsHtml = isHtmlRequired(mailMessage, mapiMessage);
            return;
        }

        // Path two uses the string HTML property and is taken only when there are no RTF bytes.
        // The code page comes from the code-page property, or else from the message code page, and
        // is passed on only when it lies between 1 and 65535.
        if (mapiMessage.getProperties().containsKey((long) 0x1013001E) && mapiMessage.getProperties().getCachedBytes() == null)
        {
            int[] outCodePage = {0};
            boolean noInternetCodePage = !mapiMessage.tryGetPropertyInt32((long) 0x3FDE0003, outCodePage);
            int codePage = outCodePage[0];
            if (noInternetCodePage)
            {
                codePage = mapiMessage.getCodePage();
            }
            // For example, a code page of 0 falls through to the overload that takes no code page.
            mailMessage.setHtmlBody(codePage > 0 && codePage <= 65535
                ? mapiMessage.tryGetPropertyString((long) 0x1013001E, codePage)
                : mapiMessage.tryGetPropertyString((long) 0x1013001E));
            mailMessage.bodyIsHtml = isHtmlRequired(mailMessage, mapiMessage);
            return;
        }

        // Path three uses the RTF. Attachment resources are added before the images embedded in
        // the RTF, so an image whose prefixed id already exists is not added twice. With no RTF,
        // only the attachment resources are added and no HTML body is set.
        copyAttachmentResources(mapiMessage, mailMessage);
        extractEmbeddedImages(rtf, mailMessage);
        if (rtf != null)
        {
            try
            {
                String html;
                try
                {
                    // A charset declared inside the string HTML property overrides the body
                    // charset before the RTF is converted.
                    if (mapiMessage.getProperties().containsKey((long) 0x1013001E))
                    {
                        String htmlProperty = mapiMessage.tryGetPropertyString((long) 0x1013001E);
                        if (!StringFormatter.isNullOrEmpty(htmlProperty))
                        {
                            TextEncoding htmlEncoding = MailMessage.parseContentCharset(htmlProperty);
                            if (htmlEncoding != null)
                            {
                                mailMessage.setBodyCharset(htmlEncoding);
                            }
                        }
                    }

                    // Two decoded patterns are removed from the RTF text; the second removal
                    // happens only when a third pattern is absent. Any change re-encodes the text
                    // with the message code page, and for code page 20127 the resulting bytes are
                    // also escaped.
                    boolean modified = false;
                    String rtfText = EncodingUtils.getEncodingByCodePage(mapiMessage.getCodePage()).getString(rtf);
                    if (StringFormatter.contains(rtfText, StringDecoder.decode(new byte[]{})))
                    {
                        rtfText = StringFormatter.replace(rtfText, StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);
                        modified = true;
                    }
                    if (StringFormatter.contains(rtfText, StringDecoder.decode(new byte[]{}))
                        && !StringFormatter.contains(rtfText, StringDecoder.decode(new byte[]{})))
                    {
                        rtfText = new StringSplitter(StringDecoder.decode(new byte[]{}))
                            .replace(rtfText, StringFormatter.EMPTY);
                        modified = true;
                    }
                    if (modified)
                    {
                        byte[] rtfBytes = EncodingUtils.getEncodingByCodePage(mapiMessage.getCodePage()).getBytes(rtfText);
                        rtf = mapiMessage.getCodePage() == 20127 ? RtfConverter.escapeBytes(rtfBytes) : rtfBytes;
                    }

                    com.aspose.email.system.io.MemoryStream rtfStream = new com.aspose.email.system.io.MemoryStream(rtf);
                    try
                    {
                        // Body type 0 builds the HTML from the plain body text and ignores the RTF
                        // stream; any other type converts the RTF and then removes a decoded
                        // substring from the result.
                        if (mapiMessage.getBodyType() == 0)
                        {
                            html = RtfConverter.textToHtml(mapiMessage.getBody(), mailMessage.getBodyEncoding());
                        }
                        else
                        {
                            html = StringFormatter.replace(RtfConverter.rtfToHtml(rtfStream, mailMessage.getBodyEncoding()),
                                StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);
                        }
                    }
                    finally
                    {
                        if (rtfStream != null) rtfStream.dispose();
                    }
                }
                catch (RuntimeException ex)
                {
                    // A runtime failure during conversion yields empty HTML; placeholder and
                    // content-id rewriting still run on that empty text.
                    html = StringFormatter.EMPTY;
                }

                // Object-data placeholders are replaced first. Attachments are then walked in
                // ascending attachment-number order, as given by indexAttachmentsById.
                String result = replaceAttachmentPlaceholders(mapiMessage, html);
                int resourceIndex = 0;
                SortedList<Integer, Integer> attachmentIndexes = indexAttachmentsById(mapiMessage.getAttachments());
                Iterator iterator = attachmentIndexes.getKeys().iterator();
                while (iterator.hasNext())
                {
                    int key = (Integer) iterator.next();
                    MapiAttachment indexedAttachment = mapiMessage.getAttachments().get_Item(attachmentIndexes.get_Item(key));
                    // An attachment with no object data and bytes of no detectable type has the
                    // first occurrence of a decoded pattern replaced with a prefix plus its
                    // number, and it does not use up a linked resource. For example, with numbers
                    // 3 and 7 where 3 is undetectable, 3 is written inline and resource 0 is
                    // paired with 7.
                    if (indexedAttachment.getObjectData() == null
                        && StringFormatter.isNullOrEmpty(MapiPropertyWriter2.detectFileType(indexedAttachment.getBinaryData())))
                    {
                        result = MapiPropertyWriter2.replaceFirst(result, StringDecoder.decode(new byte[]{}),
                            StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), IntConverter.format(key)}));
                        continue;
                    }

                    // Otherwise the next linked resource, in collection order, is paired with this
                    // attachment. resourceIndex advances whether one of the three rewrites applies
                    // or none does.
                    if (mailMessage.linkedResources.size() > resourceIndex)
                    {
                        String resourceContentId = mailMessage.linkedResources.get_Item(resourceIndex).getContentId();
                        // A content id with the first decoded prefix: the first occurrence of a
                        // decoded pattern becomes that pattern's replacement text plus the content
                        // id.
                        if (StringFormatter.startsWith(resourceContentId, StringDecoder.decode(new byte[]{})))
                        {
                            result = MapiPropertyWriter2.replaceFirst(result, StringDecoder.decode(new byte[]{}),
                                StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), resourceContentId}));
                        }
                        else if (StringFormatter.startsWith(resourceContentId, StringDecoder.decode(new byte[]{}))
                            && StringFormatter.contains(result, StringDecoder.decode(new byte[]{})))
                        {
                            // The second prefix case also requires a decoded marker to be present
                            // in the result, and it rewrites only the first occurrence.
                            result = MapiPropertyWriter2.replaceFirst(result, StringDecoder.decode(new byte[]{}),
                                StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), resourceContentId}));
                        }
                        else if (StringFormatter.contains(result, StringDecoder.decode(new byte[]{}))
                            && (StringFormatter.startsWith(resourceContentId, StringDecoder.decode(new byte[]{}))
                                || StringFormatter.areEqual(resourceContentId, indexedAttachment.getAttachContentId())))
                        {
                            // Finds the first regex match that names no attachment number and no
                            // existing content id, then replaces the text between it and the next
                            // decoded delimiter with a reference to this content id. A start of 0,
                            // or -1 for no match, changes nothing.
                            int start = findContentIdIndex(result, attachmentIndexes, mailMessage.linkedResources);
                            if (start > 0)
                            {
                                int end = StringFormatter.indexOf(result, StringDecoder.decode(new byte[]{}),
                                    start + StringDecoder.decode(new byte[]{}).length(), EncodingUtils.getSupportedVersion());
                                result = MapiPropertyWriter2.replaceFirst(result,
                                    StringFormatter.substring(result, start + StringDecoder.decode(new byte[]{}).length(),
                                        end - start - StringDecoder.decode(new byte[]{}).length()),
                                    StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), resourceContentId}));
                            }
                        }
                        resourceIndex++;
                    }
                }
                mailMessage.setHtmlBody(result);
                mailMessage.bodyIsHtml = isHtmlRequired(mailMessage, mapiMessage);
            }
            catch (RuntimeException ex)
            {
                // A runtime failure anywhere after conversion clears the body instead of leaving a
                // partly rewritten HTML body.
                mailMessage.clearBody();
            }
        }
    }
    
    /** 
     Creates abstract converter library instance for the specific format.
     @return MapiMessageConverter class.
    */

    abstract MapiMessageConverter createConverter();    
    
    /** 
     Formats MailAddressCollection to string.
    */

    protected static String formatAddresses(MailAddressCollection addresses)
    {
        // A null or empty collection gives an empty string.
        if (addresses == null || addresses.size() == 0)
        {
            return StringFormatter.EMPTY;
        }            
        
        StringAccumulator sb = new StringAccumulator(50);
        // Each address contributes its display name, or its string form when the name is empty,
        // through a decoded format pattern. The last character appended is trimmed, and the whole
        // result is HTML-encoded.
        for (MailAddress address : addresses)
        {
            sb.appendFormat(StringDecoder.decode(new byte[]{})
                , new Object[]{!StringFormatter.isNullOrEmpty(address.getDisplayName())? address.getDisplayName(): address.toString()});
        }

        if (sb.length() > 0)
        {
            sb.remove(sb.length() - 1, 1); // remove last separator
        }
            
        return HtmlEncoder.encode(sb.toString());
    }
    
    /** 
     Copies message body from Mapi message to mail message.
     
     @param mailMessage Mail message.
     @param mapiMessage Mapi message.
    */

    protected void copyBody(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // Nothing is added when the body is null, so there is then no plain text view.
        if (mapiMessage.getBody() != null)
        {
            TextEncoding encoding = null;
            
            try
            {
                // Unicode is used when the store is marked Unicode-capable, and the code-page
                // encoding otherwise. An ArgumentException is logged, and the view then gets a
                // null encoding.
                encoding = mapiMessage.isStoreUnicodeOk() ? 
                    TextEncoding.getUnicode():
                    EncodingUtils.getEncodingByCodePage(mapiMessage.getCodePage());
            }
            catch (ArgumentException ex)
            {
                Debug.writeMessage(ex.getMessage());
            }
            
            // bodyText and the alternate view carry the same body string.
            mailMessage.bodyText = mapiMessage.getBody();
            mailMessage.getAlternateViews().addItem(
                AlternateView.createAlternateViewFromParts(mapiMessage.getBody(), encoding, StringDecoder.decode(new byte[]{})));
        }
    }
    
    /** 
     Copies MAPI attachments to attachment collection of MailMessage object.
     
     @param mailMessage Mail message.
     @param mapiMessage Mapi message.
    */

    protected void copyAttachments(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // Visits the attachments by index, in order; copyAttachment may skip one that is already a
        // linked resource.
        if (mapiMessage.getAttachments().size() > 0)
        {
            // copy attachments
            for (int i = 0; i < mapiMessage.getAttachments().size(); i++)
            {
                copyAttachment(mailMessage, mapiMessage, i);
            }
        }
    }  

    /** 
     Copies the transport headers of the mapi message to the mail message.
     
     @param mailMessage Mail message.
     @param mapiMessage Mapi message.
    */

    protected void copyTransportHeaders(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // Runs when either tag variant is present, but the text is read through the 001E tag only;
        // null text, or text that is blank after trimming, is ignored.
        if (mapiMessage.getProperties().containsKey((long) 0x007D001E)
            || mapiMessage.getProperties().containsKey((long) 0x007D001F))
        {
            // copy transport headers
            String internetHeaders = mapiMessage.tryGetPropertyString((long) 0x007D001E);
            if (internetHeaders != null
                && StringFormatter.trim(internetHeaders, new char[]{}).length() != 0
               )
            {
                // Text that passes the ASCII check is encoded as UTF-8, and any other text with
                // the message's string encoding. The bytes are then parsed as a header block,
                // which is what the later null and empty checks in copyMessageProperties compare
                // against.
                TextEncoding internetTextEncoding =
                    CharsetValidator.isAsciiHeaderText(internetHeaders, true) ? TextEncoding.getUtf8() : mapiMessage.getStringEncoding();
                
                byte[] headerData = internetTextEncoding.getBytes(internetHeaders);
                com.aspose.email.system.io.MemoryStream mstream = new com.aspose.email.system.io.MemoryStream(headerData);
                try
                {
                    mailMessage.loadHeaderSection(mstream);
                }
                finally
                {
                    if (mstream != null) mstream.dispose();
                }
            }
        }
    } 
    
    /** 
    Resets the address flag of From and Sender unless the address type matches
    and the identifying properties are present.
    */
    private static void applyAddressFlags(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // Starts out as self. The address type is the sent-representing one, else the sender one,
        // else empty.
        boolean isSelf = true;
        String addressType = mapiMessage.getSentRepresentingAddressType();
        if (addressType == null)
            addressType = mapiMessage.getSenderAddressType();
        if (addressType == null)
            addressType = StringFormatter.EMPTY;

        // Only the one decoded address type can stay self, and only when one complete identifier
        // pair exists: 0x00410102 with 0x003B0102, or 0x0C190102 with 0x0C1D0102. For example,
        // 0x00410102 together with 0x0C1D0102 forms no complete pair, so both addresses are marked
        // not valid.
        if (StringDecoder.decode(new byte[]{})
            .equals(StringFormatter.toLowerInvariant(addressType)))
        {
            if (!(mapiMessage.getProperties().containsKey((long) 0x00410102)
                && mapiMessage.getProperties().containsKey((long) 0x003B0102)
               )
               &&
                !(
                    mapiMessage.getProperties().containsKey((long) 0x0C190102)
                    && mapiMessage.getProperties().containsKey((long) 0x0C1D0102)
                )
                )
            {
                isSelf = false;
            }
        }
        else
        {
            isSelf = false;
        }

        if (!isSelf)
        {
            // A null From or Sender is left as it is.
            if (mailMessage.getFrom() != null)
            {
                mailMessage.getFrom().setValid(false);
            }
            if (mailMessage.getSender() != null)
            {
                mailMessage.getSender().setValid(false);
            }
        }
    }  
    
    /**
     * Runs a decoded regex over the HTML and returns the position of the first match that mentions
     * no attachment number from attachmentIndexes and no content id of an existing linked
     * resource, or -1 when every match is taken. The position comes from a separate find of the
     * match text, so it is the first occurrence of that text.
     */
    private static int findContentIdIndex(
        String bodyHtml, 
        SortedList<Integer, Integer> attachmentIndexes, 
        LinkedResourceCollection linkedResources)
    {
        MatchCollection cidMatches
            = StringSplitter.matches(bodyHtml, StringDecoder.decode(new byte[]{}), 66);

        for (Match cidMatch : cidMatches)
        {
            if (!isUnreferencedIndex(cidMatch.getValue(), attachmentIndexes))
            {
                continue;
            }

            if (!isUnreferencedResource(cidMatch.getValue(), linkedResources))
            {
                continue;
            }
            
            return 
                StringFormatter.find(bodyHtml, cidMatch.getValue(), (short)5);
        }
            
        return -1;
    }    
    
    /**
     * True when the text contains the decoded prefix followed by none of the keys; an empty key
     * list gives true. This is a substring test, so key 1 also counts as referenced in text that
     * holds the prefix followed by 12.
     */
    private static boolean isUnreferencedIndex(String html, SortedList<Integer, Integer> attachmentIndexes)
    {
        Iterator iterator = attachmentIndexes.getKeys().iterator();
        while (iterator.hasNext())
        {
            int index = (Integer) iterator.next();
            if (StringFormatter.contains(html, StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), IntConverter.format(index)})))
            {
                return false;
            }
        }

        return true;
    }    
    
    /**
     * True when no linked resource's content id occurs in the text; an empty collection gives
     * true.
     */
    private static boolean isUnreferencedResource(String html, LinkedResourceCollection linkedResources)
    {
        for (LinkedResource linkedResource : linkedResources)
        {
            if (StringFormatter.contains(html, linkedResource.getContentId()))
            {
                return false;
            }
        }

        return true;
    }    
    
    /**
     * Maps each attachment number (property 0x370B0003) to the attachment's position in the
     * collection. Attachments without that property or with -1 are left out, and for a repeated
     * number the first one wins. The SortedList keeps keys in ascending order: numbers 40, -1, 12,
     * 40 give {12:2, 40:0}.
     */
    private SortedList<Integer, Integer> indexAttachmentsById(com.aspose.email.MapiAttachmentCollection attachments)
    {
        SortedList<Integer, Integer> list = new SortedList<Integer, Integer>();
        for (int i = 0; i < attachments.size(); i++)
        {
            if (!(attachments.get_Item(i).getProperties().containsKey((long) 0x370B0003)))
            {
                continue;
            }

            int key = attachments.get_Item(i).getProperties().get_Item((long) 0x370B0003).getInt32();
            if (key == -1)
            {
                continue;
            }

            if (list.containsKey(key))
            {
                continue;
            }

            list.addItem(key, i);
        }

        return list;
    }    
   
    /** 
     Copies message attachments to MailMessage object.
     
     @param mailMessage Mail message.
     @param mapiMessage Mapi message.
     @param attachIndex Attachment index.
    */

    private void copyAttachment(MailMessage mailMessage, MapiMessage mapiMessage, int attachIndex)
    {   
        com.aspose.email.MapiAttachment mapiAttachment = mapiMessage.getAttachments().get_Item(attachIndex);
        
        //don't copy attachment if it exists in mailMessage.LinkedResources
        for (LinkedResource linkedResource : mailMessage.getLinkedResources())
        {
            // An attachment whose content id already belongs to a linked resource, added during
            // the body step, is skipped entirely.
            if (StringFormatter.areEqual(linkedResource.getContentId(), mapiAttachment.getAttachContentId()))
            {
                return;
            }
        }
        
        // Decoded default MIME type, which stays in place wherever the type is not built from the
        // MIME tag, including the object-data branches.
        String mimeType = StringDecoder.decode(new byte[]{});
        String fileName = null;
        // The file name prefers the long name, then the short one, and is otherwise null.
        if (!StringFormatter.isNullOrEmpty(mapiAttachment.getLongFileName()))
            fileName = mapiAttachment.getLongFileName();
        else if (!StringFormatter.isNullOrEmpty(mapiAttachment.getFileName()))
            fileName = mapiAttachment.getFileName();
        
        // Plain binary attachments: binary data present and no object data.
        if ((mapiAttachment.getBinaryData() != null)
            && (mapiAttachment.getObjectData() == null)
           )
        {
            mimeType = buildMimeType(mapiAttachment);
            
            // The content id comes from the 001E tag, else from the 001F tag. With neither, the
            // long file name stands in when the HTML body references it in a decoded format.
            String contentId = mapiAttachment.getPropertyString((long) 0x3712001E);
            if (contentId == null)
                contentId = mapiAttachment.getPropertyString((long) 0x3712001F);
            
            if (
                (contentId == null)
                && StringFormatter.contains(mailMessage.getHtmlBody(), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{mapiAttachment.getLongFileName()}))
            )
            {
                contentId = mapiAttachment.getLongFileName();
            }

            String contentDisposition = null;
            // The disposition follows the same two-tag order and ends up empty rather than null.
            contentDisposition = mapiAttachment.getPropertyString((long) 0x3716001E);
            if (contentDisposition == null)
                contentDisposition = mapiAttachment.getPropertyString((long) 0x3716001F);
            
            contentDisposition = TypeConverter.coalesce(contentDisposition, StringFormatter.EMPTY);

            // The attachment becomes a linked resource when isSupportedContentType accepts its
            // type, it has a content id, an HTML body exists, and that body references the trimmed
            // id in one of two formats, or the id with a decoded substring replaced in a third.
            if (isSupportedContentType(mimeType)
                && (contentId != null)
                && mailMessage.getHtmlBody() != null
                && (HtmlSearch.contains(mailMessage.getHtmlBody(), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{StringFormatter.trimEnd(StringFormatter.trimStart(contentId, new char[]{}), new char[]{})}))
                || HtmlSearch.contains(mailMessage.getHtmlBody(), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{StringFormatter.trimEnd(StringFormatter.trimStart(contentId, new char[]{}), new char[]{})}))
                || StringFormatter.contains(mailMessage.getHtmlBody(), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{StringFormatter.replace(contentId, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))})))
               )
            {
                // The content type's name is the file name, when there is one.
                ContentType contentType = new ContentType(mimeType);
                if (!StringFormatter.isNullOrEmpty(fileName))
                    contentType.setName(fileName);

                
                LinkedResource linkedResource = new LinkedResource(new com.aspose.email.system.io.MemoryStream(mapiAttachment.getBinaryData()), contentType);
                linkedResource.setContentId(contentId);
                linkedResource.setPreferredEncoding(mapiAttachment.getPreferredEncoding());
                mailMessage.getLinkedResources().addItem(linkedResource); 
            }
            else if (contentId != null && !StringFormatter.isNullOrWhiteSpace(contentId)
                && !inlineDispositionMarker.equals(contentDisposition)
               )
            {
                // The content id is present but not referenced as above, and the disposition is
                // not the inline marker. An empty disposition with a MIME tag that starts with a
                // decoded prefix gives a plain attachment with its default disposition.
                if (StringFormatter.areEqual(contentDisposition, StringFormatter.EMPTY)
                    && !StringFormatter.isNullOrEmpty(mapiAttachment.getMimeTag())
                    && StringFormatter.startsWith(mapiAttachment.getMimeTag(), StringDecoder.decode(new byte[]{}))
                   )
                {
                    Attachment attachment = new Attachment(
                        new com.aspose.email.system.io.MemoryStream(mapiAttachment.getBinaryData()), fileName, mimeType);
                    attachment.setPreferredEncoding(mapiAttachment.getPreferredEncoding());
                        
                    mailMessage.getAttachments().addItem(attachment);
                }
                else
                {
                    // With a file name and no reference to the trimmed id, the attachment becomes
                    // a regular attachment with a decoded disposition set explicitly.
                    if (!StringFormatter.isNullOrEmpty(fileName)
                        && !StringFormatter.contains(mailMessage.getHtmlBody(), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{StringFormatter.trimEnd(StringFormatter.trimStart(contentId, new char[]{}), new char[]{})}))
                       )
                    {
                        // do not treat as embedded image if filename != null and no refs in html

                        Attachment attachment = new Attachment(
                            new com.aspose.email.system.io.MemoryStream(mapiAttachment.getBinaryData()), fileName, mimeType);
                        attachment.getPart()
                            .setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
                        mailMessage.getAttachments().addItem(attachment);                            
                    }
                    else
                    {   

                        // if fileName == null or it exists in html then treat as embedded image
                        LinkedResource linkedResource = new LinkedResource(new com.aspose.email.system.io.MemoryStream(mapiAttachment.getBinaryData()), mimeType);
                        // Otherwise it becomes a linked resource. When a file name exists, a
                        // decoded header built from it is set on the resource's part. Every
                        // occurrence of the id wrapped one way in the HTML body is then rewritten
                        // to wrap it the other way.
                        linkedResource.setContentId(contentId);
                        linkedResource.setPreferredEncoding(mapiAttachment.getPreferredEncoding());
                        if (!StringFormatter.isNullOrEmpty(fileName))
                            linkedResource.getPart().getHeaders()
                                .set(StringDecoder.decode(new byte[]{}), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{fileName}));
                            
                        mailMessage.getLinkedResources().addItem(linkedResource);
                        mailMessage.setHtmlBody(StringFormatter.replace(
                            mailMessage.getHtmlBody()
                            , StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), linkedResource.getContentId(), StringDecoder.decode(new byte[]{})})
                            , StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), linkedResource.getContentId(), StringDecoder.decode(new byte[]{})})));
                    }
                }
            }
            else
            {
                // The remaining binary attachments, including those with no content id or with the
                // inline disposition marker, become plain attachments.
                Attachment attachment = new Attachment(
                    new com.aspose.email.system.io.MemoryStream(mapiAttachment.getBinaryData()), fileName, mimeType);
                    attachment.setPreferredEncoding(mapiAttachment.getPreferredEncoding());
                
                String disposition = attachment.getContentDisposition().getDispositionType();                
                // With no content id and the one decoded MIME type, the disposition is forced to a
                // decoded type unless it already has that type.
                if (contentId == null
                    && StringDecoder.decode(new byte[]{})
                    .equals(mimeType)
                   )
                {
                    // set attachment disposition
                    if (!StringDecoder.decode(new byte[]{})
                        .equals(disposition)
                       )
                        attachment.getPart()
                            .setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
                }                    
                mailMessage.getAttachments().addItem(attachment);
            }

        }
        else if (mapiAttachment.getObjectData() != null)
        {   
            // Attach method 5 counts as TNEF here; a missing method property gives false.
            boolean isTNEF =
                mapiAttachment.getProperties().containsKey((long) 0x37050003) &&
                mapiAttachment.getProperties().get_Item((long) 0x37050003).getInt32() == 5;
            
            if (mapiAttachment.getObjectData().isOutlookMessage() || isTNEF)
            {
                // Object data flagged by isOutlookMessage, or TNEF data, is read as a nested
                // message, which receives the parent's named property mapping.
                MapiMessage nestedConversionMessage = MapiMessage.readEmbeddedMessage(mapiAttachment.getObjectData());

                nestedConversionMessage.setNamedPropertyMapping(mapiMessage.getNamedPropertyMapping());

                // name of the nested message: display name, long file name, file name, then subject
                String messageName =
                    (
                        (
                            (
                                !StringFormatter.isNullOrEmpty(mapiAttachment.getDisplayName())
                                ? mapiAttachment.getDisplayName() :
 
                                    (!StringFormatter.isNullOrEmpty(mapiAttachment.getLongFileName()) ? mapiAttachment.getLongFileName() :
 
                                        (!StringFormatter.isNullOrEmpty(mapiAttachment.getFileName()) ? mapiAttachment.getFileName() :
                                                nestedConversionMessage.getSubject())
                                    )
                            )
                        )
                    );

                // Outlook message attachment

                if (getEmbedMessages())
                {
                    //copies outlook message as object data
                    com.aspose.email.system.io.MemoryStream nestedEmailStream = new com.aspose.email.system.io.MemoryStream();
                    try
                    {
                        // With embedMessages set, the nested message is written in message-file
                        // form and copied by length into a new attachment stream. A decoded suffix
                        // is added to the attachment name when the name does not already end with
                        // it.
                        nestedConversionMessage.writeMsgToStream(nestedEmailStream);
                        
                        Attachment attachment = new Attachment(new com.aspose.email.system.io.MemoryStream(), messageName, mimeType);
                        attachment.getStream().write(nestedEmailStream.toArray(), 0, TypeConverter.toInt32(Long.valueOf(nestedEmailStream.getLength()), 11));
                        
                        if (!StringFormatter.endsWith(attachment.getName(), StringDecoder.decode(new byte[]{})))
                            attachment.setName(attachment.getName() + StringDecoder.decode(new byte[]{}));
                        
                        attachment.setPreferredEncoding(mapiAttachment.getPreferredEncoding());
                        
                        mailMessage.getAttachments().addItem(attachment);
                    }
                    finally
                    {
                        if (nestedEmailStream != null) nestedEmailStream.dispose();
                    }
                }
                else
                {
                    //copies outlook message as converted mail message
                    mimeType = StringDecoder.decode(new byte[]{});
                    // Otherwise a provider chosen by the nested message class converts it to MIME,
                    // so the nested message's own attachments go through this same logic. The
                    // stream is rewound to 0 so that the attachment reads from its start.
                    MessageConverter conv = MessageConverter.getInstance();
                    MapiMessageConverter mapiMsgConverter = conv.findProvider(nestedConversionMessage.getMessageClass());

                    MailMessage nestedMailMessage = mapiMsgConverter.toMailMessage(nestedConversionMessage);

                    com.aspose.email.system.io.MemoryStream messageStream = new com.aspose.email.system.io.MemoryStream();
                    try
                    {
                        nestedMailMessage.writeTo(messageStream);
                        messageStream.setPosition(0L);

                        Attachment attachment = new Attachment(messageStream, messageName, mimeType);
                        attachment.setPreferredEncoding(mapiAttachment.getPreferredEncoding());

                        mailMessage.getAttachments().addItem(attachment);
                    }
                    finally
                    {
                        if (messageStream != null) messageStream.dispose();
                    }
                }
            }
            else if (
                mapiAttachment.getProperties().containsKey((long) 0x37050003) && (mapiAttachment.getProperties().get_Item((long) 0x37050003).getInt32() != 6))
            {
                // extract charset from OLE2.0 stream, if available
                if (mapiAttachment.getObjectData().getProperties().containsKey((long) 0x00000002))
                {
                    // Other object data with an attach method other than 6: the charset read from
                    // OLE property 0x00000002 is stored in fileName. Only an empty result falls
                    // back to the display name, and the document name then overrides it when
                    // present.
                    byte[] content = mapiAttachment.getObjectData().getProperties().get_Item((long) 0x00000002).getData();
                    fileName = getCharsetFromOle(content);
                }

                // create file name
                if (StringFormatter.areEqual(fileName, StringFormatter.EMPTY))
                {
                    if (!StringFormatter.isNullOrEmpty(mapiAttachment.getDisplayName()))
                    {
                        fileName = mapiAttachment.getDisplayName();
                    }
                    if (mapiAttachment.getObjectData().getDocumentName() != null)
                    {
                        fileName = mapiAttachment.getObjectData().getDocumentName();
                    }
                }

                // Only OLE data that carries property 0x00000003 produces an attachment here;
                // otherwise nothing is added.
                if (mapiAttachment.getObjectData().getProperties().containsKey((long) 0x00000003))
                {
                    Attachment attachment = new Attachment(
                        new com.aspose.email.system.io.MemoryStream(mapiAttachment.getObjectData().getProperties().get_Item(
                        (long) 0x00000003).getData()), fileName, mimeType);
                    attachment.setPreferredEncoding(mapiAttachment.getPreferredEncoding());
                    mailMessage.getAttachments().addItem(attachment);
                }
            }
            else if (mapiAttachment.getObjectData().getProperties().containsKey((long) 0x00000002) &&
                StringDecoder.decode(new byte[]{})
                .equals(mapiAttachment.getObjectData().getProperties().get_Item((long) 0x00000002).getName()))
            {
                // attached files
                
                Attachment attachment = new Attachment(
                    new com.aspose.email.system.io.MemoryStream(mapiAttachment.getObjectData().getProperties().get_Item((long) 0x00000002).getData()),
                    mapiAttachment.getDisplayName(), mimeType);
                // With no attach method, or method 6, the object data is attached from property
                // 0x00000002 under the display name, and only when that property has the decoded
                // name.
                attachment.setPreferredEncoding(mapiAttachment.getPreferredEncoding());
                mailMessage.getAttachments().addItem(attachment);
            }
        }
    }
    
    private boolean isSupportedContentType(String contentType)
    {
        // The input is lowercased first. Only the third typeSwitch entry counts as unsupported;
        // every other string, known or not, returns true.
        switch (typeSwitch.indexOf(StringFormatter.toLowerInvariant(contentType)))
        {
            case 2:
                return false;
            default:
                return true;
        }
    }

    /** 
     Creates MIME standard attachment type.
     
     @param mapiAttachment Mapi attachment.
     @return MIME standard attachment type.
    */

    private static String buildMimeType(MapiAttachment mapiAttachment)
    {
        String mimeType;
        // A MIME tag equal to a decoded value is first swapped for another decoded value.
        String tempMimeType = StringDecoder.decode(new byte[]{})
            .equals(mapiAttachment.getMimeTag()) ?
                StringDecoder.decode(new byte[]{}) : mapiAttachment.getMimeTag();
        
        if (!StringFormatter.isNullOrEmpty(tempMimeType))
        {
            // Splitting on slashes keeps the first and last parts: "image/x/png" becomes
            // "image/png", "text/plain" stays as it is, and a tag with no slash, or an empty tag,
            // gets a decoded default.
            String[] parts = StringFormatter.split(tempMimeType, pathSeparators);
            if (parts.length > 1)
                mimeType = StringFormatter.concatObjects(new Object[]{parts[0], Character.valueOf('/'), parts[parts.length-1]});
            else
                mimeType = StringDecoder.decode(new byte[]{});
        }
        else
            mimeType = StringDecoder.decode(new byte[]{});
        return mimeType;
    }
    
    /** 
     Determines whether specific Mapi properties take control over HtmlBody, thus requiring HTML part to be set back in mail message after conversion.
    */

    private static boolean isHtmlRequired(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // Scans the named properties for one decoded name id. A string equal to a decoded constant
        // returns false, a smaller one returns true, and a greater one keeps the scan going. When
        // no property decides, HTML is required exactly when the HTML body is non-empty.
        if (mapiMessage.getNamedProperties() != null)
        {
            for (com.aspose.email.MapiNamedProperty prop : (IGenericCollection<MapiNamedProperty>) mapiMessage.getNamedProperties().getValues())
            {
                if (StringDecoder.decode(new byte[]{})
                    .equals(prop.getNameId()))
                {
                    if (StringFormatter.compare(prop.getString(), StringDecoder.decode(new byte[]{})) == 0)
                        return false;
                    else if (StringFormatter.compare(prop.getString(), StringDecoder.decode(new byte[]{})) < 0)
                        return true;
                }
            }
        }
        if (!StringFormatter.isNullOrEmpty(mailMessage.getHtmlBody()))
        {
            return true;
        }            
        return false;
    }
    
    /** 
     Reads charset from OLE2.0 stream and guesses the charset if possible.
     
     @param data Stream byte data.
     @return Charset string.
    */

    private static String getCharsetFromOle(byte[] data)
    {
        String charsetName = StringFormatter.EMPTY;
        
        try
        {
            // The streams are disposed in reverse order of creation, and any runtime failure gives
            // the empty string.
            com.aspose.email.system.io.MemoryStream mstream = new com.aspose.email.system.io.MemoryStream(data);
            try
            {
                OleStorageReader storage = new OleStorageReader(mstream);
                try
                {
                    // Reading starts at byte 28. The value read into codePage is used as a byte
                    // count for the charset text, which is decoded as code page 1252.
                    storage.getBaseStream().seek(28L, 0);
                    long codePage = storage.readUInt32();

                    // extract charset name
                    String charset = StringFormatter.EMPTY;
                    String charsetExtension = StringFormatter.EMPTY;

                    if ((codePage & 0xFFFFFFFFL) != 0L)
                    {
                        charset =
                            EncodingUtils.getEncodingByCodePage(1252).getString(
                            storage.readBytes((int)(codePage & 0xFFFFFFFFL)));
                    }

                    // A second value of zero leaves the result empty. 0xFFFFFFFE or 0xFFFFFFFF is
                    // followed by a selector: 2 and 8 share one suffix, 3 and 14 each have their
                    // own, and any other value gives no suffix.
                    long charsetType = storage.readUInt32();
                    if ((charsetType & 0xFFFFFFFFL) != 0L)
                    {
                        if ((charsetType & 0xFFFFFFFFL) == 0xFFFFFFFEL || (charsetType & 0xFFFFFFFFL) == 0xFFFFFFFFL)
                        {
                            switch ((int)storage.readUInt32())
                            {
                                case 0x02:
                                case 0x08:
                                    charsetExtension = StringDecoder.decode(new byte[]{});
                                    break;
                                case 0x03:
                                    charsetExtension = StringDecoder.decode(new byte[]{});
                                    break;
                                case 0x0E:
                                    charsetExtension = StringDecoder.decode(new byte[]{});
                                    break;
                            }
                        }

                        // A result needs both parts; trailing NUL characters are trimmed from the
                        // charset text before the suffix is appended.
                        if (StringFormatter.areEqual(charset, StringFormatter.EMPTY)
                            || StringFormatter.areEqual(charsetExtension, StringFormatter.EMPTY))
                            charsetName = StringFormatter.EMPTY;
                        else
                            charsetName = StringFormatter.concat(new String[]{StringFormatter.trimEnd(charset, new char[]{'\0'}), charsetExtension});    
                    }
                }
                finally
                {
                    if (storage != null) storage.dispose();
                }
            }
            finally
            {
                if (mstream != null) mstream.dispose();
            }
        }
        catch (RuntimeException t)
        {
            // That's OK. Just assume that the format is not OLE2.0
            charsetName = StringFormatter.EMPTY;
        }
        
        return charsetName;
    }

    /**
     * Builds linked resources from the attachments according to attach method and attachment
     * number, with at most one resource per attachment. Because this runs before copyAttachments,
     * the duplicate check in copyAttachment skips attachments whose content id matches a resource
     * added here.
     */
    private void copyAttachmentResources(MapiMessage mapiMessage, MailMessage mailMessage)
    {
        for (com.aspose.email.MapiAttachment attacment : mapiMessage.getAttachments())
        {
            LinkedResource linkedResource = null;
            // Attachment method
            int attachMethod = 0;
            if (attacment.getProperties().containsKey((long) 0x37050003))
                attachMethod = attacment.getProperties().get_Item((long) 0x37050003).getInt32();

            // Attachment number
            int attachNum = -1;
            if (attacment.getProperties().containsKey((long) 0x370B0003))
                attachNum = attacment.getProperties().get_Item((long) 0x370B0003).getInt32();
            
            // Method 6 with object data that isOutlookMessage does not flag: the OLE storage
            // supplies the resource.
            if (6 == attachMethod)
            {
                if (attacment.getObjectData() != null
                    && !attacment.getObjectData().isOutlookMessage())
                {
                    // No property 0x00000003, or its bytes have no detectable type: an empty
                    // resource is filled from the first property, in iteration order, that has tag
                    // 7 or 8 and non-empty data, and then gets a new GUID-based content id.
                    if (!attacment.getObjectData().getProperties().containsKey((long) 0x00000003)
                        || StringFormatter.isNullOrEmpty(MapiPropertyWriter2.detectFileType(
                                attacment.getObjectData().getProperties().get_Item((long) 0x00000003).getData()))
                       )
                    {
                        linkedResource = new LinkedResource(new com.aspose.email.system.io.MemoryStream(), new ContentType());
                        
                        for (com.aspose.email.MapiProperty property : (IGenericCollection<MapiProperty>) attacment.getObjectData().getProperties().getValues())
                        {
                            if ((property.getTag() == 0x00000007) && (property.getData() != null)
                                && (property.getData().length > 0))
                            {
                                MapiPropertyWriter2.loadResource(
                                    new com.aspose.email.system.io.MemoryStream(property.getData())
                                    , linkedResource);
                                break;
                            }

                            if ((property.getTag() == 0x00000008) && (property.getData() != null)
                                && (property.getData().length > 0))
                            {
                                MapiPropertyWriter2.loadResourceContent(
                                    new com.aspose.email.system.io.MemoryStream(property.getData())
                                    , linkedResource);
                                break;
                            }     
                        }

                        linkedResource.setContentId(StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), GuidGenerator.newGuid().format(StringDecoder.decode(new byte[]{}))}));
                    }
                    else
                    {
                        // Detectable data: for one decoded type the whole object data is used,
                        // otherwise the bytes of property 0x00000003. The detected type becomes
                        // the content type, and a new GUID-based id is assigned.
                        String contentType = MapiPropertyWriter2.detectFileType(
                            attacment.getObjectData().getProperties().get_Item((long) 0x00000003).getData());

                        if (StringDecoder.decode(new byte[]{})
                            .equals(contentType))
                        {
                            linkedResource = new LinkedResource(new com.aspose.email.system.io.MemoryStream(attacment.getObjectData().getData()));
                        }
                        else
                        {
                            linkedResource = new LinkedResource(new com.aspose.email.system.io.MemoryStream(attacment.getObjectData().getProperties().get_Item((long) 0x00000003).getData()));
                        }

                        linkedResource.setContentId(StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), GuidGenerator.newGuid().format(StringDecoder.decode(new byte[]{}))}));
                        linkedResource.setContentType(new ContentType(contentType));
                    }
                }
            }
            else if ((attachNum >= 0) && (attacment.getBinaryData() != null)
                && (attacment.getBinaryData().length > 0)
               )
            {
                // Other methods need an attachment number of 0 or more and non-empty binary data
                // of a detectable type. The attachment's own content id is kept, and the type's
                // name is the long file name or, when that is null, the short one.
                String contentType = MapiPropertyWriter2.detectFileType(attacment.getBinaryData());
                if (!StringFormatter.isNullOrEmpty(contentType))
                {
                    linkedResource = new LinkedResource(new com.aspose.email.system.io.MemoryStream(attacment.getBinaryData()));
                    linkedResource.setContentId(attacment.getAttachContentId());
                    ContentType conType = new ContentType(contentType);

                    String name = attacment.getLongFileName();
                    if (name == null)
                        name = attacment.getFileName();
                    conType.setName(name);
                    linkedResource.setContentType(conType);
                }
            }
            if (linkedResource != null)
                mailMessage.getLinkedResources().addItem(linkedResource);
        }
    }
    
    private void extractEmbeddedImages(byte[] rtf, MailMessage mailMessage)
    {
        // Null or empty RTF gives nothing. The RTF is read as UTF-8 text, and character positions
        // found in that text are used as byte offsets into rtf.
        if ((rtf == null) || (rtf.length == 0))
            return;
        
        String chapter = TextEncoding.getUtf8().getString(rtf);
        // Without the size separator anywhere in the text, no image can be found.
        if (StringFormatter.find(chapter, contentTypeSeparator, (short)5) == -1)
        {
            return;
        }
        
        int bodyPosition = 0;
        int position = 0;

        // Each pass needs both an attachment marker and a content-id marker at or after position;
        // if either is gone, the loop ends.
        while (bodyPosition != -1)
        {
            //place of imageattachment
            int msgAttachPos = StringFormatter.indexOf(chapter, attachmentPrefix, position, (short)5);
            bodyPosition = StringFormatter.indexOf(chapter, contentIdPrefix, position, (short)5);
            if ((msgAttachPos == -1) || (bodyPosition == -1))
                break;

            //looking for content id
            int contentIdBegin = bodyPosition;
            // The content id runs from its marker to the next decoded delimiter, minus the first
            // 11 characters.
            String contentId = StringFormatter.substringFrom(StringFormatter.substring(chapter, contentIdBegin,
                StringFormatter.indexOf(chapter, StringDecoder.decode(new byte[]{}), contentIdBegin, (short)5) - contentIdBegin),
                11);
            
            // position moves just past the end of the size segment before any skip, so a skipped
            // candidate's markers are passed over on the next pass.
            int seprBodyPosition = StringFormatter.indexOf(chapter, contentTypeSeparator, bodyPosition, (short)5);
            int lastBodyPosition = StringFormatter.indexOf(chapter, StringDecoder.decode(new byte[]{}), seprBodyPosition,
                (short)5);
            position = lastBodyPosition + 1;

            // A candidate counts only when its content id comes after the attachment marker and a
            // boundary marker lies between the two.
            if (bodyPosition > msgAttachPos)
            {
                if (StringFormatter.indexOfRange(chapter, boundaryMarker, msgAttachPos, bodyPosition - msgAttachPos, (short)5) == -1)
                {
                    continue; //not a real embedded img
                }

                // The size is the text of the separator segment after its first 4 characters.
                String length =
                    StringFormatter.substringFrom(StringFormatter.substring(chapter, seprBodyPosition, lastBodyPosition - seprBodyPosition),
                    4);

                int size = IntConverter.parse(length);
                int dataStart = lastBodyPosition + 1;
                // The declared size has to fit inside rtf from dataStart onward. For example, 100
                // bytes with dataStart 90 and size 20 fails, because 20 > 10.
                if (size < 0 || dataStart < 0 || dataStart > rtf.length || size > rtf.length - dataStart)
                {
                    continue; //declared size does not fit the rtf data
                }
                byte[] bytearray = new byte[size];
                ArrayCopier.copy(Array.boxing(rtf), lastBodyPosition + 1,
                    Array.boxing(bytearray), 0, size);

                // The new resource gets the default MIME type and the scheme-prefixed id, and it
                // is added only when no resource already has that id.
                boolean notBreak = false;
                LinkedResource res = new LinkedResource(new com.aspose.email.system.io.MemoryStream(bytearray));
                res.setContentType(new ContentType(defaultMimeType));
                res.setContentId(StringFormatter.concat(new String[]{contentIdScheme, contentId}));

                //added if not added yet
                for (LinkedResource linkedResource : mailMessage.linkedResources)
                {
                    if (StringFormatter.areEqual(linkedResource.getContentId(), StringFormatter.concat(new String[]{contentIdScheme, contentId})))
                    {
                        notBreak = true;
                        break;
                    }
                }

                if (!notBreak)
                    mailMessage.linkedResources.addItem(res);                
            }
            else
                continue;

        }
            
    }    
    
    private String replaceAttachmentPlaceholders(MapiMessage message, String html)
    {
        // replaces the placeholders of OLE attachments in the html body
        // with the document names of those attachments

        com.aspose.email.MapiAttachmentCollection olesAtts = new com.aspose.email.MapiAttachmentCollection(message);

        // Collects, in their original order, every attachment that has object data; with none, the
        // HTML is returned unchanged.
        if (message.getAttachments().size() > 0)
        {
            for (com.aspose.email.MapiAttachment attach : message.getAttachments())
            {
                if (attach.getObjectData() != null)
                {
                    olesAtts.addMapiAttachment(attach);
                }
            }
        }
        
        //it contains objects
        if (olesAtts.size() > 0)
        {
            try
            {
                int matchPos;
                String originHtml = null;
    
                // When the plain body is non-empty and a decoded pattern finds nothing in it, the
                // HTML is returned unchanged; an empty body skips this check.
                originHtml = message.getBody();
                if (!StringFormatter.isNullOrEmpty(originHtml)
                    && StringSplitter.matchAll(originHtml, StringDecoder.decode(new byte[]{})).size() == 0)
                    return html;

                int previousCutPos = 0;
                int index = 0;
                StringAccumulator result = new StringAccumulator(html.length() + 50);
    
                matchPos = StringFormatter.indexOfFrom(html, placeholderMarker, previousCutPos);

                // The n-th placeholder is paired with the n-th object-data attachment. A document
                // name gives HTML-encoded formatted text; otherwise the placeholder is written
                // back. For example, 3 placeholders and 2 attachments replace the first two, and
                // the third is copied verbatim with the tail.
                while (matchPos >= 0 && index < olesAtts.size())
                {
                    //copy beginning
                    result.append(
                        StringFormatter.substring(html, previousCutPos, matchPos - previousCutPos));

                    if (olesAtts.get_Item(index) != null
                        && olesAtts.get_Item(index).getObjectData().getDocumentName() != null)
                        result.append(HtmlEncoder.encode(
                            StringFormatter.format(StringDecoder.decode(new byte[]{})
                            , new Object[] {olesAtts.get_Item(index).getObjectData().getDocumentName()})));
                    else
                        result.append(placeholderMarker);
    
                    index++;
                    previousCutPos = matchPos + placeholderMarker.length();

                    matchPos = StringFormatter.indexOfFrom(html, placeholderMarker, previousCutPos);
                }

                //append ending of htmlbody (final attach placeholder ending)
                result.append(StringFormatter.substringFrom(
                    html, previousCutPos));

                return result.toString();
            }
            catch (RuntimeException ex)
            {
                // Any runtime failure returns the input HTML.
                return html;
            }
        }
        else
            return html;
    }    
    
    private boolean isPlainBodyOnly(String html)
    {
        // True unless a decoded regex matches exactly once and its first group contains all three
        // decoded substrings. For example, two matches give true at once.
        MatchCollection htmlTagMatch = 
            StringSplitter.matches(html, StringDecoder.decode(new byte[]{}), 66);
        if (htmlTagMatch.size() != 1)
            return true;
        else
        {
            String match = htmlTagMatch.get(0).getGroups().get(1).getValue();
            if ((!StringFormatter.contains(match, StringDecoder.decode(new byte[]{})))
                || (!StringFormatter.contains(match, StringDecoder.decode(new byte[]{})))
                || (!StringFormatter.contains(match, StringDecoder.decode(new byte[]{}))
                )
            )
                return true;
        }
        
        return false;
    }   

    /**
     * Three decoded names looked up by position. Callers lowercase their input first; indexes 0
     * and 1 serve as address types, and index 2 is the only content type that
     * isSupportedContentType rejects.
     */
    private static final NameIndexMap typeSwitch = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
}
