package com.aspose.email.internal.xml;

import org.w3c.dom.Element;

/**
 * An XML element (.NET XmlElement): attributes, and the descendant elements by tag name.
 */
public class XmlElement extends ElementNode
{
	XmlElement(Element element)
	{
		super(element);
	}

	/** The descendant elements with the qualified name ("*" for all), in document order. */
	public XmlNodeList getElementsByTagName(String name)
	{
		// Matches the qualified name as written, among descendants only. The element itself is
		// never included.
		return new XmlNodeList(element().getElementsByTagName(name));
	}
}
