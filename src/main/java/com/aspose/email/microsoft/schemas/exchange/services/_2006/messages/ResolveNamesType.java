/*
 * Builds a name-resolution request. The optional parent folder ids and the required text to
 * resolve are written as child elements, in that order. The full-contact-data flag and the search
 * scope go out as attributes of the request element. Each field is a plain holder, and the setters
 * make no checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolveNamesSearchScopeType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesType", propOrder = {
	"parentFolderIds",
	"unresolvedEntry"
})
public class ResolveNamesType extends BaseRequestType
{
	// Leave this null to omit ParentFolderIds from the request.
	@XmlElement(name = "ParentFolderIds")
	protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;

	// Required by the mapping but not checked here, so it stays null until setUnresolvedEntry is
	// called.
	@XmlElement(name = "UnresolvedEntry", required = true)
	protected String unresolvedEntry;

	// Marked required but typed Boolean, so it can still be null. isReturnFullContactData hands
	// back the boxed value as is, so the result may be null.
	@XmlAttribute(name = "ReturnFullContactData", required = true)
	protected Boolean returnFullContactData;

	// Optional attribute; null leaves SearchScope off the request element.
	@XmlAttribute(name = "SearchScope")
	protected ResolveNamesSearchScopeType searchScope;

	public NonEmptyArrayOfBaseFolderIdsType getParentFolderIds()
	{
		return parentFolderIds;
	}

	public void setParentFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
	{
		this.parentFolderIds = value;
	}

	public String getUnresolvedEntry()
	{
		return unresolvedEntry;
	}

	public void setUnresolvedEntry(String value)
	{
		this.unresolvedEntry = value;
	}

	public Boolean isReturnFullContactData()
	{
		return returnFullContactData;
	}

	public void setReturnFullContactData(Boolean value)
	{
		this.returnFullContactData = value;
	}

	public ResolveNamesSearchScopeType getSearchScope()
	{
		return searchScope;
	}

	public void setSearchScope(ResolveNamesSearchScopeType value)
	{
		this.searchScope = value;
	}
}
