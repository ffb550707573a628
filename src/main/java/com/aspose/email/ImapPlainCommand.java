package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Simple IMAP command.
 */
class ImapPlainCommand extends ImapCommand {
	private volatile Iterable<String> arguments;
	private volatile String argument1;
	private volatile String argument2;

	/**
	 * Creates new IMAP simple command.
	 * 
	 * @param session
	 *            The parent session.
	 */
	public ImapPlainCommand(ImapSession session, String argument1) {
		super(StringDecoder.decodeString(new byte[] { }), session);
		this.argument1 = argument1;
	}

	/**
	 * Creates new IMAP simple command.
	 * 
	 * @param session
	 *            The parent session.
	 */
	public ImapPlainCommand(ImapSession session, String argument1, String argument2) {
		super(StringDecoder.decodeString(new byte[] { }), session);
		this.argument1 = argument1;
		this.argument2 = argument2;
	}

	/**
	 * Creates new IMAP simple command.
	 * 
	 * @param session
	 *            The parent session.
	 */
	public ImapPlainCommand(ImapSession session, Iterable<String> arguments) {
		super(StringDecoder.decodeString(new byte[] { }), session);
		this.arguments = arguments;
	}

	/**
	 * Generates the IMAP command argument.
	 * 
	 * @return Generates the IMAP command argument.
	 */
	@Override
	public String getArgument() {
		if (this.arguments != null) {
			String s = StringDecoder.decodeString(new byte[0]);
			for (String item : this.arguments) {
				if (s.length() > 0) {
					s += StringDecoder.decodeString(new byte[] { });
				}
				s += item;
			}
			return s;
		}
		if (this.argument1 != null && this.argument2 == null) {
			return this.argument1;
		}
		return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] { }),
				new Object[] { this.argument1, this.argument2 });
	}

	/**
	 * The callback, that is invoked after the command has finished reading the
	 * server response.
	 */
	@Override
	public void onFinish() {
		if (this.getResults() != null && this.getResults().length >= 1) {
			ImapBodyPart resp = this.getResults()[this.getResults().length - 1];
			if (resp.getLength() != 0) {
				throw new ImapException(resp.getLength(), resp.getFormattedText());
			} else {
				this.getSession().setAuthenticated(false);
			}
		} else {
			throw new ImapException("Empty response was received");
		}
	}

	/**
	 * Executes the command.
	 * 
	 * @param callback
	 *            The callback, invoked after the command is finished.
	 * @return Returns IAsyncResult
	 */
	@Override
	public IAsyncResult beginExecuteCallback(AsyncCallback callback) {
		if (this.getSession().isAuthenticated()) {
			return super.beginExecuteCallback(callback);
		} else {
			this.signalDone();
			return this;
		}
	}

	/**
	 * Executes the command.
	 * 
	 * @param callback
	 *            The callback, invoked after the command is finished.
	 * @param asynchState
	 *            An asynchronous state object.
	 * @return Returns IAsyncResult
	 */
	@Override
	public IAsyncResult beginExecuteWithState(AsyncCallback callback, Object asynchState) {
		if (this.getSession().isAuthenticated()) {

			return super.beginExecuteWithState(callback, asynchState);
		} else {
			this.signalDone();
			return this;
		}
	}
}
