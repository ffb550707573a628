/*
 * Holds an ordered, mixed list of Create, Update, Delete and ReadFlagChange entries, each wrapped
 * in a JAXBElement so the element name travels with the value. getElements owns the live list,
 * while getItems and getItemsElementName read it by value and by position.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsChangesType", propOrder = {
	"items"
})
public class SyncFolderItemsChangesType
{
	@XmlElementRefs({
		@XmlElementRef(name = "Create", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
		@XmlElementRef(name = "Update", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
		@XmlElementRef(name = "Delete", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
		@XmlElementRef(name = "ReadFlagChange", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
	})
	protected List<JAXBElement<? extends Object>> items;

	// Created lazily on the first call. The returned list is the one that is marshalled, so
	// callers add entries here.
	public List<JAXBElement<? extends Object>> getElements()
	{
		if (items == null)
		{
			items = new ArrayList<JAXBElement<? extends Object>>();
		}
		return this.items;
	}

	// Returns a fresh copy of the unwrapped values on each call, so edits to it are not kept.
	// Element names are dropped, so use getItemsElementName to tell a Delete from a
	// ReadFlagChange.
	public List<Object> getItems()
	{
		List<Object> result = new ArrayList<Object>();
		for (JAXBElement<?> element : getElements())
		{
			result.add(element.getValue());
		}
		return result;
	}

	public Object getItems(int index)
	{
		return getElements().get(index).getValue();
	}

	// Returns the local element name at the index, for example "ReadFlagChange". An out-of-range
	// index throws IndexOutOfBoundsException, as getItems(index) does.
	public String getItemsElementName(int index)
	{
		return getElements().get(index).getName().getLocalPart();
	}
}
