/*
 * Carries out the two-step SMTP message data exchange, with state moving from 0 to 3. The first
 * start moves to 1, and sendCommand writes the command name and CRLF. onFinish then requires reply
 * 354 and moves to 2. The next send writes the stream or payload followed by CRLF, a dot and CRLF,
 * marks the command finished, and onFinish requires 250. Other replies below 400 raise a protocol
 * violation; 400 or above raise an exception carrying the code and text.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class SmtpDataCommand extends AsyncSmtpCommand {
	private volatile int state;
	private volatile byte[] payload;
	private Stream stream;

	public SmtpDataCommand(MailSession session, byte[] buffer) {
		super(StringDecoder.decode(new byte[] {}), session);
		this.state = 0x0;
		this.payload = buffer;
	}

	public SmtpDataCommand(MailSession session, Stream stream) {
		super(StringDecoder.decode(new byte[] {}), session);
		this.state = 0x0;
		this.stream = stream;
	}

	@Override
	public void onStart() {
		// Each start waits for the previous round. Starting again in state 1 runs onFinish first;
		// states 3 and above throw.
		this.cancelEvent.waitOne();
		switch (this.state) {
		case 0:
			this.state = 1;
			this.cancelEvent.reset();
			break;
		case 1:
			onFinish();
			break;
		case 2:
			break;
		default:
			throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}

	@Override
	public void sendCommand() {
		BufferWriter writer = new BufferWriter();
		switch (this.state) {
		case 1:
			writer.appendString(getName2());
			writer.appendBytes(CRLF);
			this.getConnection().writeAll(writer.toByteArray());
			break;
		case 2:
			if (this.payload != null) {
				writer.appendBytes(this.payload);
			}

			writer.appendBytes(CRLF);
			writer.appendChar('.');
			writer.appendBytes(CRLF);
			this.setFinished(true);
			// Stream content is copied before the buffer is written, so the terminator follows it.
			if (this.stream != null) {
				this.getConnection().copyFrom(this.stream);
			}

			this.getConnection().writeAll(writer.toByteArray());
			break;
		default:
			throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}

	@Override
	public void onFinish() {
		// The base class runs first so the response code and text are available.
		super.onFinish();
		switch (this.state) {
		case 1:
			this.state = 2;
			switch (this.getResponseCode()) {
			case 354:
				break;
			default:
				throw getResponseCode() < 400 ? new SmtpException("The server committed a protocol violation.",
						this.getResponseText()) : new SmtpException(this.getResponseCode(), this.getResponseText(), true);
			}

			break;
		case 2:
			this.state = 3;
			switch (this.getResponseCode()) {
			case 250:
				break;
			default:
				if (this.getResponseCode() < 400) {
					throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
				}

				throw new SmtpException(this.getResponseCode(), this.getResponseText(), true);
			}
			break;
		default:
			throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}

}
