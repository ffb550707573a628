/*
 * Maps a JAXB-bound XML type made of one Folders child element and five optional attributes, read
 * and written straight from the fields. Each attribute is boxed, so null means absent and JAXB
 * leaves that attribute out of the output. The accessors only store and return values, with no
 * checks or defaults. The two Specified methods run exactly that null test, which lets callers
 * tell a missing IncludesLastItemInRange or TotalItemsInView from an explicit false or zero.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB use the protected fields directly, so any logic added to the getters or
 * setters is skipped during marshalling and unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderParentType", propOrder = {
	"folders"
})
public class FindFolderParentType
{
	@XmlElement(name = "Folders")
	protected ArrayOfFoldersType folders;

	@XmlAttribute(name = "IndexedPagingOffset")
	protected Integer indexedPagingOffset;

	@XmlAttribute(name = "NumeratorOffset")
	protected Integer numeratorOffset;

	@XmlAttribute(name = "AbsoluteDenominator")
	protected Integer absoluteDenominator;

	@XmlAttribute(name = "IncludesLastItemInRange")
	protected Boolean includesLastItemInRange;

	@XmlAttribute(name = "TotalItemsInView")
	protected Integer totalItemsInView;

	public ArrayOfFoldersType getFolders()
	{
		return folders;
	}

	public void setFolders(ArrayOfFoldersType value)
	{
		this.folders = value;
	}

	public Integer getIndexedPagingOffset()
	{
		return indexedPagingOffset;
	}

	public void setIndexedPagingOffset(Integer value)
	{
		this.indexedPagingOffset = value;
	}

	public Integer getNumeratorOffset()
	{
		return numeratorOffset;
	}

	public void setNumeratorOffset(Integer value)
	{
		this.numeratorOffset = value;
	}

	public Integer getAbsoluteDenominator()
	{
		return absoluteDenominator;
	}

	public void setAbsoluteDenominator(Integer value)
	{
		this.absoluteDenominator = value;
	}

	public Boolean isIncludesLastItemInRange()
	{
		return includesLastItemInRange;
	}

	public void setIncludesLastItemInRange(Boolean value)
	{
		this.includesLastItemInRange = value;
	}

	public boolean getIncludesLastItemInRangeSpecified()
	{
		return includesLastItemInRange != null;
	}

	public Integer getTotalItemsInView()
	{
		return totalItemsInView;
	}

	public void setTotalItemsInView(Integer value)
	{
		this.totalItemsInView = value;
	}

	public boolean getTotalItemsInViewSpecified()
	{
		return totalItemsInView != null;
	}
}
