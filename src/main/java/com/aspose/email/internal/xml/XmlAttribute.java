package com.aspose.email.internal.xml;

import org.w3c.dom.Attr;

/**
 * An attribute of an element (.NET XmlAttribute): name and value.
 */
public class XmlAttribute extends FilterNode
{
	XmlAttribute(Attr attr)
	{
		super(attr);
	}

	Attr attr()
	{
		return (Attr) node;
	}

	@Override
	public String getValue()
	{
		return attr().getValue();
	}

	@Override
	public void setValue(String value)
	{
		attr().setValue(value);
	}

	/**
	 * False when the value is a DTD default rather than written in the document.
	 */
	public boolean getSpecified()
	{
		return attr().getSpecified();
	}
}
