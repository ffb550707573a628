/*
 * Renders a MailMessage into an HTML body for MHT output, and modifies the message in place.
 * formatMessage decodes the option bits and may clear attachments. It then either replaces the
 * body with a rendering of a calendar or contact alternate view, or builds a header block (sender,
 * date, recipients, subject, attachments, importance) and merges it with the existing body. Every
 * field line is produced from a template held in one StringDictionary keyed by MhtTemplateName.
 * Each getter reads its key and falls back to the default pattern filled with that key, and each
 * setter writes through setTemplate.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TimeZoneResolver;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;

import java.util.TimeZone;

/**
 // <p>Formatter class that creates an mht presentation of a mail message. The message is formatted with a set of predefined templates defining how its properties are rendered.</p>
*/
@Deprecated
public class MhtMessageFormatter implements IMessageFormatter
{
    /**
     * Template dictionary keyed by MhtTemplateName values. The format getters read from it,
     * setTemplate writes into it, and getFormatTemplates hands out this same reference.
     */
    private com.aspose.email.system.collections.specialized.StringDictionary formatTemplates;
    /**
     * When false, formatMessage clears the message's attachments before the header is built, so
     * none are kept and no attachment line is rendered.
     */
    private boolean saveAttachments;
    /**
     * CSS text used by applyCssStyles and passed as the first argument to the calendar, contact
     * and plain-body wrapper patterns. A null or empty value makes applyCssStyles return the body
     * unchanged.
     */
    private String cssStyles;		
    /**
     * Chooses the date branch in buildHeaderBlock. True renders the date shifted into the
     * message's own time zone; false renders it in local time with the JVM default zone's offset.
     * The constructor overwrites this initializer.
     */
    private boolean preserveOriginalDate = true;
    /**
     * Passed unchanged to VCardBuilder when a contact alternate view is rendered; it is not read
     * anywhere else here.
     */
    private int renderedContactFields;
    /**
     * Pattern that is filled with a template key to give the fallback template for any field whose
     * dictionary entry is absent or set to empty.
     */
    private String defaultTemplateFormat;
    /**
     * Fallback for the page header when the dictionary has no PAGE_HEADER entry. The getter
     * returns it as is, without filling in a key.
     */
    private String defaultPageHeaderFormat;
    /**
     // Class constructor
    */
	public MhtMessageFormatter()
	{
        // Delegates to the options constructor with a fresh MhtSaveOptions, so every default comes
        // from that class.
        this(new MhtSaveOptions());	
	}

	/**
     * Initializes a new instance of MhtMessageFormatter 
     * 
     * @param options the save options to take the templates and settings from
    */
	MhtMessageFormatter(MhtSaveOptions options)
	{
        // Settings are read from options once, here. Later changes to the boolean, int or String
        // settings on options do not reach this instance.
        formatTemplates = options.getFormatTemplates();
        saveAttachments = options.getSaveAttachments();
        cssStyles = options.getCssStyles();

        preserveOriginalDate = options.getPreserveOriginalDate();
        renderedContactFields = options.getRenderedContactFields();

        // Both defaults come from static constants of MhtSaveOptions, not from the options
        // instance, so they are the same for every formatter.
        defaultTemplateFormat = MhtSaveOptions.DEFAULT_TEMPLATE_FORMAT;
        defaultPageHeaderFormat = MhtSaveOptions.DEFAULT_PAGE_HEADER_FORMAT;
		
	}
    
   /**
    // Saves attachments in the mht message.
   */
   public boolean getSaveAttachments()
   {
	   return this.saveAttachments;
   }
	
   /**
    * Takes effect on the next formatMessage call: false makes it clear the message's attachments.
    */
   public void setSaveAttachments(boolean value)
   {
	   this.saveAttachments = value;
   }
   /**
    // The format to use when formatting MeetingLocation field. 
    // Format string should contain at least one placeholder {0}.
    // If LocationFormat is not set the default template is filled with {@link MhtTemplateName#LOCATION}.
   */
   public String getLocationFormat()
   {
		// A missing entry (null) yields the default pattern filled with the LOCATION key. That
		// fallback is returned but not stored, so the dictionary is left unchanged.
		String format = this.formatTemplates.get_Item(MhtTemplateName.LOCATION);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.LOCATION});
        }
        
		return format;
   }
	
   public void setLocationFormat(String value)
   {
	   // A null or empty value does not remove the entry. setTemplate stores the default pattern
	   // filled with the key instead, so a later get returns the same text as when nothing was
	   // set.
	   setTemplate(MhtTemplateName.LOCATION, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MeetingStart field. 
    // Format string should contain at least one placeholder {0}.
    // If StartFormat is not set the default template is filled with {@link MhtTemplateName#START}.
   */
   public String getStartFormat()
   {
		// Same lookup-then-fallback as getLocationFormat, for the START key. buildCalendarBody
		// fills it with the event start DateTime.
		String format = this.formatTemplates.get_Item(MhtTemplateName.START);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.START});
        }
        
		return format;
   }
	
   public void setStartFormat(String value)
   {
	   // An empty value stores the filled default for START, which is what the getter returns when
	   // nothing is set.
	   setTemplate(MhtTemplateName.START, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MeetingEnd field. 
    // Format string should contain at least one placeholder {0}.
    // If EndFormat is not set the default template is filled with {@link MhtTemplateName#END}.
   */
   public String getEndFormat()
   {
		// Same lookup-then-fallback for the END key. buildCalendarBody fills it with the end
		// DateTime taken from getTypeValue.
		String format = this.formatTemplates.get_Item(MhtTemplateName.END);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.END});
        }
        
		return format;
   }
	
   public void setEndFormat(String value)
   {
	   // An empty value stores the filled default for END.
	   setTemplate(MhtTemplateName.END, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MeetingShowTimeAs field. 
    // Format string should contain at least one placeholder {0}.
    // If ShowTimeAsFormat is not set the default template is filled with {@link MhtTemplateName#SHOW_TIME_AS}.
   */
   public String getShowTimeAsFormat()
   {
		// Same lookup-then-fallback for SHOW_TIME_AS. buildCalendarBody uses it only when the
		// show-time-as code maps to a non-empty label.
		String format = this.formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.SHOW_TIME_AS});
        }
        
		return format;
   }
	
   public void setShowTimeAsFormat(String value)
   {
	   // An empty value stores the filled default for SHOW_TIME_AS.
	   setTemplate(MhtTemplateName.SHOW_TIME_AS, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MeetingRecurrence field. 
    // Format string should contain at least one placeholder {0}.
    // If RecurrenceFormat is not set the default template is filled with {@link MhtTemplateName#RECURRENCE}.
   */
   public String getRecurrenceFormat()
   {
		// Same lookup-then-fallback for RECURRENCE. buildCalendarBody fills it with the rule's
		// frequency as an Integer.
		String format = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.RECURRENCE});
        }
        
		return format;
   }
	
   public void setRecurrenceFormat(String value)
   {
	   // An empty value stores the filled default for RECURRENCE.
	   setTemplate(MhtTemplateName.RECURRENCE, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MeetingRecurrencePattern field. 
    // Format string should contain at least one placeholder {0}.
    // If RecurrencePatternFormat is not set the default template is filled with {@link MhtTemplateName#RECURRENCE_PATTERN}.
   */
   public String getRecurrencePatternFormat()
   {
		// Same lookup-then-fallback for RECURRENCE_PATTERN. buildCalendarBody fills it with the
		// HTML-encoded friendly recurrence text.
		String format = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.RECURRENCE_PATTERN});
        }
        
		return format;
   }
	
   public void setRecurrencePatternFormat(String value)
   {
	   // An empty value stores the filled default for RECURRENCE_PATTERN.
	   setTemplate(MhtTemplateName.RECURRENCE_PATTERN, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MeetingOrganizer field. 
    // Format string should contain at least one placeholder {0}.
    // If OrganizerFormat is not set the default template is filled with {@link MhtTemplateName#ORGANIZER}.
   */
   public String getOrganizerFormat()
   {
		// Same lookup-then-fallback for ORGANIZER. The value filled in may be null when the
		// organizer has neither a parameter value nor text.
		String format = this.formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.ORGANIZER});
        }
        
		return format;
   }
	
   public void setOrganizerFormat(String value)
   {
	   // An empty value stores the filled default for ORGANIZER.
	   setTemplate(MhtTemplateName.ORGANIZER, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MeetingToAttendees field. 
    // Format string should contain at least one placeholder {0}.
    // If RequiredAttendeesFormat is not set the default template is filled with {@link MhtTemplateName#REQUIRED_ATTENDEES}.
   */
   public String getRequiredAttendeesFormat()
   {
		// Same lookup-then-fallback for REQUIRED_ATTENDEES. The line is rendered only when at
		// least one attendee survives the organizer and flag filters.
		String format = this.formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.REQUIRED_ATTENDEES});
        }
        
		return format;
   }
	
   public void setRequiredAttendeesFormat(String value)
   {
	   // An empty value stores the filled default for REQUIRED_ATTENDEES.
	   setTemplate(MhtTemplateName.REQUIRED_ATTENDEES, value, this.defaultTemplateFormat);
   }
   /**
    // The format template stored for the When field.
    // Returns null if it is not set.
   */
   @Deprecated
   public String getWhenFormat()
   {
		// Unlike the field getters above, this one has no fallback, so it returns null when the
		// entry was never set.
		return this.formatTemplates.get_Item(StringDecoder.decode(new byte[]{}));
   }
	
   @Deprecated
   public void setWhenFormat(String value)
   {
	   // Writes under the same decoded key that getWhenFormat reads, with the usual filled default
	   // for an empty value.
	   setTemplate(StringDecoder.decode(new byte[]{}), value, this.defaultTemplateFormat);
   }
   
   /**
    // Gets a flag indicating that original email date must be preserved.
   */
   public boolean getPreserveOriginalDate()
   {
	   return this.preserveOriginalDate;
   }
	
   public void setPreserveOriginalDate(boolean value)
   {
	   // Takes effect on the next buildHeaderBlock call, where it selects between the
	   // preserved-date and local-date branches.
	   this.preserveOriginalDate = value;
   }

   /**
    * Gets a template that determines the formatting of the date field of a mail message.
    * Template can be set to predefined {@link MhtTemplateName}.DATE_TIME macro or have custom value.
    * @see #getPreserveOriginalDate()
    */
   public String getDateTimeFormat()
   {
	   // No fallback here. A null or empty result makes buildHeaderBlock use plain date text
	   // instead of DateTimeOffset.toString with this pattern.
	   return this.formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
   }
   
   public void setDateTimeFormat(String value)
   {
       // Unlike the other setters, this passes null as the default pattern to setTemplate; a
       // non-empty value is stored as is.
       setTemplate(MhtTemplateName.DATE_TIME, value, null);
   }
   
    /**
    // The format to use when formatting page header of generated mht document. 
    // Format string should contain at least one placeholder {0}.
    // If PageHeaderFormat is not set the default page header format is used.
   */
   public String getPageHeaderFormat()
   {
		// The fallback is defaultPageHeaderFormat itself and is not filled with a key.
		// buildHeaderBlock fills the result with the sender or from value.
		String format = this.formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
        if (format == null)
        {
        	format = this.defaultPageHeaderFormat;
        }
        
		return format;
   }
	
   public void setPageHeaderFormat(String value)
   {
	   // A null or empty value makes setTemplate store defaultPageHeaderFormat filled with the
	   // PAGE_HEADER key.
	   setTemplate(MhtTemplateName.PAGE_HEADER, value, this.defaultPageHeaderFormat);
   }
   /**
    // The format to use when formatting MailMessage.,From field. 
    // Format string should contain at least one placeholder {0}.
    // If FromFormat is not set the default template is filled with {@link MhtTemplateName#FROM}.
   */
   public String getFromFormat()
   {
		// Same lookup-then-fallback for FROM. buildHeaderBlock fills it with the sender value, the
		// from value, or both combined.
		String format = this.formatTemplates.get_Item(MhtTemplateName.FROM);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.FROM});
        }
        
		return format;
   }
	
   /**
    * An empty value stores the filled default for FROM.
    */
   public void setFromFormat(String value)
   {
	   setTemplate(MhtTemplateName.FROM, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MailMessage.,Sent field. 
    // Format string should contain at least one placeholder {0}.
    // If SentFormat is not set the default template is filled with {@link MhtTemplateName#SENT}.
   */
   public String getSentFormat()
   {
		// Same lookup-then-fallback for SENT. buildHeaderBlock fills it with either the patterned
		// date or the plain date text.
		String format = this.formatTemplates.get_Item(MhtTemplateName.SENT);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.SENT});
        }
        
		return format;
   }
	
   /**
    * An empty value stores the filled default for SENT.
    */
   public void setSentFormat(String value)
   {
	   setTemplate(MhtTemplateName.SENT, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MailMessage.,To field. 
    // Format string should contain at least one placeholder {0}.
    // If ToFormat is not set the default template is filled with {@link MhtTemplateName#TO}.
   */
   public String getToFormat()
   {
		// Same lookup-then-fallback for TO, filled with the joined and HTML-encoded To list.
		String format = this.formatTemplates.get_Item(MhtTemplateName.TO);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.TO});
        }
        
		return format;
   }
	
   /**
    * An empty value stores the filled default for TO.
    */
   public void setToFormat(String value)
   {
	   setTemplate(MhtTemplateName.TO, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MailMessage.,Cc field. 
    // Format string should contain at least one placeholder {0}.
    // If CcFormat is not set the default template is filled with {@link MhtTemplateName#CC}.
   */
   public String getCcFormat()
   {
		// Same lookup-then-fallback for CC, filled with the joined and HTML-encoded Cc list.
		String format = this.formatTemplates.get_Item(MhtTemplateName.CC);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.CC});
        }
        
		return format;
   }
	
   /**
    * An empty value stores the filled default for CC.
    */
   public void setCcFormat(String value)
   {
	   setTemplate(MhtTemplateName.CC, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MailMessage.,Subject field. 
    // Format string should contain at least one placeholder {0}.
    // If SubjectFormat is not set the default template is filled with {@link MhtTemplateName#SUBJECT}.
   */
   public String getSubjectFormat()
   {
		// Same lookup-then-fallback for SUBJECT. It serves both the message subject line and the
		// getIdValue text in buildCalendarBody.
		String format = this.formatTemplates.get_Item(MhtTemplateName.SUBJECT);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.SUBJECT});
        }
        
		return format;
   }
	
   /**
    * An empty value stores the filled default for SUBJECT.
    */
   public void setSubjectFormat(String value)
   {
	   setTemplate(MhtTemplateName.SUBJECT, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MailMessage.,Attachments field. 
    // Format string should contain at least one placeholder {0}.
    // If AttachmentFormat is not set the default template is filled with {@link MhtTemplateName#ATTACHMENTS}.
   */
   public String getAttachmentFormat()
   {
		// Same lookup-then-fallback for ATTACHMENTS, filled with the HTML-encoded attachment
		// names.
		String format = this.formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.ATTACHMENTS});
        }
        
		return format;
   }
	
   /**
    * An empty value stores the filled default for ATTACHMENTS.
    */
   public void setAttachmentFormat(String value)
   {
	   setTemplate(MhtTemplateName.ATTACHMENTS, value, this.defaultTemplateFormat);
   }
   /**
    // The format to use when formatting MailMessage.,Bcc field. 
    // Format string should contain at least one placeholder {0}.
    // If BccFormat is not set the default template is filled with {@link MhtTemplateName#BCC}.
   */
   public String getBccFormat()
   {
		// Same lookup-then-fallback for BCC, filled with the joined and HTML-encoded Bcc list.
		String format = this.formatTemplates.get_Item(MhtTemplateName.BCC);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.BCC});
        }
        
		return format;
   }
	
   /**
    * An empty value stores the filled default for BCC.
    */
   public void setBccFormat(String value)
   {
	   setTemplate(MhtTemplateName.BCC, value, this.defaultTemplateFormat);
   }

   /**
    // CSS style to apply to generated mht document. 
   */
   public String getCssStyles()
   {
       return this.cssStyles;
   }
   
   public void setCssStyles(String value)
   {
       // Read on each render through getCssStyles, so a change applies to the next formatMessage
       // call.
       this.cssStyles = value;
   }
	
   /**
    // The format to use when formatting MailMessage.,Importance field.
    // Format string should contain at least one placeholder {0}.
    // If ImportanceFormat is not set the default template is filled with {@link MhtTemplateName#IMPORTANCE}.
   */
   public String getImportanceFormat()
   {
		// Same lookup-then-fallback for IMPORTANCE. buildHeaderBlock fills it with one of two
		// header values.
		String format = this.formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
        if (format == null)
        {
        	format = com.aspose.email.internal.core.StringFormatter.format(this.defaultTemplateFormat, new Object[]{MhtTemplateName.IMPORTANCE});
        }
        
		return format;
   }
	
   /**
    * An empty value stores the filled default for IMPORTANCE.
    */
   public void setImportanceFormat(String value)
   {
	   setTemplate(MhtTemplateName.IMPORTANCE, value, this.defaultTemplateFormat);
   }

   /**
    * Zero sets no option bit. format(message) therefore runs with every flag false: no calendar or
    * contact conversion, display-name recipient lists, and the page header included.
    */
   public static int getDefaultMhtFormatOptions()
   {
	   return 0;
   }

	/**
     * Gets predefined or user defined templates which are used on formatting a 
     * message into MHT file.
    */
   @Override
   public com.aspose.email.system.collections.specialized.StringDictionary getFormatTemplates()
   {
       // Returns the live dictionary, so entries edited through it change what the format getters
       // return.
       return this.formatTemplates;
   }
	
   /**
     * Formats specified message into the MHT presentation.
    */
   @Override
   public void format(MailMessage message)
   {			
	   // Uses the zero option value; see getDefaultMhtFormatOptions for the resulting flags.
	   formatMessage(message, getDefaultMhtFormatOptions());
   }
   /**
    // Formats Message into the user specified format
    // 
   */
   public void format(MailMessage message, int formatOptions)
   {
	   // Passes formatOptions straight to formatMessage, where each bit is tested separately.
	   formatMessage(message, formatOptions);
   }
	
   static String formatAddress(MailAddress address)
   {
       // A null address yields the empty string rather than an error.
       if (address == null)
            return com.aspose.email.internal.core.StringFormatter.empty;
 
       String addr = com.aspose.email.internal.core.StringFormatter.empty;
 
       // The display name wins when it is non-empty; otherwise address.toString() is used. For
       // example, a display name "Ann" gives "Ann", and no display name gives the full string
       // form. Concatenating onto the empty string leaves the chosen text as it is.
       if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(address.getDisplayName()))
           addr = com.aspose.email.internal.core.StringFormatter.concat(addr, address.getDisplayName());
       else
           addr = com.aspose.email.internal.core.StringFormatter.concat(addr, address.toString());
 
       // HTML-encoded here, so callers must not encode the result again.
       return HtmlEncoder.encode(addr);
   }

   /**
    * With useDisplayName true the text comes from address.formatWith(empty); with false it comes
    * from address.toString(). Null gives the empty string, and the text is HTML-encoded in both
    * cases.
    */
   static String formatAddressWithMode(MailAddress address, boolean useDisplayName)
   {
       if (address == null)
           return com.aspose.email.internal.core.StringFormatter.empty;
       return HtmlEncoder.encode(
    		   com.aspose.email.internal.core.StringFormatter.concat(com.aspose.email.internal.core.StringFormatter.empty, 
               useDisplayName ? address.formatWith(com.aspose.email.internal.core.StringFormatter.empty) : address.toString()));
   }

   /**
    * A null or empty collection yields the empty string, so no separator logic runs.
    */
   static String formatAddresses(MailAddressCollection recipients)
   {
       if (recipients == null || recipients.size() == 0)
           return com.aspose.email.internal.core.StringFormatter.empty;

       // Each MailAddress object itself is passed to the decoded per-item pattern, so its own
       // string conversion decides the text. The 50 is only the initial capacity.
       com.aspose.email.internal.text.StringAccumulator addrBuilder = new com.aspose.email.internal.text.StringAccumulator(50);
       for (MailAddress address : recipients)
           addrBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{address});

       // Drops the final character of the accumulated text. The length check keeps an empty
       // accumulator from being trimmed.
       if (addrBuilder.length() > 0)
           addrBuilder.remove(addrBuilder.length() - 1, 1);


       // Encoding runs once on the joined text, so any characters added by the per-item pattern
       // are encoded as well.
       return HtmlEncoder.encode(addrBuilder.toString());
   }

   /**
    * Like formatAddresses, but each item is the display name when non-empty, otherwise
    * address.toString(), before the same per-item pattern, trim and single encoding.
    */
   static String formatAddressesWithDisplayName(MailAddressCollection recipients)
   {
       if (recipients == null || recipients.size() == 0)
           return com.aspose.email.internal.core.StringFormatter.empty;

       com.aspose.email.internal.text.StringAccumulator addrBuilder = new com.aspose.email.internal.text.StringAccumulator(50);
       for (MailAddress address : recipients)
           addrBuilder.appendFormat(StringDecoder.decode(new byte[]{}), 
        		   new Object[]{!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName() : address.toString()});

       if (addrBuilder.length() > 0)
           addrBuilder.remove(addrBuilder.length() - 1, 1);


       return HtmlEncoder.encode(addrBuilder.toString());
   }

   /**
    * Each flag is one bit of formatOptions: 0x4 all, 0x10 headersOnlyResend, 0x20 To, 0x40
    * prepare, 0x80 Cc, 0x100 Bcc, 0x200 calendar conversion, 0x400 sendOnSend, 0x800 contact
    * conversion, 0x1000 setBccAddressesList. For example, 0x204 sets primarySendOnSendAll and
    * convertVCalendarBodyToRichtextBody only.
    */
   MailMessage formatMessage(MailMessage mm, int formatOptions)
   {
       // decode the format option bits
       boolean primarySendOnSendAll = (formatOptions & 0x4) == 0x4;
       boolean primarySendOnSendTo = (formatOptions & 0x20) == 0x20;
       boolean prepareHtmlContentWithAllEmailAddresses = (formatOptions & 0x40) == 0x40;
       boolean primarySendOnSendCc = (formatOptions & 0x80) == 0x80;
       boolean primarySendOnSendBcc = (formatOptions & 0x100) == 0x100;
       boolean headersOnlyResend = (formatOptions & 0x10) == 0x10;
       boolean convertVCalendarBodyToRichtextBody = (formatOptions & 0x200) == 0x200;
       boolean convertContactBodyToRichtextBody = (formatOptions & 0x800) == 0x800;
       boolean sendOnSend = (formatOptions & 0x400) == 0x400;

       // This bit controls only how the sender and from addresses are rendered in
       // buildHeaderBlock, not the Bcc line itself.
       boolean setBccAddressesList = (formatOptions & 0x1000) == 0x1000;
       

   
       // Clearing happens before any rendering, so later code sees zero attachments and
       // buildHeaderBlock writes no attachment line.
       if (!this.saveAttachments)
           mm.getAttachments().clear();

       // Only the last alternate view of each media type is kept, because each match overwrites
       // the earlier parse result.
       CalendarParser alternateViewCalendar = null;
       VCardPropertyCollection alternateViewContact = null;
       for (AlternateView alternateView : mm.getAlternateViews())
       {
           // Media types are compared exactly against a decoded literal, and each branch parses
           // its own kind of view.
           if (StringDecoder.decode(new byte[]{})
               .equals(alternateView.getContentType().getMediaType()))
           {
        	   // The stream is rewound to position 0 when it is not already there, because an
        	   // earlier read would otherwise leave the parser starting mid-stream.
        	   if(alternateView.getStream().getPosition() != 0)
        	   {
        		   alternateView.getStream().seek(0, 0);
        	   }
               alternateViewCalendar = CalendarParser.load(alternateView.getStream());
           }

           if (StringDecoder.decode(new byte[]{})
               .equals(alternateView.getContentType().getMediaType()))
           {
        	   if(alternateView.getStream().getPosition() != 0)
        	   {
        		   alternateView.getStream().seek(0, 0);
        	   }               
               // A contact view yields a VCardPropertyCollection; it is used below only when it
               // holds at least one property.
               alternateViewContact = VCardReader.read(alternateView.getStream());
           }
       }

       // The calendar path wins over the contact path. Each needs its own option bit, so with
       // 0xA00 and both views present only the calendar is rendered. Otherwise the standard header
       // path runs.
       if (alternateViewCalendar != null && convertVCalendarBodyToRichtextBody)
       {
           applyRichTextBody(alternateViewCalendar, mm);
       }
       else if (alternateViewContact != null
           && alternateViewContact.size() > 0
           && convertContactBodyToRichtextBody)
       {
           String vcardText;

           // Shares the template dictionary and default pattern with this formatter, so contact
           // field templates come from the same store.
           vcardText = new VCardBuilder(this.formatTemplates, this.defaultTemplateFormat, renderedContactFields).toVCard(alternateViewContact);
           // The body is replaced outright by a wrapper of CSS and vCard text; no header block is
           // built on this path.
           mm.setHtmlBody(com.aspose.email.internal.core.StringFormatter.format(
               StringDecoder.decode(new byte[]{}),
               new Object[]{this.getCssStyles(), vcardText}));
       }
       else
       {
           // On the standard path, the header block depends on seven of the decoded flags.
           com.aspose.email.internal.text.StringAccumulator header = this.buildHeaderBlock(mm, primarySendOnSendAll, prepareHtmlContentWithAllEmailAddresses, headersOnlyResend, primarySendOnSendTo, primarySendOnSendCc, primarySendOnSendBcc, setBccAddressesList);

           // A decoded literal is appended only after a non-empty header; an empty header stays
           // empty.
           if (header.length() > 0)
           {
               header.append(StringDecoder.decode(new byte[]{}));
           }

           // No message encoding gives null. An encoding whose name matches the default encoding's
           // name is swapped for the fallback encoding; any other is kept.
           com.aspose.email.internal.text.TextEncoding encoding = mm.currentTextEncoding() == null ? null
               : com.aspose.email.internal.core.StringFormatter.sameName(mm.currentTextEncoding().getName(),
               com.aspose.email.internal.text.TextEncoding.getDefault().getName())
               ? com.aspose.email.internal.text.TextEncoding.getFallback()
               : mm.currentTextEncoding();
           String charset = com.aspose.email.internal.core.StringFormatter.empty;

           // With no braces, the try block is the whole body of this if. The charset text is the
           // encoding's preamble decoded by that same encoding; it is skipped when bit 0x400 is
           // set or no encoding exists, and any exception leaves it empty.
           if (!sendOnSend && encoding != null)
               try
               {
                   charset = encoding.decode(encoding.getPreamble());
               }
               catch (Exception ex)
               {
                   charset = com.aspose.email.internal.core.StringFormatter.empty;
               }

           // This tests the body field directly. When it is empty, the plain bodyText is encoded
           // and appended after the header, and the combined text is wrapped with CSS and charset.
           if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(mm.body))
           {
               if (mm.bodyText != null)
               {
                   // Uses the encoding chosen above when there is one; otherwise AttachmentCodec's
                   // own default applies.
                   if (encoding != null)
                       header.append(AttachmentCodec.encodeTextWith(mm.bodyText, encoding));
                   else
                       header.append(AttachmentCodec.encodeText(mm.bodyText));
               }

               mm.setHtmlBody(com.aspose.email.internal.core.StringFormatter.format(
                   StringDecoder.decode(new byte[]{}),
                   new Object[]{this.getCssStyles(),
                   header.toString(),
                   charset}));
           }
           else
           {
               // Searches the existing HTML body for a decoded marker. Only a match past position
               // 0 counts, so a match at 0 or no match leaves tbd null.
               int index = com.aspose.email.internal.core.StringFormatter.indexOf(mm.getHtmlBody(),
                   StringDecoder.decode(new byte[]{}),
                        EncodingUtils.getSupportedVersion());

               String tbd = null;

               // When the marker is found, tbd is taken by substringTrimmed over the range from 0
               // to index, and the body is cut to that same range.
               if (index > 0)
               {
                   tbd = com.aspose.email.internal.core.StringFormatter.substringTrimmed(mm.getHtmlBody(), 0, index);
                   mm.setHtmlBody(com.aspose.email.internal.core.StringFormatter.substring(mm.getHtmlBody(), 0, index));
               }

               // The filter first holds the body. A non-empty tbd replaces that text with the
               // filter's transform of tbd, and the header wrapper is then transformed against
               // whatever text the filter holds.
               WrappingTextFilter filter = new WrappingTextFilter();
               filter.setText(mm.getHtmlBody());

               if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(tbd))
               {
                   filter.setText(filter.transform(tbd));
               }

               // CSS is applied to the transformed text first, and the charset text is then
               // inserted at offset 0, so it comes before everything else.
               mm.setHtmlBody(com.aspose.email.internal.core.StringFormatter.insert(
                   this.applyCssStyles(filter.transform(com.aspose.email.internal.core.StringFormatter.format(
                       StringDecoder.decode(new byte[]{}),
                       new Object[]{header.toString()}))),
                   0,
                   charset));
           }
       }

       // Returns the same instance it received, now modified.
       return mm;
    }

    /**
     * Emits lines in a fixed order: page header and From, Sent, To, Cc, Bcc, Subject, Attachments,
     * Importance. Each line appears only when its data is present. headersOnlyResend suppresses
     * only the page header lines.
     */
    com.aspose.email.internal.text.StringAccumulator buildHeaderBlock(
               MailMessage mm,
               boolean primarySendOnSendAll,
   boolean prepareHtmlContentWithAllEmailAddresses,
   boolean headersOnlyResend,
   boolean primarySendOnSendTo,
   boolean primarySendOnSendCc,
           boolean primarySendOnSendBcc,
           boolean setBccAddressesList)
       {
           com.aspose.email.internal.text.StringAccumulator headerBuilder = new com.aspose.email.internal.text.StringAccumulator(1024);

           MailAddress sender = mm.getSender();
           MailAddress from = mm.getFrom();

           // The sender takes priority over from whenever its string form is non-empty.
           if (sender != null
               && !com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(sender.toString()))
           {
               // Any of the all or prepare flags, or a valid sender together with
               // setBccAddressesList, selects formatAddressWithMode. For example, with only
               // setBccAddressesList set and a valid sender, the call is
               // formatAddressWithMode(sender, true), which uses formatWith. Otherwise the plain
               // display-name rule applies.
               String fromValue = (primarySendOnSendAll || prepareHtmlContentWithAllEmailAddresses || (sender.isValid() && setBccAddressesList))
                   ? formatAddressWithMode(sender, setBccAddressesList)
                   : formatAddress(sender);

               // Both from and sender are shown only when from is non-null and differs from the
               // sender in display name and also in address, compared with the third argument
               // true. If either value matches, only the sender is rendered.
               if (from != null
                   && (com.aspose.email.internal.core.StringFormatter.compare(mm.getFrom().getDisplayName(),
                   mm.getSender().getDisplayName(), true) != 0)
                   && (com.aspose.email.internal.core.StringFormatter.compare(mm.getFrom().getAddress(),
                       mm.getSender().getAddress(), true) != 0)
                )
               {
                   // Here from.isValid() alone, or setBccAddressesList alone, is enough to pick
                   // formatAddressWithMode, unlike the sender rule above, which needs both.
                   String fromFrom = (primarySendOnSendAll || prepareHtmlContentWithAllEmailAddresses || from.isValid() || setBccAddressesList)
                       ? formatAddressWithMode(from, setBccAddressesList)
                       : formatAddress(from);

                   // Sender and from values are combined through a decoded two-slot pattern, and
                   // the result fills both the page header and the From line.
                   fromFrom = com.aspose.email.internal.core.StringFormatter.format(
                       StringDecoder.decode(new byte[]{}),
                       new Object[]{fromValue,
                       fromFrom});

                   if (!headersOnlyResend)
                       headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getPageHeaderFormat(), new Object[]{fromFrom}));

                   headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getFromFormat(), new Object[]{fromFrom}));
               }
               else
               {
                   if (!headersOnlyResend)
                       headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getPageHeaderFormat(), new Object[]{fromValue}));

                   headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getFromFormat(), new Object[]{fromValue}));
               }
           }
           else if (from != null && !com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(from.toString()))
           {
               String fromValue = (primarySendOnSendAll || prepareHtmlContentWithAllEmailAddresses || (from.isValid() && setBccAddressesList))
                   ? formatAddressWithMode(from, setBccAddressesList)
                   : formatAddress(from);

               if (!headersOnlyResend)
                   headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getPageHeaderFormat(), new Object[]{fromValue}));

               headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getFromFormat(), new Object[]{fromValue}));
           }
           else
           {
               if (!headersOnlyResend)
                   headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getPageHeaderFormat(), new Object[]{com.aspose.email.internal.core.StringFormatter.empty}));
           }

           // Dates equal to MinValue are treated as unset, and no Sent line is written for them.
           if (DateTime.op_GreaterThan(mm.getDateTime(), DateTime.MinValue))
           {
               String date = com.aspose.email.internal.core.StringFormatter.empty;
               DateTimeOffset value;
               // In the preserved branch, a date whose kind is not 0 is converted to UTC, shifted
               // by the ticks of the message's time zone, and then given kind 0. For example, a
               // value whose UTC form is 08:00, with a zone of +05:00, becomes 13:00.
               if (this.getPreserveOriginalDate())
               {
                   DateTime msgDate = mm.getDateTime().Clone();
                   if (mm.getDateTime().getKind() != 0)
                   {
                       mm.getDateTime().toUniversalTime().addTicks(mm.getTimeZone().getTicks()).CloneTo(msgDate);
                       DateTime.specifyKind(msgDate.Clone(), 0).CloneTo(msgDate);
                   }
                   // Without a DateTimeFormat, the raw header value is preferred, with
                   // msgDate.toString() as the fallback, and the text is HTML-encoded.
                   if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(this.getDateTimeFormat()))
                   {
                       String tmp = mm.getHeaders().get_Item(HeaderNames.getNameAt(9));
                       if (tmp == null)
                           tmp = msgDate.toString();

                       date = HtmlEncoder.encode(tmp);
                   }

                   // The offset comes from the message's time zone. value is used only when
                   // DateTimeFormat is non-empty.
                   value = new DateTimeOffset(msgDate, mm.getTimeZone());
               }
               else
               {
                   // In the local branch, a date of kind 1 is converted to local time; any other
                   // kind is used unchanged, and the plain text is not HTML-encoded.
                   DateTime msgDate = null;
                   if (mm.getDateTime().getKind() == 1)
                       msgDate = mm.getDateTime().toLocalTime().Clone();
                   else
                       msgDate = mm.getDateTime().Clone();

                   if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(this.getDateTimeFormat()))
                       date = msgDate.toString();

                   // The offset is what TimeZoneResolver gives for the JVM default zone at
                   // msgDate, so it depends on the machine running the formatter.
                   value = new DateTimeOffset(msgDate, TimeZoneResolver.resolveOffset(
                       TimeZone.getDefault(), msgDate.Clone()).Clone());
               }

               // A non-empty DateTimeFormat wins and formats value with it; otherwise the plain
               // date text is used. Both choices fill the Sent template.
               headerBuilder.append(!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(this.getDateTimeFormat())
                   ? com.aspose.email.internal.core.StringFormatter.format(this.getSentFormat(),
                   new Object[]{value.toString(this.getDateTimeFormat())}) : com.aspose.email.internal.core.StringFormatter.format(this.getSentFormat(), new Object[]{date}));
           }

           // Bit 0x4, or the list's own bit, selects formatAddresses, which passes MailAddress
           // objects to the per-item pattern; otherwise display names are used. For example, 0x80
           // alone switches only Cc.
           if (mm.getTo() != null && mm.getTo().size() > 0)
               headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getToFormat(),
                   new Object[]{(primarySendOnSendAll || primarySendOnSendTo)
                   ? formatAddresses(mm.getTo())
                   : formatAddressesWithDisplayName(mm.getTo())}));

           if (mm.getCC() != null && mm.getCC().size() > 0)
               headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getCcFormat(),
                   new Object[]{(primarySendOnSendAll || primarySendOnSendCc)
                   ? formatAddresses(mm.getCC())
                   : formatAddressesWithDisplayName(mm.getCC())}));

           if (mm.getBcc() != null && mm.getBcc().size() > 0)
               headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getBccFormat(),
                   new Object[]{(primarySendOnSendAll || primarySendOnSendBcc)
                   ? formatAddresses(mm.getBcc())
                   : formatAddressesWithDisplayName(mm.getBcc())}));

           // The subject is HTML-encoded first and then normalized, and an empty subject writes no
           // line.
           if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(mm.getSubject()))
           {
               headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getSubjectFormat(),
                   new Object[]{com.aspose.email.internal.core.StringFormatter.normalize(HtmlEncoder.encode(mm.getSubject()))}));
           }

           // The count is zero whenever formatMessage cleared the attachments, which removes this
           // line.
           if (mm.getAttachments().size() > 0)
           {
               headerBuilder.append(com.aspose.email.internal.core.StringFormatter.format(this.getAttachmentFormat(),
                   new Object[]{HtmlEncoder.encode(mm.getAttachments().getAttachmentNames())}));
           }

           // The first header name is checked before the second, so at most one Importance line is
           // written.
           if (mm.getHeaders().contains(HeaderNames.getNameAt(11)))
           {
               headerBuilder.appendFormat(this.getImportanceFormat(), new Object[]{HtmlEncoder.encode(mm.getHeaders().get_Item(HeaderNames.getNameAt(11)))});
           }
           else if (mm.getHeaders().contains(HeaderNames.getNameAt(41)))
           {
               headerBuilder.appendFormat(this.getImportanceFormat(),
                    new Object[]{HtmlEncoder.encode(mm.getHeaders().get_Item(HeaderNames.getNameAt(41)))});
           }

           return headerBuilder;
       }

    /**
     * Uses the EVENT child of the parsed calendar cast to ContentIdHeader; when it is absent, the
     * message body is left untouched.
     */
    private void applyRichTextBody(CalendarParser calendar, MailMessage mm)
    {
        ContentIdHeader cih = (ContentIdHeader)calendar.getChildValue(ContainerElement.EVENT);

        if (cih != null)
        {
            // The calendar text is built first, and any HTML or text content is appended after it.
            com.aspose.email.internal.text.StringAccumulator body = this.buildCalendarBody(cih);
            Header htmlBody = cih.getProperty(Header.HTML_BODY);
            Header textBody = cih.getDateValue();

            // append extends body in place, so the CSS-applied and replaced HTML also reaches the
            // wrapped body set after this branch.
            if (htmlBody != null && !com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(htmlBody.getValue()))
                mm.setHtmlBody(
                    body.append(
                    com.aspose.email.internal.core.StringFormatter.replace(
                        this.applyCssStyles(htmlBody.getValue()),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{})))
                        .toString());

            else if (textBody != null && !com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(textBody.getValue()))
                body.append(mm.currentTextEncoding() != null
                   ? AttachmentCodec.encodeTextWith(com.aspose.email.internal.core.StringFormatter.replace(textBody.getValue(),
                       StringDecoder.decode(new byte[]{}),
                       StringDecoder.decode(new byte[]{})),
                       com.aspose.email.internal.core.StringFormatter.sameName(mm.currentTextEncoding().getName(),
                       com.aspose.email.internal.text.TextEncoding.getDefault().getName())
                       ? com.aspose.email.internal.text.TextEncoding.getFallback()
                       : mm.currentTextEncoding())
                   : AttachmentCodec.encodeText(textBody.getValue()));

            // Replaces the HTML body with a decoded wrapper of the CSS and the accumulated
            // calendar text.
            mm.setHtmlBody(com.aspose.email.internal.core.StringFormatter.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{this.getCssStyles(),
                body.toString()}));
        }
    }

    /**
     * Builds sections in order (subject and location; start, end and show-time-as; recurrence;
     * organizer and attendees), each followed by a decoded literal.
     */
    private com.aspose.email.internal.text.StringAccumulator buildCalendarBody(ContentIdHeader cih)
{
 com.aspose.email.internal.text.StringAccumulator messageTextBuilder = new com.aspose.email.internal.text.StringAccumulator(1024);

 // The getIdValue text is rendered with the Subject template, after HTML encoding.
 if (cih.getIdValue() != null && !com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(cih.getIdValue().getValue()))
     messageTextBuilder.appendFormat(this.getSubjectFormat(), new Object[]{HtmlEncoder.encode(cih.getIdValue().getValue())});

 // The getAddressValue text is rendered with the Location template.
 if (cih.getAddressValue() != null && !com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(cih.getAddressValue().getValue()))
     messageTextBuilder.appendFormat(this.getLocationFormat(), new Object[]{HtmlEncoder.encode(cih.getAddressValue().getValue())});

 messageTextBuilder.append(StringDecoder.decode(new byte[]{}));

 // MinValue is kept as a sentinel meaning unset; the recurrence time range below is added only
 // when both start and end were replaced.
 DateTime start = DateTime.MinValue.Clone();
 DateTime end = DateTime.MinValue.Clone();


 // getSizeValue supplies the start. A value flagged isUtc is given kind 1 and converted to local
 // time; otherwise it is used as stored.
 MailDateField mailDate = cih.getSizeValue();
 if (mailDate != null && DateTime.op_Inequality(mailDate.getDateValue().getDateTime(), DateTime.MinValue))
 {
     (mailDate.isUtc() ? DateTime.specifyKind(mailDate.getDateValue().getDateTime().Clone(), 1).toLocalTime() : mailDate.getDateValue().getDateTime()).CloneTo(start);

     // The DateTime object itself is passed, so the template's formatting of it decides the text.
     messageTextBuilder.appendFormat(this.getStartFormat(), new Object[]{start});
 }

 // getTypeValue supplies the end, with the same UTC-to-local rule as the start.
 DateTimeField dtf = cih.getTypeValue();
 if (dtf != null && DateTime.op_Inequality(dtf.getDateValue().getDateTime(), DateTime.MinValue))
 {
     (dtf.isUtc() ? DateTime.specifyKind(dtf.getDateValue().getDateTime().Clone(), 1).toLocalTime() : dtf.getDateValue().getDateTime()).CloneTo(end);

     messageTextBuilder.appendFormat(this.getEndFormat(), new Object[]{end});
 }

 // The show-time-as code is parsed with parseCode and looked up in showTimeAsMapping. Positions 0
 // to 3 pick one of four decoded labels.
 Header showTimeAs = cih.getProperty(Header.SHOW_TIME_AS);

 if (showTimeAs != null
     && !com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(showTimeAs.getValue()))
 {
     String meetingShowTimeAs = com.aspose.email.internal.core.StringFormatter.empty;
     switch (showTimeAsMapping.indexOf(com.aspose.email.internal.core.StringFormatter.parseCode(showTimeAs.getValue())))
     {
         case 0:
             meetingShowTimeAs = StringDecoder.decode(new byte[]{});
             break;
         case 1:
             meetingShowTimeAs = StringDecoder.decode(new byte[]{});
             break;
         case 2:
             meetingShowTimeAs = StringDecoder.decode(new byte[]{});
             break;
         case 3:
             meetingShowTimeAs = StringDecoder.decode(new byte[]{});
             break;
         // An unmapped code leaves the label empty, so no show-time-as line is written.
         default:
             break;
     }

     if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(meetingShowTimeAs))
     messageTextBuilder.appendFormat(this.getShowTimeAsFormat(), new Object[]{meetingShowTimeAs});
 }

 messageTextBuilder.append(StringDecoder.decode(new byte[]{}));

 // rp stays null unless the recurrence property converts to MapiRecurrenceProperty and its pattern
 // parses.
 RecurrenceRule rp = null;
 MapiRecurrenceProperty mrp = com.aspose.email.internal.conversion.TypeConverter.convert(
     cih.getProperty(StringDecoder.decode(new byte[]{})),
           MapiRecurrenceProperty.class);

 // The pattern is wrapped in a decoded format before RecurrenceRule.parse reads it.
 if (mrp != null)
     rp = RecurrenceRule.parse(com.aspose.email.internal.core.StringFormatter.format(
     StringDecoder.decode(new byte[]{}),
     new Object[]{mrp.getPattern()}));

 if (rp != null)
 {
     // The frequency is boxed and passed as an object, so the Recurrence template shows its
     // numeric value.
     messageTextBuilder.appendFormat(
     this.getRecurrenceFormat(),
     new Object[]{com.aspose.email.internal.conversion.TypeConverter.toObject(Integer.valueOf(rp.getFrequency()))});

     String recurrenceFriendlyText = rp.getFriendlyText();
     String timeRange;

     // With both start and end set, short time strings are put into a decoded pattern and appended
     // to the trimmed friendly text. For example, 09:00 and 10:00 both appear after the recurrence
     // description.
     if (DateTime.op_Inequality(start, DateTime.MinValue)
         && DateTime.op_Inequality(end, DateTime.MinValue))
     {
         timeRange = com.aspose.email.internal.core.StringFormatter.format(
             StringDecoder.decode(new byte[]{}),
             new Object[]{start.toShortTimeString(),
             end.toShortTimeString()});
         recurrenceFriendlyText = com.aspose.email.internal.core.StringFormatter.concatAll(
             new String[] { com.aspose.email.internal.core.StringFormatter.trim(recurrenceFriendlyText, new char[] {}), timeRange });
     }

     messageTextBuilder.appendFormat(this.getRecurrencePatternFormat(), new Object[]{HtmlEncoder.encode(recurrenceFriendlyText)});
 }

 messageTextBuilder.append(StringDecoder.decode(new byte[]{}));

 // The organizer value starts as the parameter value when that is non-empty, and the text with a
 // decoded literal removed is then formatted and appended to it.
 String organizerVaue = null;

 if (cih.getNameValue() != null)
 {
     HeaderField organizerParam = cih.getNameValue().getParameter(StringDecoder.decode(new byte[]{}));
     if (organizerParam != null && !com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(organizerParam.getValue()))
         organizerVaue = organizerParam.getValue();

     String organizerText = com.aspose.email.internal.core.StringFormatter.replace(
         cih.getNameValue().getValue(),
         StringDecoder.decode(new byte[]{}),
         com.aspose.email.internal.core.StringFormatter.empty);

     if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(organizerText))
         organizerVaue = com.aspose.email.internal.core.StringFormatter.concat(organizerVaue, com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{organizerText}));

     // Written whenever a name value exists, even when both parts were empty, in which case the
     // template is filled with null.
     messageTextBuilder.appendFormat(this.getOrganizerFormat(), new Object[]{organizerVaue == null ? null : HtmlEncoder.encode(organizerVaue)});
 }

 // The collection is cast without checks to TextAttachmentProperty elements; an element of any
 // other type would fail inside the loop.
 Iterable<TextAttachmentProperty> attendees = (Iterable<TextAttachmentProperty>) (Iterable) cih.getProperties(StringDecoder.decode(new byte[]{}));

 if (attendees != null)
 {
     String attendeesValue = null;

     // Each attendee string is built exactly like the organizer's, so the isSameText comparison
     // can match the organizer entry and skip it.
     for (TextAttachmentProperty tab : attendees)
     {
         String tempAttendee = null;
         HeaderField attendeeParam = tab.getParameter(StringDecoder.decode(new byte[]{}));
         if (attendeeParam != null && !com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(attendeeParam.getValue()))
             tempAttendee = attendeeParam.getValue();

         String attendeeText = com.aspose.email.internal.core.StringFormatter.replace(
             tab.getValue(),
             StringDecoder.decode(new byte[]{}),
             com.aspose.email.internal.core.StringFormatter.empty);
         if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(attendeeText))
             tempAttendee = com.aspose.email.internal.core.StringFormatter.concat(tempAttendee, com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{attendeeText}));

         // skip the organizer
         if (com.aspose.email.internal.core.StringFormatter.isSameText(tempAttendee, organizerVaue))
             continue;

         // An attendee is added unless its flag parameter exists and equals a decoded literal.
         // Each addition goes through a decoded pattern.
         HeaderField attendeeFlag = tab.getParameter(StringDecoder.decode(new byte[]{}));
         if (attendeeFlag == null || !StringDecoder.decode(new byte[]{}).equals(attendeeFlag.getValue()))
             attendeesValue = com.aspose.email.internal.core.StringFormatter.concat(attendeesValue, com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{tempAttendee}));
     }

     // The joined list is trimmed and HTML-encoded, and it is written only when at least one
     // attendee was added.
     if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(attendeesValue))
         messageTextBuilder.appendFormat(this.getRequiredAttendeesFormat(), new Object[]{HtmlEncoder.encode(com.aspose.email.internal.core.StringFormatter.trim(attendeesValue, new char[] {}))});
 }

 messageTextBuilder.append(StringDecoder.decode(new byte[]{}));

 return messageTextBuilder;
        }

   /**
    * Empty CSS returns the body unchanged. Otherwise the CSS is inserted before the first marker
    * found past position 0, or after the second marker. If neither is found, the whole body is
    * wrapped with the CSS.
    */
   String applyCssStyles(String body)
   {
	if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(this.getCssStyles()))
	{
	return body;
 	}
										 
	 // A match at position 0 is treated like no match, because the test is index > 0.
	 int index = com.aspose.email.internal.core.StringFormatter.indexOf(body, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion());
	 if (index > 0)
	 {
		 return com.aspose.email.internal.core.StringFormatter.insert(body, index, this.getCssStyles());
	 }

	 int index1 = com.aspose.email.internal.core.StringFormatter.indexOf(body, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion());
	 if (index1 > 0)
	 {
		// The formatted CSS goes in six characters after the start of the second marker.
		return com.aspose.email.internal.core.StringFormatter.insert(body, index1+6, com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}),
										   new Object[]{this.getCssStyles()}));
	 }


	 // With no marker found past position 0, a decoded wrapper pattern combines the CSS and the
	 // whole body.
	 return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getCssStyles(), body});
	 
        }

	// Stores the template, or the default template filled with the key when the value is empty.
	private void setTemplate(String key, String template, String defaultTemplateFormat)
	{	
		// A non-empty template is stored as given. A null or empty one stores
		// defaultTemplateFormat filled with the key; for example, an empty FROM value stores the
		// default pattern filled with MhtTemplateName.FROM.
		if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(template))
			this.formatTemplates.set_Item(key, template);
        else
        {
                this.formatTemplates.set_Item(key, com.aspose.email.internal.core.StringFormatter.format(defaultTemplateFormat, new Object[]{key}));
        }

	}
    
     /**
      * Four decoded names. indexOf returns the position that the show-time-as switch in
      * buildCalendarBody branches on.
      */
     private static final com.aspose.email.internal.runtime.NameIndexMap showTimeAsMapping = new com.aspose.email.internal.runtime.NameIndexMap(
 			StringDecoder.decode(new byte[]{}),
 			StringDecoder.decode(new byte[]{}),
 			StringDecoder.decode(new byte[]{}),
 			StringDecoder.decode(new byte[]{}));
 }
