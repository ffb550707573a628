package com.aspose.email.internal.xml;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A node that can be queried with XPath (.NET XmlNode.SelectSingleNode / SelectNodes). Every node
 * handed out by this package is one; elements, attributes and documents are subclasses.
 */
public class FilterNode extends XmlNode
{
	FilterNode(Node node)
	{
		super(node);
	}

	/**
	 * A null xpath throws ArgumentNullException. A bad expression becomes ArgumentException,
	 * carrying the parser's own message when there is a cause.
	 */
	private Object evaluate(String xpath, NamespaceContext context, javax.xml.namespace.QName type)
	{
		if (xpath == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("xpath");
		}
		// A new XPath object is made on each call, so queries share no state.
		XPath x = XPathFactory.newInstance().newXPath();
		if (context != null)
		{
			x.setNamespaceContext(context);
		}
		try
		{
			return x.evaluate(xpath, node, type);
		}
		catch (XPathExpressionException e)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("'" + xpath + "' is not a valid XPath expression: "
				+ (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
		}
	}

	/** The first node the XPath expression selects, or null. */
	public FilterNode selectSingleNode(String xpath)
	{
		// Returns null when nothing is selected, because wrap passes null through.
		return wrap((Node) evaluate(xpath, null, XPathConstants.NODE));
	}

	public FilterNode selectSingleNode(String xpath, NamespaceManager nsmgr)
	{
		return wrap((Node) evaluate(xpath, nsmgr, XPathConstants.NODE));
	}

	/**
	 * Same as selectSingleNode(xpath).
	 */
	public FilterNode selectNode(String xpath)
	{
		return selectSingleNode(xpath);
	}

	public FilterNode select(String xpath)
	{
		return selectSingleNode(xpath);
	}

	public FilterNode selectNodeWithNamespaces(String xpath, NamespaceManager nsmgr)
	{
		return selectSingleNode(xpath, nsmgr);
	}

	/** All nodes the XPath expression selects, in document order. */
	public XmlNodeList selectNodes(String xpath)
	{
		return new XmlNodeList((NodeList) evaluate(xpath, null, XPathConstants.NODESET));
	}

	public XmlNodeList selectNodes(String xpath, NamespaceManager nsmgr)
	{
		return new XmlNodeList((NodeList) evaluate(xpath, nsmgr, XPathConstants.NODESET));
	}
}
