/*
 * Turns start, attribute, text and end calls into bytes in the chosen encoding, which is UTF-8
 * when none is given. A stack of Scope entries mirrors the open elements, and prefix lookups
 * search it innermost first. A start tag stays open so that attributes can follow. The next child,
 * text or end call closes it with '>' or ' />'. Calls must nest properly, and attributes are
 * accepted only while a start tag is open.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes XML to a stream, forward only (.NET XmlWriter): elements, attributes, text and raw markup,
 * with namespace declarations added where a namespace is not yet in scope. Each call goes straight
 * to the stream. Writers from {@link #create(Stream)} start with the XML declaration, as .NET's
 * XmlWriter.Create does.
 */
public class QueryWriter
{
	/**
	 * One open element: the qualified name reused in its end tag, and the prefixes declared on its
	 * start tag.
	 */
	private static final class Scope
	{
		final String name;
		final Map<String, String> bindings = new HashMap<String, String>();
		boolean hasContent;
		/**
		 * Set once a child element starts; with indenting on, it decides whether the end tag goes
		 * on its own line.
		 */
		boolean hasElements;

		Scope(String name)
		{
			this.name = name;
		}
	}

	private final Stream stream;
	private final TextEncoding encoding;
	private final List<Scope> open = new ArrayList<Scope>();
	/**
	 * True between writing "<name" and the closing '>', which is the only time attributes may be
	 * written.
	 */
	private boolean inStartTag;
	private boolean declarationDone;
	private boolean autoDeclaration;
	private boolean indent;
	/**
	 * True after any byte has been written; it blocks a later writeStartDocument and makes the
	 * first element start on a new line when indenting.
	 */
	private boolean anythingWritten;
	private boolean closed;

	protected QueryWriter(Stream stream, TextEncoding encoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		this.stream = stream;
		this.encoding = encoding == null ? TextEncoding.getUtf8() : encoding;
	}

	public static QueryWriter create(Stream output)
	{
		QueryWriter w = new QueryWriter(output, TextEncoding.getUtf8());
		w.autoDeclaration = true;
		return w;
	}

	/** 1 indents child elements by two spaces (.NET Formatting.Indented), 0 writes everything on one line. */
	public void setFormatting(int formatting)
	{
		indent = formatting == 1;
	}

	// ------------------------------------------------------------------ output

	private void out(String s)
	{
		if (closed)
		{
			throw new InvalidOperationException("The Writer is closed or in error state.");
		}
		byte[] b = encoding.getBytes(s);
		stream.write(b, 0, b.length);
		anythingWritten = true;
	}

	private void closeStartTag()
	{
		if (inStartTag)
		{
			out(">");
			inStartTag = false;
		}
	}

	private Scope current()
	{
		return open.isEmpty() ? null : open.get(open.size() - 1);
	}

	private String lookupPrefix(String ns)
	{
		// The innermost scope is searched first, so the nearest prefix wins. With two prefixes for
		// one URI on the same element, HashMap order decides.
		for (int i = open.size() - 1; i >= 0; i--)
		{
			for (Map.Entry<String, String> e : open.get(i).bindings.entrySet())
			{
				if (e.getValue().equals(ns))
				{
					return e.getKey();
				}
			}
		}
		return null;
	}

	private String lookupNamespace(String prefix)
	{
		for (int i = open.size() - 1; i >= 0; i--)
		{
			String ns = open.get(i).bindings.get(prefix);
			if (ns != null)
			{
				return ns;
			}
		}
		// The empty prefix with no binding means no namespace; other unbound prefixes give null.
		return prefix.length() == 0 ? "" : null;
	}

	private void beforeNode()
	{
		if (autoDeclaration && !declarationDone && !anythingWritten)
		{
			writeStartDocument();
		}
	}

	// ------------------------------------------------------------------ document

	public void writeStartDocument()
	{
		// Only valid as the very first output; the declaration names the writer's encoding by its
		// web name.
		if (anythingWritten)
		{
			throw new InvalidOperationException("WriteStartDocument cannot be called on writers created with ConformanceLevel.Fragment.");
		}
		declarationDone = true;
		out("<?xml version=\"1.0\" encoding=\"" + encoding.getWebName() + "\"?>");
	}

	public void writeEndDocument()
	{
		while (!open.isEmpty())
		{
			writeEndElement();
		}
	}

	/** Closes every element still open. */
	public void finish()
	{
		writeEndDocument();
	}

	// ------------------------------------------------------------------ elements

	public void writeStartElement(String localName)
	{
		writeStartElement(null, localName, null);
	}

	public void writeStartElement(String localName, String ns)
	{
		writeStartElement(null, localName, ns);
	}

	public void writeKey(String localName)
	{
		writeStartElement(localName);
	}

	public void writeKeyword(String localName)
	{
		writeStartElement(localName);
	}

	public void writeStartLocalElement(String localName, String ns)
	{
		writeStartElement(null, localName, ns);
	}

	/** An element named "prefix:local" as given. */
	public void writeStartQualifiedElement(String qualifiedName)
	{
		int colon = qualifiedName.indexOf(':');
		if (colon > 0)
		{
			String prefix = qualifiedName.substring(0, colon);
			writeStartElement(prefix, qualifiedName.substring(colon + 1), lookupNamespace(prefix));
		}
		else
		{
			writeStartElement(qualifiedName);
		}
	}

	public void writeStartElement(String prefix, String localName, String ns)
	{
		if (localName == null || localName.length() == 0)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("The empty string '' is not a valid local name.");
		}
		beforeNode();
		closeStartTag();
		Scope parent = current();
		if (parent != null)
		{
			parent.hasContent = true;
			parent.hasElements = true;
		}
		// Indents every element except one that is the writer's very first output. Example: with
		// indenting on, a create() writer that writes a root and one empty child produces
		// "...?>\r\n<root>\r\n  <child />\r\n</root>".
		if (indent && (parent != null || anythingWritten))
		{
			newLine(open.size());
		}
		String declare = null;
		if (ns != null)
		{
			// With no prefix, a URI already in scope reuses its prefix; otherwise it becomes this
			// element's default namespace. Example: start("a", "urn:x") writes <a xmlns="urn:x". A
			// child start("b", "urn:x") then finds prefix "" and writes just <b.
			if (prefix == null)
			{
				String p = lookupPrefix(ns);
				if (p != null)
				{
					prefix = p;
				}
				else
				{
					prefix = "";
					declare = "";
				}
			}
			else if (!ns.equals(lookupNamespace(prefix)))
			{
				// A given prefix is declared only when its nearest binding differs, so repeating
				// the same prefix and URI on children adds no xmlns attributes.
				declare = prefix;
			}
		}
		else if (prefix == null)
		{
			prefix = "";
		}
		String name = prefix.length() > 0 ? prefix + ":" + localName : localName;
		Scope s = new Scope(name);
		open.add(s);
		out("<" + name);
		inStartTag = true;
		if (declare != null)
		{
			s.bindings.put(declare, ns);
			out(declare.length() == 0 ? " xmlns=\"" + XmlNode.escape(ns, true) + "\"" : " xmlns:" + declare + "=\"" + XmlNode.escape(ns, true) + "\"");
		}
	}

	public void writeEndElement()
	{
		Scope s = current();
		if (s == null)
		{
			throw new InvalidOperationException("There was no XML start tag open.");
		}
		if (inStartTag)
		{
			// Nothing was written since the start tag, so the element closes itself.
			out(" />");
			inStartTag = false;
		}
		else
		{
			// Only elements holding child elements put their end tag on a new line; text-only
			// elements close on the text's line.
			if (indent && s.hasElements)
			{
				newLine(open.size() - 1);
			}
			out("</" + s.name + ">");
		}
		open.remove(open.size() - 1);
	}

	private void newLine(int depth)
	{
		StringBuilder sb = new StringBuilder("\r\n");
		for (int i = 0; i < depth; i++)
		{
			sb.append("  ");
		}
		out(sb.toString());
	}

	public void writeElementString(String localName, String ns, String value)
	{
		writeElementString(null, localName, ns, value);
	}

	public void writeElementString(String prefix, String localName, String ns, String value)
	{
		writeStartElement(prefix, localName, ns);
		if (value != null && value.length() > 0)
		{
			writeString(value);
		}
		writeEndElement();
	}

	// ------------------------------------------------------------------ attributes

	public void writeAttributeString(String localName, String value)
	{
		writeAttributeString(null, localName, null, value);
	}

	public void writeAttributeString(String prefix, String localName, String ns, String value)
	{
		if (!inStartTag)
		{
			throw new InvalidOperationException("Token StartAttribute in state Content would result in an invalid XML document.");
		}
		Scope s = current();
		String name;
		if ("xmlns".equals(prefix) || (prefix == null && "xmlns".equals(localName)))
		{
			// an explicit namespace declaration
			String declared = "xmlns".equals(prefix) ? localName : "";
			// Map.put returns the previous URI, so declaring the same prefix to the same URI twice
			// on one element writes it only once. A null value counts as empty.
			if ((value == null ? "" : value).equals(s.bindings.put(declared, value == null ? "" : value)))
			{
				// already declared on this element
				return;
			}
			name = declared.length() == 0 ? "xmlns" : "xmlns:" + declared;
		}
		else if (localName.startsWith("xmlns:") && prefix == null)
		{
			if ((value == null ? "" : value).equals(s.bindings.put(localName.substring(6), value == null ? "" : value)))
			{
				// already declared on this element
				return;
			}
			name = localName;
		}
		else if (ns != null && ns.length() > 0)
		{
			String p = prefix;
			// A default namespace cannot qualify an attribute, so an empty prefix is skipped. When
			// no named prefix is bound, one is generated from the depth: with two elements open it
			// is d2p1.
			if (p == null || p.length() == 0)
			{
				p = lookupPrefix(ns);
			}
			if (p == null || p.length() == 0)
			{
				p = "d" + open.size() + "p1";
			}
			// The chosen prefix is declared on the current element unless the open scopes already
			// bind it to this URI.
			if (!ns.equals(lookupNamespace(p)))
			{
				s.bindings.put(p, ns);
				out(" xmlns:" + p + "=\"" + XmlNode.escape(ns, true) + "\"");
			}
			name = p + ":" + localName;
		}
		else
		{
			name = prefix != null && prefix.length() > 0 ? prefix + ":" + localName : localName;
		}
		out(" " + name + "=\"" + XmlNode.escape(value, true) + "\"");
	}

	// ------------------------------------------------------------------ content

	public void writeString(String text)
	{
		// Empty text writes nothing and leaves the start tag open, so writeElementString with an
		// empty value yields <a />.
		if (text == null || text.length() == 0)
		{
			return;
		}
		beforeNode();
		closeStartTag();
		Scope s = current();
		if (s != null)
		{
			s.hasContent = true;
		}
		out(XmlNode.escape(text, false));
	}

	public void writeRaw(String data)
	{
		if (data == null || data.length() == 0)
		{
			return;
		}
		beforeNode();
		closeStartTag();
		Scope s = current();
		if (s != null)
		{
			s.hasContent = true;
		}
		out(data);
	}

	// ------------------------------------------------------------------ end

	public void flush()
	{
		stream.flush();
	}

	/** Closes open elements and the writer; the stream stays open for the caller. */
	public void close()
	{
		if (!closed)
		{
			// Unclosed elements get their end tags before the flush. closed is set last so that
			// these writes still pass the check in out.
			writeEndDocument();
			flush();
			closed = true;
		}
	}

	public void dispose()
	{
		close();
	}
}
