/*
 * Pairs one folder identifier with an Updates wrapper of SetFolderField entries. The identifier's
 * element name, FolderId or DistinguishedFolderId, follows its runtime class. The list is created
 * lazily by getUpdates, which both array accessors use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderChangeType", propOrder = {
	"item",
	"updates"
})
public class FolderChangeType
{
	@XmlElements({
		@XmlElement(name = "FolderId", type = FolderIdType.class),
		@XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
	})
	protected BaseFolderIdType item;

	@XmlElementWrapper(name = "Updates")
	@XmlElements({
		@XmlElement(name = "SetFolderField", type = SetFolderFieldType.class)
	})
	protected List<FolderChangeDescriptionType> updates;

	public BaseFolderIdType getItem()
	{
		return item;
	}

	public void setItem(BaseFolderIdType value)
	{
		this.item = value;
	}

	public List<FolderChangeDescriptionType> getUpdates()
	{
		if (updates == null)
		{
			updates = new ArrayList<FolderChangeDescriptionType>();
		}
		return this.updates;
	}

	public FolderChangeDescriptionType[] getUpdatesArray()
	{
		return getUpdates().toArray(new FolderChangeDescriptionType[0]);
	}

	// Clears first, then copies the non-null entries in order. A null array just empties the list.
	// Example: {a, null, b} yields [a, b].
	public void setUpdates(FolderChangeDescriptionType[] value)
	{
		getUpdates().clear();
		if (value != null)
		{
			for (FolderChangeDescriptionType v : value)
			{
				if (v != null)
				{
					getUpdates().add(v);
				}
			}
		}
	}

	// JAXB calls this before marshalling. Turning an empty list into null makes the Updates
	// wrapper omitted instead of written with no children.
	void beforeMarshal(Marshaller marshaller)
	{
		if (updates != null && updates.isEmpty())
		{
			updates = null;
		}
	}
}
