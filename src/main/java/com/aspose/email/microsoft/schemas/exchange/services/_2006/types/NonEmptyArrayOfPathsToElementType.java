/*
 * Holds a list of field paths that JAXB maps to path elements, each wrapped in a JAXBElement so
 * the element name written shows which kind of path it carries; getPath creates the shared list on
 * first use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPathsToElementType", propOrder = {
	"path"
})
public class NonEmptyArrayOfPathsToElementType
{
	@XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
	protected List<JAXBElement<? extends BasePathToElementType>> path;

	public List<JAXBElement<? extends BasePathToElementType>> getPath()
	{
		if (path == null)
		{
			path = new ArrayList<JAXBElement<? extends BasePathToElementType>>();
		}
		return this.path;
	}

	// The bare path is passed to ObjectFactory.getFactoryPath, which picks FieldURI,
	// IndexedFieldURI, ExtendedFieldURI or plain Path by the path's class before the wrapper is
	// stored.
	public void add(BasePathToElementType value)
	{
		getPath().add(ObjectFactory.getFactoryPath(value));
	}

	public int size()
	{
		return getPath().size();
	}
}
