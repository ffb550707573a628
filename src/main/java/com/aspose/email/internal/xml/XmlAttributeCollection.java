package com.aspose.email.internal.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * The attributes of one element (.NET XmlAttributeCollection): by name, by index, append; walking it
 * gives {@link XmlAttribute} items.
 */
@SuppressWarnings("rawtypes")
public class XmlAttributeCollection implements Iterable
{
	private final Element element;

	XmlAttributeCollection(Element element)
	{
		this.element = element;
	}

	public int getCount()
	{
		// Read from the element on each call, so the count follows later changes.
		return element.getAttributes().getLength();
	}

	public int size()
	{
		return getCount();
	}

	public XmlAttribute get(String name)
	{
		// Null when the element has no attribute of that name.
		return (XmlAttribute) XmlNode.wrap(element.getAttributeNode(name));
	}

	public XmlAttribute getNamedItem(String name)
	{
		return get(name);
	}

	/** Adds the attribute, replacing one of the same name, and returns it. */
	public XmlAttribute append(XmlAttribute attribute)
	{
		Attr a = attribute.attr();
		// A node from another document is rejected, not imported.
		if (a.getOwnerDocument() != element.getOwnerDocument())
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("The named node is from a different document context.");
		}
		// Namespace-aware attributes replace by namespace and local name; DOM level 1 ones replace
		// by qualified name.
		if (a.getLocalName() != null)
		{
			element.setAttributeNodeNS(a);
		}
		else
		{
			element.setAttributeNode(a);
		}
		return attribute;
	}

	@Override
	public Iterator iterator()
	{
		// Works on a snapshot, so attributes added or removed while walking are not seen.
		List<XmlAttribute> list = new ArrayList<XmlAttribute>();
		NamedNodeMap map = element.getAttributes();
		for (int i = 0; i < map.getLength(); i++)
		{
			list.add((XmlAttribute) XmlNode.wrap(map.item(i)));
		}
		return list.iterator();
	}
}
