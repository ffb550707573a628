/*
 * Sends a tagged command whose argument is the folder name wrapped in double quotes. The
 * two-argument constructor encodes the name with MailboxNameEncoder first. After the command
 * finishes, onFinish clears the session's selected folder when that folder's trimmed name equals
 * this command's trimmed folder name.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class ImapSelectCommand3 extends NestedException {
	public ImapSelectCommand3(ImapSession session, String folderName) {
		super(StringDecoder.decode(new byte[] {}), session, MailboxNameEncoder.encodeMailboxName(folderName));
		this.folderName = folderName;
	}

	public ImapSelectCommand3(String method, ImapSession session, String folderName) {
		super(method, session, folderName);
	}

	@Override
	public void sendCommand() {
		// The wire form is tag, space, name, space, the quoted argument, then CRLF.
		BufferWriter writer = new BufferWriter();
		writer.appendString(getTag());
		writer.appendChar(' ');
		writer.appendString(getName2());
		writer.appendChar(' ');
		writer.appendChar('"');
		writer.appendString(getArgument());
		writer.appendChar('"');
		writer.appendBytes(CRLF);

		getConnection().writeAll(writer.toByteArray());
		setFinished(true);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (getSession().getSelectedFolder() == null) {
			return;
		}

		String selectedName = getSession().getSelectedFolder().getName();
		// Null names are replaced with a decoded constant, so trim and the comparison get non-null
		// input.
		if (selectedName == null) {
			selectedName = StringDecoder.decode(new byte[0]);
		}

		String targetName = this.folderName;
		if (targetName == null) {
			targetName = StringDecoder.decode(new byte[0]);
		}

		if ((getSession().getSelectedFolder() != null)
				&& StringFormatter.areEqual(StringFormatter.trim(selectedName), StringFormatter.trim(targetName),
						EncodingUtils.getSupportedVersion())) {
			getSession().setSelectedFolder((ImapFolderInfo) null);
		}
	}

	private volatile String folderName;
}
