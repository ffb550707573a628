/*
 * Converts between a MapiNote and an EWS MessageType in either direction. A converter is built
 * from one side, and mode records which side. Asking for that same side returns the stored object,
 * while asking for the other builds a new one on every call. buildNote reads the subject, send
 * time, body, file and item attachments and extended properties; buildMessage writes the subject,
 * body and six known note properties. The six descriptors buildMessage writes are the ones
 * buildNote maps back to typed note fields, and the time zone string is used for date values in
 * both directions.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

class NoteMessageConverter extends CalendarConverterBase { 
    // 0: the source is an EWS message, 1: the source is a MapiNote
    private int mode;
    /**
     * Set only by the MapiNote constructor; it stays null in mode 0.
     */
    private MapiNote note;    
    /**
     * Set only by the MessageType constructor; it stays null in mode 1.
     */
    private MessageType message;
    /**
     * The target zone passed to EwsClientImpl.toTimeZone when building a note. In buildMessage
     * only whether it is empty matters.
     */
    private String timeZone;

    public NoteMessageConverter(MapiNote note, String timeZone)
    {
        this.mode = 1;
        this.note = note;
        this.timeZone = timeZone;
    }

    public NoteMessageConverter(MessageType message, String timeZone)
    {
        this.mode = 0;
        this.message = message;
        this.timeZone = timeZone;
    }

    public MapiNote getNote() {
        
        switch (mode)
        {
            case 0:
                // Builds a fresh MapiNote on every call, so repeated calls give distinct objects.
                return buildNote();
            case 1:
                return note;
        }
        // Reached only if mode is neither 0 nor 1, and neither constructor sets such a value.
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                TypeConverter.toObject(mode));
    }


    private MapiNote buildNote()
    {
        AttachmentType att;
        MapiAttachment mapiatt;
        MapiNote newNote = new MapiNote();
        newNote.setSubject(message.getSubject());
        // Without a specified send time, the creation time falls back to DateTime.MinValue. A
        // client-submit-time extended property later in this method overrides either value.
        newNote.setCreationTime(message.getDateTimeSentSpecified() ? EwsClientImpl.toTimeZone(DateTimeConverter.toDateTime(this.message.getDateTimeSent()), this.timeZone) : DateTime.MinValue.Clone());
        if ((this.message.getBody() != null) && (this.message.getBody().getValue() != null))
        {
            // HTML bodies map to format 1 and every other body type maps to 0. A null body or body
            // value leaves the note body unset.
            int format = this.message.getBody().getBodyType() == BodyTypeType.HTML ? 1 : 0;
            newNote.setBodyContent(this.message.getBody().getValue(), format);
        }
        if (this.message.getAttachments() != null)
        {
            for (AttachmentType itemAttachmentOrFileAttachment : this.message.getAttachments().getItemAttachmentOrFileAttachment()) {
                ItemAttachmentType itemAtt;
                att = itemAttachmentOrFileAttachment;
                // mapiatt is reset on each pass, so an attachment of neither type is skipped
                // instead of adding the previous one again.
                mapiatt = null;
                if (TypeConverter.isInstance(att, FileAttachmentType.class))
                {
                    FileAttachmentType fileAtt = (FileAttachmentType) att;
                    byte[] attContent = fileAtt.getContent();
                    if (attContent == null)
                    {
                        // A file attachment without content is stored as an empty array. A missing
                        // id becomes empty text, and an unspecified size becomes 0.
                        attContent = new byte[0];
                    }
                    mapiatt = new MapiAttachment((fileAtt.getAttachmentId() != null) ? fileAtt.getAttachmentId().getId() : StringFormatter.emptyText, fileAtt.getName(), attContent, fileAtt.getContentType(), fileAtt.getSizeSpecified() ? fileAtt.getSize().intValue() : 0);
                }
                else if (TypeConverter.isInstance(att, ItemAttachmentType.class))
                {
                    itemAtt = (ItemAttachmentType) att;
                    byte[] attData = new byte[0];
                    if (((itemAtt.getItem() != null) && (itemAtt.getItem().getMimeContent() != null)) && (itemAtt.getItem().getMimeContent().getValue() != null))
                    {
                        // Item attachments carry their MIME content as a string, which is
                        // converted to bytes here. A missing item, MIME content or value leaves
                        // the data empty.
                        attData = IntParser.toBytes(itemAtt.getItem().getMimeContent().getValue());
                    }
                    mapiatt = new MapiAttachment((itemAtt.getAttachmentId() != null) ? itemAtt.getAttachmentId().getId() : StringFormatter.emptyText, itemAtt.getName(), attData, itemAtt.getContentType(), itemAtt.getSizeSpecified() ? itemAtt.getSize().intValue() : 0);
                }
                if (mapiatt != null)
                {
                    newNote.getAttachments().addMapiAttachment(mapiatt);
                }
            }
        }
        if ((this.message.getExtendedProperty() != null) && (this.message.getExtendedProperty().size() > 0))
        {
            for (ExtendedPropertyType itemAtt : this.message.getExtendedProperty())
            {
                // Each extended property is resolved to a descriptor and a typed value, using the
                // time zone. It is then either mapped to a note field or stored as a generic
                // property.
                PropertyDescriptor dsc = EwsClientImpl.toPropertyDescriptor(itemAtt.getExtendedFieldURI());
                Object value = EwsClientImpl.toPropertyValue(dsc, itemAtt.getItem(), this.timeZone);
                if (PropertyDescriptor.op_Equality(dsc, KnownPropertyList.CLIENT_SUBMIT_TIME)){
                    newNote.setCreationTime(EwsClientImpl.toTimeZone(TypeConverter.castTo(value, DateTime.class).Clone(), this.timeZone).Clone());
                }
                else if (PropertyDescriptor.op_Equality(dsc, KnownPropertyList.NOTE_COLOR)){
                    // The colour value must be an Integer. The other four note fields are
                    // converted to int through TypeConverter.castTo.
                    newNote.setColor((Integer) value);
                }
                else if (PropertyDescriptor.op_Equality(dsc, KnownPropertyList.NOTE_HEIGHT)){
                    newNote.setHeight(TypeConverter.castTo(value,int.class).intValue());
                }
                else if (PropertyDescriptor.op_Equality(dsc, KnownPropertyList.NOTE_WIDTH)){
                    newNote.setWidth(TypeConverter.castTo(value,int.class).intValue());
                }
                else if (PropertyDescriptor.op_Equality(dsc, KnownPropertyList.NOTE_X)){
                    newNote.setXPosition(TypeConverter.castTo(value,int.class).intValue());
                }
                else if (PropertyDescriptor.op_Equality(dsc, KnownPropertyList.NOTE_Y)){
                    newNote.setYPosition(TypeConverter.castTo(value,int.class).intValue());
                }
                else
                {
                    // Descriptors other than the six known ones are kept through setProperty.
                    newNote.setProperty(dsc, value);
                }
            }
        }
        return newNote;
    } 

    public MessageType getMessage() { 	  
        switch (this.mode)
        {
            case 0:
            {
            	return this.message;
            }

            case 1:
            {
                return buildMessage();
            }

            default:
            {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeConverter.toObject(mode));
            }
        }
    }

    private MessageType buildMessage()
    {  
        MessageType newMsg = new MessageType();
        // Every built message gets the same fixed item class.
        newMsg.setItemClass(StringDecoder.decode(new byte[]{}));
        newMsg.setSubject(this.note.getSubject());
        // Body types 0 and 2 both go out as plain text from getBody, and type 1 goes out as HTML
        // from getBodyHtml. An empty source leaves the message without a body, and any other type
        // throws.
        switch (this.note.getBodyType())
        {
            case 0:
            case 2:
            {
                if (StringFormatter.isNullOrEmpty(this.note.getBody()))
                {
                	break;
                }
                newMsg.setBody(new BodyType());
                newMsg.getBody().setBodyType1(BodyTypeType.TEXT);
                newMsg.getBody().setValue(this.note.getBody());
                break;
            }

            case 1:
            {
                if (StringFormatter.isNullOrEmpty(this.note.getBodyHtml()))
                {
                    break;
                }
                newMsg.setBody(new BodyType());
                newMsg.getBody().setBodyType1(BodyTypeType.HTML);
                newMsg.getBody().setValue(this.note.getBodyHtml());
                break;
            }

            default:
            {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeConverter.toObject(this.note.getBodyType()));
            }
        }
        boolean hasTimeZone = !StringFormatter.isNullOrEmpty(this.timeZone);
		Dictionary<PropertyDescriptor, Object> list = new Dictionary<PropertyDescriptor, Object>();

		// With a non-empty time zone, the creation time is re-tagged with kind 0 through
		// specifyKind before it is stored; without one it is stored unchanged.
		DateTime creationTime = !hasTimeZone ? note.getCreationTime()
				: DateTime.specifyKind(note.getCreationTime().Clone(), 0L).Clone();
		// These six entries use the descriptors buildNote recognises when it reads a message back.
		list.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, TypeConverter.toObject(creationTime));
        list.addItem(KnownPropertyList.NOTE_COLOR, TypeConverter.toObject(this.note.getColor()));
        list.addItem(KnownPropertyList.NOTE_HEIGHT, TypeConverter.toObject(this.note.getHeight()));
        list.addItem(KnownPropertyList.NOTE_WIDTH, TypeConverter.toObject(this.note.getWidth()));
        list.addItem(KnownPropertyList.NOTE_X, TypeConverter.toObject(this.note.getXPosition()));
        list.addItem(KnownPropertyList.NOTE_Y, TypeConverter.toObject(this.note.getYPosition()));
        // Hands the note, the extra property list and the new message to the inherited
        // copyPropertiesWithExtras.
        copyPropertiesWithExtras(this.note, list, newMsg);
        return newMsg;
     
    } 
}
