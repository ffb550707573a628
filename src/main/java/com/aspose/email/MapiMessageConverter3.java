/*
 * Converter variant that fills a MailMessage from a MapiMessage. It first parses any stored
 * transport headers into the mail message. It then sets subject, message id, date and sender from
 * MAPI properties where they are present. createConverter returns another instance of this
 * variant.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageConverter3 extends MapiMessageConverter {
	@Override
	MapiMessageConverter createConverter() {
		return new MapiMessageConverter3();
	}

	@Override
	protected void copyMessageProperties(MailMessage mailMessage, MapiMessage mapiMessage) {
		byte[] bodyBytes = this.getBodyBytes(mapiMessage);
		if (bodyBytes != null) {
			// The headers are parsed before the setters below, so those setters run last for the
			// same fields.
			MemoryStream bodyStream = new MemoryStream(bodyBytes);
			try {
				mailMessage.loadHeaderSection(bodyStream);
			} finally {
				if (bodyStream != null) {
					bodyStream.dispose();
				}
			}
		}

		if (mapiMessage.getSubject() != null) {
			mailMessage.setSubject(mapiMessage.getSubject());
		}

		if (mapiMessage.getInternetMessageId() != null) {
			mailMessage.setMessageId(mapiMessage.getInternetMessageId());
		}

		// The MinValue default travels through a one-element array; the returned flag, not the
		// date, tells whether the property was found.
		DateTime dt3735616 = DateTime.MinValue.Clone();
		DateTime[] outVarDt3735616;
		outVarDt3735616 = new DateTime[] { dt3735616 };
		// 3735616 is the client submit time property tag
		boolean hasDt3735616 = mapiMessage.fillDateTimeProperty(3735616L, outVarDt3735616);
		outVarDt3735616[0].CloneTo(dt3735616);

		if (hasDt3735616) {
			mailMessage.setDateTime(dt3735616.Clone());
		}

		// The sender address is preferred; when only a name exists, the name serves as both
		// address and display name.
		if (mapiMessage.getSenderEmailAddress() != null) {
			mailMessage.setFrom(MailAddress.createAddress(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), true));
		} else if (mapiMessage.getSenderName() != null) {
			mailMessage.setFrom(MailAddress.createAddress(mapiMessage.getSenderName(), mapiMessage.getSenderName(), true));
		}
	}

	// Reads the transport message headers, stored either as an 8-bit string (8192030)
	// or as a Unicode string (8192031).
	private byte[] getBodyBytes(MapiMessage mapiMessage) {
		if (mapiMessage.getProperties() != null) {
			// The 8-bit form is checked first and wins when both forms are present.
			if (mapiMessage.getProperties().containsKey(8192030L)) {
				return mapiMessage.tryGetPropertyData(8192030L);
			}
		}

		if (mapiMessage.getProperties() != null) {
			if (mapiMessage.getProperties().containsKey(8192031L)) {
				// The Unicode data is converted to ASCII bytes, so both storage forms reach the
				// header parser as byte-per-character text.
				byte[] rtf = mapiMessage.tryGetPropertyData(8192031L);
				return (rtf == null) ? null
						: TextEncoding.convert(TextEncoding.getUnicode(), TextEncoding.getAscii(), rtf);
			}
		}

		return null;
	}
}
