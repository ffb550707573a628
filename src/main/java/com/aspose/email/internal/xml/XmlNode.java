/*
 * Wraps a DOM Node and keeps one wrapper per node by storing it in the node's user data under a
 * fixed key. The constructor registers each wrapper there. wrap returns the stored object before
 * creating an XmlElement, XmlAttribute, XmlDocument or plain FilterNode by DOM type. Reads go
 * straight to the DOM, and markup comes from a recursive writer. Tree changes go through
 * appendChild, which checks the child's type and owner document first.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.Iterator;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A node of an XML document (.NET XmlNode) over the JDK's DOM: name, value, inner and outer XML,
 * children, attributes and XPath selection. Each DOM node has one wrapper, so the same node always
 * comes back as the same object. Walking a node gives its child nodes.
 */
@SuppressWarnings("rawtypes")
public abstract class XmlNode implements Iterable
{
	/**
	 * Codes 1 to 11 equal the DOM's node type codes for the same kinds; 17 is reported only by
	 * XmlDeclaration.
	 */
	public static final int NONE = 0;
	public static final int ELEMENT = 1;
	public static final int ATTRIBUTE = 2;
	public static final int TEXT = 3;
	public static final int CDATA = 4;
	public static final int ENTITY_REFERENCE = 5;
	public static final int ENTITY = 6;
	public static final int PROCESSING_INSTRUCTION = 7;
	public static final int COMMENT = 8;
	public static final int DOCUMENT = 9;
	public static final int DOCUMENT_TYPE = 10;
	public static final int DOCUMENT_FRAGMENT = 11;
	public static final int XML_DECLARATION = 17;

	private static final String WRAPPER_KEY = "com.aspose.email.internal.xml.wrapper";

	final Node node;

	XmlNode(Node node)
	{
		this.node = node;
		if (node != null)
		{
			// No user data handler is passed, so clones or imports of the node do not carry the
			// wrapper; wrap builds a new one for them.
			node.setUserData(WRAPPER_KEY, this, null);
		}
	}

	/** The one wrapper of a DOM node, made on first use. */
	static FilterNode wrap(Node n)
	{
		if (n == null)
		{
			return null;
		}
		Object existing = n.getUserData(WRAPPER_KEY);
		// A node registered by any subclass, including XmlDeclaration's fragment, keeps its
		// wrapper, so repeated calls return the same object.
		if (existing instanceof FilterNode)
		{
			return (FilterNode) existing;
		}
		switch (n.getNodeType())
		{
			case Node.ELEMENT_NODE:
				return new XmlElement((Element) n);
			case Node.ATTRIBUTE_NODE:
				return new XmlAttribute((Attr) n);
			case Node.DOCUMENT_NODE:
				return new XmlDocument((Document) n);
			default:
				// Text, comments, fragments and other kinds get the generic queryable wrapper.
				return new FilterNode(n);
		}
	}

	// ------------------------------------------------------------------ identity

	public String getName()
	{
		return node.getNodeName();
	}

	public String getLocalName()
	{
		String local = node.getLocalName();
		// Level-1 nodes, such as those made by createElement with a prefixed name, have no local
		// name, so the full name is used.
		return local != null ? local : node.getNodeName();
	}

	public String getNamespaceURI()
	{
		String ns = node.getNamespaceURI();
		return ns == null ? "" : ns;
	}

	public String getPrefix()
	{
		String p = node.getPrefix();
		return p == null ? "" : p;
	}

	public int getNodeType()
	{
		switch (node.getNodeType())
		{
			case Node.ELEMENT_NODE:
				return ELEMENT;
			case Node.ATTRIBUTE_NODE:
				return ATTRIBUTE;
			case Node.TEXT_NODE:
				return TEXT;
			case Node.CDATA_SECTION_NODE:
				return CDATA;
			case Node.ENTITY_REFERENCE_NODE:
				return ENTITY_REFERENCE;
			case Node.ENTITY_NODE:
				return ENTITY;
			case Node.PROCESSING_INSTRUCTION_NODE:
				return PROCESSING_INSTRUCTION;
			case Node.COMMENT_NODE:
				return COMMENT;
			case Node.DOCUMENT_NODE:
				return DOCUMENT;
			case Node.DOCUMENT_TYPE_NODE:
				return DOCUMENT_TYPE;
			case Node.DOCUMENT_FRAGMENT_NODE:
				return DOCUMENT_FRAGMENT;
			default:
				// Notation nodes and unknown codes report NONE.
				return NONE;
		}
	}

	/** The value of attributes, text, comments and instructions; null for elements and documents. */
	public String getValue()
	{
		switch (node.getNodeType())
		{
			case Node.ELEMENT_NODE:
			case Node.DOCUMENT_NODE:
			case Node.DOCUMENT_FRAGMENT_NODE:
			case Node.DOCUMENT_TYPE_NODE:
			case Node.ENTITY_REFERENCE_NODE:
				// These kinds carry no value of their own; for all other kinds the DOM node value
				// is returned as is.
				return null;
			default:
				return node.getNodeValue();
		}
	}

	public void setValue(String value)
	{
		switch (node.getNodeType())
		{
			case Node.ELEMENT_NODE:
			case Node.DOCUMENT_NODE:
			case Node.DOCUMENT_FRAGMENT_NODE:
				// Other kinds, including document type and entity reference, go to the DOM, and
				// its own rules apply.
				throw new InvalidOperationException("Cannot set a value on node type '" + getName() + "'.");
			default:
				node.setNodeValue(value);
		}
	}

	// ------------------------------------------------------------------ content

	public String getInnerText()
	{
		String text = node.getTextContent();
		// Documents and document types have null text content in the DOM, which becomes "".
		return text == null ? "" : text;
	}

	public String getOuterXml()
	{
		return serialize(node);
	}

	public String getInnerXml()
	{
		StringBuilder sb = new StringBuilder();
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
		{
			sb.append(serialize(c));
		}
		return sb.toString();
	}

	/** The markup of a node as .NET writes OuterXml: childless elements as "&lt;name /&gt;". */
	static String serialize(Node n)
	{
		StringBuilder sb = new StringBuilder();
		write(sb, n);
		// an attribute on its own has no separating space in front
		return n.getNodeType() == Node.ATTRIBUTE_NODE ? sb.substring(1) : sb.toString();
	}

	private static void write(StringBuilder sb, Node n)
	{
		switch (n.getNodeType())
		{
			case Node.ELEMENT_NODE:
			{
				sb.append('<').append(n.getNodeName());
				NamedNodeMap attrs = n.getAttributes();
				// An element without a namespace needs no declaration. A namespaced one counts as
				// declared once an attribute named xmlns, or xmlns:prefix for its prefix, appears
				// among its attributes.
				boolean declared = n.getNamespaceURI() == null;
				for (int i = 0; i < attrs.getLength(); i++)
				{
					Node a = attrs.item(i);
					write(sb, a);
					String p = n.getPrefix();
					if (a.getNodeName().equals(p == null ? "xmlns" : "xmlns:" + p))
					{
						declared = true;
					}
				}
				if (!declared)
				{
					// a namespace given when the element was made, with no declaration in its attributes
					String p = n.getPrefix();
					Node parent = n.getParentNode();
					// The declaration is added only when the parent does not already resolve the
					// prefix to this URI. Example: an element made in urn:x and appended under a
					// parent whose default namespace is urn:x is written as <a />. A parentless
					// one gets xmlns="urn:x".
					String inherited = parent == null ? null : parent.lookupNamespaceURI(p);
					if (!n.getNamespaceURI().equals(inherited))
					{
						sb.append(p == null ? " xmlns" : " xmlns:" + p).append("=\"").append(escape(n.getNamespaceURI(), true)).append('"');
					}
				}
				// Having no children of any kind gives the self-closing form, with a space before
				// the slash.
				if (!n.hasChildNodes())
				{
					sb.append(" />");
					return;
				}
				sb.append('>');
				for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
				{
					write(sb, c);
				}
				sb.append("</").append(n.getNodeName()).append('>');
				return;
			}
			case Node.ATTRIBUTE_NODE:
				sb.append(' ').append(n.getNodeName()).append("=\"").append(escape(n.getNodeValue(), true)).append('"');
				return;
			case Node.TEXT_NODE:
				sb.append(escape(n.getNodeValue(), false));
				return;
			case Node.CDATA_SECTION_NODE:
				// CDATA and comment contents are written unescaped, as their markup allows.
				sb.append("<![CDATA[").append(n.getNodeValue()).append("]]>");
				return;
			case Node.COMMENT_NODE:
				sb.append("<!--").append(n.getNodeValue()).append("-->");
				return;
			case Node.PROCESSING_INSTRUCTION_NODE:
				sb.append("<?").append(n.getNodeName());
				if (n.getNodeValue() != null && n.getNodeValue().length() > 0)
				{
					sb.append(' ').append(n.getNodeValue());
				}
				sb.append("?>");
				return;
			case Node.ENTITY_REFERENCE_NODE:
				sb.append('&').append(n.getNodeName()).append(';');
				return;
			// Documents and fragments write only their children; document types and other kinds
			// write nothing.
			case Node.DOCUMENT_NODE:
			case Node.DOCUMENT_FRAGMENT_NODE:
				for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
				{
					write(sb, c);
				}
				return;
			default:
				return;
		}
	}

	/**
	 * Attribute mode also escapes quotes, newlines, carriage returns and tabs as character
	 * references, so attribute value normalization by a parser gives back the same characters;
	 * text mode keeps them as they are. Example: a"b<c gives a&quot;b&lt;c as an attribute and
	 * a"b&lt;c as text. Null gives an empty result.
	 */
	static String escape(String s, boolean attribute)
	{
		if (s == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '&':
					sb.append("&amp;");
					break;
				case '"':
					sb.append(attribute ? "&quot;" : "\"");
					break;
				case '\n':
					sb.append(attribute ? "&#xA;" : "\n");
					break;
				case '\r':
					sb.append(attribute ? "&#xD;" : "\r");
					break;
				case '\t':
					sb.append(attribute ? "&#x9;" : "\t");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ tree

	public FilterNode getParentNode()
	{
		// An attribute's owner element is not treated as its parent.
		if (node.getNodeType() == Node.ATTRIBUTE_NODE)
		{
			return null;
		}
		return wrap(node.getParentNode());
	}

	public XmlNodeList getChildNodes()
	{
		return new XmlNodeList(node.getChildNodes());
	}

	public XmlNodeList getChildren()
	{
		return getChildNodes();
	}

	public boolean hasChildNodes()
	{
		return node.hasChildNodes();
	}

	public FilterNode getFirstChild()
	{
		return wrap(node.getFirstChild());
	}

	public FilterNode getChild()
	{
		return getFirstChild();
	}

	/** The child elements with the name. */
	public XmlNodeList getChildren(String name)
	{
		java.util.List<Node> list = new java.util.ArrayList<Node>();
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
		{
			// Matches only direct child elements whose full node name, prefix included, equals the
			// name.
			if (c.getNodeType() == Node.ELEMENT_NODE && c.getNodeName().equals(name))
			{
				list.add(c);
			}
		}
		return new XmlNodeList(list);
	}

	public FilterNode appendChild(XmlNode newChild)
	{
		Node n = adopt(newChild);
		// The DOM moves a node that already has a parent, so appending detaches it from its old
		// place.
		node.appendChild(n);
		return wrap(n);
	}

	private Node adopt(XmlNode child)
	{
		if (child == null)
		{
			throw new ArgumentException("The node to insert is null.");
		}
		// Attributes cannot become child nodes; the attribute collection is where they are added.
		if (child.node.getNodeType() == Node.ATTRIBUTE_NODE)
		{
			throw new InvalidOperationException("The specified node cannot be inserted as the valid child of this node, because the specified node is the wrong type.");
		}
		// For the document itself, the owner is the document node, since a Document's own owner
		// document is null.
		Document owner = node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
		// Nodes from another document are rejected here with ArgumentException before the DOM sees
		// them.
		if (child.node.getOwnerDocument() != owner && !(child.node instanceof DocumentFragment && child.node.getOwnerDocument() == owner))
		{
			throw new ArgumentException("The node to be inserted is from a different document context.");
		}
		return child.node;
	}

	// ------------------------------------------------------------------ attributes

	/** The attributes of an element; null for other nodes. */
	public XmlAttributeCollection getAttributes()
	{
		if (node.getNodeType() != Node.ELEMENT_NODE)
		{
			return null;
		}
		// Each call makes a new collection that reads the element's live attribute map.
		return new XmlAttributeCollection((Element) node);
	}

	/** The attribute with the name, or null (.NET XmlElement.GetAttributeNode). */
	public XmlAttribute getAttributeNode(String name)
	{
		if (node.getNodeType() != Node.ELEMENT_NODE)
		{
			return null;
		}
		return (XmlAttribute) wrap(((Element) node).getAttributeNode(name));
	}

	// ------------------------------------------------------------------ walking

	@Override
	public Iterator iterator()
	{
		return getChildNodes().iterator();
	}

	@Override
	public String toString()
	{
		// Returns the node name, so elements print as their qualified name.
		return getName();
	}
}
