/*
 * Gives element wrappers attribute reading, setting, testing and removal through the wrapped DOM
 * element, and an isEmpty test that is true only when the element has no child nodes of any kind.
 */
package com.aspose.email.internal.xml;

import org.w3c.dom.Element;

/**
 * An element node (.NET XmlElement's attribute access): attribute values by name, with "" for a
 * missing attribute, as .NET returns.
 */
public class ElementNode extends FilterNode
{
	ElementNode(Element element)
	{
		super(element);
	}

	Element element()
	{
		return (Element) node;
	}

	public String getAttribute(String name)
	{
		return element().getAttribute(name);
	}

	public String getAttribute(String localName, String namespaceURI)
	{
		// An empty namespace argument becomes null, the DOM's no-namespace value, so
		// getAttribute("id", "") finds an unqualified id attribute; a null result still comes back
		// as "".
		String v = element().getAttributeNS(emptyToNull(namespaceURI), localName);
		return v == null ? "" : v;
	}

	public void setAttribute(String name, String value)
	{
		element().setAttribute(name, value);
	}

	public boolean hasAttribute(String name)
	{
		return element().hasAttribute(name);
	}

	public boolean hasAttributes()
	{
		return element().hasAttributes();
	}

	public void removeAttribute(String name)
	{
		element().removeAttribute(name);
	}

	public boolean isEmpty()
	{
		return !element().hasChildNodes();
	}

	static String emptyToNull(String s)
	{
		return s == null || s.length() == 0 ? null : s;
	}
}
