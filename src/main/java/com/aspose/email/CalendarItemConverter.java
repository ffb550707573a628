/*
 * Converts a MAPI message with the base converter and, when the message yields a calendar item,
 * adds that item to the result as an appointment alternate view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class CalendarItemConverter extends MapiMessageConverter {
	@Override
	MapiMessageConverter createConverter() {
		return new CalendarItemConverter();
	}

	@Override
	MailMessage toMailMessage(MapiMessage message) {
		MailMessage msg = super.toMailMessage(message);
		// A null item leaves msg exactly as the base converter produced it.
		MapiCalendar calendar = (MapiCalendar) message.toMapiMessageItem();
		if (calendar != null) {
			MemoryStream stream = new MemoryStream();

			try {
				// Unicode-capable messages use the default encoding; others use the encoding of
				// their code page.
				calendar.writeToStreamEncoded(stream, 0,
						message.isStoreUnicodeOk() ? TextEncoding.getDefaultEncoding() : EncodingUtils.getEncodingByCodePage(message.getCodePage()));
				// Rewind so the appointment loader reads the written calendar from its first byte.
				stream.seek(0L, 0);
				AppointmentLoadOptions options = new AppointmentLoadOptions();
				// The SMTP address check is switched off for this load.
				options.setIgnoreSmtpAddressCheck(true);
				AlternateView view = Appointment.loadFrom(stream, options).requestApointment();
				msg.getAlternateViews().addItem(view);
			} finally {
				if (stream != null)
					stream.dispose();
			}
		}

		return msg;
	}
}
