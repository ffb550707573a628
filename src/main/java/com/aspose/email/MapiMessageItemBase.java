/*
 * Holds the shared state of a MAPI message item: a property container plus its recipient and
 * attachment collections and a named-property mapping storage, all created by the constructors
 * through init. Typed setters and getters turn strings, numbers, dates and GUIDs into the byte
 * layouts of MAPI properties and back, and pick 8-bit or Unicode property tags depending on
 * isStoreUnicodeOk. Named properties are found by a linear scan of the mapped named properties;
 * when a name or id is not yet known, a new tag is taken from the mapping storage and registered.
 * After dispose, most public accessors throw through checkIsDisposed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.core.Decimal;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.b.Initializer;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;

public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable
{
	/**
	 * Name passed to getNamedPropertyTagByName when getCategories looks up the categories named
	 * property by its string name.
	 */
	private final static String categoryPropertyName = StringDecoder.decode(new byte[]{});
	/**
	 Collection of attachments.</p>
	*/
	protected MapiAttachmentCollection attachments;
	/**
	 Collection of recipients.</p>
	*/
	protected MapiRecipientCollection recipients;
	/**
	 Named properties storage.</p>
	*/
	protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
	
	/**
	 * Set once by dispose and never cleared; checkIsDisposed reads it to refuse use of a released
	 * item.
	 */
	private boolean disposed;
	
	/**
	 Initializes "MapiMessageItemBase" class instance.
	*/
	protected MapiMessageItemBase()
	{
		// Builds the recipient and attachment collections first, then the named-property mapping
		// storage, so both exist before any subclass code runs.
		init();
	}
	protected MapiMessageItemBase(MapiPropertyCollection subStorages)
	{
		// The base container receives the given substorages before the collections are built on
		// top of it.
		super(subStorages);
		init();
	}
	
	/**
	 * Writes two priority-related long properties as a pair, so both always move together. Normal
	 * and any other value give 0 and 1, High gives 1 and 2, and Low gives 4294967295 (all 32 low
	 * bits set) and 0.
	 */
	static void setPriorityProperties(MapiMessageItemBase message, MailPriority priority)
	{
		long lowPriority = 0L;
		long normalPriority = 1L;

		switch (priority)
		{
			case High: 
				lowPriority = 1L;
				normalPriority = 2L;
				break;
			case Low: 
				lowPriority = 4294967295L;
				normalPriority = 0L;
				break;
			default:
				break;
		}
		message.setProperty(MapiProperty.createMapiPropertyFromLong(2490371L, lowPriority));
		message.setProperty(MapiProperty.createMapiPropertyFromLong(1507331L, normalPriority));
	}

	/**
	 * Sets (updates or adds) a single property using a property descriptor.
	 * @param propertyDescriptor The property descriptor.
	 * @param value The value to be set.
	 */
	public void setProperty(PropertyDescriptor propertyDescriptor, Object value)
	{
		// A byte[] value bypasses all conversion below and is stored raw whatever the descriptor's
		// data type is; any other value is converted by the switch on that type.
		byte[] data = null;

		// Set only by the multi-valued cases; a non-null list sends the method down the
		// multi-value branch after the switch, a null list down the single-value branch that uses
		// data.
		Iterable valueList = null;
		if (TypeConverter.isOfType(value, byte[].class)) {
			data = TypeConverter.asType(value, byte[].class);
		}
		else
		{
			switch (propertyDescriptor.getDataType())
			{
				// Type 1 ignores the given value and always stores an empty byte array.
				case 1: 
					data = new byte[0];
					break;
				case 2: 
				case 3: 
				case 10: 
				case 11: 
				case 20: 
					// All these types are written the same way, as an 8-byte int64; for example
					// Integer 5 becomes the 8 bytes of 5L. Boolean is accepted here but not by the
					// floating-point or currency cases below.
					if (TypeConverter.isOfType(value, String.class) || TypeConverter.isOfType(value, Byte.class) || TypeConverter.isOfType(value, Short.class) || TypeConverter.isOfType(value, Integer.class) || TypeConverter.isOfType(value, Long.class) || TypeConverter.isOfType(value, Float.class) || TypeConverter.isOfType(value, Double.class) || TypeConverter.isOfType(value, Decimal.class) || TypeConverter.isOfType(value, Boolean.class))
					{
						data = BitConverter.getBytesInt64(IntParser.toInt64(value));
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value));
					}
					break;
				// Converted to a 4-byte single-precision float; any other value type, including
				// Boolean, is rejected.
				case 4: 
					if (TypeConverter.isOfType(value, String.class) || TypeConverter.isOfType(value, Byte.class) || TypeConverter.isOfType(value, Short.class) || TypeConverter.isOfType(value, Integer.class) || TypeConverter.isOfType(value, Long.class) || TypeConverter.isOfType(value, Float.class) || TypeConverter.isOfType(value, Double.class) || TypeConverter.isOfType(value, Decimal.class))
					{
						data = BitConverter.getBytesSingle(IntParser.toSingle(value));
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value));
					}
					break;
				// Converted to an 8-byte double.
				case 5: 
					if (TypeConverter.isOfType(value, String.class) || TypeConverter.isOfType(value, Byte.class) || TypeConverter.isOfType(value, Short.class) || TypeConverter.isOfType(value, Integer.class) || TypeConverter.isOfType(value, Long.class) || TypeConverter.isOfType(value, Float.class) || TypeConverter.isOfType(value, Double.class) || TypeConverter.isOfType(value, Decimal.class))
					{
						data = BitConverter.getBytesDouble(IntParser.toDouble(value));
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value));
					}
					break;
				// Worked example: a value of 12.34 is multiplied by 10000 to 123400, and that
				// integer is stored as 8 bytes.
				case 6: 
					if (TypeConverter.isOfType(value, String.class) || TypeConverter.isOfType(value, Byte.class) || TypeConverter.isOfType(value, Short.class) || TypeConverter.isOfType(value, Integer.class) || TypeConverter.isOfType(value, Long.class) || TypeConverter.isOfType(value, Float.class) || TypeConverter.isOfType(value, Double.class) || TypeConverter.isOfType(value, Decimal.class))
					{
						// Currency is stored as a 64-bit integer scaled by 10000
						data = BitConverter.getBytesInt64(TypeConverter.castToInt64(Decimal.multiply(IntParser.toDecimal(value).copy(), TypeConverter.castToDecimal(Integer.valueOf(10000), 9)), 15));
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value));
					}
					break;
				// Numbers and numeric strings are stored as a plain double, while a DateTime is
				// first turned into an OLE automation date double.
				case 7: 
					if (TypeConverter.isOfType(value, String.class) || TypeConverter.isOfType(value, Float.class) || TypeConverter.isOfType(value, Double.class) || TypeConverter.isOfType(value, Decimal.class))
					{
						data = BitConverter.getBytesDouble(IntParser.toDouble(value));
						break;
					}
					else if (TypeConverter.isOfType(value, DateTime.class))
					{
						data = BitConverter.getBytesDouble(OleDateConverter.toOleDate(TypeConverter.castTo(value, DateTime.class).Clone()));
						break;
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value));
					}
				// Type 31 is encoded as Unicode text and type 30 with the default encoding; only
				// String values are accepted.
				case 30: 
				case 31: 
				{
					TextEncoding enc = propertyDescriptor.getDataType() == 31 ? TextEncoding.getUnicode() : TextEncoding.getDefault();
					if (TypeConverter.isOfType(value, String.class))
					{
						data = enc.getBytes((String)value);
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value));
					}
					break;
				}
				// A Long is stored as its own 8 bytes, while a DateTime is turned into a FILETIME
				// tick count.
				case 64: 
					if (TypeConverter.isOfType(value, Long.class))
					{
						data = BitConverter.getBytesInt64(TypeConverter.castTo(value, long.class).longValue());
						break;
					}
					else if (TypeConverter.isOfType(value, DateTime.class))
					{
						DateTime dateDotNET = TypeConverter.castTo(value, DateTime.class).Clone();
						// The FILETIME epoch with an unspecified kind is stored as zero
						long fileTime = dateDotNET.getTicks() == 504911232000000000L && dateDotNET.getKind() == 0L ? 0L : dateDotNET.toFileTime();
						data = BitConverter.getBytesInt64(fileTime);
						break;
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value));
					}
				// A String is parsed into a GUID before its bytes are taken, so a malformed string
				// fails in the GuidGenerator constructor.
				case 72: 
					if (TypeConverter.isOfType(value, String.class))
					{
						data = new GuidGenerator((String)value).toByteArray();
					}
					else if (TypeConverter.isOfType(value, GuidGenerator.class))
					{
						data = TypeConverter.castTo(value, GuidGenerator.class).toByteArray();
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value));
					}
					break;
				// Only a String is accepted; IntParser.toBytes turns it into the binary value.
				case 258: 
					if (TypeConverter.isOfType(value, String.class))
					{
						data = IntParser.toBytes((String)value);
						break;
					}
					else
					{
						throw new AsposeNotSupportedException("SmtpDeliveryMethod.PickupDirectoryFromIis is not supported under .NET CoreCLR", ObjectHelper.getType(value));
					}
				// Multi-valued types: an array is wrapped as an Iterable, and anything else is
				// cast to Iterable, so a value that is neither makes the cast throw
				// ClassCastException.
				case 4098: 
				case 4099: 
				case 4100: 
				case 4101: 
				case 4102: 
				case 4107: 
				case 4116: 
				case 4126: 
				case 4127: 
				case 4160: 
				case 4168: 
				case 4354: 
					if (value.getClass().isArray()) {
						valueList = ArrayConverter.asIterable(value);
					} else {
						valueList = (Iterable)value;
					}
					break;
				// Each element must be a Double or a DateTime; dates become OLE automation
				// doubles, so the list only ever holds doubles.
				case 4103: 
				{
					List list = new List<>();
					Iterable values;
					if (value.getClass().isArray()) {
						values = ArrayConverter.asIterable(value);
					}
					else
					{
						values = (Iterable)value;
					}
					for (Object o : values)
					{
						if (TypeConverter.isOfType(o, Double.class))
						{
							list.addItem(TypeConverter.castTo(o, double.class));
						}
						else if (TypeConverter.isOfType(o, DateTime.class))
						{
							list.addItem(OleDateConverter.toOleDate(TypeConverter.castTo(o, DateTime.class).Clone()));
						} 
						else
						{
							throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value));
						}
					}
					valueList = list;
					break;
				}
				default: 
					throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value));
			}
		}

		// Named descriptors in this branch always take a fresh property id and register a new
		// mapping, even when the same name or long id is already mapped.
		if (valueList != null)
		{
			MapiProperty property = null;
			if (TypeConverter.isOfType(propertyDescriptor, PidLidPropertyDescriptor.class))
			{
				PidLidPropertyDescriptor idPropertyDescriptor = (PidLidPropertyDescriptor)propertyDescriptor;
				long tag = getNamedPropertyMapping().getNextAvailablePropertyId(propertyDescriptor.getDataType());
				property = new MapiProperty(tag, valueList);
				this.getNamedPropertyMapping().registerLongIdMapping(property, idPropertyDescriptor.getLongId(), idPropertyDescriptor.getInternalPropertySet().copy());
			}
			else if (TypeConverter.isOfType(propertyDescriptor, PidNamePropertyDescriptor.class))
			{
				PidNamePropertyDescriptor namePropertyDescriptor = (PidNamePropertyDescriptor)propertyDescriptor;
				long tag = getNamedPropertyMapping().getNextAvailablePropertyId(propertyDescriptor.getDataType());
				property = new MapiProperty(tag, valueList);
				this.getNamedPropertyMapping().registerStringIdMapping(property, namePropertyDescriptor.getName(), namePropertyDescriptor.getInternalPropertySet().copy());
			}
			else if (TypeConverter.isOfType(propertyDescriptor, PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor tagPropertyDescriptor = (PidTagPropertyDescriptor)propertyDescriptor;
				// A tag descriptor replaces any existing property under that tag instead of
				// merging into it.
				if (getProperties().containsKey(tagPropertyDescriptor.getTag()))
				{
					getProperties().remove(tagPropertyDescriptor.getTag());
				}
				property = new MapiProperty(tagPropertyDescriptor.getTag(), valueList);
			}
			setProperty(property);
		}
		else
		{
			// Single-value named properties go through setLidProperty or
			// setNamedPropertyFromBytes, which reuse an existing tag when the id or name is
			// already mapped.
			if (TypeConverter.isOfType(propertyDescriptor, PidLidPropertyDescriptor.class))
			{
				PidLidPropertyDescriptor idPropertyDescriptor = (PidLidPropertyDescriptor)propertyDescriptor;
				setLidProperty(idPropertyDescriptor.getDataType(), data, idPropertyDescriptor.getLongId(), idPropertyDescriptor.getInternalPropertySet().copy());
			}
			else if (TypeConverter.isOfType(propertyDescriptor, PidNamePropertyDescriptor.class))
			{
				PidNamePropertyDescriptor namePropertyDescriptor = (PidNamePropertyDescriptor)propertyDescriptor;
				setNamedPropertyFromBytes(namePropertyDescriptor.getDataType(), data, namePropertyDescriptor.getName(), namePropertyDescriptor.getInternalPropertySet().copy());
			}
			else if (TypeConverter.isOfType(propertyDescriptor, PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor tagPropertyDescriptor = (PidTagPropertyDescriptor)propertyDescriptor;
				if (getProperties().containsKey(tagPropertyDescriptor.getTag()))
				{
					getProperties().remove(tagPropertyDescriptor.getTag());
				}
				setProperty(MapiProperty.createMapiPropertyFromBytes(tagPropertyDescriptor.getTag(), data));
			}
		}
	}

	/**
	 Gets an instance of attachments container.</p>

	 @return An instance of attachments container.</p>
	*/
	public MapiAttachmentCollection getAttachments()
	{
		checkIsDisposed();
		return this.attachments;
	}

	/**
	 Returns PropertyStream for the current instance.</p>

	 @return PropertyStream for the current instance.</p>
	*/
	public MapiPropertyStream getPropertyStream()
	{
		checkIsDisposed();
		// A new stream wrapper over this item is created on every call.
		return new MapiMessagePropertyStream(this);
	}

	/**
	 Returns collection with the named properties of the current instance.</p>

	 @return Collection with the named properties of the current instance.</p>
	*/
	public MapiPropertyCollection getNamedProperties()
	{
		checkIsDisposed();
		// Named properties are resolved on each call by matching the stored properties against the
		// mapping storage.
		return properties.mapNamedProperties(namedPropertyMappingStorage);
	}

	/**
	 Returns collection with recipients of the current instance.</p>

	 @return Collection with recipients of the current instance.</p>
	*/
	public MapiRecipientCollection getRecipients()
	{
		checkIsDisposed();
		return recipients;
	}

	/**
	 * Appends the given recipients to the existing collection rather than replacing it, then
	 * rebuilds the display-name property once per distinct recipient type seen. For example, two
	 * type-1 recipients and one type-2 recipient lead to exactly two updateRecipientsProperty
	 * calls.
	 */
	public void setRecipients(MapiRecipientCollection value)
	{
		List <Integer> types = new List <Integer> ();
		for (MapiRecipient item : value)
		{
			if (!types.containsItem(item.getRecipientType()))
			{
				types.addItem(item.getRecipientType());
			}

			recipients.addRecipient(item.getEmailAddress(), item.getAddressType(), item.getDisplayName(), item.getRecipientType(), false);
		}

		for (int tempType : types) {
			updateRecipientsProperty(tempType);
		}
	}

	/**
	 Returns collection with the substorages of the current instance.</p>

	 @return Collection with the substorages of the current instance.</p>
	*/
	public MapiPropertyCollection getSubStorages()
	{
		checkIsDisposed();
		// Substorages are the container's flagged properties.
		return getFlaggedProperties();
	}

	public MapiNamedPropertyMappingStorage getNamedPropertyMapping()
	{
		checkIsDisposed();
		return namedPropertyMappingStorage;
	}

	/**
	 Gets the prefix of the message.</p>

	 @return The prefix of the message.</p>
	*/
	public String getSubjectPrefix()
	{
		checkIsDisposed();
		return tryGetPropertyString(3997726L);
	}

	/**
	 Returns the type of the message body - Html, Rtf or Plain text</p>

	 @return Type of the message body.
	*/
	public int getBodyType()
	{
		checkIsDisposed();
		// The body type is judged from the start of the text returned by getBodyText.
		return getBodyTypeOf(getBodyText());
	}

	/**
	 Returns RTF contents of the message body.</p>

	 @return The RTF contents of the message body.</p>
	*/
	public String getBodyRtf()
	{
		checkIsDisposed();
		String body = getBodyText();
		// For body type 2 the cached bytes are split by AttachmentCodec and decoded with the
		// default encoding; for any other type the body text itself is returned.
		return getBodyTypeOf(body) == 2 ? TextEncoding.getDefault().getString(AttachmentCodec.splitParts(getProperties().getCachedBytes())) : body;
	}

	/**
	 Sets RTF contents of the message body.</p>

	 @param value Contents of a message body in RTF format.</p>
	*/
	public void setBodyRtf(String value)
	{
		checkIsDisposed();

		if (value == null)
		{
			// Null is treated as an empty body, so the properties below are still written and any
			// previous body is overwritten.
			value = StringFormatter.EMPTY;
		}

		byte[] rtfBytes = TextEncoding.getDefault().getBytes(value);

		// An empty input gives an empty plain text; otherwise the text is extracted by
		// AttachmentCodec, through UTF-8 when the store takes Unicode and through the robust
		// decoder otherwise.
		String rtfString = StringFormatter.areEqual(value, StringFormatter.EMPTY) ? StringFormatter.EMPTY : isStoreUnicodeOk() ? AttachmentCodec.decodeSafe(AttachmentCodec.decodeTextWith(value, TextEncoding.getUtf8()), TextEncoding.getUtf8()) : AttachmentCodec.decodeRobust(AttachmentCodec.decodeText(value));
		// The raw bytes are cached on the property collection, where getBodyText, getBodyHtml and
		// getBody read them back.
		getProperties().setCachedBytes(rtfBytes);
		// The compressed form of the bytes is stored as a binary property; setBodyContent removes
		// this same tag when it writes a body of type 0.
		setProperty(new MapiProperty(269025538L, new ByteCodec().compress(rtfBytes)));
		// The text extracted from the input is also written to the plain body property, whose
		// Unicode tag is the 8-bit tag plus one.
		setProperty(isStoreUnicodeOk() ? new MapiProperty(268435487L, TextEncoding.getUnicode().getBytes(rtfString)) : new MapiProperty(268435486L, TextEncoding.getDefault().getBytes(rtfString)));
	}

	/**
	 Returns HTML contents of the message.</p>

	 @return The HTML contents of the message.</p>
	*/
	public String getBodyHtml()
	{
		checkIsDisposed();
		// The binary HTML property wins first; within it the encoding is chosen from the internet
		// code page property, then from the cached bytes, then from the code page, and a code page
		// outside 1 to 65535 falls back to the default encoding.
		if (getProperties().containsKey(269680898L))
		{
			int htmlBodyPropCodePage = getCodePage();
			if (htmlBodyPropCodePage > 0 && htmlBodyPropCodePage <= 65535)
			{
				int[] intOut = { htmlBodyPropCodePage };
				boolean hasInternetCodePage = tryGetPropertyInt32(1071513603L, intOut);
				int internetCodePage = intOut[0];
				if (hasInternetCodePage)
				{
					TextEncoding bodyHtmlEncoding;
					try
					{
						// If the internet code page cannot be mapped to an encoding, the message
						// code page is used instead.
						bodyHtmlEncoding = EncodingUtils.getEncodingByCodePage(internetCodePage);
					}
					catch (RuntimeException ex)
					{
						bodyHtmlEncoding = EncodingUtils.getEncodingByCodePage(getCodePage());
					}
					return bodyHtmlEncoding.getString(getProperties().get_Item(269680898L).getData());
				}
				byte[] partsContainerAddress = getProperties().getCachedBytes();
				if (partsContainerAddress != null)
				{
					MemoryStream stream = new MemoryStream(partsContainerAddress);
					try
					{
						// When the store is not Unicode and the code page is 65001, the stream is
						// decoded as UTF-8; otherwise AttachmentCodec is given no encoding.
						return !isStoreUnicodeOk() && getCodePage() == 65001 ? AttachmentCodec.decodeStream(stream, TextEncoding.getUtf8()) : AttachmentCodec.decodeStream(stream, null);
					}
					finally
					{
						stream.dispose();
					}
				}
				return EncodingUtils.getEncodingByCodePage(internetCodePage).getString(getProperties().get_Item(269680898L).getData());
			}
			return TextEncoding.getDefault().getString(getProperties().get_Item(269680898L).getData());
		}
		// Next a string HTML property is tried, decoded with the default encoding.
		if (getProperties().containsKey(269680670L))
		{
			return TextEncoding.getDefault().getString(getProperties().get_Item(269680670L).getData());
		}
		// With no HTML property and no RTF content, the result is an empty string rather than
		// null.
		if (StringFormatter.isNullOrEmpty(getBodyRtf()))
		{
			return StringFormatter.EMPTY;
		}
		if (getBodyType() == 0)
		{
			// For body type 0 the plain body text is converted to HTML by
			// AttachmentCodec.encodeText.
			return !StringFormatter.isNullOrEmpty(getBody()) ? AttachmentCodec.encodeText(getBody()) : StringFormatter.EMPTY;
		}
		byte[] htmlBodyPropBinaryData = getProperties().getCachedBytes();
		if (htmlBodyPropBinaryData != null)
		{
			MemoryStream stream = new MemoryStream(htmlBodyPropBinaryData);
			try
			{
				return !isStoreUnicodeOk() && getCodePage() == 65001 ? AttachmentCodec.decodeStream(stream, TextEncoding.getUtf8()) : AttachmentCodec.decodeStream(stream, null);
			}
			finally
			{
				stream.dispose();
			}
		}
		return StringFormatter.EMPTY;
	}

	/**
	 Returns info about the message companies.</p>

	 @return Info about the message companies</p>
	*/
	public String[] getCompanies()
	{
		// Stays null, not an empty array, when no companies property is found under the looked-up
		// tag.
		String[] companiesArray = null;
		// 34105 is the long id used for this property both here and when setCompanies registers
		// it.
		long companiesNamedPropertyTag = getNamedPropertyTag(34105);
		MapiProperty companiesProperty = getProperties().get_Item(companiesNamedPropertyTag);
		if (companiesProperty != null)
		{
			companiesArray = new String[companiesProperty.getMVEntries().size()];
			for (int counter = 0; counter < companiesProperty.getMVEntries().size(); counter++)
			{
				companiesArray[counter] = companiesProperty.getMVEntries().get_Item(counter).toString();
			}
		}
		return companiesArray;
	}

	/**
	 * An existing property is cleared and refilled in place, so its tag and mapping are kept;
	 * otherwise a new multi-valued string property is created and registered under long id 34105
	 * in the COMMON property set.
	 */
	public void setCompanies(String[] value)
	{
		MapiProperty property;
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		long companiesNamedPropertyTag = getNamedPropertyTag(34105);
		property = getProperties().get_Item(companiesNamedPropertyTag);
		if (property != null)
		{
			property.getMVEntries().clear();

			for (String tempItem : value)
			{
				property.getMVEntries().addItem(tempItem);
			}
		}
		else
		{
			int tempCompanies;
			// The multi-valued string type follows the store: 4127 for Unicode, 4126 otherwise.
			tempCompanies = isStoreUnicodeOk() ? 4127 : 4126;

			IList StringList = new ArrayList();
			for (String tempValue : value)
			{
				StringList.addItem(tempValue);
			}
			long tempTag = getNamedPropertyMapping().getNextAvailablePropertyId(tempCompanies);
			MapiProperty tempProperty = new MapiProperty(tempTag, StringList);
			setProperty(tempProperty);
			getNamedPropertyMapping().registerLongIdMapping(tempProperty, 34105L, KnownPropertySets.COMMON.copy());

		}
	}

	/**
	 Returns info about the message categories.</p>

	 @return Info about the message categories.</p>
	*/
	public String[] getCategories()
	{
		long categoriesNamedPropertyTag;
		// Stays null when the categories property is absent.
		String[] categoriesArray = null;
		MapiProperty categoriesProperty;
		categoriesNamedPropertyTag = getNamedPropertyTagByName(categoryPropertyName);
		categoriesProperty = getProperties().get_Item(categoriesNamedPropertyTag);
		if (categoriesProperty != null)
		{
			categoriesArray = new String[categoriesProperty.getMVEntries().size()];
			for (int counter = 0; counter < categoriesProperty.getMVEntries().size(); counter++)
			{
				categoriesArray[counter] = categoriesProperty.getMVEntries().get_Item(counter).toString();
			}
		}
		return categoriesArray;
	}

	/**
	 * Each category is added through FollowUpManager; categories already on the item are not
	 * removed first.
	 */
	public void setCategories(String[] value)
	{
		for (String tempItem : value)
		{
			FollowUpManager.addCategoryToItem(this, tempItem);
		}
	}

	/**
	 Returns info about the message mileage.</p>

	 @return Info about the message mileage.</p>
	*/
	public String getMileage()
	{
		// Looks up the named property with long id 34100; setMileage writes it under the same id.
		long tag;
		tag = getNamedPropertyTag(34100);
		return tryGetPropertyString(tag);
	}

	public void setMileage(String value)
	{
		// Null or empty input is ignored, so this setter cannot clear an existing value.
		if (!StringFormatter.isNullOrEmpty(value))
		{
			setNamedStringProperty(value, 34100, KnownPropertySets.COMMON.copy());
		}
	}

	/**
	 Returns info about the message billing.</p>

	 @return Info about the message billing.</p>
	*/
	public String getBilling()
	{
		long tag;
		tag = getNamedPropertyTag(34101);
		return tryGetPropertyString(tag);
	}

	public void setBilling(String value)
	{
		// Null or empty input is ignored, as in setMileage.
		if (!StringFormatter.isNullOrEmpty(value))
		{
			setNamedStringProperty(value, 34101, KnownPropertySets.COMMON.copy());
		}
	}

	/**
	 Returns info about the message sensitivity.</p>

	 @return Info about the message sensitivity.</p>
	*/
	public int getSensitivity()
	{
		// Returns 0 when the sensitivity property is absent.
		if (getProperties().containsKey(3538947L))
		{
			return getProperties().get_Item(3538947L).getInt32();
		}
		else
		{
			return 0;
		}
	}

	public void setSensitivity(int value)
	{
		setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, value));
	}

	/**
	 * Null or empty values are ignored. An already mapped tag gets its data replaced in place,
	 * while a missing one is created through setLidProperty with string type 31 on a Unicode store
	 * and 30 otherwise.
	 */
	void setNamedStringProperty(String value, int propertyId, GuidGenerator guid)
	{
		if (!StringFormatter.isNullOrEmpty(value))
		{
			int type = isStoreUnicodeOk() ? 31 : 30;
			long tag = getNamedPropertyTag(propertyId);
			if (getProperties().containsKey(tag))
			{
				MapiProperty property = getProperties().get_Item(tag);
				property.updateData(getStringEncoding().getBytes(value));
				setProperty(property);
			}
			else
			{
				setLidProperty(type, getStringEncoding().getBytes(value), propertyId, guid.copy());
			}
		}
	}

	/**
	 * Unicode stores always use Unicode. Otherwise the code page encoding is used, and if it is
	 * unsupported the code page held in property 1073545219 or else the default encoding is used.
	 */
	TextEncoding getStringEncoding()
	{
		TextEncoding encoding;
		if (isStoreUnicodeOk())
		{
			return TextEncoding.getUnicode();
		}
		else
		{
			try
			{
				encoding = EncodingUtils.getEncodingByCodePage(getCodePage());
			}
			catch (UnsupportedOperationException ex)
			{
				encoding = EncodingUtils.getEncodingByCodePage(getProperties().containsKey(1073545219L) ? getProperties().get_Item(1073545219L).getInt32() : TextEncoding.getDefault().getCodePage());
			}
		}
		return encoding;
	}

	/**
	 Returns class of the message.</p>

	 @return The class of the message.</p>
	*/
	@Override
	public String getMessageClass()
	{
		checkIsDisposed();
		return tryGetPropertyString(1703966L);
	}

	public void setMessageClass(String value)
	{
		setMessageClassProperty(value);
	}

	/**
	 Returns message body text.</p>

	 @return The message body text.</p>
	*/
	@Override
	public String getBody()
	{
		checkIsDisposed();
		String message;

		// The plain body is read from the Unicode tag or the 8-bit tag, which differ by one.
		message = tryGetPropertyString(isStoreUnicodeOk() ? 268435487L : 268435486L);
		// Only for body type 0 with an empty plain body is the text rebuilt, first from the cached
		// bytes when an internet code page is present, then from the RTF body.
		if (getBodyType() == 0 && StringFormatter.isNullOrEmpty(message))
		{
			if (getProperties().getCachedBytes() != null && (getProperties().containsKey(1071513603L)))
			{
				int[] intOut = { 0 };
				boolean hasInternetCodePage = tryGetPropertyInt32(1071513603L, intOut);
				int cp = intOut[0];
				if (hasInternetCodePage)
				{
					TextEncoding tmpEnc = isStoreUnicodeOk() ? TextEncoding.getUnicode() : EncodingUtils.getEncodingByCodePage(cp);
					return AttachmentCodec.encodeStream(new MemoryStream(getProperties().getCachedBytes()), tmpEnc);
				}
			}
			if (getBodyRtf() != null)
			{
				return AttachmentCodec.decodeBinhex(getBodyRtf());
			}
		}
		return message;
	}

	@Override
	public void setBody(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringFormatter.EMPTY;

		}
		// The current body type decides how the new text is stored, so a body of type 1 stays type
		// 1.
		setBodyContent(value, this.getBodyType());
	}

	/**
	 Gets the message subject.</p>

	 @return The message subject.</p>
	*/
	@Override
	public String getSubject()
	{
		checkIsDisposed();
		return tryGetPropertyString(3604510L);
	}

	@Override
	public void setSubject(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringFormatter.EMPTY;
		}
		// Input is cut to its first 255 characters before the prefix is split off.
		value = (value.length() > 255) ? StringFormatter.substring(value, 0, 255) : value;
		String prefixPattern = StringDecoder.decode(new byte[]{});
		boolean isUnicode = isStoreUnicodeOk();
		String subject;
		// When the prefix pattern matches, the rest is the subject without prefix; for a
		// 12-character value with a 4-character prefix, the substring starts at 4 and takes 8
		// characters. The prefix property is rewritten only when it differs from the stored one.
		if (StringSplitter.isMatch(value, prefixPattern))
		{
			String subjectPrefix = StringSplitter.match(value, prefixPattern).getValue();
			subject = StringFormatter.substring(value, subjectPrefix.length(), value.length() - subjectPrefix.length());
			if (!StringFormatter.areEqual(subjectPrefix, this.getSubjectPrefix()))
			{
				setProperty(isUnicode ? new MapiProperty(3997727L, TextEncoding.getUnicode().getBytes(subjectPrefix)) : new MapiProperty(3997726L, TextEncoding.getDefault().getBytes(subjectPrefix)));
			}
		}
		else
		{
			subject = value;
			// With no prefix, the prefix property is reset to empty so an old prefix does not
			// linger.
			setProperty(isUnicode ? new MapiProperty(3997727L, TextEncoding.getUnicode().getBytes(StringFormatter.EMPTY)) : new MapiProperty(3997726L, TextEncoding.getDefault().getBytes(StringFormatter.EMPTY)));
		}
		// Writes the subject without prefix and then the full value, each under the 8-bit tag or
		// the Unicode tag that is one higher.
		setProperty(isUnicode ? new MapiProperty(236781599L, TextEncoding.getUnicode().getBytes(subject)) : new MapiProperty(236781598L, TextEncoding.getDefault().getBytes(subject)));
		setProperty(isUnicode ? new MapiProperty(3604511L, TextEncoding.getUnicode().getBytes(value)) : new MapiProperty(3604510L, TextEncoding.getDefault().getBytes(value)));
	}

	/**
	 * The message class is required. It is written before the body because setBodyContent compares
	 * getMessageClass when the body type is 1.
	 */
	protected void setsIMapiMessageItemMembers(String messageClass, String body, String subject)
	{
		if (StringFormatter.isNullOrEmpty(messageClass))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		int nameId = isStoreUnicodeOk() ? 1 : 0;
		setProperty(MapiProperty.createMapiPropertyFromBytes(1703966L + nameId, (nameId == 1 ? TextEncoding.getUnicode() : TextEncoding.getDefault()).getBytes(messageClass)));
		setBody(body);
		setSubject(subject);
	}

	/** 
	 Releases resources held by the message.</p>
	*/
	@Override
	public void dispose()
	{
		// Dispose is idempotent. It drops the mapping storage and cached bytes and clears both
		// collections; later calls to guarded accessors throw ObjectDisposedException.
		if (!disposed)
		{
			namedPropertyMappingStorage = null;

			getProperties().setCachedBytes(null);
			if (recipients != null)
			{
				recipients.clear();
			}
			if (attachments != null)
			{
				attachments.clear();
			}
			disposed = true;
		}
	}

	/**
	 Checks if object disposed. If it is - throws exception.</p>
	*/
	protected void checkIsDisposed()
	{
		if (disposed)
		{
			throw new ObjectDisposedException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
	}
	/**
	 Does common initialization of constructors.</p>
	*/
	private void init()
	{
		initCollections();
		initNamedPropertyMappingStorage();
	}

	/**
	 * Only creates a storage when none is set, so a storage assigned earlier through
	 * setNamedPropertyMapping is kept.
	 */
	protected void initNamedPropertyMappingStorage()
	{
		if (namedPropertyMappingStorage == null)
		{
			namedPropertyMappingStorage = createNamedPropertyMappingStorage();
		}
	}

	private static MapiNamedPropertyMappingStorage createNamedPropertyMappingStorage()
	{
		// A fresh storage is seeded with three empty binary properties under fixed tags.
		MapiNamedPropertyMappingStorage storage0 = new MapiNamedPropertyMappingStorage();
		long tag0 = 196866L;
		storage0.getProperties().add(tag0, new MapiProperty(tag0, new byte[0]));
		long tag1 = 262402L;
		storage0.getProperties().add(tag1, new MapiProperty(tag1, new byte[0]));
		long tag2 = 131330L;
		storage0.getProperties().add(tag2, new MapiProperty(tag2, new byte[0]));
		return storage0;
	}

	@Override
	public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value)
	{
		// Replaces the mapping storage without a dispose check or a null check.
		namedPropertyMappingStorage = value;
	}

	/**
	 Returns named property tag by property id.</p>

	 @param id Property id.
	 @return Named property tag, or 1 if the property is not defined.</p>
	*/
	long getNamedPropertyTag(int id)
	{
		// A linear scan of all mapped named properties; the name id is narrowed to int before
		// comparison. The sentinel 1 means not found, and callers test for it.
		for (MapiNamedProperty namedProperty : (IGenericCollection<MapiNamedProperty>) this.getNamedProperties().getValues())
		{
			if (TypeConverter.castToInt32(Long.valueOf(namedProperty.nameId), 10) == id)
			{
				return namedProperty.getTag();
			}
		}
		return 1L;
	}

	/**
	 Returns named property tag by property name.</p>

	 @param name Property name.
	 @return Named property tag, or 1 if the property is not defined.</p>
	*/
	long getNamedPropertyTagByName(String name)
	{
		if (StringFormatter.isNullOrEmpty(name))
		{
			return 1L; // the library's own property names are hidden and read as empty: not defined
		}
		for (MapiNamedProperty namedProperty : (IGenericCollection<MapiNamedProperty>) this.getNamedProperties().getValues())
		{
			if (namedProperty.getNameId() != null && StringFormatter.equalsWithComparison(name, namedProperty.getNameId(), (short) 5))
			{
				return namedProperty.getTag();
			}
		}
		return 1L;
	}

	/**
	 * Reuses the tag of an already mapped long id; otherwise it takes the next free id for the
	 * type and registers the long-id mapping before storing the property.
	 */
	void setLidProperty(int type, byte[] data, long id, GuidGenerator guid)
	{
		MapiProperty property;
		long tag = getNamedPropertyTag((int)id);
		if (tag != 1L)
		{
			property = MapiProperty.createMapiPropertyFromBytes(tag, data);
		}
		else
		{
			property = MapiProperty.createMapiPropertyFromBytes(getNamedPropertyMapping().getNextAvailablePropertyId(type), data);
			getNamedPropertyMapping().registerLongIdMapping(property, id, guid.copy());
		}
		setProperty(property);
	}

	/**
	 * Same tag choice as setLidProperty, then each value in the list is appended to the property's
	 * multi-value entries before it is stored.
	 */
	void setLidMultiValueProperty(int type, byte[] data, long id, GuidGenerator guid, IList valueList)
	{
		MapiProperty property;
		long tag = getNamedPropertyTag((int)id);
		if (tag != 1L)
		{
			property = MapiProperty.createMapiPropertyFromBytes(tag, data);
		}
		else
		{
			property = MapiProperty.createMapiPropertyFromBytes(getNamedPropertyMapping().getNextAvailablePropertyId(type), data);
			getNamedPropertyMapping().registerLongIdMapping(property, id, guid.copy());
		}

		for (Object value : valueList)
		{
			property.getMVEntries().addItem(value);
		}
		setProperty(property);
	}

	/**
	 * Same pattern as setLidProperty, but the lookup and registration use the string name instead
	 * of a long id.
	 */
	void setNamedPropertyFromBytes(int type, byte[] data, String name, GuidGenerator guid)
	{
		MapiProperty property;
		long tag = getNamedPropertyTagByName(name);
		if (tag != 1L)
		{
			property = MapiProperty.createMapiPropertyFromBytes(tag, data);
		}
		else
		{
			property = MapiProperty.createMapiPropertyFromBytes(getNamedPropertyMapping().getNextAvailablePropertyId(type), data);
			getNamedPropertyMapping().registerStringIdMapping(property, name, guid.copy());
		}
		setProperty(property);
	}

	/**
	 * The tag is allocated and registered in this item's mapping storage, but the property is set
	 * on the given message. A String registers a name mapping, a Long a long-id mapping, and any
	 * other key registers nothing.
	 */
	long addNamedPropertyToMessage(MapiMessage message, int type, byte[] data, Object o, GuidGenerator guid)
	{
		long newTag = getNamedPropertyMapping().getNextAvailablePropertyId(type);
		MapiProperty property = MapiProperty.createMapiPropertyFromBytes(newTag, data);
		if (TypeConverter.isOfType(o, String.class))
		{
			getNamedPropertyMapping().registerStringIdMapping(property, (String)o, guid.copy());
		}
		else if (TypeConverter.isOfType(o, Long.class))
		{
			getNamedPropertyMapping().registerLongIdMapping(property, TypeConverter.castToInt64((Long)o, 10), guid.copy());
		}
		message.setProperty(property);
		return newTag;
	}

	/**
	 Sets the content of the message body.</p>

	 @param data The content of the message body.
	 @param bodyTextType Type of message body - Html, Rtf or Plain text.</p>
	*/
	public void setBodyContent(String data, int bodyTextType)
	{

		checkIsDisposed();

		if (data == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		// Bytes follow the store: Unicode, or else the encoding of the message code page.
		byte[] dataBytes = isStoreUnicodeOk() ? TextEncoding.getUnicode().getBytes(data) : EncodingUtils.getEncodingByCodePage(getCodePage()).getBytes(data);
		int dataType = isStoreUnicodeOk() ? 1 : 0;
		switch (bodyTextType)
		{
			case 0: 
				// Type 0 writes the plain body directly and drops the compressed binary body set
				// by setBodyRtf, so both cannot disagree.
				setProperty(new MapiProperty(268435486L + dataType, dataBytes));
				getProperties().remove(269025538L);
				break;
			case 1: 

				// The text is converted by AttachmentCodec before storage, using a simpler decoder
				// when the message class matches and the item's string encoding otherwise. The
				// binary HTML property is then removed.
				setBodyRtf(StringDecoder.decode(new byte[]{}).equals(getMessageClass()) ? AttachmentCodec.decodeSimple(data) : AttachmentCodec.decodeWithCharset(data, getStringEncoding()));

				removeProperty(269680898L);
				break;
			case 2: 
				// The data is passed through unchanged when it contains the marker string, and
				// otherwise is encoded by AttachmentCodec first.
				setBodyRtf(!StringFormatter.contains(data, StringDecoder.decode(new byte[]{})) ? AttachmentCodec.encodeQuoted(data) : data);
				break;
			default: 
				// Any body type other than 0, 1 or 2 is rejected.
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 Sets the message flags.</p>

	 @param flags The message flags.</p>
	*/
	public void setMessageFlags(long flags)
	{
		checkIsDisposed();
		setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, flags));
	}

	/**
	 Removes MapiProperty from PropertyContainer.</p>

	 @param tag - identifier of property.
	*/
	public void removeProperty(long tag)
	{
		getProperties().remove(tag);
	}

	/**
	 * Only sets state and never clears it: with at least one attachment it makes the
	 * has-attachments property true and sets bit 0x10 in the message flags, for example flags 0x01
	 * become 0x11.
	 */
	void updateHasAttachmentsFlag()
	{
		byte[] dataBytes = BitConverter.getBytesInt64(1L); // true, as the other boolean properties are written
		long flags = getMessageFlags();
		if (getAttachments().size() > 0)
		{
			if (!getProperties().containsKey(236650507L) || !getProperties().get_Item(236650507L).getBoolean())
			{
				setProperty(MapiProperty.createMapiPropertyFromBytes(236650507L, dataBytes));
			}
			if ((flags & 0x10L) != 16L)
			{
				setMessageFlags(flags | 0x10L);
			}
		}
	}

	/**
	 * Reads the first 4 bytes as an unsigned 32-bit value; a missing property or data shorter than
	 * 4 bytes gives 0.
	 */
	private long getMessageFlags()
	{
		byte[] data;
		if (getProperties().containsKey(235339779L) && ((data = getProperties().get_Item(235339779L).getData()) != null) && (data.length >= 4))
		{
			return TypeConverter.castToInt64(BitConverter.toUInt32(data, 0), 10);
		}
		else
		{
			return 0L;
		}
	}

	/**
	 Updates recipients of the message.</p>

	 @param type The type of recipient.</p>
	*/
	void updateRecipientsProperty(int type)
	{
		// Recipient types 1, 2 and 3 each select their own display-list tag, which gains one on a
		// Unicode store.
		long capacity = 0L;
		if (type == 1)
		{
			capacity = 235143198L;

		}
		else if (type == 2)
		{
			capacity = 235077662L;
		}
		else if (type == 3)
		{
			capacity = 235012126L;
		}
		String value = StringFormatter.EMPTY;
		capacity += (isStoreUnicodeOk() ? 1 : 0);
		// Display names of all recipients of this type are joined with the separator; two names
		// give one separator between them, and with no match an empty string is stored.
		for (MapiRecipient tuple : getRecipients())
		{
			if (tuple.getRecipientType() == type)
			{
				if (!StringFormatter.isNullOrEmpty(value))
				{
					value = StringFormatter.concat(value, StringDecoder.decode(new byte[]{}));
				}
				value = StringFormatter.concat(value, tuple.getDisplayName());
			}
		}
		setProperty(isStoreUnicodeOk() ? new MapiProperty(capacity, TextEncoding.getUnicode().getBytes(value)) : new MapiProperty(capacity, EncodingUtils.getEncodingByCodePage(getCodePage()).getBytes(value)));
	}

	/**
	 * Picks the text used for body-type detection: the binary HTML property when nothing is
	 * cached, else a string HTML property, else the cached bytes decoded with the code page
	 * encoding.
	 */
	private String getBodyText()
	{
		String body;
		if (getProperties().getCachedBytes() == null && (getProperties().containsKey(269680898L)))
		{
			String htmlBodyTxt = TextEncoding.getDefault().getString(getProperties().get_Item(269680898L).getData());
			return AttachmentCodec.decodeSimple(htmlBodyTxt);
		}
		else if (getProperties().containsKey(269680670L))
		{
			String html = TextEncoding.getDefault().getString(getProperties().get_Item(269680670L).getData());
			return AttachmentCodec.decodeSimple(html);
		}
		else
		{
			Initializer.ensureInitialized();
			TextEncoding encoding = EncodingUtils.getEncodingByCodePage(getCodePage());
			byte[] rtfBytes = getProperties().getCachedBytes();
			// Zero bytes at odd positions indicate UTF-16 encoded content
			if ((rtfBytes != null && rtfBytes.length > 4 && TypeConverter.castToByte(Byte.valueOf(rtfBytes[1]), 6) == 0 && TypeConverter.castToByte(Byte.valueOf(rtfBytes[3]), 6) == 0))
			{
				encoding = TextEncoding.getUnicode();
			}
			body = (rtfBytes != null) ? encoding.getString(rtfBytes) : null;
		}
		return body;
	}

	/**
	 * Classifies by prefix: 1 for the first prefix, 0 for the second, 2 otherwise. A null body
	 * counts as 0.
	 */
	private int getBodyTypeOf(String bodyRtf)
	{
		if (bodyRtf != null)
		{
			if (StringFormatter.startsWith(bodyRtf, StringDecoder.decode(new byte[]{})))
			{
				return 1;
			}
			else if (StringFormatter.startsWith(bodyRtf, StringDecoder.decode(new byte[]{})))
			{
				return 0;
			}
			else
			{
				return 2;
			}
		}
		else
		{
			return 0;
		}
	}

	/**
	 Initializes collections.</p>
	*/
	private void initCollections()
	{
		// The decoded string is handed to EncodingUtils.noOp before the collections are built;
		// both collections keep a reference to this item.
		String tmp = StringDecoder.decode(new byte[]{});
		EncodingUtils.noOp(tmp);
		recipients = new MapiRecipientCollection(this);
		attachments = new MapiAttachmentCollection(this);
	}

	/**
	 Sets the class of the message.</p>

	 @param value The class of the message.</p>
	*/
	private void setMessageClassProperty(String value)
	{
		// The message class is written under the Unicode tag or under the 8-bit tag that is one
		// lower, with the matching encoding.
		setProperty(isStoreUnicodeOk() ? new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(value)) : new MapiProperty(1703966L, TextEncoding.getDefault().getBytes(value)));
	}
}
