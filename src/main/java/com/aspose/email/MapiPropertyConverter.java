/*
 * Converts a MAPI message to a mail message, writing a fixed list of its properties as text into
 * the HTML body and attaching the item, cast to a contact, as an alternate view. The constructor
 * maps display names to tags in propertyTags. copyBodyContent passes each entry through
 * appendProperty into one accumulator, lets the base class copy the body, and then merges the
 * block into the HTML body. toMailMessage runs the base conversion and then adds the view.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.MemoryStream;

/*
 	This converter adds the properties present in the MapiMessage to the HTML body of the MailMessage
 	and attaches the contact as an alternate view
  */
class MapiPropertyConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter createConverter()
	{
		// Returns an instance of this converter type rather than the base type.
		return new MapiPropertyConverter();
	}

	/**
	 * Column width for the default layout, fixed at construction as the length of a decoded string
	 * plus 3.
	 */
	private final int paddingWidth;

	/**
	 * Maps each display name to a tag. Values above 0xFFFF are read as property tags and smaller
	 * ones as named property ids, so 32795 goes through getNamedPropertyTag while 805371935 is
	 * looked up directly.
	 */
	private final Dictionary<String, Long> propertyTags = new Dictionary<String, Long>();

	/**
	 * Format strings by display name; a non-empty entry takes the property value as its only
	 * argument and replaces the padded default line.
	 */
	private final StringDictionary labels = new StringDictionary();

	public MapiPropertyConverter()
	{
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 805371935L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 974192671L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 973471775L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 974585887L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 974651423L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 974520351L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 32795L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 32794L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 32796L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 973602847L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 973668383L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 974913567L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 975437855L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 32899L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 32896L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 32915L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 32912L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 977403968L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 977338432L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 977797151L);
		propertyTags.addItem(StringDecoder.decodeString(new byte[]{}), 977666079L);
		paddingWidth = StringDecoder.decodeString(new byte[]{}).length() + 3;
	}

	private void appendProperty(MapiMessage mapiMessage,
			StringAccumulator bodyBuilder, long propertyTag, String displayName)
	{
		String propValue = null;

		if (propertyTag > 0xffff)
		{
			// Two specific names are read as dates and rendered with toLongDateString; a missing
			// date leaves the value null, so nothing is written.
			if (StringExtensions.equals(displayName, StringDecoder.decodeString(new byte[]{}))
					|| StringExtensions.equals(displayName, StringDecoder.decodeString(new byte[]{})))
			{
				DateTime dt = mapiMessage.getDateTimeProperty(propertyTag);

				if (dt != null)
				{
					propValue = dt.toLongDateString();
				}
			}
			else
			{
				propValue = mapiMessage.getPropertyString(propertyTag);
			}
		}
		else
		{
			propValue = mapiMessage.getPropertyString(mapiMessage.getNamedPropertyTag((int)propertyTag));
		}

		// A missing or empty value adds no line at all.
		if (StringExtensions.isNullOrEmpty(propValue))
		{
			return;
		}

		final String label = labels.get_Item(displayName);

		if (!StringExtensions.isNullOrEmpty(label))
		{
			bodyBuilder.append(StringExtensions.format(label, new Object[]{ propValue }));
		}
		else
		{
			bodyBuilder.append(StringDecoder.decodeString(new byte[]{}), new Object[]{ displayName });
			// Pads the name up to paddingWidth with one decoded string per missing character; with
			// a width of 10, a 6-character name gets 4 pads, and a name at or beyond the width
			// gets none.
			for (int i = 0; i < paddingWidth - displayName.length(); i++)
			{
				bodyBuilder.append(StringDecoder.decodeString(new byte[]{}));
			}

			bodyBuilder.append(StringDecoder.decodeString(new byte[]{}), new Object[]{ propValue });
		}
	}

	@Override
	protected void copyBodyContent(MailMessage mailMessage,
			MapiMessage mapiMessage)
	{
		final StringAccumulator bodyBuilder = new StringAccumulator(200);

		for (final String name : propertyTags.getKeys())
		{
			appendProperty(mapiMessage, bodyBuilder, propertyTags.get_Item(name).longValue(), name);
		}

		// The property block is built before the base copy, but the HTML body is read after it,
		// because getHtmlBody must see what the base class copied.
		super.copyBodyContent(mailMessage, mapiMessage);

		final StringAccumulator htmlBodyBuilder = new StringAccumulator(1024);

		final String bodyStr = mailMessage.getHtmlBody();

		// Without an HTML body, the plain body is appended after the property block, and the whole
		// is wrapped in two decoded strings before becoming the HTML body.
		if (StringExtensions.isNullOrEmpty(bodyStr))
		{
			bodyBuilder.insert(0, StringDecoder.decodeString(new byte[]{}));
			bodyBuilder.append(mailMessage.getBody());
			bodyBuilder.append(StringDecoder.decodeString(new byte[]{}));
			mailMessage.setHtmlBody(bodyBuilder.toString());
		}
		else
		{
			int encPos = StringExtensions.indexOfEncoding(bodyStr,
					StringDecoder.decodeString(new byte[]{}),
					EncodingUtils.getSupportedVersion());

			// Only a marker found after the first character selects insertion; otherwise the block
			// is prepended to the existing HTML.
			if (encPos > 0)
			{
				// Inserts after the first closing string found from the marker onward; the prefix
				// ends at closingPos + 1 so it keeps that character, and the rest of the body
				// follows the wrapped block.
				final int closingPos = StringExtensions.indexOfFrom(bodyStr, StringDecoder.decodeString(new byte[]{}), encPos);

				htmlBodyBuilder.append(StringExtensions.substring(bodyStr, 0, closingPos + 1));
				htmlBodyBuilder.append(StringDecoder.decodeString(new byte[]{})).append(bodyBuilder.toString())
						.append(StringDecoder.decodeString(new byte[]{}));

				htmlBodyBuilder.append(StringExtensions.substring(bodyStr, closingPos + 1));

				mailMessage.setHtmlBody(htmlBodyBuilder.toString());
			}
			else
			{
				mailMessage.setHtmlBody(bodyBuilder.append(mailMessage.getHtmlBody()).toString());
			}
		}
	}

	@Override
	MailMessage toMailMessage(MapiMessage mapiMessage)
	{
		final MailMessage mailMessage = super.toMailMessage(mapiMessage);

		// The cast requires the converted item to be a MapiContact; a null item skips the
		// alternate view.
		final MapiContact msg = (MapiContact) mapiMessage.toMapiMessageItem();

		if (msg != null)
		{
			MemoryStream stream = new MemoryStream();
			try
			{
				msg.saveToStreamByFormat(stream, 0);
				stream.seek(0L, 0);

				// The saved bytes are decoded with the message's current text encoding and wrapped
				// in a view that uses the default encoding.
				AlternateView view = AlternateView.createAlternateViewFromParts(mailMessage.currentTextEncoding().getString(stream.toArray()),
						TextEncoding.getDefault(), StringDecoder.decodeString(new byte[]{}));

				mailMessage.getAlternateViews().addItem(view);

				// The stream is closed here and disposed again in finally, so an exception while
				// saving or building the view still releases it.
				stream.close();
			}
			finally 
			{
				if(stream != null) stream.dispose();
			}
		}

		return mailMessage;
	}
}
