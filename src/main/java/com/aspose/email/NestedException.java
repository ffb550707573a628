/*
 * IMAP command base that, once the command finishes, keeps the last response part and turns a
 * missing or non-zero-length final part into an ImapException.
 */
package com.aspose.email;

class NestedException extends ImapCommand {
	private volatile ImapBodyPart lastResponse;

	public NestedException(String cmd, ImapSession session) {
		super(cmd, session);
	}

	public NestedException(String cmd, ImapSession session, String param) {
		super(cmd, session, param);
	}

	public ImapBodyPart getLastResponse() {
		return lastResponse;
	}

	@Override
	public void onFinish() {
		// Requires at least one result; a null or empty result set is an error.
		if (getResults() == null || getResults().length == 0) {
			throw new ImapException("Empty response was received");
		}

		// Only the last result is inspected. The field is set before the check, so it holds that
		// part even when the exception is thrown.
		lastResponse = getResults()[getResults().length - 1];
		if (lastResponse.getLength() != 0) {
			throw new ImapException(lastResponse.getLength(), lastResponse.getFormattedText());
		}

	}
}
