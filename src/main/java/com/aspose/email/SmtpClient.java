package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Arrays;

public final class SmtpClient extends CredentialsByHostClient implements
		IMailTransferAgent {
	/**
	 * Initializes a new instance of the SmtpClient class that sends e-mail by
	 * using the specified SMTP server.
	 */
	public SmtpClient() {
		super();
	}

	/**
	 * Initializes a new instance of the SmtpClient class that sends e-mail by
	 * using the specified SMTP server.
	 * 
	 * @param host
	 *            A String that contains the name or IP address of the host
	 *            computer used for SMTP transactions.
	 */
	public SmtpClient(String host) {
		super(host, 25);
	}

	public SmtpClient(String host, short securityOptions) {
		super(host, 25, securityOptions);
	}

	public SmtpClient(String host, int port) {
		super(host, port);
	}

	public SmtpClient(String host, int port, int securityOptions) {
		super(host, port, securityOptions);
	}

	/**
	 * Initializes a new instance of the SmtpClient class that sends e-mail by
	 * using the specified SMTP server and port.
	 * 
	 * @param host
	 *            A String that contains the name or IP address of the host
	 *            computer used for SMTP transactions.
	 * @param username
	 *            The username
	 * @param password
	 *            The password
	 */
	public SmtpClient(String host, String username, String password) {
		super(host, 25, username, password);
	}

	public SmtpClient(String host, String username, String password,
			int securityOptions) {
		super(host, 25, username, password, securityOptions);
	}

	/**
	 * Initializes a new instance of the SmtpClient class that sends e-mail by
	 * using the specified SMTP server and port.
	 * 
	 * @param host
	 *            A String that contains the name or IP address of the host
	 *            computer used for SMTP transactions.
	 * @param port
	 *            An Int32 greater than zero that contains the port to be used
	 *            on host.
	 * @param username
	 *            The username
	 * @param password
	 *            The password
	 */
	public SmtpClient(String host, int port, String username, String password) {
		super(host, port, username, password);
	}

	public SmtpClient(String host, int port, String username, String password,
			int securityOptions) {
		super(host, port, username, password, securityOptions);
	}

	public SmtpClient(String host, String username, String authInfo,
			boolean useOAuth) {
		super(host, 25, username, authInfo, useOAuth);
	}

	public SmtpClient(String host, String username, String authInfo,
			boolean useOAuth, int securityOptions) {
		super(host, 25, username, authInfo, useOAuth, securityOptions);
	}

	public SmtpClient(String host, int port, String username,
			String authInfo, boolean useOAuth) {
		super(host, port, username, authInfo, useOAuth);
	}

	public SmtpClient(String host, int port, String username,
			String authInfo, boolean useOAuth, int securityOptions) {
		super(host, port, username, authInfo, useOAuth, securityOptions);
	}

	public SmtpClient(String host, String username, ITokenProvider tokenProvider) {
		super(host, 25, username, tokenProvider);
	}

	public SmtpClient(String host, String username,
			ITokenProvider tokenProvider, int securityOptions) {
		super(host, 25, username, tokenProvider, securityOptions);
	}

	public SmtpClient(String host, int port, String username,
			ITokenProvider tokenProvider) {
		super(host, port, username, tokenProvider);
	}

	public SmtpClient(String host, int port, String username,
			ITokenProvider tokenProvider, int securityOptions) {
		super(host, port, username, tokenProvider, securityOptions);
	}

	/**
	 * Returns the default SMTP port
	 * 
	 * @return SMTP default port 25
	 */
	@Override
	public int getDefaultPort() {
		return 25;
	}

	/**
	 * Installs the SMTP session manager, then runs the base initialization.
	 */
	@Override
	void initialize() {
		setSessionFactory(new SmtpProtocol(this));
		super.initialize();
	}

	/**
	 * Client message for client identification.
	 */
	public String getHelloMessage() {
		return ((SmtpProtocol) getSessionFactory()).getHost();
	}

	public void setHelloMessage(String value) {
		((SmtpProtocol) getSessionFactory()).registerInstance(value);
	}

	/**
	 * Indicates the type of SMTP transaction to use to send a given e-mail
	 * message.
	 */
	public int getDeliveryMethod() {		
		return m_MimeDeliveryMethod;
	}

	public void setDeliveryMethod(int value) {
		m_MimeDeliveryMethod = value;
	}

	/**
	 * The absolute directory path to the Pickup directory.
	 */
	public String getPickupDirectoryLocation() {		
		return m_PickupDirectoryPath;
	}

	public void setPickupDirectoryLocation(String value) {		
		m_PickupDirectoryPath = value;
	}

	/**
	 * The character array encoding used to encode the text content of the
	 * message.
	 */
	TextEncoding getEncodingHolder() {
		return m_encoding;
	}

	public java.nio.charset.Charset getEncoding() {
		return TextEncoding.toCharset(getEncodingHolder());
	}

	void setEncodingHolder(TextEncoding value) {
		m_encoding = value;
	}

	public void setEncoding(java.nio.charset.Charset value) {
		setEncodingHolder(TextEncoding.fromCharset(value));
	}

	/**
	 * Gets or sets a value that controls whether the default credentials are
	 * used. Always false when delivering to a pickup directory.
	 * 
	 * @return True if the default credentials are used; otherwise, false.
	 */
	@Override
	public boolean getUseDefaultCredentials() {
		switch (getDeliveryMethod()) {
		case 1:
		case 2:
			return false;
		}
		return getSessionFactory().getUseDefaultCredentials();
	}

	@Override
	public void setUseDefaultCredentials(boolean value) {
		switch (getDeliveryMethod()) {
		case 1:
		case 2:
			break;
		default:
			getSessionFactory().setUseDefaultCredentials(value);
		}
	}

	/**
	 * Gets or sets a value indicating whether any outgoing messages should have
	 * TNEF encoding applied to them.
	 * 
	 * @return True if TNEF encoding should be applied to outgoing messages.
	 */
	public boolean getUseTnef() {
		return m_UseTnef;
	}

	public void setUseTnef(boolean value) {
		m_UseTnef = value;
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipient
	 *            A String that contains the address of the recipient of the
	 *            e-mail message.
	 * @param message
	 * @param iConnection
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(
			final IConnection iConnection, final String sender, final String recipient,
			final MailMessage message) {
		return beginForward(iConnection, sender, recipient, message, null,
				null);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipient
	 *            A String that contains the address of the recipient of the
	 *            e-mail message.
	 * @param message
	 * @param iConnection
	 * @param callback
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(
			final IConnection iConnection, final String sender, final String recipient,
			final MailMessage message, AsyncCallback callback) {
		return beginForward(iConnection, sender, recipient, message, callback,
				null);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipient
	 *            A String that contains the address of the recipient of the
	 *            e-mail message.
	 * @param message
	 * @param iConnection
	 * @param state
	 * @param callback
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(
			final IConnection iConnection, final String sender, final String recipient,
			final MailMessage message, AsyncCallback callback, Object state) {
		if (sender == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (StringFormatter.isNullOrEmpty(recipient))
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (message == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		MailSession X = (MailSession) getSessionFactory().getSession(iConnection);
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				forward(iConnection, sender, recipient, message);
			}
		});
		return R.beginExecute(callback, state);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipient
	 *            A String that contains the address of the recipient of the
	 *            e-mail message.
	 * @param message
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(String sender, String recipient,
			MailMessage message) {
		return beginForward(null, sender, recipient, message);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipient
	 *            A String that contains the address of the recipient of the
	 *            e-mail message.
	 * @param message
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(String sender, String recipient,
			MailMessage message, AsyncCallback callback) {
		return beginForward(null, sender, recipient, message, callback);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipient
	 *            A String that contains the address of the recipient of the
	 *            e-mail message.
	 * @param message
	 * @param state
	 * @param callback
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(String sender, String recipient,
			MailMessage message, AsyncCallback callback, Object state) {
		return beginForward(null, sender, recipient, message, callback, state);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipients
	 *            A MailAddressCollection that contains the address(es) of the
	 *            recipients of the e-mail message.
	 * @param message
	 * @param iConnection
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(
			final IConnection iConnection, final String sender,
			final MailAddressCollection recipients, final MailMessage message) {
		return beginForward(iConnection, sender, recipients, message, null,
				null);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipients
	 *            A MailAddressCollection that contains the address(es) of the
	 *            recipients of the e-mail message.
	 * @param message
	 * @param iConnection
	 * @param callback
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(
			final IConnection iConnection, final String sender,
			final MailAddressCollection recipients,
			final MailMessage message, AsyncCallback callback) {
		return beginForward(iConnection, sender, recipients, message, callback,
				null);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipients
	 *            A MailAddressCollection that contains the address(es) of the
	 *            recipients of the e-mail message.
	 * @param message
	 * @param iConnection
	 * @param state
	 * @param callback
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(
			final IConnection iConnection, final String sender,
			final MailAddressCollection recipients,
			final MailMessage message, AsyncCallback callback, Object state) {
		if (sender == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (recipients == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (message == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		MailSession X = (MailSession) getSessionFactory().getSession(iConnection);
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				forward(iConnection, sender, recipients, message);
			}
		});
		return R.beginExecute(callback, state);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipients
	 *            A MailAddressCollection that contains the address(es) of the
	 *            recipients of the e-mail message.
	 * @param message
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(String sender,
			MailAddressCollection recipients, MailMessage message) {
		return beginForward(null, sender, recipients, message);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipients
	 *            A MailAddressCollection that contains the address(es) of the
	 *            recipients of the e-mail message.
	 * @param message
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(String sender,
			MailAddressCollection recipients, MailMessage message,
			AsyncCallback callback) {
		return beginForward(null, sender, recipients, message, callback);
	}

	/**
	 * Begin an asynchronous operation to forwards an e-mail message through the
	 * open connections for the SMTP protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipients
	 *            A MailAddressCollection that contains the address(es) of the
	 *            recipients of the e-mail message.
	 * @param message
	 * @param state
	 * @param callback
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginForward(String sender,
			MailAddressCollection recipients, MailMessage message,
			AsyncCallback callback, Object state) {
		return beginForward(null, sender, recipients, message, callback, state);
	}

	/**
	 * Ends the asynchronous forward method to send a MailMessage
	 * 
	 * @param asyncResult
	 *            The asyncronous operation
	 */
	public void endForward(IAsyncResult asyncResult) {
		((WorkItem) asyncResult).endExecute();
	}

	/**
	 * Forwards an e-mail message through the open connections for the SMTP
	 * protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipient
	 *            A String that contains the address of the recipient of the
	 *            e-mail message.
	 * @param message
	 * @param iConnection
	 */
	public void forward(IConnection iConnection, String sender, String recipient,
			MailMessage message) {
		if (recipient == null)
			throw new AsposeInvalidOperationException(
					"A recipient must be specified.");
		if (sender == null)
			throw new AsposeInvalidOperationException(
					"Parameter " + "can not be null"); 
		if (message == null)
			throw new AsposeInvalidOperationException(
					"Parameter " + "can not be null"); 
		MailAddressCollection r = new MailAddressCollection();
		r.addMailAddress(new MailAddress(recipient));
		forward(iConnection, sender, r, message);
	}

	/**
	 * Forwards an e-mail message through the open connections for the SMTP
	 * protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipients
	 *            A MailAddressCollection that contains the address(es) of the
	 *            recipients of the e-mail message.
	 * @param message
	 * @param iConnection
	 */
	public void forward(IConnection iConnection, String sender,
			MailAddressCollection recipients, MailMessage message) {
		if (recipients == null || recipients.size() == 0)
			throw new AsposeInvalidOperationException(
					"A recipient must be specified.");
		if (sender == null)
			throw new AsposeInvalidOperationException(
					"Parameter " + "can not be null"); 
		if (message == null)
			throw new AsposeInvalidOperationException(
					"Parameter " + "can not be null"); 
		switch (getDeliveryMethod()) {
		case 1:
		case 2:
			throw new AsposeInvalidOperationException(
					"This feature is not supported in current implementation");
		case 0:
		default:
			deliverToRecipients(iConnection,
					MailAddress.to_MailAddress(sender), recipients, message, null);
			break;
		}
	}

	/**
	 * Forwards an e-mail message through the open connections for the SMTP
	 * protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipient
	 *            A String that contains the address of the recipient of the
	 *            e-mail message.
	 * @param message
	 */
	public void forward(String sender, String recipient, MailMessage message) {
		forward(null, sender, recipient, message);
	}

	/**
	 * Forwards an e-mail message through the open connections for the SMTP
	 * protocol.
	 * 
	 * @param sender
	 *            The string that contains the sender's address for the e-mail
	 *            message.
	 * @param recipients
	 *            A MailAddressCollection that contains the address(es) of the
	 *            recipients of the e-mail message.
	 * @param message
	 */
	public void forward(String sender, MailAddressCollection recipients,
			MailMessage message) {
		forward(null, sender, recipients, message);
	}

	void forwardStream(
			IConnection iConnection, String sender, MailAddressCollection recipients, Stream messageStream) {
		if (recipients == null || recipients.size() == 0)
			throw new AsposeInvalidOperationException(
					"A recipient must be specified.");
		if (sender == null)
			throw new AsposeInvalidOperationException(
					"Parameter " + "can not be null"); 
		if (messageStream == null)
			throw new AsposeInvalidOperationException(
					"Parameter " + "can not be null");
		switch (getDeliveryMethod()) {
		case 0:
			deliverToRecipients(iConnection, MailAddress.to_MailAddress(sender),
					recipients, null, messageStream);
			break;
		default:
			throw new AsposeInvalidOperationException(
					"This feature is not supported in current implementation");
		}
	}

	public void forward(
			final IConnection iConnection, final String sender, final MailAddressCollection recipients, OutputStream messageStream) {
		StreamCallbackHelper.run(new StreamCallback(messageStream) {
			@Override
			public void invoke(Stream stream) {
				forwardStream(iConnection, sender, recipients, stream);
			}
		});
	}

	void forwardStream(String sender, MailAddressCollection recipients,
			Stream messageStream) {
		forwardStream(null, sender, recipients, messageStream);
	}

	public void forward(final String sender, final MailAddressCollection recipients,
			OutputStream messageStream) {
		StreamCallbackHelper.run(new StreamCallback(messageStream) {
			@Override
			public void invoke(Stream stream) {
				forwardStream(sender, recipients, stream);
			}
		});
	}

	/**
	 * Begin an asynchronous operation to send an NOOP(No Operation)
	 * command to SMTP host server.
	 * 
	 * @param iConnection
	 * @return An IAsyncResult.
	 */
	
	public IAsyncResult beginNoop(IConnection iConnection) {
		return beginNoop(iConnection, null, null);
	}

	/**
	 * Begin an asynchronous operation to send an NOOP(No Operation)
	 * command to SMTP host server.
	 * 
	 * @param iConnection 
	 * @param callback
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginNoop(IConnection iConnection, AsyncCallback callback) {
		return beginNoop(iConnection, callback, null);
	}

	/**
	 * Begin an asynchronous operation to send an NOOP(No Operation)
	 * command to SMTP host server.
	 * 
	 * @param iConnection 
	 * @param callback
	 * @param state 
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginNoop(IConnection iConnection, AsyncCallback callback, Object state) {
		switch (getDeliveryMethod()) {
		case 1:
		case 2:
			throw new AsposeInvalidOperationException(
					"This feature is not supported in current implementation");
		default:
			MailSession X = (MailSession) getSessionFactory().getSession(iConnection);
			OkReplyCommand R = new OkReplyCommand(X);
			return R.beginExecute(callback, state);
		}
	}

	/**
	 * Begin an asynchronous operation to send an NOOP(No Operation)
	 * command to SMTP host server.
	 * 
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginNoop() {
		return beginNoop(null, null, null);
	}

	/**
	 * Begin an asynchronous operation to send an NOOP(No Operation)
	 * command to SMTP host server.
	 * 
	 * @param callback
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginNoop(AsyncCallback callback) {
		return beginNoop(null, callback, null);
	}

	/**
	 * Begin an asynchronous operation to send an NOOP(No Operation)
	 * command to SMTP host server.
	 * 
	 * @param callback
	 * @param state
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginNoop(AsyncCallback callback, Object state) {
		return beginNoop(null, callback, state);
	}

	/**
	 * Ends the asynchronous noop operation.
	 * 
	 * @param asyncResult
	 *            The asynchronous operation
	 */
	public void endNoop(IAsyncResult asyncResult) {
		switch (getDeliveryMethod()) {
		case 1:
		case 2:
			throw new AsposeInvalidOperationException(
					"This feature is not supported in current implementation");
		default: {
			OkReplyCommand R = (OkReplyCommand) asyncResult;
			R.end();
			break;
		}
		}
	}


	public void noop(IConnection iConnection) {
		switch (getDeliveryMethod()) {
		case 1:
		case 2:
			throw new AsposeInvalidOperationException(
					"This feature is not supported in current implementation");
		default:
			MailSession session = (MailSession) getSessionFactory().getSession(iConnection);
			new OkReplyCommand(session).execute();
			break;
		}
	}
	
	/**
	 * Sends an NOOP(No Operation) command to SMTP host server.
	 */
	@Override
	public void noop() {
		noop((IConnection) null);
	}

	@Override
	void sendNoop(SmtpSessionBase request) {
		OkReplyCommand command = new OkReplyCommand((MailSession) request);
		command.execute();
	}

	/**
	 * Begin an asynchronous operation to send a mail message to an SMTP host server for delivery.
	 * @param iConnection
	 * @param message
	 * @return An IAsyncResult.
	 */
	public IAsyncResult beginSend(
			final IConnection iConnection, final MailMessage message) {
		return beginSend(iConnection, message, (AsyncCallback) null);
	}

	public IAsyncResult beginSend(
			final IConnection iConnection, final MailMessage message,
			AsyncCallback callback) {
		return beginSend(iConnection, message, callback, null);
	}

	public IAsyncResult beginSend(
			final IConnection iConnection, final MailMessage message,
			AsyncCallback callback, Object state) {
		if (message == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		MailSession X = (MailSession) getSessionFactory().getSession(iConnection);
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				send(iConnection, message);
			}
		});
		return R.beginExecute(callback, state);

	}

	public IAsyncResult beginSend(
			final IConnection iConnection, final String from,
			final String recipients, final String subject, final String body) {
		return beginSend(iConnection, from, recipients, subject, body, null,
				null);
	}

	public IAsyncResult beginSend(
			final IConnection iConnection, final String from,
			final String recipients, final String subject, final String body,
			AsyncCallback callback) {
		return beginSend(iConnection, from, recipients, subject, body,
				callback, null);
	}

	public IAsyncResult beginSend(
			final IConnection iConnection, final String from,
			final String recipients, final String subject, final String body,
			AsyncCallback callback, Object state) {
		MailSession X = (MailSession) getSessionFactory().getSession(iConnection);
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				send(iConnection, new MailMessage(from, recipients, subject, body));
			}
		});
		return R.beginExecute(callback, state);
	}

	public IAsyncResult beginSend(
			final IConnection iConnection, final MailMessage... messages) {
		if (messages == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (messages.length == 0)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		MailSession X = (MailSession) getSessionFactory().getSession(iConnection);
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				send(iConnection, messages);
			}
		});
		return R.beginExecute();
	}
	
	public IAsyncResult beginSend(
			final IConnection iConnection, final Iterable<MailMessage> messages) {
		return beginSend(iConnection, messages, (AsyncCallback) null);
	}

	public IAsyncResult beginSend(
			final IConnection iConnection, final Iterable<MailMessage> messages,
			AsyncCallback callback) {
		return beginSend(iConnection, messages, callback, null);
	}

	public IAsyncResult beginSend(
			final IConnection iConnection, final Iterable<MailMessage> messages,
			AsyncCallback callback, Object state) {
		if (messages == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		MailSession X = (MailSession) getSessionFactory().getSession(iConnection);
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				send(iConnection, messages);
			}
		});
		return R.beginExecute(callback, state);
	}
	
	
	public IAsyncResult beginSend(MailMessage message) {
		return beginSend(message, (AsyncCallback) null);
	}

	public IAsyncResult beginSend(final MailMessage message, AsyncCallback callback) {
		return beginSend(message, callback, null);
	}

	public IAsyncResult beginSend(final MailMessage message, AsyncCallback callback,
			Object state) {
		if (message == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		MailSession X = (MailSession) getSessionFactory().getDefaultSession();
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				send(message);
			}
		});
		return R.beginExecute(callback, state);

	}

	public IAsyncResult beginSend(final String from, final String recipients,
			final String subject, final String body) {
		return beginSend(from, recipients, subject, body, null, null);
	}

	public IAsyncResult beginSend(final String from, final String recipients,
			final String subject, final String body, AsyncCallback callback) {
		return beginSend(from, recipients, subject, body, callback, null);
	}

	public IAsyncResult beginSend(final String from, final String recipients,
			final String subject, final String body, AsyncCallback callback,
			Object state) {
		MailSession X = (MailSession) getSessionFactory().getDefaultSession();
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				MailMessage message = new MailMessage(from, recipients, subject, body);
				send(message);
			}
		});
		return R.beginExecute(callback, state);
	}

	public IAsyncResult beginSend(final MailMessage... messages) {
		if (messages == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (messages.length == 0)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		MailSession X = (MailSession) getSessionFactory().getDefaultSession();
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				send(messages);
			}
		});
		return R.beginExecute();
	}
	
	public IAsyncResult beginSend(final Iterable<MailMessage> messages) {
		return beginSend(messages, (AsyncCallback) null);
	}

	public IAsyncResult beginSend(final Iterable<MailMessage> messages, AsyncCallback callback) {
		return beginSend(messages, callback, null);
	}

	public IAsyncResult beginSend(final Iterable<MailMessage> messages, AsyncCallback callback,
			Object state) {
		if (messages == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		MailSession X = (MailSession) getSessionFactory().getDefaultSession();
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				send(messages);
			}
		});
		return R.beginExecute(callback, state);
	}
	

	public IAsyncResult beginSend(
			final IConnection iConnection, 
			final Iterable<MailMessage> messages,
			final EventHandler<MailMessageEventArgs> messageSentDelegate) {
		return beginSend(iConnection, messages, messageSentDelegate, null, null);
	}

	public IAsyncResult beginSend(
			final IConnection iConnection,
			final Iterable<MailMessage> messages,
			final EventHandler<MailMessageEventArgs> messageSentDelegate,
			AsyncCallback callback) {
		return beginSend(iConnection, messages, messageSentDelegate, callback, null);
	}

	public IAsyncResult beginSend(
			final IConnection iConnection, 
			final Iterable<MailMessage> messages,
			final EventHandler<MailMessageEventArgs> messageSentDelegate,
			AsyncCallback callback, Object state) {
		if (messages == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		MailSession X = (MailSession) getSessionFactory().getSession(iConnection);
		WorkItem R = new WorkItem(StringDecoder.decode(new byte[]{}), X, new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				sendBatch(iConnection, messages, messageSentDelegate);
			}
		});
		return R.beginExecute(callback, state);
	}
	
	public IAsyncResult beginSend(
			final Iterable<MailMessage> messages,
			final EventHandler<MailMessageEventArgs> messageSentDelegate) {
		return beginSend(null, messages, messageSentDelegate, null, null);
	}

	public IAsyncResult beginSend(
			final Iterable<MailMessage> messages,
			final EventHandler<MailMessageEventArgs> messageSentDelegate,
			AsyncCallback callback) {
		return beginSend(null, messages, messageSentDelegate, callback, null);
	}

	public IAsyncResult beginSend(
			final Iterable<MailMessage> messages,
			final EventHandler<MailMessageEventArgs> messageSentDelegate,
			AsyncCallback callback, Object state) {
		return beginSend(null, messages, messageSentDelegate, callback, state);
	}

	public void endSend(IAsyncResult asyncResult) {
		((WorkItem) asyncResult).endExecute();
	}

	public void send(String from, String recipients, String subject,
			String body) {
		send(null, from, recipients, subject, body);
	}

	@Override
	public void send(MailMessage message) {
		send((IConnection) null, message);
	}

	public void send(MailMessage... messages) {
		send((IConnection) null, messages);
	}

	public void send(MailMessageCollection messages) {
		send((IConnection) null, messages);
	}

	
	public void send(Iterable<MailMessage> messages) {		
		send((IConnection) null, messages);
	}

	public void send(
			IConnection iConnection, String from, String recipients,
			String subject, String body) {
		send(iConnection, new MailMessage(from, recipients, subject, body));
	}

	public void send(
			IConnection iConnection, MailMessage message) {
		Iterable<MailMessage> messages = Arrays.asList(message);
		send(iConnection, messages);
	}

	public void send(
			IConnection iConnection, MailMessage... messages) {
		Iterable<MailMessage> list = Arrays.asList(messages);
		send(iConnection, list);
	}

	public void send(
			IConnection iConnection, MailMessageCollection messages) {
		sendBatch(iConnection, messages, null);
	}
	
	public void send(
			IConnection iConnection, Iterable<MailMessage> messages) {
		sendBatch(iConnection, messages, null);
	}

	private int m_MimeDeliveryMethod = 0;
	private String m_PickupDirectoryPath = null;
	/**
	 * Text encoding used for the message content.
	 */
	private TextEncoding m_encoding = TextEncoding.getDefault();
	private boolean m_UseTnef = false;

	
	
	/**
	 * Send message in network mode to recipients
	 * @param connection - connection to be used
	 * @param reversePath - sender email address
	 * @param recipients - recipient list
	 * @param message - MailMessage
	 * @param messageStream - Stream
	 */
	private void deliverToRecipients(IConnection connection,
			MailAddress reversePath, MailAddressCollection recipients,
			MailMessage message, Stream messageStream) {

		if (recipients == null || recipients.size() == 0)
			throw new InvalidOperationException(
					"A recipient must be specified.");
		if (reversePath == null)
			throw new InvalidOperationException(
					"Parameter can not be null");
		if (message == null && messageStream == null) {
			throw new InvalidOperationException(
					"Parameter can not be null");
		}

		MailSession session = (MailSession) getSessionFactory().getSession(connection);
		boolean locked = false;
		try {
			session.getSyncLock().acquireUninterruptibly();
			locked = true;
			List<SmtpFailedRecipientException> failed = new List<SmtpFailedRecipientException>();
			Dictionary<SmtpDataCommand2, IAsyncResult> L = new Dictionary<SmtpDataCommand2, IAsyncResult>();
			// send sender info
			SmtpSimpleCommand mailFrom = new SmtpSimpleCommand(session,
					reversePath.toAngleString());
			IAsyncResult mailFromAR = mailFrom.beginExecute();
			String messageId = "";
			if (message != null)
				messageId = message.getMessageId();

			for (MailAddress A : recipients) {
				String address = session.isUseSsl() ? StringFormatter.concat(new String[]{A.toAngleString(), messageId}) : A
						.toAngleString();
				SmtpDataCommand2 rcpt = new SmtpDataCommand2(session, address);
				L.addItem(rcpt, rcpt.beginExecute());
			}

			SmtpDataCommand data;
			if (message != null) {
				MemoryStream ms = new MemoryStream();
				MailWriter mas = new MailWriter(ms);
				mas.setError((com.aspose.email.system.exceptions.Exception) null);
				message.writeTo(mas);
				byte[] buffer = ms.toArray();
				data = new SmtpDataCommand(session, buffer);
			} else {
				data = new SmtpDataCommand(session, messageStream);
			}
			IAsyncResult dataAR = data.beginExecute();

			session.getSyncLock().release();
			locked = false;

			mailFrom.endExecute(mailFromAR); // step 1 - sender e-mail check
			for (KeyValuePair<SmtpDataCommand2, IAsyncResult> KV : L) // step 2 - recipients e-mail check
			{
				SmtpDataCommand2 X = KV.getKey();
				X.endExecute(KV.getValue());
				if (X.getResponseCode() != 250 && X.getResponseCode() != 251) {
					failed.addItem(new SmtpFailedRecipientException(X.getResponseCode(), X.getCommandText(), X.getResponseText()));
				}
				if (failed.size() > 0) {
					SmtpFailedRecipientException y = failed.size() == 1 ? failed.get_Item(0) : new SmtpFailedRecipientsException(failed, failed.size() == recipients.size());
					if (failed.size() == recipients.size()) {
						y.allRecipientsFailed = true;
						throw new AsposeException(y.getMessage(), y);
					}
				}
			}
			data.endExecute(dataAR);
		} 
		finally {
			if (locked)
				session.getSyncLock().release();
		}
	}

	private void sendBatch(
			final IConnection connection, 	
			final Iterable<MailMessage> messages,
			final EventHandler<MailMessageEventArgs> messageSentDelegate) {
		if (messages == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		try {
			String pickupDir = null;
 
			for (final MailMessage message : messages) {
				if (message == null)  
					continue;

				MailMessage m;
				MemoryStream ms = new MemoryStream();
				try {
					EmlSaveOptions options = SaveOptions.getDefaultEml();
					
					 if (message.isSigned()) {	// signed messages should be sent as-is
							options.setPreserveOriginalBoundaries(true);
							options.setPreserveSignedContent(true);
					 }
					options.setFileCompatibilityMode(2);
					message.saveToStream(ms, options);
					 
					m = message.deepClone();

					m.setTnefPreserved(m_UseTnef);
					if (m.isSigned())	// signed messages should be sent as-is
						m.bodyDirty = true;
				} finally {
					if (ms != null) {
						ms.dispose();
					}
				}

				switch (getDeliveryMethod()) {
				case 2:
				case 1:
					if (pickupDir == null) {
						if (getDeliveryMethod() == 1) {
							pickupDir = getPickupDirectoryLocation();
						} else {
							pickupDir = PickupDirectoryLocator.getIisPickupDirectory();
						}
					}
					saveToPickupDirectory(m, pickupDir);
					break;
				case 0:
				default:
					if (m.getFrom() == null) {
						throw new InvalidOperationException(
								"A from address must be specified.");
					}
					MailAddressCollection recipients = new MailAddressCollection();
					if (m.getTo() != null)
						for (MailAddress to : m.getTo())
							recipients.addMailAddress(to);
					if (m.getBcc() != null) {
						for (MailAddress bcc : m.getBcc())
							recipients.addMailAddress(bcc);
						m.getBcc().clear();
					}
					if (m.getCC() != null)
						for (MailAddress cc : m.getCC())
							recipients.addMailAddress(cc);

					MailAddress sender = m.getSender();
					if (sender == null)
						sender = m.getFrom();
					MailAddress msg = sender;
					MailAddress r = m.getReversePath();
					if (r == null)
						r = msg;
					deliverToRecipients(connection, r, recipients, m, null);
					break;
				}

				message.isDraft(false);
				if (messageSentDelegate != null) 
					ThreadPool.queueUserWorkItem(new WaitCallback() {
						@Override
						public void invoke(Object state) {
							messageSentDelegate.invoke(this, new MailMessageEventArgs(message));
						} 
					});						
			}

		} catch (RuntimeException re) {
			if (TypeConverter.isInstanceOf(re, AsposeException.class))
				throw re;
			throw new SmtpException("Failure sending mail.", re);			
		}
	}

	/**
	 * Stores a message to a Pickup directory
	 * @param message - MailMessage
	 * @param dirPath - Pickup directory path
	 */
	private void saveToPickupDirectory(MailMessage message, String dirPath) {
		int attempts = 20;
		while (attempts > 0) {
			try {
				String eml = PathParser.combine(dirPath,
						StringFormatter.concat(new String[]{GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[]{})}));
				
				FileStream fs = new FileStream(eml, 1);
				MailWriter ros = new MailWriter(fs);
				try {
					message.setPickupMode(true);
					try {
						message.writeTo(ros);
						message.isDraft(false);
					} finally {
						message.setPickupMode(false);
					}
				} finally {
					if (ros != null) {
						ros.flushBuffer();
					}
					fs.close();
				}
				return;
			} catch (RuntimeException ioe) {
				if (attempts > 0) {
					ThreadLocalId.waitFor(100);
					attempts--;
				} else {
					throw new SmtpException(
							PickupErrorMessages.messages, ioe); 
				}
			}
		}
		throw new SmtpException();
	}

 }
