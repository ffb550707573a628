/*
 * Keeps one DOM Document for its whole life. Loading parses into a separate document, empties this
 * one and imports the parsed children, so this object keeps wrapping the same Document. The
 * declaration lives in a field rather than in the DOM. Loading or appending an XmlDeclaration sets
 * it, and getOuterXml and save write it first.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;
import java.io.InputStream;
import java.io.StringReader;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * An XML document in memory (.NET XmlDocument) over the JDK's DOM: load from a stream or a string,
 * create nodes, query them with XPath. As .NET does by default, white space between elements is not kept.
 */
public class XmlDocument extends FilterNode
{
	private XmlDeclaration declaration;

	public XmlDocument()
	{
		super(newBuilder().newDocument());
	}

	XmlDocument(Document document)
	{
		super(document);
	}

	static DocumentBuilder newBuilder()
	{
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setExpandEntityReferences(true);
			// External DTDs and external entities are not loaded; internal entity references are
			// expanded in place.
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			f.setFeature("http://xml.org/sax/features/external-general-entities", false);
			f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder b = f.newDocumentBuilder();
			// A null handler leaves the parser's default error reporting. Fatal errors still
			// arrive as SAXException, which parse turns into XmlException.
			b.setErrorHandler(null);
			return b;
		}
		catch (ParserConfigurationException e)
		{
			throw new XmlException(e.getMessage(), e);
		}
	}

	Document document()
	{
		return (Document) node;
	}

	// ------------------------------------------------------------------ loading

	public void load(Stream inStream)
	{
		if (inStream == null)
		{
			throw new ArgumentNullException("inStream");
		}
		load(Stream.toJava(inStream, true));
	}

	public void load(InputStream inStream)
	{
		if (inStream == null)
		{
			throw new ArgumentNullException("inStream");
		}
		replaceWith(parse(new InputSource(inStream)));
	}

	public void loadXml(String xml)
	{
		if (xml == null)
		{
			throw new ArgumentNullException("xml");
		}
		replaceWith(parse(new InputSource(new StringReader(xml))));
	}

	private static Document parse(InputSource source)
	{
		try
		{
			return newBuilder().parse(source);
		}
		catch (SAXException e)
		{
			throw new XmlException(e.getMessage(), e);
		}
		catch (java.io.IOException e)
		{
			throw new XmlException(e.getMessage(), e);
		}
	}

	private void replaceWith(Document parsed)
	{
		Document doc = document();
		while (doc.getFirstChild() != null)
		{
			doc.removeChild(doc.getFirstChild());
		}
		// A declaration is kept only when the input named an encoding, because getXmlVersion
		// reports a version even without a declaration. Standalone becomes "yes" or nothing, and a
		// version other than "1.0" makes the XmlDeclaration constructor throw.
		declaration = parsed.getXmlVersion() != null && parsed.getXmlEncoding() != null
			? new XmlDeclaration(this, parsed.getXmlVersion(), parsed.getXmlEncoding(), parsed.getXmlStandalone() ? "yes" : "")
			: null;
		for (Node c = parsed.getFirstChild(); c != null; c = c.getNextSibling())
		{
			// Document type nodes are skipped, so DTDs are not carried over; importNode copies
			// every other node into this document.
			if (c.getNodeType() != Node.DOCUMENT_TYPE_NODE)
			{
				doc.appendChild(doc.importNode(c, true));
			}
		}
		dropWhitespace(doc);
	}

	private static void dropWhitespace(Node n)
	{
		Node c = n.getFirstChild();
		while (c != null)
		{
			// The next sibling is taken before a possible removal, which would unlink c.
			Node next = c.getNextSibling();
			// Any whitespace-only text goes, even between inline elements. In <p><b>x</b>
			// <i>y</i></p> the space is lost unless xml:space="preserve" is in force.
			if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().length() == 0 && !preservesSpace(n))
			{
				n.removeChild(c);
			}
			else if (c.getNodeType() == Node.ELEMENT_NODE)
			{
				dropWhitespace(c);
			}
			c = next;
		}
	}

	private static boolean preservesSpace(Node n)
	{
		// The nearest element carrying xml:space decides, so "default" on a child overrides
		// "preserve" on its parent. The walk stops at the document node.
		for (Node p = n; p != null && p.getNodeType() == Node.ELEMENT_NODE; p = p.getParentNode())
		{
			String space = ((Element) p).getAttribute("xml:space");
			if (space.length() > 0)
			{
				return space.equals("preserve");
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ saving

	public void save(Stream outStream)
	{
		// The text is encoded with the charset named in the declaration. A missing declaration, a
		// missing encoding or an unsupported name gives UTF-8.
		byte[] bytes = getOuterXml().getBytes(outputCharset());
		outStream.write(bytes, 0, bytes.length);
		outStream.flush();
	}

	private java.nio.charset.Charset outputCharset()
	{
		if (declaration != null)
		{
			java.util.regex.Matcher m = java.util.regex.Pattern
				.compile("encoding\\s*=\\s*[\"']([A-Za-z0-9][A-Za-z0-9._:+-]*)[\"']")
				.matcher(declaration.getOuterXml());
			if (m.find() && java.nio.charset.Charset.isSupported(m.group(1)))
			{
				return java.nio.charset.Charset.forName(m.group(1));
			}
		}
		return java.nio.charset.StandardCharsets.UTF_8;
	}

	@Override
	public String getOuterXml()
	{
		StringBuilder sb = new StringBuilder();
		if (declaration != null)
		{
			sb.append(declaration.getOuterXml());
		}
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
		{
			sb.append(serialize(c));
		}
		return sb.toString();
	}

	@Override
	public String getInnerXml()
	{
		// Same as getOuterXml, declaration included.
		return getOuterXml();
	}

	// ------------------------------------------------------------------ nodes

	public XmlElement getDocumentElement()
	{
		return (XmlElement) wrap(document().getDocumentElement());
	}

	public XmlElement getRoot()
	{
		return getDocumentElement();
	}

	/** The table names are kept in; here the document itself, for NamespaceManager. */
	public Object getNameTable()
	{
		return this;
	}

	public XmlElement createElement(String name)
	{
		// A colon after the first character means a prefixed name without a namespace, which
		// createElementNS rejects. The level-1 call keeps the name as given.
		if (name.indexOf(':') > 0)
		{
			// a prefix without a namespace: a DOM level 1 element keeps the name as given
			return (XmlElement) wrap(document().createElement(name));
		}
		return (XmlElement) wrap(document().createElementNS(null, name));
	}

	public XmlAttribute createAttribute(String name)
	{
		Attr a = name.indexOf(':') > 0 ? document().createAttribute(name) : document().createAttributeNS(null, name);
		return (XmlAttribute) wrap(a);
	}

	/** An XML declaration; appended to the document it is written before the root element. */
	public XmlDeclaration createXmlDeclaration(String version, String encoding, String standalone)
	{
		return new XmlDeclaration(this, version, encoding, standalone);
	}

	@Override
	public FilterNode appendChild(XmlNode newChild)
	{
		// A declaration is remembered instead of being put in the DOM tree, and appending another
		// one replaces it.
		if (newChild instanceof XmlDeclaration)
		{
			declaration = (XmlDeclaration) newChild;
			return declaration;
		}
		return super.appendChild(newChild);
	}

	public XmlNodeList getElementsByTagName(String name)
	{
		return new XmlNodeList(document().getElementsByTagName(name));
	}
}
