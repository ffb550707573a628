package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

/**
 * Message by UID retrieval
 */
class MailMessageRequest extends ImapFetchRequest
{

	private volatile MailMessage message;
	private volatile MimePart2 htmlPart;
	private volatile MimePart2 plainPart;

	private volatile TextEncoding decoder;

	public MailMessageRequest(ImapSession session, int uid)
	{
		super(session);
		this.uid = uid;
	}

	public MailMessage getMessage()
	{
		return this.message;
	}

	@Override
	public void execute()
	{
		switch (getState())
		{
			case 0:
				responseEvent.reset();
				advance();
				setState(100);
				break;
			case 100:
				responseEvent.waitOne();
				responseEvent.reset();
				advance();
				setState(2);
				break;
			case 2:
				responseEvent.waitOne();
				responseEvent.reset();
				advance();
				if (plainPart != null)
				{
					setState(101);
				}

				if (htmlPart != null)
				{
					setState(102);
				}

				applyPart();
				break;
			case 1:
			case 101:
			case 102:
				responseEvent.waitOne();
				responseEvent.reset();
				advance();
				applyPart();

				if (getState() == Integer.MAX_VALUE)
				{
					complete();
				}

				break;
			case Integer.MAX_VALUE:
				complete();
				break;
		}

	}

	private void applyPart()
	{
		//plain
		MimePart2 part = null;
		if (getState() == 101)
		{
			part = plainPart;
		}

		//html
		if (getState() == 102)
		{
			part = htmlPart;
		}

		//if retrieved
		if (part != null)
		{
			decoder = TextEncoding.getDefault();
			if ((part.getContentType() != null) && !StringFormatter.isNullOrEmpty(part.getContentType().getCharSet()))
			{
				TextEncoding[] encodingBox = new TextEncoding[] { null };
				EncodingInfo.tryGetEncodingByName(part.getContentType().getCharSet(), encodingBox);
				decoder = encodingBox[0];
			}

			partName = part.getFileName();
			partLength = part.getLength();
			setState(1);
		}
	}

	@Override
	public String describe()
	{
		switch (getState())
		{
			case 100:
				return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]
											{
												TypeConverter.toText(Integer.valueOf(uid))
											});
		}
		return super.describe();
	}

	@Override
	public void processResponse()
	{
		try
		{
			switch (getState())
			{
				case 100:
					buildMessage();
					break;
				case 2:
					super.processResponse();

					if (TypeConverter.isInstance(bodyStructure, MultiPart.class))
					{
						MimePart2[] plainPartBox = new MimePart2[] { null };
						MimePart2[] htmlPartBox = new MimePart2[] { null };
						message.processPart((MultiPart)bodyStructure, plainPartBox, htmlPartBox);
						plainPart = plainPartBox[0];
						htmlPart = htmlPartBox[0];
					}
					else if (StringFormatter.areEqual(bodyStructure.getContentType().getMediaType(),
								StringDecoder.decode(new byte[]{}), (short)5))
					{
						plainPart = bodyStructure;
					}
					else if (StringFormatter.areEqual(bodyStructure.getContentType().getMediaType(),
								StringDecoder.decode(new byte[]{}), (short)5))
					{
						htmlPart = bodyStructure;
					}

					break;
				case 1:
					super.processResponse();
					advance();
					switch (getState())
					{
						case 101:
							message.setBody(decoder.getString(buffer.toArray()));
							break;
						case 102:
							message.setHtmlBody(decoder.getString(buffer.toArray()));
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

		for (int i = 0; i < getResponses().length; i++)
		{
			ImapBodyPart iPart = getResponses()[i];
			byte[] data = iPart.getData().get_Item(0);
			if (data == null)
			{
				data = new byte[] {
				};
			}

			byte[] rfc822 = iPart.getData().size() > 0 ? data : new byte[] {
					};
			int status = getResponses()[i].getStatus();
			switch (status)
			{
				case 1:
					try
					{
						MemoryStream eStream = new MemoryStream(rfc822);
						try
						{
							message.loadFromStream(eStream);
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
					if (getResponses()[i].getCode() == 2)
					{
						throw new ImapException(getResponses()[i].getCode(), getResponses()[i].getText());
					}
					break;
			}
		}

		setResult(message);
	}
}
