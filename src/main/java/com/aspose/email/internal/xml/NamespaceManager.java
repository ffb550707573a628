/*
 * Keeps one flat prefix-to-URI map. FilterNode's XPath evaluation reads it through the
 * NamespaceContext methods, and callers can use the lookup methods directly. There is no scope
 * stack: bindings only grow, and a later addNamespace for the same prefix replaces the earlier
 * URI.
 */
package com.aspose.email.internal.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * Prefix to namespace bindings for XPath queries (.NET XmlNamespaceManager). "xml" and "xmlns" are
 * always bound.
 */
public class NamespaceManager implements NamespaceContext
{
	private final Map<String, String> bindings = new HashMap<String, String>();

	public NamespaceManager()
	{
		bindings.put(XMLConstants.XML_NS_PREFIX, XMLConstants.XML_NS_URI);
		bindings.put(XMLConstants.XMLNS_ATTRIBUTE, XMLConstants.XMLNS_ATTRIBUTE_NS_URI);
	}

	/** nameTable is the document's name table; names are compared as strings, so it only ties the manager to it. */
	public NamespaceManager(Object nameTable)
	{
		this();
	}

	public void addNamespace(String prefix, String uri)
	{
		if (prefix == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("prefix");
		}
		if (uri == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("uri");
		}
		bindings.put(prefix, uri);
	}

	public String lookupNamespace(String prefix)
	{
		String uri = bindings.get(prefix);
		// An unbound empty prefix reads as no namespace, while any other unbound prefix gives
		// null.
		return uri == null && prefix.length() == 0 ? "" : uri;
	}

	public String lookupPrefix(String uri)
	{
		// The loop follows HashMap order, so when several prefixes share one URI, any of them may
		// be returned.
		for (Map.Entry<String, String> e : bindings.entrySet())
		{
			if (e.getValue().equals(uri))
			{
				return e.getKey();
			}
		}
		return null;
	}

	@Override
	public String getNamespaceURI(String prefix)
	{
		String uri = bindings.get(prefix);
		// Unbound prefixes map to the no-namespace URI rather than null, as the NamespaceContext
		// contract asks.
		return uri == null ? XMLConstants.NULL_NS_URI : uri;
	}

	@Override
	public String getPrefix(String namespaceURI)
	{
		return lookupPrefix(namespaceURI);
	}

	@Override
	public Iterator<String> getPrefixes(String namespaceURI)
	{
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, String> e : bindings.entrySet())
		{
			if (e.getValue().equals(namespaceURI))
			{
				list.add(e.getKey());
			}
		}
		return Collections.unmodifiableList(list).iterator();
	}
}
