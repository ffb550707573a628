/*
 * Extracts an OLE attachment's file name from a sibling metadata stream and renders the context's
 * property storage as bytes. renderBytes first stores the name that findFileName finds as the
 * text, then serialises a PropertyStorage into a memory stream. The format is unknown unless a
 * class id was given at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.matching.StringParts;
import com.aspose.email.internal.matching.StringSplitter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OleBodyExtractor implements BodyExtractor {
	OleBodyExtractor() {
	}

	OleBodyExtractor(GuidGenerator id) {
		format = new OleDocumentFormat(id.getValue());
	}

	public String getRootTag() {
		return StringDecoder.decode(new byte[]{});
	}

	private String stripNulls(String text) {
		StringAccumulator sb = new StringAccumulator(100);
		for (int i = 0; i < text.length(); i += 1) {
			char ch = text.charAt(i);
			if (ch != 0) {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	public String findFileName(PropertyEntry parent, PropertyEntryList siblings, MappingContext context) {
		for (PropertyEntry sibling : (Iterable<PropertyEntry>) siblings) {
			if (StringFormatter.compareOrdinal(sibling.getName(), "", (short) 5) == 0) {
				Stream stream = context.getStream(sibling.getName());
				// The declared size is clamped to at least 0 and at most the stream length, so a
				// size of 500 on a 300-byte stream reads 300 bytes.
				int binSize = (int) Math.min(Math.max(sibling.getSize(), 0), stream.getLength());
				byte[] buffer = new byte[binSize];
				stream.seek(0, 0);
				stream.read(buffer, 0, binSize);
				String metaText = TextEncoding.getUnicode().decode(buffer);
				if (!(StringFormatter.isNullOrEmpty(metaText))) {
					// Removes NUL characters, so "a\0b" becomes "ab".
					metaText = stripNulls(metaText);
				}

				// The text before the first root tag is split on backslashes and its last segment
				// kept, so a path like docs\a.txt yields a.txt.
				StringParts parts = StringSplitter.split(metaText, getRootTag());
				if ((parts.getCount() > 0) && (!(StringFormatter.isNullOrEmpty(parts.getPart(0).getValue())))) {
					// the last path segment is the file name
					String[] tags = StringFormatter.splitOn(parts.getPart(0).getValue(), separators);
					if ((tags != null) && (tags.length > 0)) {
						return tags[tags.length - 1];
					}
					return null;
				}

				// Once the matching sibling is found the search ends there, and a missing path
				// gives null even if other siblings follow.
				return null;
			}

		}

		// With no matching sibling, the text stored earlier is returned.
		return getText();
	}

	@Override
	public byte[] renderBytes(PropertyEntry parent, PropertyEntryList siblings, MappingContext context) {
		// The text is overwritten even when findFileName returns null.
		setText(findFileName(parent, siblings, context));
		PropertyStorage storage = new PropertyStorage(context);
		MemoryStream output = new MemoryStream();
		try {
			storage.writeToStream(output);
			return output.toArray();
		} finally {
			if (output != null) {
				// Disposes the buffer whether or not writing throws.
				output.dispose();
			}
		}
	}

	static char[] separators = new char[]{'\\'};
	private String text;

	@Override
	public OleDocumentFormat getFormat() {
		OleDocumentFormat result = format;
		return (result == null) ? OleDocumentFormat.getUnknown() : result;
	}

	private OleDocumentFormat format;

	@Override
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
