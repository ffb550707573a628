/*
 * Converts MAPI messages to MailMessage and handles one shape itself: a message of a given class
 * with exactly one attachment whose MIME tag and file name match fixed values. Such a message
 * becomes a MailMessage whose body is a multipart wrapping that attachment's part. Every other
 * message goes through the base converter, and createConverter returns this subclass.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EmbeddedMessageConverter extends MapiMessageConverter {

	
	@Override
	MailMessage toMailMessage(MapiMessage mapiMessage) {
		// Null input throws before any work is done.
		if (mapiMessage == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		boolean isEmbeddedMessage = isEmbeddedMessage(mapiMessage);
		if (isEmbeddedMessage) {
			MailMessage message = new MailMessage();

			if (mapiMessage.getHeaders() != null) {
				message.getHeaders().add(mapiMessage.getHeaders());
			}

			copyMessageProperties(message, mapiMessage);
			copyAttachments(message, mapiMessage);

			// The loop does not stop at a match, so when several named properties match, the last
			// one seen supplies the content type.
			String contentTypeText = null;
			for (MapiNamedProperty namedProperty : (IGenericCollection<MapiNamedProperty>) mapiMessage.getNamedProperties().getValues()) {
				if (StringFormatter.equalsIgnoreCase(namedProperty.getNameId(), StringDecoder.decode(new byte[]{}),
						(short) 5)) {
						
					contentTypeText = namedProperty.getString(mapiMessage.getCodePage());
				}
			}

			// Without such a property, the content type text is formatted from the single
			// attachment's MIME tag and long file name.
			if (contentTypeText == null) {
				contentTypeText = StringFormatter.format(StringDecoder.decode(new byte[]{}),
						new Object[]{mapiMessage.getAttachments().get_Item(0).getMimeTag(),
						mapiMessage.getAttachments().get_Item(0).getLongFileName()});
			}

			// the message body is a multipart of the given type holding the attachment's MIME part
			MultipartPart mimePart = new MultipartPart();
			// Reads the first attachment of the new MailMessage after copyAttachments above;
			// isEmbeddedMessage already required the MAPI message to have exactly one attachment.
			mimePart.getParts().addItem(message.getAttachments().get_Item(0).getPart());
			ContentType contentType = new ContentType(contentTypeText);
			mimePart.setContentType(contentType);
			message.headers.setMessageBody(mimePart);
			// The same ContentType object is set on the multipart and added as a header, followed
			// by a header holding a ContentDisposition value.
			message.getHeaders().addNewEntry(HeaderNames.getNameAt(8), contentType);
			message.getHeaders().addNewEntry(HeaderNames.getNameAt(4),
					new ContentDisposition(StringDecoder.decode(new byte[]{})));

			return message;
		}

		return super.toMailMessage(mapiMessage);

	}

	@Override
	MapiMessageConverter createConverter() {
		return new EmbeddedMessageConverter();
	}

	private boolean isEmbeddedMessage(MapiMessage mapiMessage) {
		boolean isEmbeddedMessageClass = StringFormatter.equalsIgnoreCase(mapiMessage.getMessageClass(),
				StringDecoder.decode(new byte[]{}), (short) 5);
		if (!isEmbeddedMessageClass) {
			return false;
		}

		// Requires exactly one attachment, not merely at least one.
		boolean hasMessageAttachment = mapiMessage.getAttachments().size() == 1;
		if (!hasMessageAttachment) {
			return false;
		}
		
		MapiAttachment attachment = mapiMessage.getAttachments().get_Item(0);
		// Prefers the long file name and uses the short name when the long one is null or empty.
		String fileName = StringFormatter.isNullOrEmpty(attachment.getLongFileName()) ? attachment.getFileName()
				: attachment.getLongFileName();

		// The MIME tag must equal one of three values, ignoring case. The file name must also end
		// with a fixed suffix, ignoring case under the invariant culture.
		boolean values = (StringFormatter.equalsIgnoreCase(attachment.getMimeTag(), StringDecoder.decode(new byte[]{}), (short) 5)
				|| StringFormatter.equalsIgnoreCase(attachment.getMimeTag(), StringDecoder.decode(new byte[]{}),
						(short) 5)
				|| StringFormatter.equalsIgnoreCase(attachment.getMimeTag(), StringDecoder.decode(new byte[]{}),
						(short) 5))
				&& StringFormatter.endsWith(fileName, StringDecoder.decode(new byte[]{}), true, CultureInfo.getInvariantCulture());

		return values;
	}
}
