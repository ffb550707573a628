/*
 * Exception for IMAP failures that carries an internal status code, which defaults to 2, alongside
 * the message. Constructors take the message directly, format it, build it from a status code
 * through statusMessage, or append the server response to a message.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/**
 * 当 IMAP 协议的故障发生时出现这种异常
 */
public class ImapException extends AsposeException {
	/**
	 * 使用一个指定的消息来初始化一个新实例的 ImapException 类
	 *
	 * @param message
	 *            描述该异常的消息
	 */
	public ImapException(String message) {
		super(message);
	}

	/**
	 * 使用一个指定的消息和一个指定的内部异常来创建一个新实例的 ImapException 类
	 *
	 * @param message
	 *            描述该异常的消息
	 * @param innerException
	 * 异常导致当前异常的异常
	 */
	public ImapException(String message, RuntimeException innerException) {
		super(message, innerException);
	}

	ImapException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	ImapException(int statusCode) {
		// The status is set after this() returns because the field initialiser to 2 runs inside
		// that chained call and would overwrite an earlier value.
		this(statusMessage(statusCode));
		this.statusCode = statusCode;
	}

	public ImapException() {
		// Uses status 2, the same as the field default, so the message comes from the first case
		// of statusMessage.
		this(2);
	}

	public ImapException(String format, Object... parameters) {
		this(StringFormatter.format(format, parameters));
	}

	ImapException(String message, String response) {
		super(StringFormatter.concatStrings(new String[] { message, StringDecoder.decode(new byte[] {}),
				StringFormatter.format("The server response: {0}", new Object[] { response }) }));
	}

	static String statusMessage(int code) {
		// Codes 2 and 1 have their own messages; any other code, including 0, gets the default
		// one.
		switch (code) {
		case 2:
			return StringDecoder.decode(new byte[] {});
		case 1:
			return StringDecoder.decode(new byte[] {});
		default:
			return StringDecoder.decode(new byte[] {});
		}
	}

	int getStatusCode() {
		return statusCode;
	}

	private int statusCode = 2;

	private static final long serialVersionUID = 1L;
}
