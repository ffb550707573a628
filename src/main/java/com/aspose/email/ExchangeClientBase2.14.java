package com.aspose.email;
import com.aspose.email.internal.common.GuidGenerator;
import com.aspose.email.internal.common.IntParser;
import com.aspose.email.internal.common.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.transform.FromBase64Transform;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient
{
    final static Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers =
        new Dictionary<PropertyDescriptor, PropertyIndexResolver>();
    
    String defaultEncoding;
    
	protected CancellationTokenSource cancellationToken;

	abstract static class PropertyIndexResolver
	{
		abstract int resolve(String value);
	}
	
    public MailMessageCollection fetchMessages(Iterable<String> itemIds,
    										   Iterable<PropertyDescriptor> additionalProperties)
    {
    	if (itemIds == null) 
    		throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

    	com.aspose.email.system.collections.generic.List<ItemIdType> items =
    			new com.aspose.email.system.collections.generic.List<ItemIdType>();
        for (String id : itemIds)
        {
            ItemIdType ide = new ItemIdType();
            ide.setId(id);
            items.addItem(ide);
        }
           
        if (items.size() == 0)
            return new MailMessageCollection();
       
        
        BasePathToElementType[] paths = new BasePathToElementType[] {
            toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
            toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT) };
        
        if (additionalProperties == null)
        	Array.<PropertyDescriptor>toGenericList(new PropertyDescriptor[0]);
        
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> alProperties =
        		new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        if (additionalProperties != null)
        {
            for (PropertyDescriptor prop : additionalProperties)
            	alProperties.add(prop);
        }
        
        // adding descriptor for overriding "To" header
        alProperties.addRange(Array.<PropertyDescriptor>toGenericList(new PropertyDescriptor[] {
        															  KnownPropertyList.ORIGINAL_DISPLAY_TO,
        															  KnownPropertyList.VERB_STREAM,
        															  KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));
        
        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemIds((BaseItemIdType[]) items.toArray(new BaseItemIdType[0]));
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItemRequest.getItemShape().setIncludeMimeContent(true);
        getItemRequest.getItemShape().setAdditionalProperties(buildPathElements(alProperties,
        					toPathList(getItemRequest.getItemShape().getAdditionalProperties()),
        					Array.<BasePathToElementType>toGenericList(paths)));
        
        GetItemResponseType resp = getServiceClient().getItem(getItemRequest);
        MailMessageCollection msgCol = new MailMessageCollection();
        for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) (List) resp.getResponseMessages().getItems())
        {
        	if (msg.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringFormatter.format(
                		StringDecoder.decodeString(new byte[]{}), new Object[] {TypeConverter.boxValue(msg.getResponseCode()),
                							   										msg.getMessageText()}));
        	if (msg.getItems().getItems() != null)
                for (ItemType item : msg.getItems().getItems())
                {
                	MessageType msgType = TypeConverter.tryCast(item, MessageType.class); 
                	PostItemType postItem = TypeConverter.tryCast(item, PostItemType.class);
                	MailAddressCollection addrs = new MailAddressCollection();
                    addrs.setEncoding(TextEncoding.getDefault());
                    String vb = null, originalTo = null;
                    
                    com.aspose.email.system.collections.generic.List<PropertyDescriptor> itemPds =
                    		new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
                    if (additionalProperties != null)
	                    for (PropertyDescriptor prop : additionalProperties)
	                    	itemPds.add(prop);
	                    
                    Dictionary<PropertyDescriptor, Object> values = new Dictionary<PropertyDescriptor, Object>();
                    
                    if (item.getExtendedProperty().size() > 0)
                    	for (ExtendedPropertyType p : item.getExtendedProperty())
                        {
                            PropertyDescriptor pd = toPropertyDescriptor(p.getExtendedFieldURI());
                            Object value = parseValue(pd, p.getItem(), defaultEncoding);
                            if (itemPds.indexOf(pd) != -1)
                            	values.addItem(pd, value);
                            if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                            {
                            	byte[] bytes = TextEncoding.getDefault().getBytes(value.toString());
                                MemoryStream s = new MemoryStream(bytes);
                                MimeParser mp = new MimeParser(s);
                                HeaderedMimePart mm = mp.parse();
                                MessageData mdata = new MessageData(mm != null ? mm.getHeaders() : new HeaderCollection());
                                if (mdata.getCc() != null)
                                    for (MailAddress a : mdata.getCc())
                                        addrs.addMailAddress(a);
                            }
                            else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ORIGINAL_DISPLAY_TO))
                            	originalTo = StringFormatter.trim(p.getItem().toString());
                            else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.VERB_STREAM))
                            {
                                byte[] votingButtonsBinary = (byte[]) value;
                            	FollowUpOptions options = new FollowUpOptions();
                            	options.parseVotingButtons(votingButtonsBinary);
                            	vb = options.getVotingButtons();
                            }
                        }
                    	
                    MimeContentType mct = null;	
                    if (msgType != null)
                    	mct = msgType.getMimeContent();
                    else if (postItem != null)
                        mct = postItem.getMimeContent();
                    
                    if (mct != null)
                    {
                        FileStream inStrm = null;
                        MailMessage m = null;
                        try
                        {
	                        byte[] decodedBinary = IntParser.decodeBase64(mct.getValue());
	                        m = MailMessage.loadFromStream(new MemoryStream(decodedBinary));
	                        m.setCurrentTextEncoding(TextEncoding.getDefault());
                        }
                        catch (OutOfMemoryError e)
                        {
                        	// decode the MIME content chunk by chunk into a temporary file and load it from there
                        	String tempFile = PathParser.getTempFileName();
                        	try
                        	{
	                            FileStream fSM = FileHelper.create(tempFile);
	                        	try 
	                            {
	                                FromBase64Transform a64Trm = new FromBase64Transform(0);
	                                byte[] chunkA = new byte[256];
	                                byte[] chunkB = new byte[256];
	                                int iA = 0, iB;
	                                
	                                while (iA + chunkA.length < mct.getValue().length())
	                                {
	                                    for (int i = 0; i < chunkA.length; i++)
	                                        chunkA[i] = IntParser.toByte(mct.getValue().charAt(iA++));

	                                    fSM.write(chunkB,0, a64Trm.transformBlock(chunkA, 0, chunkA.length, chunkB, 0));
	                                }
	                                for (iB = 0; iA < mct.getValue().length() && iB < chunkA.length; iA++, iB++)
	                                    chunkA[iB] = IntParser.toByte(mct.getValue().charAt(iA));
	                                byte[] reminder = a64Trm.transformFinalBlock(chunkA, 0, iB);
	                                fSM.write(reminder, 0, reminder.length);
	                                a64Trm.clear();
	                            } 
	                        	finally
	                        	{
	                        		if (fSM != null)
	                        			fSM.dispose();
	                        	}
	                        	inStrm = FileHelper.openRead(tempFile);
	                        	try
	                        	{
	                        		m = MailMessage.loadFromStream(inStrm);
	                        		m.setCurrentTextEncoding(TextEncoding.getDefault());
		                        }
	                        	finally
	                        	{
	                        		if (inStrm != null)
	                        			inStrm.dispose();
	                        	}
	                        }
                        	finally
                        	{
                        		FileHelper.delete(tempFile);
                        	}
                        }
                                    	
                        if (m != null)
                        {
                        	for (PropertyDescriptor key : (Dictionary.KeyCollection<PropertyDescriptor, Object>) values.getKeys())
                            {
                                Object v = values.get_Item(key);
                                m.getPropertyValues().addItem(key, v);
                            }
                            if (addrs != null && (m.getTo() == null || m.getTo().size() <= addrs.size()))
                                m.setTo(addrs);
                            if (vb != null)
                                m.getHeaders().add(StringDecoder.decodeString(new byte[]{}), vb);
                            if (item.getInternetMessageHeaders() != null)
                                if (item.getInternetMessageHeaders().size() > 0)
                                    for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
                                    {
                                        if (header == null || StringFormatter.isNullOrEmpty(header.getHeaderName()))
                                            continue;
                                        if (!m.getHeaders().contains(header.getHeaderName()))
                                            m.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                                    }
                            if (!StringFormatter.isNullOrEmpty(item.getItemClass()))
                                m.getHeaders().add(HeaderNames.getNameAt(39), item.getItemClass());
                            if (!StringFormatter.isNullOrEmpty(originalTo))
                                m.getHeaders().add(HeaderNames.getNameAt(40), originalTo);
                            if (msgType != null)
                            {
                                m.isDraft(msgType.isDraftSpecified() && msgType.isDraft());
                                m.setCustomNames(msgType.getCategoriesArray());
                            }
                                    msgCol.addItem(m);
                        }
                    }
                }
        }
        return msgCol;
    }
    
    public MapiMessage fetchMapiMessage(String id)
    {
    	return fetchMapiMessage(id, null);
    }
    
    public MapiMessage fetchMapiMessage(String itemId, Iterable<PropertyDescriptor> additionalProperties)
    {
    	MapiMessage[] msgs = fetchMapiMessages(
    			Array.<String>toGenericList(new String[] {itemId}), additionalProperties);
    	
    	return (msgs == null || msgs.length == 0) ? null : msgs[0];
    }
    
    public MapiMessage[] fetchMapiMessages(Iterable<String> itemIds)
    {
    	return fetchMapiMessages(itemIds, null);
    }
    
    public MapiMessage[] fetchMapiMessages(Iterable<String> itemIds,
    									   Iterable<PropertyDescriptor> additionalProperties)
	{
    	if (itemIds == null) 
    		throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        com.aspose.email.system.collections.generic.List<ItemIdType> items =
        		new com.aspose.email.system.collections.generic.List<ItemIdType>();
        
        for (String id : itemIds)
        {
            ItemIdType ide = new ItemIdType();
            ide.setId(id);
            items.addItem(ide);
        }
           
        if (items.size() == 0)
            return new MapiMessage[0];
       
        BasePathToElementType[] paths = 
            new BasePathToElementType[] {toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                                         toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)};
        
        PropertyDescriptor[] pds = KnownPropertyList.getValues().find(
        		new GuidGenerator[] {KnownPropertySets.COMMON.toGuid() });
        	
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> alProperties =
        		new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        if (additionalProperties != null)
            for (PropertyDescriptor prop : additionalProperties)
                alProperties.add(prop);
        
        alProperties.addRange(Array.<PropertyDescriptor>toGenericList(pds));

        // adding descriptor for overriding "To" header
        alProperties.addRange(Array.<PropertyDescriptor>toGenericList(new PropertyDescriptor[] {
        															  KnownPropertyList.ORIGINAL_DISPLAY_TO,
        															  KnownPropertyList.VERB_STREAM,
        															  KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));
                
        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemIds((BaseItemIdType[]) items.toArray(new BaseItemIdType[0]));
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItemRequest.getItemShape().setIncludeMimeContent(true);
        getItemRequest.getItemShape().setAdditionalProperties(buildPathElements(alProperties,
        		toPathList(getItemRequest.getItemShape().getAdditionalProperties()),
        		Array.<BasePathToElementType>toGenericList(paths)));
        
        GetItemResponseType resp = getServiceClient().getItem(getItemRequest);
        com.aspose.email.system.collections.generic.List<MapiMessage> msgCol =
        		new com.aspose.email.system.collections.generic.List<MapiMessage>();
        for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) (List) resp.getResponseMessages().getItems())
        {
        	if (msg.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringFormatter.format(
                		StringDecoder.decodeString(new byte[]{}), new Object[] {TypeConverter.boxValue(msg.getResponseCode()),
                													   							 msg.getMessageText()}));

        	if (msg.getItems().getItems() != null)
                for (ItemType item : msg.getItems().getItems())
                {
                	MessageType msgType = TypeConverter.tryCast(item, MessageType.class); 
                	PostItemType postItem = TypeConverter.tryCast(item, PostItemType.class);
                	MailAddressCollection addrs = new MailAddressCollection();
                    addrs.setEncoding(TextEncoding.getDefault());
                    String vb = null, originalTo = null;
                    
                    com.aspose.email.system.collections.generic.List<PropertyDescriptor> itemPds =
                    		new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
                    if(additionalProperties != null)
	                    for (PropertyDescriptor prop : additionalProperties)
	                    	itemPds.add(prop);
                    
                    Dictionary<PropertyDescriptor, Object> values = new Dictionary<PropertyDescriptor, Object>();
                    if (item.getExtendedProperty() != null)
                    	for (ExtendedPropertyType p : item.getExtendedProperty())
                        {
                            PropertyDescriptor pd = toPropertyDescriptor(p.getExtendedFieldURI());
                            Object value = parseValue(pd, p.getItem(), defaultEncoding);
                            if (itemPds.indexOf(pd) != -1)
                            	values.addItem(pd, value);
                            if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                            {
                            	byte[] bytes = TextEncoding.getDefault().getBytes(value.toString());
                                MemoryStream s = new MemoryStream(bytes);
                                MimeParser mp = new MimeParser(s);
                                HeaderedMimePart mm = mp.parse();
                                MessageData mdata = new MessageData(mm != null ? mm.getHeaders() : new HeaderCollection());
                                if (mdata.getCc() != null)
                                    for (MailAddress a : mdata.getCc())
                                        addrs.addMailAddress(a);
                            }
                            else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ORIGINAL_DISPLAY_TO))
                            	originalTo = StringFormatter.trim(p.getItem().toString());
                            else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.VERB_STREAM))
                            {
                            	String votingButtonsBase64 = value.toString();
                            	byte[] votingButtonsBinary = IntParser.decodeBase64(votingButtonsBase64);
                            	FollowUpOptions options = new FollowUpOptions();
                            	options.parseVotingButtons(votingButtonsBinary);
                            	vb = options.getVotingButtons();
                            }
                        }
                    	
                    MimeContentType mct = null;	
                    if(msgType != null)
                    	mct = msgType.getMimeContent();
                    else if(postItem != null)
                        mct = postItem.getMimeContent();
                    
                    if (mct != null)
                    {
                        FileStream inStrm = null;
                        MailMessage m = null;
                        try
                        {
	                        byte[] decodedBinary = IntParser.decodeBase64(mct.getValue());
	                        m = MailMessage.loadFromStream(new MemoryStream(decodedBinary));
	                        m.setCurrentTextEncoding(TextEncoding.getDefault());
                        }
                        catch (OutOfMemoryError e)
                        {
                        	// decode the MIME content chunk by chunk into a temporary file and load it from there
                        	String tempFile = PathParser.getTempFileName();
                        	try
                        	{
	                            FileStream fSM = FileHelper.create(tempFile);
	                        	try 
	                            {
	                                FromBase64Transform a64Trm = new FromBase64Transform(0);
	                                byte[] chunkA = new byte[256];
	                                byte[] chunkB = new byte[256];
	                                int iA = 0, iB;
	                                
	                                while (iA + chunkA.length < mct.getValue().length())
	                                {
	                                    for (int i = 0; i < chunkA.length; i++)
	                                        chunkA[i] = IntParser.toByte(mct.getValue().charAt(iA++));

	                                    fSM.write(chunkB,0, a64Trm.transformBlock(chunkA, 0, chunkA.length, chunkB, 0));
	                                }
	                                for (iB = 0; iA < mct.getValue().length() && iB < chunkA.length; iA++, iB++)
	                                    chunkA[iB] = IntParser.toByte(mct.getValue().charAt(iA));
	                                byte[] reminder = a64Trm.transformFinalBlock(chunkA, 0, iB);
	                                fSM.write(reminder, 0, reminder.length);
	                                a64Trm.clear();
	                            } 
	                        	finally
	                        	{
	                        		if (fSM != null)
	                        			fSM.dispose();
	                        	}
	                        	inStrm = FileHelper.openRead(tempFile);
	                        	try
	                        	{
	                        		m = MailMessage.loadFromStream(inStrm);
	                        		m.setCurrentTextEncoding(TextEncoding.getDefault());
		                        }
	                        	finally
	                        	{
	                        		if (inStrm != null)
	                        			inStrm.dispose();
	                        	}
	                        }
                        	finally
                        	{
                        		FileHelper.delete(tempFile);
                        	}
                        }
                                    	
                        if (m != null)
                        {
                        	for (PropertyDescriptor key : (Dictionary.KeyCollection<PropertyDescriptor, Object>)values.getKeys())
                            {
                                Object v = values.get_Item(key);
                                m.getPropertyValues().addItem(key, v);
                            }
                            
                            if (addrs != null && (m.getTo() == null || m.getTo().size() <= addrs.size()))
                                m.setTo(addrs);
                            if (vb != null)
                                m.getHeaders().add(StringDecoder.decodeString(new byte[]{}), vb);
                            if (item.getInternetMessageHeaders() != null)
                                if (item.getInternetMessageHeaders().size() > 0)
                                    for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
                                    {
                                        if (header == null || StringFormatter.isNullOrEmpty(header.getHeaderName()))
                                            continue;
                                        if (!m.getHeaders().contains(header.getHeaderName()))
                                            m.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                                    }
                            if (!StringFormatter.isNullOrEmpty(item.getItemClass()))
                                m.getHeaders().add(HeaderNames.getNameAt(39), item.getItemClass());
                            if (!StringFormatter.isNullOrEmpty(originalTo))
                                m.getHeaders().add(HeaderNames.getNameAt(40), originalTo);
                            if (msgType != null)
                            {
                                m.isDraft(msgType.isDraftSpecified() && msgType.isDraft());
                                m.setCustomNames(msgType.getCategoriesArray());
                            }
                            MapiMessage msgm = MapiMessage.fromMailMessage(m);                            
                            CalendarConverterBase.applyTo(msgType, msgm);
                            msgCol.addItem(msgm);
                        }
                    }
                }
        }
        return msgCol.toArray(new MapiMessage[0]);
	}

    public String[] listItems(String folderId)
    {
        return listItems(folderId, null, false);
    }

    public String[] listItems(String folderId, MailQuery mailQueryBuilder)
    {
        return listItems(folderId, mailQueryBuilder, false);
    }

    public String[] listItems(String folderId, MailQuery mailQueryBuilder, boolean enumerateSubFolders)
    {
    	com.aspose.email.system.collections.generic.List<ItemType> items =
    			new com.aspose.email.system.collections.generic.List<ItemType>();
    	com.aspose.email.system.collections.generic.List<String> ids =
    			new com.aspose.email.system.collections.generic.List<String>();
        collectItems(items, null, folderId, 0, mailQueryBuilder, enumerateSubFolders);
        for (ItemType i : items)
        	ids.addItem(TypeConverter.isInstance(i, TaskType.class) ? formatItemId(i.getItemId()) : i.getItemId().getId());
        return ids.toArray(new String[0]);
    }
}
