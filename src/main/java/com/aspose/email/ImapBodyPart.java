/*
 * IMAP body part that holds response text together with raw byte chunks referred to in that text
 * by size-based markers. getFormattedText builds and caches a version of the text where each
 * marker is replaced by its chunk, decoded and sanitized, and wrap passes either form to an
 * ImapTokenReader. Chunks are matched to markers in list order, each search starting where the
 * last match ended. The fields are volatile, so other threads see their latest values.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class ImapBodyPart
{
	private volatile String text;
	private volatile int length;
	/**
	 * Default text encoding used to decode each chunk's bytes into a string.
	 */
	private TextEncoding lock=TextEncoding.getDefault();
	private volatile List<byte[]> chunks=new List<byte[]>() ;
	private volatile String name;
	private volatile int index;
	private volatile String formattedText;



	ImapBodyPart()
	{
	}

	/**
	 * Copies every field, adding the other part's chunks into this part's own list.
	 */
	ImapBodyPart(ImapBodyPart bodyPart)
	{
		this(bodyPart.getName(), bodyPart.getIndex(), bodyPart.getLength(), bodyPart.getText(), bodyPart.getChunks());
	}

	ImapBodyPart(String name, int index, int length, String text, IGenericEnumerable<byte[]> chunks)
	{
		this.name = name;
		this.index = index;
		this.length = length;
		this.text = text;

		// With a null chunk source the list stays empty, and the text is then used unchanged.
		if (chunks != null)
		{
			this.chunks.addRange(chunks);
		}
	}

	String getText()
	{
		return this.text;
	}

	String getFormattedText()
	{
		// Only a non-empty cached value is reused, so a formatted result that is empty is rebuilt
		// on each call.
		if (StringFormatter.isNullOrEmpty(formattedText))
		{
			formattedText = buildFormattedText();
		}

		return formattedText;
	}

	int getLength()
	{
		return this.length;
	}

	String getName()
	{
		return this.name;
	}

	int getIndex()
	{
		return this.index;
	}

	public List<byte[]> getChunks()
	{
		return this.chunks;
	}

	// Replaces each size placeholder in the text with the quoted content of its chunk.
	private String buildFormattedText()
	{
		StringAccumulator result = new StringAccumulator();

		int charIndex = 0;
		int prevIndex = 0;

		String tempText = getText();

		if (getChunks() != null && getChunks().size() > 0)
		{
			for (byte[] chunk : getChunks())
			{
				// A null chunk is treated as empty, so it matches the marker for zero bytes.
				if (chunk == null)
				{
					chunk = new byte[0];
				}

				byte[] data = chunk;

				String text =
					StringUtil.sanitize(lock.getString(data)).replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

				// The marker depends on the chunk's byte length, so a 5-byte chunk and a 7-byte
				// chunk look for different markers in the text.
				String replace = StringFormatter.format(StringDecoder.decode(new byte[]{}),
					new Object[]{StringDecoder.decode(new byte[0]) +data.length});

				// Searching from prevIndex means each chunk's marker must come after the previous
				// one; a missing marker throws ImapException with the marker and the text.
				charIndex = StringFormatter.indexOf(tempText, replace, prevIndex);
				if (charIndex == -1)
				{
					throw new ImapException("Index out of range: {0}", StringFormatter.concat(new String[]{replace, StringDecoder.decode(new byte[]{}), getText()}));
				}

				// delta is the length of plain text between the end of the previous marker and
				// this one.
				int delta = charIndex - prevIndex;

				if (delta > 0)
				{
					result.append(StringFormatter.substring(tempText, prevIndex, delta));
				}

				result.append(StringDecoder.decode(new byte[]{}) + text + StringDecoder.decode(new byte[]{}));
				// Moves past the marker: with prevIndex 10, a marker found at 14 and a marker
				// length of 4, delta is 4 and prevIndex becomes 18.
				prevIndex += delta + replace.length();
			}

			// Copies whatever text follows the last marker.
			int length = tempText.length() - prevIndex;

			if (length > 0)
			{
				result.append(StringFormatter.substring(tempText, prevIndex, length));
			}
		}
		else
		{
			// With no chunks the raw text is used as is.
			result.append(getText());
		}

		return result.toString();
	}

	ImapTokenReader wrapFormatted()
	{
		return wrap(true);
	}

	ImapTokenReader wrap(boolean isFormatted)
	{
		// true reads the substituted text, false the raw text.
		return new ImapTokenReader(isFormatted ? getFormattedText() : getText());
	}

	@Override
	public String toString()
	{
		return getText();
	}
}
