/*
 * Builds the folder-update request body around a wrapped list of FolderChange elements in the
 * types namespace. getFolderChanges creates the list on first use, and the array getter and setter
 * reach the list only through that call. beforeMarshal nulls an empty list so the FolderChanges
 * wrapper is left out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateFolderType", propOrder = {
	"folderChanges"
})
public class UpdateFolderType extends BaseRequestType
{
	@XmlElementWrapper(name = "FolderChanges")
	@XmlElement(name = "FolderChange", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected List<FolderChangeType> folderChanges;

	public List<FolderChangeType> getFolderChanges()
	{
		if (folderChanges == null)
		{
			folderChanges = new ArrayList<FolderChangeType>();
		}
		return this.folderChanges;
	}

	public FolderChangeType[] getFolderChangesArray()
	{
		return getFolderChanges().toArray(new FolderChangeType[0]);
	}

	// Clears and refills the same list with the non-null entries; a null array just empties it.
	public void setFolderChanges(FolderChangeType[] value)
	{
		getFolderChanges().clear();
		if (value != null)
		{
			for (FolderChangeType v : value)
			{
				if (v != null)
				{
					getFolderChanges().add(v);
				}
			}
		}
	}

	// Runs just before marshalling. Once it has nulled the list, any list reference taken earlier
	// is detached from this object.
	void beforeMarshal(Marshaller marshaller)
	{
		if (folderChanges != null && folderChanges.isEmpty())
		{
			folderChanges = null;
		}
	}
}
