package com.aspose.email;

import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class MapiAttachmentCollection extends Collection<MapiAttachment>
{
	/// Initializes a new instance of the MapiAttachmentCollection class.
	public MapiAttachmentCollection()
	{
	}

	/// Initializes a new instance of the MapiAttachmentCollection class.
	/// 
	/// <param name="owner">Message item that owns the attachments</param>
	public MapiAttachmentCollection(MapiMessageItemBase owner)
	{
		this.owner = owner;
	}

	private MapiMessageItemBase owner;

	/// Adds a new attachment with the contents of an embedded MapiMessage
	/// 
	/// <param name="name">Name of the attachment</param>
	/// <param name="msg">msg file contents</param>
	public void add(String name, MapiMessage msg)
	{
		addMapiAttachment(createAttachment(name, msg, size()));
	}

	/// Adds a new attachment
	/// 
	/// <param name="name">Name of the attachment</param>
	/// <param name="data">byte array</param>
	public void add(String name, byte[] data)
	{
		if (StringExtensions.isNullOrWhiteSpace(name))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		
		if (data == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		int storeUnicode = 1;
		if(owner != null)
		{
			storeUnicode = owner.isStoreUnicodeOk() ? 1 : 0;
		}
		
		MapiAttachment attachment = new MapiAttachment(name, data, size(), storeUnicode, false, owner == null ? 0 : owner.getCodePage());
		
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x0E200003L, attachment.getProperties().containsKey(0x0E200003L) ? attachment.getPropertiesSize() : attachment.getPropertiesSize() + 4));
		addMapiAttachment(attachment);
		
		updateIndices();
		
		if(owner != null)
		{
			owner.updateHasAttachmentsFlag();
		}
	}

	/// Adds a new attachment.
	/// 
	/// <param name="item">Attachment to add</param>
	public void addMapiAttachment(MapiAttachment item)
	{
		if(owner != null)
		{
			item.setParentItem(owner);
		}
		super.addItem(item);

		updateIndices();
		
		if (owner != null)
		{
			owner.updateHasAttachmentsFlag();
		}
	}

	/// Inserts a new attachment to specific location.
	/// 
	/// <param name="index">Location index to add the attachment</param>
	/// <param name="item">Attachment to add</param>
	public void insertMapiAttachment(int index, MapiAttachment item)
	{
		if(owner != null)
		{
			item.setParentItem(owner);
		}
		super.insertItem(index, item);
		updateIndices();
	}

	/// Inserts a new attachment to specific location.
	/// 
	/// <param name="index">Location index to add the attachment</param>
	/// <param name="name">Name of the attachment</param>
	/// <param name="msg">msg file contents</param>
	public void insert(int index, String name, MapiMessage msg)
	{
		insertMapiAttachment(index, createAttachment(name, msg, index));
	}

	/// Replaces an attachment at given index with specific MapiMessage.
	/// 
	/// <param name="index">Index to replace the attachment</param>
	/// <param name="name">Name of the attachment</param>
	/// <param name="msg">msg file contents</param>
	public void replace(int index, String name, MapiMessage msg)
	{
		MapiAttachment old = this.get_Item(index);
		MapiAttachment newAttachment = createAttachment(name, msg, index);

		int mvIndex = -1;

		if (old.getProperties().containsKey(0x370B0003L))
		{
			mvIndex = old.getProperties().get_Item(0x370B0003L).getInt32();
		}

		if (mvIndex >= 0)
		{
			newAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x370B0003L, mvIndex));
		}

		super.removeAt(index);
		insertMapiAttachment(index, newAttachment);
	}

	/// Removes an attachment at specific index.
	/// 
	/// <param name="index">Index of the attachment to remove</param>
	@Override
	public void removeAt(final int index)
	{
		super.removeAt(index);
		updateIndices();
	}

	/// Removes specific attachment
	/// 
	/// <param name="item">Attachment to remove</param>
	public boolean removeMapiAttachment(MapiAttachment item)
	{
		boolean res = super.removeItem(item);

		if (res)
		{
			updateIndices();
		}

		return res;
	}

	boolean containsFileName(String fileName)
	{
		for (MapiAttachment att : this)
		{
			if (StringExtensions.equals(att.getLongFileName(), fileName) || StringExtensions.equals(att.getFileName(), fileName))
			{
				return true;
			}
		}
		return false;
	}

	private MapiAttachment createAttachment(String name, MapiMessage msg, int index)
	{
	    if (msg == null)
	    {
	    	throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	    }

		int storeUnicode = 1;
		if(owner != null)
		{
			storeUnicode = owner.isStoreUnicodeOk() ? 1 : 0;

			mapNamedProperties(msg);
		}
		MapiAttachment att = new MapiAttachment(StringExtensions.isNullOrWhiteSpace(name) ? msg.getSubject() : name, msg, index, storeUnicode, false);
		return att;
	}

	private void updateIndices()
	{
		for (int i = 0; i < size(); i++)
		{
			get_Item(i).setProperty(MapiProperty.createMapiPropertyFromLong(0x0E210003L, i));
		}
	}

	private void mapNamedProperties(final MapiMessage msg)
	{
		List<Long> mappingToRemove = new List<Long>();
		List<MapiNamedProperty> mappingToAdd = new List<MapiNamedProperty>();

		MapiPropertyCollection ownerNamedProperties = owner.getNamedProperties();

		for (MapiNamedProperty namedProperty : (IGenericCollection<MapiNamedProperty>) msg.getNamedProperties().getValues())
		{
			if (ownerNamedProperties.containsKey(namedProperty.getTag()))
			{
				MapiNamedProperty ownerProperty = (MapiNamedProperty)ownerNamedProperties.get_Item(namedProperty.getTag());
				if (ownerProperty.getPropertySet().equals(namedProperty.getPropertySet().Clone())
						&& ownerProperty.getKind() == namedProperty.getKind()
						&& TypeConverter.castToUInt32(Long.valueOf(ownerProperty.nameId), 10) == TypeConverter.castToUInt32(Long.valueOf(namedProperty.nameId), 10)
						&& StringExtensions.equals(ownerProperty.getNameId(), namedProperty.getNameId()))
				{
					// the owner already has the same mapping
					continue;
				}
			}

			// new mapping to add with a new property id
			mappingToRemove.addItem(namedProperty.getTag());
			namedProperty.setPropertyId(owner.getNamedPropertyMapping().getNextAvailablePropertyId(namedProperty.getDataType()));
			mappingToAdd.addItem(namedProperty);

			if (namedProperty.getKind() == 0)
			{
				owner.getNamedPropertyMapping().registerLongIdMapping(namedProperty, TypeConverter.castToInt64(Long.valueOf(namedProperty.nameId), 10), namedProperty.getPropertySet().Clone());
			}
			else
			{
				owner.getNamedPropertyMapping().registerStringIdMapping(namedProperty, namedProperty.getNameId(), namedProperty.getPropertySet().Clone());
			}
		}

		for (long tag : mappingToRemove)
		{
			msg.getProperties().remove(tag);
		}

		for (MapiNamedProperty namedProperty : mappingToAdd)
		{
			msg.setProperty(namedProperty);
		}
	}
}
