package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * Writes XML to a stream in the given encoding (.NET XmlTextWriter); the XML declaration only comes
 * from writeStartDocument, and setFormatting(1) indents.
 */
public class XmlWriter extends QueryWriter
{
	public XmlWriter(Stream stream, TextEncoding encoding)
	{
		super(stream, encoding);
	}

	public static XmlWriter create(Stream output)
	{
		XmlWriter w = new XmlWriter(output, TextEncoding.getUtf8());
		// Only create writes the declaration at once; the constructor alone writes none.
		w.writeStartDocument();
		return w;
	}
}
