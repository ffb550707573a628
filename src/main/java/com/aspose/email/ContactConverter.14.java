package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.strings.StringUtils;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Converts contact data held in one of several source kinds into a stream.
 */
class ContactConverter extends CalendarConverterBase 
{
	private static final Hashtable cache = new Hashtable();
	
	private int sourceKind;
	private Contact contact;
	private HeaderCollection headerSource;
	private Iterable<ContactField> items;
	private MapiContact mapiContact;
	private ContactItemType itemType;
	private XmlDocument attachmentSource;
	private FolderUriSet context;	
	
    // Maps a MapiContactPhotoImageFormat value to the matching picture format code.
    private int mapPhotoImageFormat(int format)
    {
        switch (format)
        {
            case 0:
                return 11;
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 8;
            default:
                throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(MapiContactPhotoImageFormat.class, format)})); 
        }
    }
	
	private void addPhysicalAddress(HeaderCollection headers, MapiContactPhysicalAddress address, String type)
	{
        String value = VCardProperty.join(new String[] { 
			address.getPostOfficeBox(), 
			StringUtils.EMPTY, 
			address.getStreet(), 
			address.getCity(), 
			address.getStateOrProvince(), 
			address.getPostalCode(), 
			address.getCountry() 
		});
		
        if (!StringUtils.isNullOrEmpty(value))
		{
            headers.addItem(createAddressProperty(StringUtils.concat(new String[]{}), value, false, mapiContact.getPhysicalAddresses().getOtherAddress().isMailingAddress()));
            headers.addItem(createAddressProperty(StringUtils.concat(new String[]{}), value, true, mapiContact.getPhysicalAddresses().getOtherAddress().isMailingAddress()));
		}
	}
	
	private VCardProperty createAddressProperty(String type, String value, boolean encoded, boolean mailingAddress)
	{
		VCardProperty property = new VCardProperty();
		property.setName(encoded ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		property.setEncodingType(0);
		property.setParameters(new String[] { type });
		
		if (mailingAddress) 
		{
			property.getParameters()[0] = StringUtils.concat(property.getParameters()[0], StringDecoder.decode(new byte[]{}));
		}
		
		property.setDecodedValue(encoded ? StringUtils.trim(value, new char[]{}) : value);
		return property;
	}
	
    public Stream toStream()
    {
        switch (sourceKind)
        {
            case 0: return buildVCard2(contact);
            case 1: return buildVCard2(fromItemType(itemType));
            case 2: return buildVCard2(buildContact(items));
            case 3: return serializeContact(mapiContact);
            case 4: return buildVCard2(readContact(headerSource));
            case 5: return serializeContact(fromExchangeItem(attachmentSource));
            case 6: return serializeContact(fromPersonalContact(context));
            default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.convertToString(Integer.valueOf(sourceKind)));
        }
    }
}
