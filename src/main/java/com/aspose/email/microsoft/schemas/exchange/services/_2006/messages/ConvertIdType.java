/*
 * Request to convert a set of alternate ids into one target format: the ids go in a SourceIds
 * wrapper element and the format goes in a required DestinationFormat attribute. The id list is
 * created lazily and filled by setSourceIds without null entries. Just before marshalling, JAXB
 * runs beforeMarshal, which sets an empty list back to null so no empty wrapper is written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvertIdType", propOrder = {
	"sourceIds"
})
public class ConvertIdType extends BaseRequestType
{
	// Each AlternateId child is bound in the types namespace while the SourceIds wrapper stays in
	// this class's namespace.
	@XmlElementWrapper(name = "SourceIds")
	@XmlElement(name = "AlternateId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected List<AlternateIdBaseType> sourceIds;

	// Written as an attribute on the request's own start tag; nothing here stops it from being
	// null.
	@XmlAttribute(name = "DestinationFormat", required = true)
	protected IdFormatType destinationFormat;

	// Creates the list on first call, so callers never receive null and can add to the live list.
	public List<AlternateIdBaseType> getSourceIds()
	{
		if (sourceIds == null)
		{
			sourceIds = new ArrayList<AlternateIdBaseType>();
		}
		return this.sourceIds;
	}

	public AlternateIdBaseType[] getSourceIdsArray()
	{
		return getSourceIds().toArray(new AlternateIdBaseType[0]);
	}

	// Clears the list and then adds only the non-null ids; for example {x, null} leaves [x], and
	// null leaves the list empty.
	public void setSourceIds(AlternateIdBaseType[] value)
	{
		getSourceIds().clear();
		if (value != null)
		{
			for (AlternateIdBaseType v : value)
			{
				if (v != null)
				{
					getSourceIds().add(v);
				}
			}
		}
	}

	public IdFormatType getDestinationFormat()
	{
		return destinationFormat;
	}

	public void setDestinationFormat(IdFormatType value)
	{
		this.destinationFormat = value;
	}

	// After this runs on an empty list, a later getSourceIds call creates a fresh empty list.
	void beforeMarshal(Marshaller marshaller)
	{
		if (sourceIds != null && sourceIds.isEmpty())
		{
			sourceIds = null;
		}
	}
}
