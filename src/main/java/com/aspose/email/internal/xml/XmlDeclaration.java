/*
 * Holds version, encoding and standalone as plain strings and rebuilds the declaration text from
 * them on every call. XmlDocument writes getOuterXml before the serialized nodes.
 */
package com.aspose.email.internal.xml;

/**
 * The &lt;?xml version ...?&gt; declaration of a document (.NET XmlDeclaration). The DOM keeps no such
 * node, so the document holds it and writes it first.
 */
public class XmlDeclaration extends FilterNode
{
	private final String version;
	private final String encoding;
	private final String standalone;

	XmlDeclaration(XmlDocument owner, String version, String encoding, String standalone)
	{
		// An empty fragment of the owner document serves as the wrapped node, so the base class
		// has a DOM node in the right document to register its wrapper on.
		super(owner.document().createDocumentFragment());
		if (!"1.0".equals(version))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("Wrong XML version information. The XML must match production \"VersionNum ::= '1.' [0-9]+\".");
		}
		this.version = version;
		this.encoding = encoding == null ? "" : encoding;
		this.standalone = standalone == null ? "" : standalone;
	}

	public String getVersion()
	{
		return version;
	}

	@Override
	public String getName()
	{
		return "xml";
	}

	@Override
	public int getNodeType()
	{
		return XML_DECLARATION;
	}

	@Override
	public String getValue()
	{
		// Empty encoding or standalone parts are left out. Example: version "1.0" with encoding
		// "utf-8" gives version="1.0" encoding="utf-8".
		StringBuilder sb = new StringBuilder("version=\"").append(version).append('"');
		if (encoding.length() > 0)
		{
			sb.append(" encoding=\"").append(encoding).append('"');
		}
		if (standalone.length() > 0)
		{
			sb.append(" standalone=\"").append(standalone).append('"');
		}
		return sb.toString();
	}

	@Override
	public String getInnerText()
	{
		return getValue();
	}

	@Override
	public String getOuterXml()
	{
		return "<?xml " + getValue() + "?>";
	}
}
