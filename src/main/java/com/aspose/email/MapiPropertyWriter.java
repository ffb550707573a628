package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Writes a message read from a .pst store as an MSG compound file ([MS-OXMSG] 2.1): storages for
 * the message, its recipients and attachments, a property stream in each and a stream for each
 * variable-size value; flush writes the compound file to the output.
 */
class MapiPropertyWriter
{
	/**
	 * The storage that holds the named property mapping.
	 */
	static final String MESSAGE_NAME = PropertyNames.getNamedPropertiesStorageName();

	private final Stream output;
	private final NamedNode rootNode = new NamedNode("");
	/**
	 * Nodes are keyed by identity, so nodes with the same name in different storages keep separate
	 * contexts.
	 */
	private final java.util.Map<NamedNode, MappingContext> storages = new java.util.IdentityHashMap<NamedNode, MappingContext>();

	MapiPropertyWriter(Stream output)
	{
		this.output = output;
		// The root context is registered first. flush writes the file from it.
		storages.put(rootNode, new MappingContext());
	}

	/**
	 * The little-endian bytes of a 32-bit value, as a record key.
	 */
	static byte[] toBytes(int value)
	{
		// Gives 4 little-endian bytes: 1 becomes 01 00 00 00.
		return BitConverter.getBytesInt32(value);
	}

	NamedNode getRootNode()
	{
		return rootNode;
	}

	/**
	 * The parent must have been created by this writer; otherwise it has no storage context.
	 */
	NamedNode createChildNode(String name, NamedNode parent)
	{
		NamedNode child = new NamedNode(name);
		parent.getChildren().addItem(name, child);
		MappingContext storage = new MappingContext();
		// The child is added both to the node tree and to the parent's storage, so lookup and
		// output stay in step.
		storageOf(parent).addStorage(name, storage);
		storages.put(child, storage);
		return child;
	}

	/**
	 * Gives the attachment storage name for the index.
	 */
	String formatPropertyName(int index)
	{
		return PropertyNames.getAttachmentStorageName(index);
	}

	/**
	 * Gives the recipient storage name for the index.
	 */
	String formatMultiValueName(int index)
	{
		return PropertyNames.getRecipientStorageName(index);
	}

	/**
	 * Adds the property stream of a storage.
	 */
	void addStreamNode(byte[] propertyStream, NamedNode node)
	{
		storageOf(node).addStream(PropertyNames.getPropertiesStreamName(), new MemoryStream(propertyStream));
	}

	/**
	 * Adds the storage of the named property mapping under the root.
	 */
	void addRootNode()
	{
		// Creates the storage only once; later calls do nothing.
		if (rootNode.findChild(MESSAGE_NAME) == null)
		{
			createChildNode(MESSAGE_NAME, rootNode);
		}
	}

	/**
	 * Adds a stream of the named property mapping storage.
	 */
	void addProperty(MapiProperty property, String storageName)
	{
		// Looks only among the root's children, and creates the storage on first use.
		NamedNode node = rootNode.findChild(storageName);
		if (node == null)
		{
			node = createChildNode(storageName, rootNode);
		}
		storageOf(node).addStream(PropertyNames.getStreamName(property.getTag()), new MemoryStream(property.getData()));
	}

	/**
	 * Adds a property read from a store row: multi-valued values through addMultiValueProperty,
	 * others through addPropertyToCollection.
	 */
	void addTaggedProperty(StoreRecord row, NamedNode node, MapiPropertyCollection collection)
	{
		// Bit 0x1000 of the type marks a multi-valued property. A row that cannot be built is
		// skipped.
		if ((row.getTag() & 0x1000L) != 0)
		{
			MapiProperty property = ByteArrays.buildMultiValueProperty(row.getTag(), row.getData());
			if (property != null)
			{
				addMultiValueProperty(property, node, collection);
			}
			return;
		}
		addPropertyToCollection(row.getTag(), row.getData(), node, collection);
	}

	/**
	 * Adds a property to the collection that makes the property stream, and a stream for its
	 * value when the value does not fit the property stream.
	 */
	void addPropertyToCollection(long tag, byte[] data, NamedNode node, MapiPropertyCollection collection)
	{
		MapiProperty property = new MapiProperty(tag, data);
		collection.add(tag, property);
		// A property with null data is still listed but gets no stream. Values that fit stay only
		// in the property stream.
		if (data != null && property.isStoredAsStream())
		{
			storageOf(node).addStream(PropertyNames.getStreamName(tag), new MemoryStream(data));
		}
	}

	/**
	 * Adds a multi-valued property: the stream of lengths or values, and for variable-size types
	 * a stream for each value.
	 */
	void addMultiValueProperty(MapiProperty property, NamedNode node, MapiPropertyCollection collection)
	{
		long tag = property.getTag();
		collection.add(tag, property);
		MappingContext storage = storageOf(node);
		if (property.getData() != null)
		{
			storage.addStream(PropertyNames.getStreamName(tag), new MemoryStream(property.getData()));
		}
		// Only binary (0x1102), Unicode (0x101F) and 8-bit string (0x101E) values get one stream
		// per value. Other types get only the combined stream.
		int type = (int) (tag & 0xFFFF);
		if (type != 0x1102 && type != 0x101F && type != 0x101E)
		{
			return;
		}
		int index = 0;
		for (Object value : property.getMVEntries())
		{
			byte[] bytes;
			if (value instanceof byte[])
			{
				bytes = (byte[]) value;
			}
			else if (type == 0x101F)
			{
				// Unicode values are written without a terminator. 8-bit strings below get a null
				// terminator in the default encoding. Byte arrays are written as they are.
				bytes = TextEncoding.getUnicode().getBytes(String.valueOf(value));
			}
			else
			{
				bytes = TextEncoding.getDefault().getBytes(String.valueOf(value) + '\0');
			}
			storage.addStream(PropertyNames.getStreamName(tag, index), new MemoryStream(bytes));
			// Indexes count from 0 in entry order, so stream names follow value order.
			index++;
		}
	}

	/**
	 * Writes the compound file.
	 */
	void flush()
	{
		// The add methods only build the tree in memory; only this call writes to the output.
		new PropertyStorage(storageOf(rootNode)).writeToStream(output);
	}

	private MappingContext storageOf(NamedNode node)
	{
		return storages.get(node);
	}
}
