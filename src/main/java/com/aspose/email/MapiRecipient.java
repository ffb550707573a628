/*
 * Models one recipient of a MAPI message as a property container and reads and writes its address,
 * display name, type and tracking status as tagged properties. Getters read through
 * tryGetPropertyString and tryGetPropertyInt32 and fall back to fixed results when a property is
 * absent. Setters replace properties; once setMessageItem has attached an owning message item,
 * they pick the Unicode or default-encoded tag from that item's store capability. The
 * package-private constructors seed a full property set through setAddressProperties, with the
 * encoding chosen from a code page and a format flag. createAddressEntry turns the stored
 * properties into an address header, and getContent packs them into a MappingContext through
 * buildStorage.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

/**
 * 
 * Represents a recipient of a MAPI message.
 *
 */

public class MapiRecipient extends MapiPropertyContainer
{
    /**
     * Compared with PR_ADDRTYPE in getAddressType and getEmailAddress; when the stored address
     * type equals it, the SMTP address property is consulted first.
     */
    private static final String emptyAddressType = StringDecoder.decode(new byte[]{});
    
    /**
     * Owning message item, null until setMessageItem is called; while null, the setters only
     * overwrite tags that already exist, and getNamedProperties returns an empty collection.
     */
    private MapiMessageItemBase messageItem;
    
    /**
	* Gets recipient display name: PR_DISPLAY_NAME_A
	* 
	* @return String
	*/
    public String getDisplayName()
    {
        return tryGetPropertyString(805371934L); // PR_DISPLAY_NAME
    }
    
    /**
	* Sets recipient display name: PR_DISPLAY_NAME_A
	* 
	* @param value String
	*/
    public void setDisplayName(String value)
    {
        // Null is turned into empty so that the equality check below handles both alike, and both
        // then fall back to getEmailAddress.
        if (value == null) value = StringFormatter.EMPTY;
        if (StringFormatter.areEqual(value, StringFormatter.EMPTY))
        {
            // An empty display name falls back to the email address.
            value = this.getEmailAddress();
        }
        // With an owning item, the store's Unicode support picks the tag: 805371935 with Unicode
        // bytes, or PR_DISPLAY_NAME with default-encoding bytes. The item then refreshes its
        // recipient list for this recipient's type. Without an item, only a tag already present is
        // overwritten, so if neither tag exists nothing is stored.
        if (this.messageItem != null)
        {
            this.setProperty(this.messageItem.isStoreUnicodeOk()
                    ? new MapiProperty(805371935L, TextEncoding.getUnicode().getBytes(value))
                            : new MapiProperty(805371934L, TextEncoding.getDefault().getBytes(value)));
            this.messageItem.updateRecipientsProperty(this.getRecipientType());
        }
        else if (this.getProperties().containsKey(805371935L)) // PR_DISPLAY_NAME_W
        {
            this.setProperty(new MapiProperty(805371935L, TextEncoding.getUnicode().getBytes(value)));
        }
        else if (this.getProperties().containsKey(805371934L)) // PR_DISPLAY_NAME
        {
            this.setProperty(new MapiProperty(805371934L,
                    TextEncoding.getDefault().getBytes(value)));
        }
    }
    
    /**
	* Gets recipient type: PR_ADDRTYPE Address Type, for example EX as string
	* 
	* @return String
	*/
    public String getAddressType()
    {
        String style = tryGetPropertyString(805437470L); // PR_ADDRTYPE
        // A different fixed type is reported only when the stored type equals the sentinel and
        // PR_SMTP_ADDRESS is non-empty; in every other case the stored value is returned as read.
        if (emptyAddressType.equals(style))
        {
            if (StringFormatter.isNullOrEmpty(this.tryGetPropertyString(972947486L)) == false) // PR_SMTP_ADDRESS
            {
                style = StringDecoder.decode(new byte[]{});
            }
        }
        return style;
    }
    
    /**
	* Gets recipient email address.
	* 
	* @return String
	*/
    public String getEmailAddress()
    {
        // PR_SMTP_ADDRESS wins only when the address type equals the sentinel and the SMTP value
        // is non-empty; otherwise PR_EMAIL_ADDRESS is returned.
        if (emptyAddressType.equals(tryGetPropertyString(805437470L))) // PR_ADDRTYPE
        {
            String name = tryGetPropertyString(972947486L); // PR_SMTP_ADDRESS
            if (!StringFormatter.isNullOrEmpty(name)) return name;
        }
        return tryGetPropertyString(805503006L); // PR_EMAIL_ADDRESS
    }
    
    /** 
	 Sets the recipient email address.
	 
	 @param value String
	*/
    public void setEmailAddress(String value)
    {
        // Both checks run before any property is written, so a rejected address leaves the
        // recipient unchanged.
        if (StringFormatter.isNullOrEmpty(value)) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (MapiPropertyWriter2.isValidAddress(value) == false)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        
        // The search key is built from the upper-cased address in the default encoding and is
        // written before the entry ID and the address tag.
        byte[] search_key = TextEncoding.getDefault().getBytes(
                StringFormatter.format("", new Object[] { StringFormatter.toUpper(value) }));
        this.setProperty(new MapiProperty(806027522L, search_key)); // PR_SEARCH_KEY
        // The entry ID is built from the new address with no display name.
        byte[] entry_id = MapiPropertyWriter2.createEntryId(value, null, StringDecoder.decode(new byte[]{}));
        this.setProperty(new MapiProperty(268370178L, entry_id)); // PR_ENTRYID
        // The tag is chosen the same way as in setDisplayName, but the owning item is not asked to
        // refresh its recipient list here.
        if (this.messageItem != null)
        {
            this.setProperty(this.messageItem.isStoreUnicodeOk()
                    ? new MapiProperty(805503007L, TextEncoding.getUnicode().getBytes(value))
                            : new MapiProperty(805503006L, TextEncoding.getDefault().getBytes(value)));
        }
        else if (this.getProperties().containsKey(805503007L)) // PR_EMAIL_ADDRESS_W
        {
            this.setProperty(new MapiProperty(805503007L,
                    TextEncoding.getUnicode().getBytes(value)));
        }
        else if (this.getProperties().containsKey(805503006L)) // PR_EMAIL_ADDRESS
        {
            this.setProperty(new MapiProperty(805503006L,
                    TextEncoding.getDefault().getBytes(value)));
        }
    }
    
    /** 
	 Gets recipient organization email address.
	 
	 @return String
	*/
    public String getOrganizationEmailAddress()
    {
        return this.tryGetPropertyString(1077805086L);
    }
    
    /** 
	 Gets recipient type: MAPI_TO, MAPI_CC or MAPI_BCC
	 
	 @return int
	*/
    public int getRecipientType()
    {
        // A null result after the cast yields -1, so callers can tell a missing type apart from a
        // stored 0.
        MapiProperty type =
                com.aspose.email.internal.conversion.TypeConverter.safeCast(
                        this.properties.get_Item(202702851L), MapiProperty.class); // PR_RECIPIENT_TYPE
        if (type == null) return -1;
        else return (int)type.getLong();
    }
    
    /** 
	 Gets the recipient class.
	 
	 @return int
	*/
    public int getRecipientClass()
    {
        MapiProperty type =
                com.aspose.email.internal.conversion.TypeConverter.safeCast(
                        this.properties.get_Item(268304387L), MapiProperty.class); // PR_OBJECT_TYPE
        // Unlike getRecipientType, a missing PR_OBJECT_TYPE yields 0 rather than -1.
        if (type == null) return 0;
        else return (int) type.getLong();
    }
    
    /** 
	 Gets the recipient property stream.
	 
	 @return MapiPropertyStream
	*/
    public com.aspose.email.MapiPropertyStream getPropertyStream()
    {
        // A new stream is built over the live property collection on each call.
        return new MapiRecipientPropertyStream(this.getProperties());
    }
    
    /** 
	 Gets MapiSubStorages subnodes
	 
	 @return MapiPropertyCollection
	*/
    public MapiPropertyCollection getSubStorages()
    {
        return getFlaggedProperties();
    }
    
    /** 
	 Gets the internal stream or storage object containing the raw property data
	 
	 @return Object
	*/
    public Object getContent()
    {
        return this.buildStorage();
    }
    
    /** 
	 Gets/sets recipient track status
	 
	 @return int
	*/
    public int getRecipientTrackStatus()
    {
        // Stored values 2, 3 and 4 map to 1, 2 and 3; an absent property or any other value gives
        // 0. For example, a stored 3 reads back as 2.
        int[] status = new int[] { 0 };
        boolean r = this.tryGetPropertyInt32(1610547203L, status); // PR_RECIPIENT_TRACKSTATUS
        if (r)
        {
            switch (status[0])
            {
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 3;
                default:
                    break;
            }
        }
        return 0;
    }
    
    /** 
	 Gets/sets recipient track status
	 
	 @param value int
	*/
    public void setRecipientTrackStatus(int value)
    {
        // The inverse of the getter's mapping. Values outside 1 to 3 store 0 instead of throwing,
        // so setting 5 writes 0 and reads back as 0.
        long val = 0;
        switch (value)
        {
            case 1:
                val = 2L;
                break;
            case 2:
                val = 3L;
                break;
            case 3:
                val = 4L;
                break;
            default:
                break;
        }
        this.setProperty(MapiProperty.createMapiPropertyFromLong(
                1610547203L, val)); // PR_RECIPIENT_TRACKSTATUS
    }
    
    int getPropertyCount()
    {
        return this.getProperties().size();
    }
    
    /**
     * Links this recipient to its owning item; setters called before this only update tags that
     * already exist.
     */
    void setMessageItem(MapiMessageItemBase messageItem)
    {
        this.messageItem = messageItem;
    }
    
    /**
     * Recipients cannot hold embedded attachments, so this overload always throws.
     */
    @Override
    public void setProperty(MapiAttachment value, long name, long type)
    {
        throw new NotSupportedException();
    }
    
    /**
     * Nor can they hold nested recipients; this overload always throws too.
     */
    @Override
    public void setProperty(MapiRecipient value, long name, long type)
    {
        throw new NotSupportedException();
    }
    
    @Override
    public MapiNode createMapiNode(String linked_entry_id)
    {
        return MapiNodeFactory.getInstance().createMapiNode(linked_entry_id);
    }
    
    Header createAddressEntry(boolean storeUnicodeOK)
    {
        // An empty email address gives a fixed default; otherwise the address is formatted into a
        // template. getEmailAddress is evaluated twice.
        String address = StringFormatter.isNullOrEmpty(this.getEmailAddress()) ? StringDecoder.decode(new byte[]{}) : StringFormatter.format(StringDecoder.decode(new byte[]{}),
                new Object[] { this.getEmailAddress() });
        Context addressEntry = new Context();
        
        // The display name becomes a text item only when it is non-empty.
        if (StringFormatter.isNullOrEmpty(this.getDisplayName()) == false) addressEntry.add(new TextItem(this.getDisplayName()));
        
        int row2 = 0;
        int[] flags = new int[] { 0 };
        // Flags are read only for Unicode stores; otherwise known is false and row2 stays 0.
        boolean known = storeUnicodeOK && this.tryGetPropertyInt32(1610416131L, flags); // PR_RECIPIENT_FLAGS
        int row1 = flags[0];
        if (known)
        {
            int[] rec = new int[] { row2 };
            // The short OrganizerProperty form is used when the flags have bit 0x2 set and bit
            // 0x20 clear, or when PR_RECIPIENT_TYPE reads 0. Flags 0x02 return at once without
            // reading the type. Flags 0x22 with type 1 fall through, leaving row2 at 1.
            known = (((row1 & 0x20) == 0) && ((row1 & 0x2) == 0x2)) ||
            (this.tryGetPropertyInt32(202702851L, rec) && // PR_RECIPIENT_TYPE
            rec[0] == 0);
            row2 = rec[0];
            if (known) // exact address type is known
            {
                return new OrganizerProperty(addressEntry, address);
            }
        }
        
        // row2 holds the recipient type only when the Unicode branch read it. With flags 0 and
        // type 3 the token is added, but a non-Unicode store never reaches it because row2 stays
        // 0.
        if (row2 == 3)
        {
            addressEntry.add(new TokenValue(StringDecoder.decode(new byte[]{})));
        }
        
        int[] tracker = new int[] { 0 };
        
        // The return value is ignored; an absent status leaves tracker at 0, which hits the
        // default case. Raw values 2, 3 and 4 are the same ones getRecipientTrackStatus maps.
        this.tryGetPropertyInt32(1610547203L, tracker); // PR_RECIPIENT_TRACKSTATUS
        switch (tracker[0])
        {
            case 2:
                addressEntry.add(TypedValueType.TENTATIVE);
                break;
            case 3:
                addressEntry.add(TypedValueType.ACCEPTED);
                break;
            case 4:
                addressEntry.add(TypedValueType.DECLINED);
                break;
            default:
                // Add nothing
                break;
        }
        // Type 2 is marked optional and 3 BCC; any other value, including -1 for a missing type,
        // adds nothing.
        switch (this.getRecipientType())
        {
            case 2:
                addressEntry.add(PlainValueType.OPTIONAL);
                break;
            case 3:
                addressEntry.add(PlainValueType.BCC);
                break;
            default:
                break;
        }
        
        // The long form carries every token gathered above along with the formatted address.
        return new TextAttachmentProperty(addressEntry, address);
        
    }
    
    /**
	 
	 @return MapiPropertyCollection
	*/
    public MapiPropertyCollection getNamedProperties()
    {
        // Named properties live on the owning item and are mapped through its named-property
        // mapping; without an item a fresh empty collection is returned rather than null.
        if (this.messageItem != null) return this.messageItem.properties
                .mapNamedProperties(this.messageItem.getNamedPropertyMapping());
        else
        {
            // Returns an empty collection
            return new MapiPropertyCollection();
        }
    }
    
    private MappingContext buildStorage()
    {
        MappingContext properties = new MappingContext();
        for (MapiProperty p : (IGenericCollection<MapiProperty>) this.getProperties().getValues())
        {
            // Only stream-stored properties become separate streams, each named from its tag; all
            // properties also go into the recipient property stream added after the loop.
            if (p.isStoredAsStream() == false) continue;
            properties.addStream(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { Long.valueOf(p.getTag()) }),
                    new MemoryStream(p.getData()));
        }
        
        MapiRecipientPropertyStream stream = new MapiRecipientPropertyStream(this.getProperties());
        properties.addItem(stream.getName(), stream.getContent());
        
        return properties;
    }
    
    private void setAddressProperties(String address, String addressType, String display, int recipientType, int proposedAddressIndex, int propertyOffset, com.aspose.email.internal.text.TextEncoding encoding)
    {
        
        String et = addressType;
        String ea = address;
        // Each branch checks for an expected address type and for a prefix and suffix on the
        // address. On a match, substring starts at the prefix length (5, 4 or 6) with a length of
        // the address length minus that prefix minus one, trimming one trailing character. If no
        // branch matches, the address and type are kept as given.
        if (StringDecoder.decode(new byte[]{}).equals(et) && StringFormatter.startsWith(ea, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion())
                && StringFormatter.endsWith(ea, StringDecoder.decode(new byte[]{})))
        {
            ea = StringFormatter.substring(address, 5, ea.length() - 5 - 1);
            if (StringFormatter.isNullOrEmpty(et))
            {
                et = StringDecoder.decode(new byte[]{});
            }
        }
        else if (StringDecoder.decode(new byte[]{}).equals(et) && StringFormatter.startsWith(ea, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion())
                && StringFormatter.endsWith(ea, StringDecoder.decode(new byte[]{})))
        {
            ea = StringFormatter.substring(address, 4, ea.length() - 4 - 1);
            if (StringFormatter.isNullOrEmpty(et))
            {
                et = StringDecoder.decode(new byte[]{});
            }
        }
        else if (StringDecoder.decode(new byte[]{}).equals(et) && StringFormatter.startsWith(ea, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion())
                && StringFormatter.endsWith(ea, StringDecoder.decode(new byte[]{})))
        {
            ea = StringFormatter.substring(address, 6, ea.length() - 6 - 1);
            
            if (StringFormatter.isNullOrEmpty(et))
            {
                et = StringDecoder.decode(new byte[]{});
            }
        }
        
        // set PR_INSTANCE_KEY
        byte[] instanceKey = MapiPropertyWriter2.longToBytes(proposedAddressIndex * 3 + 2399141888L);
        // The instance key is derived from the index: index times 3 plus a fixed base, so index 2
        // gives base plus 6.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, instanceKey));
        
        // set PR_ENTRYID
        byte[] data = MapiPropertyWriter2.createEntryId(ea, display, et);
        // The entry ID uses the trimmed address. In the string tags below, propertyOffset 1 moves
        // each tag to the next value, and an empty display name falls back to the trimmed address.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(268370178L, data));
        
        // set PR_DISPLAY_NAME
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(805371934L
                + propertyOffset, encoding.getBytes(StringFormatter.isNullOrEmpty(display) ? ea : display)));
        // set PR_ADDRTYPE
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(805437470L
                + propertyOffset, encoding.getBytes(et)));
        // set PR_EMAIL_ADDRESS
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(805503006L
                + propertyOffset, encoding.getBytes(ea)));
        // set PR_SEARCH_KEY
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(806027522L,
                TextEncoding.getDefault().getBytes(
                        StringFormatter.format("",
                                new Object[] { !StringFormatter.isNullOrEmpty(ea)
                                        ? StringFormatter.toUpper(ea) : StringFormatter.toUpper(display), et }))));
        // set PR_RECIPIENT_TYPE
        this.setProperty(MapiProperty.createMapiPropertyFromLong(202702851L,
                recipientType));
        // set PR_ROWID
        this.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, proposedAddressIndex, 0L));
    }
    
    /**
     * Takes no address type and uses a fixed default type. codePage is cached and drives the
     * encoding unless format is 1, which forces Unicode and the offset tags.
     */
    MapiRecipient(String address, String displayName, int recipientType, int count, int format, int codePage)
    {
        this();
        com.aspose.email.internal.text.TextEncoding encoding;
        
        String display = displayName;
        String ea = address;
        // An empty display name is replaced by the address before any property is built.
        if (StringFormatter.isNullOrEmpty(display)) display = ea;
        // set CodePage
        this.cachedCodePage = codePage;
        encoding = EncodingUtils.getEncodingByCodePage(codePage);
        
        // An unsupported code page falls back to the default encoding rather than failing.
        if (!encoding.isSupported()) encoding = TextEncoding.getDefault();
        int propertyOffset = 0;
        
        String et = StringDecoder.decode(new byte[]{});
        if (format == 1)
        {
            encoding = TextEncoding.getUnicode();
            propertyOffset = 1;
        }
        
        this.setAddressProperties(ea, et, display, recipientType, count, propertyOffset, encoding);
    }
    
    /**
     * Takes the caller's address type as given. The display name is not replaced here, but
     * setAddressProperties still stores the address as the display name when it is empty.
     */
    MapiRecipient(String address, String addressType, String displayName, int recipientType, int count, int format, int codePage)
    {
        this();
        com.aspose.email.internal.text.TextEncoding encoding;
        
        String display = displayName;
        String ea = address;
        // set CodePage
        this.cachedCodePage = codePage;
        encoding = EncodingUtils.getEncodingByCodePage(codePage);
        
        if (!encoding.isSupported()) encoding = TextEncoding.getDefault();
        int propertyOffset = 0;
        
        String et = addressType;
        if (format == 1)
        {
            encoding = TextEncoding.getUnicode();
            propertyOffset = 1;
        }
        
        this.setAddressProperties(ea, et, display, recipientType, count, propertyOffset, encoding);
    }
    
    /**
     * Used by the other constructors' this() calls; it leaves properties empty and messageItem
     * null.
     */
    MapiRecipient()
    {}
}
