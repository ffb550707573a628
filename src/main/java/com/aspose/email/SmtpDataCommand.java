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
	public void waitResponse() {
		this.waitHandle.waitOne();
		switch (this.state) {
		case 0:
			this.state = 1;
			this.waitHandle.reset();
			break;
		case 1:
			readResponse();
			break;
		case 2:
			break;
		default:
			throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}

	@Override
	public void sendRequest() {
		BufferWriter writer = new BufferWriter();
		switch (this.state) {
		case 1:
			writer.appendBytes(getCommandBytes());
			writer.appendString(lineTerminator);
			this.connection().send(writer.toByteArray());
			break;
		case 2:
			if (this.payload != null) {
				writer.appendBytes(this.payload);
			}

			writer.appendString(lineTerminator);
			writer.appendChar('.');
			writer.appendString(lineTerminator);
			this.setPending(true);
			if (this.stream != null) {
				this.connection().sendStream(this.stream);
			}

			this.connection().send(writer.toByteArray());
			break;
		default:
			throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}

	@Override
	public void readResponse() {
		super.readResponse();
		switch (this.state) {
		case 1:
			this.state = 2;
			switch (this.getStatusCode()) {
			case 354:
				break;
			default:
				throw getStatusCode() < 400 ? new SmtpException("The server committed a protocol violation.",
						this.getResponseText()) : new SmtpException(this.getStatusCode(), this.getResponseText(), true);
			}

			break;
		case 2:
			this.state = 3;
			switch (this.getStatusCode()) {
			case 250:
				break;
			default:
				if (this.getStatusCode() < 400) {
					throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
				}

				throw new SmtpException(this.getStatusCode(), this.getResponseText(), true);
			}
			break;
		default:
			throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}

}
