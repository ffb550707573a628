package com.aspose.email.internal.xml;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads XML forward only, node by node (.NET XmlTextReader) over the JDK's StAX parser. Node types
 * and depths follow .NET: an element with no content (&lt;a/&gt; or &lt;a&gt;&lt;/a&gt;) is one node
 * with isEmptyElement true and no end element; the root element has depth 0.
 */
public class XmlReader
{
	public static final int NONE = 0;
	public static final int ELEMENT = 1;
	public static final int ATTRIBUTE = 2;
	public static final int TEXT = 3;
	public static final int CDATA = 4;
	public static final int ENTITY_REFERENCE = 5;
	public static final int PROCESSING_INSTRUCTION = 7;
	public static final int COMMENT = 8;
	public static final int DOCUMENT_TYPE = 10;
	public static final int WHITESPACE = 13;
	public static final int SIGNIFICANT_WHITESPACE = 14;
	public static final int END_ELEMENT = 15;
	public static final int XML_DECLARATION = 17;

	/** White space handling (.NET WhitespaceHandling): all white space nodes, significant ones only, none. */
	public static final int WHITESPACE_ALL = 0;
	public static final int WHITESPACE_SIGNIFICANT = 1;
	public static final int WHITESPACE_NONE = 2;

	private final XMLStreamReader sr;
	private final InputStream input;
	private boolean started;
	private boolean eof;
	private boolean closed;
	private boolean havePending;
	private int whitespaceHandling = WHITESPACE_ALL;

	private int nodeType = NONE;
	private String localName = "";
	private String prefix = "";
	private String namespaceUri = "";
	private String value = "";
	private int depth;
	private boolean emptyElement;
	private final List<String[]> attributes = new ArrayList<String[]>();
	private final List<String[]> declarations = new ArrayList<String[]>();

	private int level;
	private boolean popScope;
	private boolean enterElement;
	private final List<Map<String, String>> scopes = new ArrayList<Map<String, String>>();

	public XmlReader(Stream input)
	{
		this(Stream.toJava(checkNull(input), false));
	}

	public XmlReader(InputStream input)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}
		this.input = input;
		try
		{
			XMLInputFactory f = XMLInputFactory.newInstance();
			f.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
			f.setProperty(XMLInputFactory.IS_COALESCING, Boolean.FALSE);
			f.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			this.sr = f.createXMLStreamReader(input);
		}
		catch (XMLStreamException e)
		{
			throw new XmlException(e.getMessage(), e);
		}
	}

	private static Stream checkNull(Stream s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("input");
		}
		return s;
	}

	public void setWhitespaceHandling(int value)
	{
		whitespaceHandling = value;
	}

	// ------------------------------------------------------------------ moving

	/** Moves to the next node; false at the end of the document. */
	public boolean read()
	{
		if (closed || eof)
		{
			return false;
		}
		if (popScope)
		{
			scopes.remove(scopes.size() - 1);
			popScope = false;
		}
		if (enterElement)
		{
			level++;
			enterElement = false;
		}
		try
		{
			while (true)
			{
				int ev;
				if (!started)
				{
					started = true;
					ev = sr.getEventType();
				}
				else if (havePending)
				{
					havePending = false;
					ev = sr.getEventType();
				}
				else
				{
					if (!sr.hasNext())
					{
						return atEnd();
					}
					ev = sr.next();
				}
				if (produce(ev))
				{
					return true;
				}
				if (eof)
				{
					return false;
				}
			}
		}
		catch (XMLStreamException e)
		{
			throw new XmlException(e.getMessage(), e);
		}
	}

	private boolean atEnd()
	{
		eof = true;
		clearNode(NONE);
		depth = 0;
		return false;
	}

	private void clearNode(int type)
	{
		nodeType = type;
		localName = "";
		prefix = "";
		namespaceUri = "";
		value = "";
		emptyElement = false;
		attributes.clear();
		declarations.clear();
	}

	private boolean produce(int ev) throws XMLStreamException
	{
		switch (ev)
		{
			case XMLStreamConstants.START_DOCUMENT:
				if (sr.getVersion() != null)
				{
					clearNode(XML_DECLARATION);
					localName = "xml";
					StringBuilder sb = new StringBuilder("version=\"").append(sr.getVersion()).append('"');
					if (sr.getCharacterEncodingScheme() != null)
					{
						sb.append(" encoding=\"").append(sr.getCharacterEncodingScheme()).append('"');
					}
					if (sr.standaloneSet())
					{
						sb.append(" standalone=\"").append(sr.isStandalone() ? "yes" : "no").append('"');
					}
					value = sb.toString();
					depth = level;
					return true;
				}
				return false;
			case XMLStreamConstants.START_ELEMENT:
			{
				clearNode(ELEMENT);
				localName = sr.getLocalName();
				prefix = emptyIfNull(sr.getPrefix());
				namespaceUri = emptyIfNull(sr.getNamespaceURI());
				depth = level;
				Map<String, String> scope = new HashMap<String, String>();
				for (int i = 0; i < sr.getNamespaceCount(); i++)
				{
					String p = emptyIfNull(sr.getNamespacePrefix(i));
					String u = emptyIfNull(sr.getNamespaceURI(i));
					declarations.add(new String[] {p, u});
					scope.put(p, u);
				}
				scopes.add(scope);
				for (int i = 0; i < sr.getAttributeCount(); i++)
				{
					attributes.add(new String[] {emptyIfNull(sr.getAttributePrefix(i)), sr.getAttributeLocalName(i),
						emptyIfNull(sr.getAttributeNamespace(i)), sr.getAttributeValue(i)});
					if ("space".equals(sr.getAttributeLocalName(i)) && javax.xml.XMLConstants.XML_NS_URI.equals(sr.getAttributeNamespace(i)))
					{
						scope.put(SPACE_KEY, sr.getAttributeValue(i));
					}
				}
				int next = sr.next();
				if (next == XMLStreamConstants.END_ELEMENT)
				{
					emptyElement = true;
					popScope = true;
				}
				else
				{
					havePending = true;
					enterElement = true;
				}
				return true;
			}
			case XMLStreamConstants.END_ELEMENT:
				level--;
				clearNode(END_ELEMENT);
				localName = sr.getLocalName();
				prefix = emptyIfNull(sr.getPrefix());
				namespaceUri = emptyIfNull(sr.getNamespaceURI());
				depth = level;
				popScope = true;
				return true;
			case XMLStreamConstants.CHARACTERS:
			case XMLStreamConstants.SPACE:
			{
				StringBuilder text = new StringBuilder(sr.getText());
				// join the pieces the parser hands out separately
				while (sr.hasNext())
				{
					int next = sr.next();
					if (next == XMLStreamConstants.CHARACTERS || next == XMLStreamConstants.SPACE)
					{
						text.append(sr.getText());
					}
					else
					{
						havePending = true;
						break;
					}
				}
				String t = text.toString();
				boolean white = t.trim().length() == 0 && isXmlWhitespace(t);
				if (white)
				{
					boolean preserve = preservesSpace();
					if (whitespaceHandling == WHITESPACE_NONE || (whitespaceHandling == WHITESPACE_SIGNIFICANT && !preserve))
					{
						return false;
					}
					clearNode(preserve ? SIGNIFICANT_WHITESPACE : WHITESPACE);
				}
				else
				{
					clearNode(TEXT);
				}
				value = t;
				depth = level;
				return true;
			}
			case XMLStreamConstants.CDATA:
				clearNode(CDATA);
				value = sr.getText();
				depth = level;
				return true;
			case XMLStreamConstants.COMMENT:
				clearNode(COMMENT);
				value = sr.getText();
				depth = level;
				return true;
			case XMLStreamConstants.PROCESSING_INSTRUCTION:
				clearNode(PROCESSING_INSTRUCTION);
				localName = sr.getPITarget();
				value = emptyIfNull(sr.getPIData());
				depth = level;
				return true;
			case XMLStreamConstants.DTD:
				clearNode(DOCUMENT_TYPE);
				value = sr.getText();
				depth = level;
				return true;
			case XMLStreamConstants.ENTITY_REFERENCE:
				clearNode(ENTITY_REFERENCE);
				localName = sr.getLocalName();
				depth = level;
				return true;
			case XMLStreamConstants.END_DOCUMENT:
				atEnd();
				return false;
			default:
				return false;
		}
	}

	private static boolean isXmlWhitespace(String t)
	{
		for (int i = 0; i < t.length(); i++)
		{
			char c = t.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
			{
				return false;
			}
		}
		return true;
	}

	private static final String SPACE_KEY = "\u0000xml:space";

	/** Whether the innermost xml:space attribute in effect says "preserve". */
	private boolean preservesSpace()
	{
		for (int i = scopes.size() - 1; i >= 0; i--)
		{
			String space = scopes.get(i).get(SPACE_KEY);
			if (space != null)
			{
				return space.equals("preserve");
			}
		}
		return false;
	}

	private static String emptyIfNull(String s)
	{
		return s == null ? "" : s;
	}

	// ------------------------------------------------------------------ node

	public int getNodeType()
	{
		return nodeType;
	}

	public String getLocalName()
	{
		return localName;
	}

	public String getName()
	{
		return prefix.length() > 0 ? prefix + ":" + localName : localName;
	}

	public String getPrefix()
	{
		return prefix;
	}

	public String getNamespaceUri()
	{
		return namespaceUri;
	}

	public String getNamespaceURI()
	{
		return namespaceUri;
	}

	public String getValue()
	{
		return value;
	}

	public boolean hasValue()
	{
		switch (nodeType)
		{
			case TEXT:
			case CDATA:
			case COMMENT:
			case PROCESSING_INSTRUCTION:
			case WHITESPACE:
			case SIGNIFICANT_WHITESPACE:
			case XML_DECLARATION:
			case DOCUMENT_TYPE:
				return true;
			default:
				return false;
		}
	}

	public int getDepth()
	{
		return depth;
	}

	public boolean isEmptyElement()
	{
		return emptyElement;
	}

	public int getAttributeCount()
	{
		return attributes.size();
	}

	public boolean hasAttributes()
	{
		return !attributes.isEmpty();
	}

	/** The value of the attribute with the qualified name, or null. */
	public String getAttribute(String name)
	{
		for (String[] a : attributes)
		{
			String qn = a[0].length() > 0 ? a[0] + ":" + a[1] : a[1];
			if (qn.equals(name))
			{
				return a[3];
			}
		}
		return null;
	}

	public String getAttribute(String localName, String namespaceURI)
	{
		String ns = emptyIfNull(namespaceURI);
		for (String[] a : attributes)
		{
			if (a[1].equals(localName) && a[2].equals(ns))
			{
				return a[3];
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ .NET helpers

	/** Skips to the next content node (element, end element, text, CDATA, entity reference). */
	public int moveToContent()
	{
		do
		{
			switch (nodeType)
			{
				case ELEMENT:
				case END_ELEMENT:
				case TEXT:
				case CDATA:
				case ENTITY_REFERENCE:
					return nodeType;
				default:
					break;
			}
		}
		while (read());
		return nodeType;
	}

	public boolean isStartElement()
	{
		return moveToContent() == ELEMENT;
	}

	public boolean isStartElementOf(String localName, String namespaceURI)
	{
		return isStartElement() && this.localName.equals(localName) && this.namespaceUri.equals(emptyIfNull(namespaceURI));
	}

	/** The text of the current element or text node, stopping at the next markup. */
	public String readString()
	{
		if (nodeType == ELEMENT)
		{
			if (emptyElement)
			{
				return "";
			}
			if (!read())
			{
				return "";
			}
		}
		StringBuilder sb = new StringBuilder();
		while (nodeType == TEXT || nodeType == CDATA || nodeType == WHITESPACE || nodeType == SIGNIFICANT_WHITESPACE)
		{
			sb.append(value);
			if (!read())
			{
				break;
			}
		}
		return sb.toString();
	}

	/** The text of a text-only element; the reader moves past the element. */
	public String readElementString()
	{
		if (moveToContent() != ELEMENT)
		{
			throw new XmlException("'" + nodeTypeName(nodeType) + "' is an invalid XmlNodeType.");
		}
		if (emptyElement)
		{
			read();
			return "";
		}
		read();
		StringBuilder sb = new StringBuilder();
		while (nodeType == TEXT || nodeType == CDATA || nodeType == WHITESPACE || nodeType == SIGNIFICANT_WHITESPACE
			|| nodeType == COMMENT || nodeType == PROCESSING_INSTRUCTION)
		{
			if (nodeType != COMMENT && nodeType != PROCESSING_INSTRUCTION)
			{
				sb.append(value);
			}
			read();
		}
		if (nodeType != END_ELEMENT)
		{
			throw new XmlException("'" + nodeTypeName(nodeType) + "' is an invalid XmlNodeType.");
		}
		read();
		return sb.toString();
	}

	/** Skips the current node with its children. */
	public void skip()
	{
		if (nodeType == ELEMENT && !emptyElement)
		{
			skipToEnd();
		}
		read();
	}

	private void skipToEnd()
	{
		int d = depth;
		while (read())
		{
			if (nodeType == END_ELEMENT && depth == d)
			{
				return;
			}
		}
	}

	/** Reads on to the next element with the qualified name. */
	public boolean readToFollowing(String name)
	{
		while (read())
		{
			if (nodeType == ELEMENT && getName().equals(name))
			{
				return true;
			}
		}
		return false;
	}

	public boolean moveTo(String name)
	{
		return readToFollowing(name);
	}

	/** Reads on to the next sibling element with the qualified name; false when the parent ends first. */
	public boolean readToNextSibling(String name)
	{
		int d = depth;
		if (nodeType == ELEMENT && !emptyElement)
		{
			skipToEnd();
		}
		while (read())
		{
			if (depth < d || (nodeType == END_ELEMENT && depth == d - 1))
			{
				return false;
			}
			if (depth == d && nodeType == ELEMENT)
			{
				if (getName().equals(name))
				{
					return true;
				}
				if (!emptyElement)
				{
					skipToEnd();
				}
			}
		}
		return false;
	}

	/** A reader over the current element and its content. */
	public XmlSubtreeReader readSubtree()
	{
		if (nodeType != ELEMENT)
		{
			throw new InvalidOperationException("ReadSubtree() can be called only if the reader is on an element node.");
		}
		return new XmlSubtreeReader(this);
	}

	/** The markup of the current node and its children; the reader moves past them. */
	public String readOuterXml()
	{
		String xml = outerXmlToEnd();
		if (nodeType != NONE || !eof)
		{
			read();
		}
		return xml;
	}

	/** The markup of the current node; the reader stays on the element's end (or on the empty element). */
	String outerXmlToEnd()
	{
		if (nodeType == ELEMENT)
		{
			StringBuilder sb = new StringBuilder();
			int d = depth;
			writeStartTag(sb, true);
			if (emptyElement)
			{
				return sb.toString();
			}
			while (read())
			{
				if (nodeType == END_ELEMENT && depth == d)
				{
					sb.append("</").append(getName()).append('>');
					break;
				}
				writeNode(sb);
			}
			return sb.toString();
		}
		StringBuilder sb = new StringBuilder();
		writeNode(sb);
		return sb.toString();
	}

	private void writeNode(StringBuilder sb)
	{
		switch (nodeType)
		{
			case ELEMENT:
				writeStartTag(sb, false);
				break;
			case END_ELEMENT:
				sb.append("</").append(getName()).append('>');
				break;
			case TEXT:
				sb.append(XmlNode.escape(value, false));
				break;
			case WHITESPACE:
			case SIGNIFICANT_WHITESPACE:
				sb.append(value);
				break;
			case CDATA:
				sb.append("<![CDATA[").append(value).append("]]>");
				break;
			case COMMENT:
				sb.append("<!--").append(value).append("-->");
				break;
			case PROCESSING_INSTRUCTION:
				sb.append("<?").append(localName).append(value.length() > 0 ? " " + value : "").append("?>");
				break;
			case ATTRIBUTE:
				break;
			default:
				break;
		}
	}

	private void writeStartTag(StringBuilder sb, boolean outermost)
	{
		sb.append('<').append(getName());
		Map<String, String> written = new LinkedHashMap<String, String>();
		for (String[] d : declarations)
		{
			written.put(d[0], d[1]);
		}
		boolean ownDefault = written.containsKey("");
		if (outermost)
		{
			// namespaces declared further out stay in effect for the markup handed out
			for (int i = scopes.size() - 2; i >= 0; i--)
			{
				for (Map.Entry<String, String> e : scopes.get(i).entrySet())
				{
					if (!written.containsKey(e.getKey()) && !e.getKey().equals(SPACE_KEY))
					{
						written.put(e.getKey(), e.getValue());
					}
				}
			}
		}
		for (Map.Entry<String, String> e : written.entrySet())
		{
			if (e.getKey().length() == 0 && e.getValue().length() == 0 && !ownDefault)
			{
				continue;
			}
			sb.append(e.getKey().length() == 0 ? " xmlns" : " xmlns:" + e.getKey()).append("=\"")
				.append(XmlNode.escape(e.getValue(), true)).append('"');
		}
		for (String[] a : attributes)
		{
			sb.append(' ').append(a[0].length() > 0 ? a[0] + ":" + a[1] : a[1]).append("=\"")
				.append(XmlNode.escape(a[3], true)).append('"');
		}
		sb.append(emptyElement ? " />" : ">");
	}

	private static String nodeTypeName(int type)
	{
		switch (type)
		{
			case ELEMENT:
				return "Element";
			case END_ELEMENT:
				return "EndElement";
			case TEXT:
				return "Text";
			case CDATA:
				return "CDATA";
			case WHITESPACE:
				return "Whitespace";
			case COMMENT:
				return "Comment";
			default:
				return "None";
		}
	}

	// ------------------------------------------------------------------ end

	public void close()
	{
		if (!closed)
		{
			closed = true;
			eof = true;
			clearNode(NONE);
			try
			{
				sr.close();
				input.close();
			}
			catch (XMLStreamException e)
			{
				throw new XmlException(e.getMessage(), e);
			}
			catch (java.io.IOException e)
			{
				throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
			}
		}
	}

	public void dispose()
	{
		close();
	}
}
