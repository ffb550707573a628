/*
 * Retrieves a message by UID in several IMAP rounds steered by a state stack. State 100 fetches
 * and parses the whole message, and state 2 reads its body structure. State 1 downloads one part,
 * and the 101 or 102 state beneath it decides whether that text becomes the plain or the html
 * body. signalDone fires once Integer.MAX_VALUE is on top of the stack.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

/**
 * Message by UID retrieval
 */
class MailMessageRequest extends ImapFetchResponse
{

	private volatile MailMessage message;
	private volatile MimePart2 htmlPart;
	private volatile MimePart2 plainPart;

	private volatile TextEncoding decoder;

	public MailMessageRequest(ImapSession session, int uid)
	{
		super(session);
		this.sequenceNumber = uid;
	}

	public MailMessage getMessage()
	{
		return this.message;
	}

	@Override
	public void onStart()
	{
		switch (currentState())
		{
			case 0:
				cancelEvent.reset();
				popState();
				pushState(100);
				break;
			case 100:
				cancelEvent.waitOne();
				cancelEvent.reset();
				popState();
				// State 2 must follow state 100 because its onFinish calls processPart on the
				// message that buildMessage created.
				pushState(2);
				break;
			case 2:
				cancelEvent.waitOne();
				cancelEvent.reset();
				popState();
				if (plainPart != null)
				{
					// 102 is pushed after 101, so with both parts the stack reads 101, 102, 1 and
					// the html part is fetched first.
					pushState(101);
				}

				if (htmlPart != null)
				{
					pushState(102);
				}

				applyPart();
				break;
			case 1:
			case 101:
			case 102:
				cancelEvent.waitOne();
				cancelEvent.reset();
				popState();
				// After the pop, applyPart acts on whatever state is now exposed, which starts the
				// plain part when 101 remains.
				applyPart();

				if (currentState() == Integer.MAX_VALUE)
				{
					signalDone();
				}

				break;
			case Integer.MAX_VALUE:
				signalDone();
				break;
		}

	}

	private void applyPart()
	{
		//plain
		MimePart2 part = null;
		// Only states 101 and 102 select a part; in any other state nothing is pushed.
		if (currentState() == 101)
		{
			part = plainPart;
		}

		//html
		if (currentState() == 102)
		{
			part = htmlPart;
		}

		//if retrieved
		if (part != null)
		{
			// Falls back to the default encoding when the part has no charset or the charset name
			// is not recognized.
			decoder = TextEncoding.getDefault();
			if ((part.getContentType() != null) && !StringFormatter.isNullOrEmpty(part.getContentType().getCharSet()))
			{
				TextEncoding[] encodingBox = new TextEncoding[] { null };
				if (EncodingInfo.tryGetEncodingByName(part.getContentType().getCharSet(), encodingBox))
				{
					decoder = encodingBox[0];
				}
			}

			// These carry the part's file name and transfer encoding into the download round in
			// state 1.
			responseText = part.getFileName();
			compression = part.getEncodingKind();
			pushState(1);
		}
	}

	@Override
	public String getArgument()
	{
		switch (currentState())
		{
			// Only the full-message round builds its own argument from the UID; every other state
			// uses the inherited argument.
			case 100:
				return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]
											{
												TypeConverter.toText(Integer.valueOf(sequenceNumber))
											});
		}
		return super.getArgument();
	}

	@Override
	public void onFinish()
	{
		try
		{
			switch (currentState())
			{
				case 100:
					buildMessage();
					break;
				case 2:
					super.onFinish();

					// A multipart body is split by processPart. A single part becomes the plain or
					// html part only if its media type matches one of two fixed values.
					if (TypeConverter.isInstance(bodyPart, MultiPart.class))
					{
						MimePart2[] plainPartBox = new MimePart2[] { null };
						MimePart2[] htmlPartBox = new MimePart2[] { null };
						message.processPart((MultiPart)bodyPart, plainPartBox, htmlPartBox);
						plainPart = plainPartBox[0];
						htmlPart = htmlPartBox[0];
					}
					else if (StringFormatter.areEqual(bodyPart.getContentType().getMediaType(),
								StringDecoder.decode(new byte[]{}), (short)5))
					{
						plainPart = bodyPart;
					}
					else if (StringFormatter.areEqual(bodyPart.getContentType().getMediaType(),
								StringDecoder.decode(new byte[]{}), (short)5))
					{
						htmlPart = bodyPart;
					}

					break;
				case 1:
					super.onFinish();
					// Popping state 1 exposes 101 or 102, and that state decides which body
					// receives the decoded text.
					popState();
					switch (currentState())
					{
						case 101:
							message.setBody(decoder.getString(body.toArray()));
							break;
						case 102:
							message.setHtmlBody(decoder.getString(body.toArray()));
							break;
					}

					break;
			}
		}
		catch (RuntimeException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}

	}

	private void buildMessage()
	{
		message = new MailMessage();

		// Stops at the first response with index 1, whose first chunk is parsed as the message. A
		// response with index 2 and length 2 throws.
		for (int i = 0; i < getResponses().length; i++)
		{
			ImapBodyPart iPart = getResponses()[i];
			byte[] data = iPart.getChunks().size() > 0 ? iPart.getChunks().get_Item(0) : null;
			if (data == null)
			{
				data = new byte[] {
				};
			}

			byte[] rfc822 = iPart.getChunks().size() > 0 ? data : new byte[] {
					};
			int status = getResponses()[i].getIndex();
			switch (status)
			{
				case 1:
					try
					{
						MemoryStream eStream = new MemoryStream(rfc822);
						try
						{
							message = MailMessage.loadFromStream(eStream);
							setResult(message);
						}
						finally
						{
							if (eStream != null)
							{
								eStream.dispose();
							}
						}
						return;
					}
					catch (RuntimeException ex)
					{
						String body = TextEncoding.getDefault().getString(rfc822);

						throw new ImapException(
							StringFormatter.concat(new String[] {}));
					}
				case 2:
					if (getResponses()[i].getLength() == 2)
					{
						throw new ImapException(getResponses()[i].getLength(), getResponses()[i].getText());
					}
					break;
			}
		}

		// Reached only when no index-1 response arrived, so the result is an empty MailMessage.
		setResult(message);
	}
}
