/*
 * Copies the nodes of a DOM NodeList, or of a plain list, into a private list once, at
 * construction, so later changes to the source don't show here. item and iterator wrap each stored
 * node through XmlNode.wrap at the time of the call.
 */
package com.aspose.email.internal.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An ordered list of nodes (.NET XmlNodeList); item(i) is null past the end. Walking it gives the nodes.
 */
@SuppressWarnings("rawtypes")
public class XmlNodeList implements Iterable
{
	private final List<Node> nodes = new ArrayList<Node>();

	/**
	 * A null NodeList gives an empty list rather than an error.
	 */
	XmlNodeList(NodeList list)
	{
		if (list != null)
		{
			for (int i = 0; i < list.getLength(); i++)
			{
				nodes.add(list.item(i));
			}
		}
	}

	XmlNodeList(List<Node> list)
	{
		nodes.addAll(list);
	}

	public int getCount()
	{
		return nodes.size();
	}

	public int size()
	{
		return nodes.size();
	}

	/**
	 * Any index outside 0..size-1, negative ones included, gives null instead of throwing.
	 */
	public FilterNode item(int index)
	{
		return index >= 0 && index < nodes.size() ? XmlNode.wrap(nodes.get(index)) : null;
	}

	@Override
	public Iterator iterator()
	{
		// Each call builds a new list of wrapped nodes, so removing through the iterator never
		// changes the stored nodes.
		List<FilterNode> list = new ArrayList<FilterNode>();
		for (Node n : nodes)
		{
			list.add(XmlNode.wrap(n));
		}
		return list.iterator();
	}
}
