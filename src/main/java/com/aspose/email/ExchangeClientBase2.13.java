package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.bind.JAXBElement;

abstract class ExchangeClientBase2 extends EWSClient
{
	abstract static class PropertyIndexResolver
	{
		abstract int resolve(String value);
	}

	final static Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

	static MapiPropertyTypeType toMapiPropertyType(int propertyType)
	{
		switch (propertyType)
		{
			case 0x0000:
			case 0x00FB:
			case 0x00FD:
			case 0x00FE:
			case 0x100B:
				throw new AsposeArgumentException("Value '{0}' do not supported.", TypeConverter.box(Integer.valueOf(propertyType)));
			case 0x0001:
				return MapiPropertyTypeType.NULL;
			case 0x0002:
				return MapiPropertyTypeType.SHORT;
			case 0x0003:
				return MapiPropertyTypeType.INTEGER;
			case 0x0004:
				return MapiPropertyTypeType.FLOAT;
			case 0x0005:
				return MapiPropertyTypeType.DOUBLE;
			case 0x0006:
				return MapiPropertyTypeType.CURRENCY;
			case 0x0007:
				return MapiPropertyTypeType.APPLICATION_TIME;
			case 0x000A:
				return MapiPropertyTypeType.ERROR;
			case 0x000B:
				return MapiPropertyTypeType.BOOLEAN;
			case 0x000D:
				return MapiPropertyTypeType.OBJECT;
			case 0x0014:
				return MapiPropertyTypeType.LONG;
			case 0x001E:
				return MapiPropertyTypeType.STRING;
			case 0x001F:
				return MapiPropertyTypeType.STRING;
			case 0x0040:
				return MapiPropertyTypeType.SYSTEM_TIME;
			case 0x0048:
				return MapiPropertyTypeType.CLSID;
			case 0x0102:
				return MapiPropertyTypeType.BINARY;
			case 0x1002:
				return MapiPropertyTypeType.SHORT_ARRAY;
			case 0x1003:
				return MapiPropertyTypeType.INTEGER_ARRAY;
			case 0x1004:
				return MapiPropertyTypeType.FLOAT_ARRAY;
			case 0x1005:
				return MapiPropertyTypeType.DOUBLE_ARRAY;
			case 0x1006:
				return MapiPropertyTypeType.CURRENCY_ARRAY;
			case 0x1007:
				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
			case 0x1014:
				return MapiPropertyTypeType.LONG_ARRAY;
			case 0x101E:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 0x101F:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 0x1040:
				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
			case 0x1048:
				return MapiPropertyTypeType.CLSID_ARRAY;
			case 0x1102:
				return MapiPropertyTypeType.BINARY_ARRAY;
		}
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(Integer.valueOf(propertyType)));
	}

	static int toMapiTypeCode(MapiPropertyTypeType propertyType)
	{
		switch (propertyType)
		{
			case LONG:
				return 0x0014;
			case STRING:
				return 0x001F;
			case STRING_ARRAY:
				return 0x101F;
			case LONG_ARRAY:
				return 0x1014;
			case INTEGER_ARRAY:
				return 0x1003;
			case SHORT_ARRAY:
				return 0x1002;
			case BINARY:
				return 0x0102;
			case BOOLEAN:
				return 0x000B;
			case CURRENCY:
				return 0x0006;
			case CLSID:
				return 0x0048;
			case ERROR:
				return 0x000A;
			case APPLICATION_TIME:
				return 0x0007;
			case APPLICATION_TIME_ARRAY:
				return 0x1007;
			case NULL:
				return 0x0001;
			case DOUBLE:
				return 0x0005;
			case FLOAT:
				return 0x0004;
			case INTEGER:
				return 0x0003;
			case SHORT:
				return 0x0002;
			case SYSTEM_TIME:
				return 0x0040;
			case OBJECT:
				return 0x000D;
			case BINARY_ARRAY:
				return 0x1102;
			case CLSID_ARRAY:
				return 0x1048;
			case CURRENCY_ARRAY:
				return 0x1006;
			case DOUBLE_ARRAY:
				return 0x1005;
			case FLOAT_ARRAY:
				return 0x1004;
			case SYSTEM_TIME_ARRAY:
				return 0x1040;
		}
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(propertyType));
	}

	static BasePathToElementType[] toPathElementArray(Iterable<PropertyDescriptor> descriptors)
	{
		return buildPathElements(descriptors, null, null);
	}

	static BasePathToElementType[] mergePathElements(Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> additionalProperties, int reserved)
	{
		return buildPathElements(null, paths, additionalProperties);
	}

	static BasePathToElementType[] toPathElementArrayWithPaths(Iterable<PropertyDescriptor> descriptors, Iterable<BasePathToElementType> paths)
	{
		return buildPathElements(descriptors, paths, null);
	}

	static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> descriptors, Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> additionalProperties)
	{
		List<PropertyDescriptor> extendedDescriptors = new List<PropertyDescriptor>();
		List<BasePathToElementType> result = new List<BasePathToElementType>();

		if (paths != null)
		{
			for (BasePathToElementType path : paths)
			{
				if (TypeConverter.is(path, PathToExtendedFieldType.class))
				{
					PropertyDescriptor por = toPropertyDescriptor((PathToExtendedFieldType)path);
					if (extendedDescriptors.indexOf(por) == -1)
					{
						result.addItem(path);
						extendedDescriptors.addItem(por);
					}
				}
				else
				{
					result.addItem(path);
				}
			}
		}

		if (additionalProperties != null)
		{
			for (BasePathToElementType path : additionalProperties)
			{
				if (TypeConverter.is(path, PathToExtendedFieldType.class))
				{
					PropertyDescriptor por = toPropertyDescriptor((PathToExtendedFieldType)path);
					if (extendedDescriptors.indexOf(por) == -1)
					{
						result.addItem(path);
						extendedDescriptors.addItem(por);
					}
				}
				else
				{
					result.addItem(path);
				}
			}
		}

		if (descriptors != null)
		{
			for (PropertyDescriptor descriptor : descriptors)
			{
				if (extendedDescriptors.indexOf(descriptor) == -1)
				{
					result.addItem(toPathToExtendedField(descriptor));
					extendedDescriptors.addItem(descriptor);
				}
			}
		}

		return result.size() > 0 ? result.toArray(new BasePathToElementType[]{}) : null;
	}

	// Checks the property id against the MAPI property id ranges.
	static boolean isNamedPropertyId(PidTagPropertyDescriptor descriptor)
	{
		if (descriptor.getId() >= 0x0001 && descriptor.getId() <= 0x0BFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x0C00 && descriptor.getId() <= 0x0DFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x0E00 && descriptor.getId() <= 0x0FFF)
		{
			return true;
		}
		if (descriptor.getId() >= 0x1000 && descriptor.getId() <= 0x2FFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3000 && descriptor.getId() <= 0x33FF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3400 && descriptor.getId() <= 0x35FF)
		{
			return true;
		}
		if (descriptor.getId() >= 0x3600 && descriptor.getId() <= 0x36FF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3700 && descriptor.getId() <= 0x38FF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3900 && descriptor.getId() <= 0x39FF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3A00 && descriptor.getId() <= 0x3BFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3C00 && descriptor.getId() <= 0x3CFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3D00 && descriptor.getId() <= 0x3DFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3E00 && descriptor.getId() <= 0x3EFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x4000 && descriptor.getId() <= 0x57FF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x5800 && descriptor.getId() <= 0x5FFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x6000 && descriptor.getId() <= 0x65FF)
		{
			return true;
		}
		if (descriptor.getId() >= 0x6600 && descriptor.getId() <= 0x67FF)
		{
			return true;
		}
		if (descriptor.getId() >= 0x6800 && descriptor.getId() <= 0x7BFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x7C00 && descriptor.getId() <= 0x7FFF)
		{
			return true;
		}
		if (descriptor.getId() >= 0x8000 && descriptor.getId() <= 0xFFFF)
		{
			return true;
		}

		return false;
	}

	/**
	 * Fetch message from Exchange server by message unique identifier.
	 *
	 * @param messageUri Unique identifier of the message.
	 * @param extendedProperties List of names of extended properties which should be fetched.
	 * @return Return a {@link MailMessage} object for a particular
	 *         message on the Exchange Server.
	 */
	@Deprecated
	public MailMessage fetchMessage(String messageUri, String[] extendedProperties)
	{
		if (StringFormatter.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		GetItemType request = new GetItemType();

		ItemIdType itemId = new ItemIdType();
		itemId.setId(messageUri);

		request.setItemIds(new BaseItemIdType[]{ itemId });

		// Needs MimeContent.
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setIncludeMimeContent(true);

		if (extendedProperties != null && extendedProperties.length > 0)
		{
			MapiPropertyTypeType[] mapiTypes = MapiPropertyTypeType.values();
			request.getItemShape().setAdditionalProperties(new BasePathToElementType[extendedProperties.length * (mapiTypes.length - 4)]);
			int index = 0;
			for (int i = 0; i < extendedProperties.length; i++)
			{
				for (int j = 0; j < mapiTypes.length; j++)
				{
					MapiPropertyTypeType propertyType = mapiTypes[j];
					switch (propertyType)
					{
						// Types that can not be used.
						case NULL:
						case ERROR:
						case OBJECT:
						case OBJECT_ARRAY:
							break;
						default:
							PathToExtendedFieldType extendedField = new PathToExtendedFieldType();
							extendedField.setDistinguishedPropertySetId(DistinguishedPropertySetType.PUBLIC_STRINGS);
							extendedField.setPropertyType(propertyType);
							extendedField.setPropertyName(extendedProperties[i]);
							request.getItemShape().getAdditionalProperties().add(extendedField);
							break;
					}
				}
			}
		}

		GetItemResponseType response = buildRequestContext().getItem(request);

		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{ TypeConverter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		ItemInfoResponseMessageType itemInfo = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);

		MessageType messageItem = TypeConverter.as(itemInfo.getItems().getItems()[0], MessageType.class);
		PostItemType postItem = TypeConverter.as(itemInfo.getItems().getItems()[0], PostItemType.class);

		MimeContentType mimeContent = null;
		if (messageItem != null)
		{
			mimeContent = messageItem.getMimeContent();
		}
		else if (postItem != null)
		{
			mimeContent = postItem.getMimeContent();
		}

		MailMessage message = null;

		if (mimeContent == null)
		{
			throw new ExchangeException(StringDecoder.decodeString(new byte[]{}));
		}
		else
		{
			MemoryStream stream = new MemoryStream();
			try
			{
				byte[] messageContent = IntParser.fromBase64String(mimeContent.getValue());
				StreamBase.writeChunked(messageContent, stream);
				message = MailMessage.loadFromStream(stream);

				// Add all internet message headers of the item to the message.
				if (itemInfo.getItems().getItems()[0].getInternetMessageHeaders() != null && itemInfo.getItems().getItems()[0].getInternetMessageHeaders().size() > 0)
				{
					for (InternetHeaderType header : itemInfo.getItems().getItems()[0].getInternetMessageHeaders().getInternetMessageHeader())
					{
						if (header != null && !StringFormatter.isNullOrEmpty(header.getHeaderName()))
						{
							message.getHeaders().set_Item(header.getHeaderName(), header.getValue());
						}
					}
				}
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}

		// Add extended properties to message properties.
		if (itemInfo.getItems().getItems()[0].getExtendedProperty() != null)
		{
			for (ExtendedPropertyType extendedProperty : itemInfo.getItems().getItems()[0].getExtendedProperty())
			{
				if (TypeConverter.is(extendedProperty.getItem(), String.class))
				{
					message.getHeaders().set_Item(extendedProperty.getExtendedFieldURI().getPropertyName(), (String)extendedProperty.getItem());
				}
				else if (TypeConverter.is(extendedProperty.getItem(), NonEmptyArrayOfPropertyValuesType.class))
				{
					// We have array of values that must be joined.
					StringAccumulator accumulator = new StringAccumulator();
					if (extendedProperty.getValues().getItems() != null)
					{
						for (String value : extendedProperty.getValues().getItems())
						{
							if (accumulator.getLength() > 0)
							{
								accumulator.append(StringDecoder.decodeString(new byte[]{}));
							}
							accumulator.append(value);
						}
					}

					message.getHeaders().set_Item(extendedProperty.getExtendedFieldURI().getPropertyName(), accumulator.toString());
				}
			}
		}

		if (messageItem != null)
		{
			message.isDraft(messageItem.isDraftSpecified() && messageItem.isDraft());
		}

		return message;
	}

	/**
	 * Fetch message from Exchange server by message unique identifier.
	 *
	 * @param messageUri Unique identifier of the message.
	 *
	 * @return Return a {@link MailMessage} object for a particular
	 *         message on the Exchange Server, or null if none was fetched.
	 */
	public MailMessage fetchMessage(String messageUri)
	{
		if (StringFormatter.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}
		MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{ messageUri }), null);
		return messages.size() >= 1 ? messages.get_Item(0) : null;
	}

	public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties)
	{
		MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{ messageUri }), extendedProperties);
		return messages.size() >= 1 ? messages.get_Item(0) : null;
	}

	/**
	 * Fetches the messages described by the given message infos.
	 *
	 * @param messageInfos the message infos to fetch
	 * @return the fetched messages
	 */
	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
	{
		return fetchMessagesByInfo(messageInfos);
	}

	/**
	 * Fetch messages from Exchange server by the unique identifiers of the given message infos.
	 * @param messageInfos Set of message infos.
	 * @return Returns the fetched messages. If no message infos are given, an empty collection is returned.
	 */
	public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		List<String> uris = new List<String>();
		for (ExchangeMessageInfo info : messageInfos)
		{
			uris.addItem(info.getUniqueUri());
		}

		if (uris.size() == 0)
		{
			return new MailMessageCollection();
		}
		else
		{
			return fetchMessages(uris);
		}
	}

	/**
	 * Fetch set of messages from Exchange server by set of unique identifiers of the messages.
	 * @param messageUris Set of message identifiers.
	 * @return Returns the fetched messages. If the set is empty, an empty collection is returned.
	 */
	public MailMessageCollection fetchMessages(StringCollection messageUris)
	{
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		if (messageUris.size() == 0)
		{
			return new MailMessageCollection();
		}
		else
		{
			return fetchMessages(Array.toGenericList((String[])TypeConverter.castTo(new ArrayList(messageUris).toArray(TypeConverter.typeOf(String.class)), String[].class)));
		}
	}

	/**
	 * Fetch set of messages from Exchange server by set of unique identifiers of the messages.
	 * @param messageUris Set of message identifiers.
	 * @return Returns the fetched messages.
	 */
	public MailMessageCollection fetchMessages(Iterable<String> messageUris)
	{
		return fetchMessages(messageUris, Array.toGenericList(new PropertyDescriptor[0]));
	}

	protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths)
	{
		List<BasePathToElementType> result = new List<BasePathToElementType>();
		if (paths == null)
		{
			return result;
		}

		for (JAXBElement<? extends BasePathToElementType> jobj : paths.getPath())
		{
			result.add(jobj.getValue());
		}

		return result;
	}
}
