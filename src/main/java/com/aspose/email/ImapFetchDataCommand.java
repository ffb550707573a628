package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * IMAP command that reads the returned data into a stream.
 */
class ImapFetchDataCommand extends ImapDataCommandBase {
	private static final String formatPattern = StringDecoder.decodeString(new byte[] { });

	private volatile Stream stream;
	private volatile String argument;
	private volatile boolean disposeWithCommand = false;

	/**
	 * Initializes a new instance of the ImapFetchDataCommand class.
	 * 
	 * @param session
	 *            The ImapSession.
	 * @param arguement1
	 *            UID which is used as argument in command.
	 */
	public ImapFetchDataCommand(ImapSession session, String arguement1) {
		super(session);
		this.argument = arguement1;
	}

	/**
	 * Gets if stream attached with command will be disposed or not.
	 * 
	 * @return boolean
	 */
	public boolean getDisposeStream() {
		return this.disposeWithCommand;
	}

	/**
	 * Sets if stream attached with command will be disposed or not.
	 * 
	 * @param value
	 *            boolean specifying if stream needs to be disposed or not.
	 */
	public void setDisposeStream(boolean value) {
		this.disposeWithCommand = value;
	}

	/**
	 * Gets stream attached with command.
	 * 
	 * @return The resulted stream.
	 */
	public Stream getStream() {
		return this.stream;
	}

	/**
	 * Sets stream attached with command.
	 * 
	 * @param value
	 *            Specifies the attached resultant stream.
	 */
	public void setStream(Stream value) {
		this.stream = value;
	}

	/**
	 * Generates the IMAP command argument.
	 * 
	 * @return The argument string.
	 */
	@Override
	public String getArgument() {
		return com.aspose.email.internal.core.StringFormatter.format(formatPattern, new Object[] { this.argument });
	}

	/**
	 * This method is called after the command has been executed successfully.
	 */
	@Override
	public void onFinish() {
		for (int i = 0; i < this.getResults().length; i++) {
			ImapBodyPart p = this.getResults()[i];

			byte[] bytes = new byte[] {};
			if (p.getChunks().size() > 0) {
				byte[] chunk = p.getChunks().get_Item(0);
				bytes = (chunk != null) ? chunk : new byte[] {};
			}

			switch (this.getResults()[i].getIndex()) {
			case 1: {
				if (stream == null) {
					this.stream = new MemoryStream(bytes);
				} else {
					MemoryStream tempStream = new MemoryStream(bytes);
					try {
						StreamUtils.copyStream(tempStream, stream);
					} finally {
						if (tempStream != null)
							tempStream.dispose();
					}
					if (getDisposeStream())
						stream.dispose();
				}
				break;
			}

			case 2: {
				if (this.getResults()[i].getLength() == 2) {
					if (getDisposeStream())
						stream.dispose();

					throw new ImapException(this.getResults()[i].getLength(), this.getResults()[i].getText());
				}
				break;
			}
			}
		}
	}
}
