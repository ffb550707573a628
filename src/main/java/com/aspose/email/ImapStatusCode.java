package com.aspose.email;

/**
 	Provides the Imap response status codes.
*/
public final class ImapStatusCode extends com.aspose.email.system.Enum
{
	private ImapStatusCode()
	{

	}

	/**
	 	Represents that the command was completed successfully.
	*/
	public static final int Ok = 0;
	/**
	 	Represents that the command failed.
	*/
	public static final int No = 1;
	/**
	 	Represents that the command was unknown or incorrect.
	*/
	public static final int Bad = 2;
	/**
	 	Represents that the connection is pre-authenticated.
	*/
	public static final int Preauth = 3;
	/**
	 	Represents that the server is ending the conversation.
	*/
	public static final int Bye = 4;
	/**
	 	Represents a human-readable text message from the server.
	*/
	public static final int Alert = 5;
	/**
	 	Represents that the search criteria did not specify a known character set.
	*/
	public static final int BadCharset = 6;
	/**
	 	Represents a list of capability names that the server supports.
	*/
	public static final int Capability = 7;
	/**
	 	Represents that the message had a syntax error.
	*/
	public static final int Parse = 8;
	/**
	 	Represents a list of message flag names that the client can change permanently.
	*/
	public static final int PermanentFlags = 9;
	/**
	 	Represents that the mailbox is open in read-only mode.
	*/
	public static final int ReadOnly = 10;
	/**
	 	Represents that the mailbox is open in read-write mode.
	*/
	public static final int ReadWrite = 11;
	/**
	 	Represents that an APPEND or COPY attempt failed and the client should try creating it first.
	*/
	public static final int TryCreate = 12;
	/**
	 	Represents the next unique identifier value.
	*/
	public static final int UIDNext = 13;
	/**
	 	Represents the unique identifier validity value.
	*/
	public static final int UIDValidity = 14;
	/**
	 	Represents the number of messages which do not have the \Seen flag set.
	*/
	public static final int Unseen = 15;
	/**
	 	Represents that there is an unsolicited status response.
	*/
	public static final int Unsolicited = 16;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapStatusCode.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
				addConstant(StringDecoder.decode(new byte[]{}), 8L);
				addConstant(StringDecoder.decode(new byte[]{}), 9L);
				addConstant(StringDecoder.decode(new byte[]{}), 10L);
				addConstant(StringDecoder.decode(new byte[]{}), 11L);
				addConstant(StringDecoder.decode(new byte[]{}), 12L);
				addConstant(StringDecoder.decode(new byte[]{}), 13L);
				addConstant(StringDecoder.decode(new byte[]{}), 14L);
				addConstant(StringDecoder.decode(new byte[]{}), 15L);
				addConstant(StringDecoder.decode(new byte[]{}), 16L);
			}
		});
	}
}
