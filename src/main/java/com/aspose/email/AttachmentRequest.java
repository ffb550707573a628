package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * attachment/download request
 */
class AttachmentRequest extends ImapFetchRequest
{

	private volatile String attachmentId;
	private volatile Attachment attachment;
	private volatile MimePart2 part;

	public AttachmentRequest(ImapSession session,
			int uid, String id)
	{
		super(session);

		if (StringFormatter.isNullOrEmpty(id))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.uid = uid;
		this.attachmentId = id;
	}

	public Attachment getAttachment()
	{
		return this.attachment;
	}

	@Override
	public void execute()
	{
		switch (getState())
		{
			case 0:
				responseEvent.reset();
				advance();
				setState(2);
				break;
			case 2:
				responseEvent.waitOne();
				advance();
				responseEvent.reset();
				partName = part.getFileName();

				partLength = part.getLength();
				setState(1);

				break;
			case 1:
				responseEvent.waitOne();
				advance();
				break;
			case Integer.MAX_VALUE:
				complete();
				break;
		}

	}

	@Override
	public void processResponse()
	{
		try
		{
			switch (getState())
			{
				case 1:
					super.processResponse();

					this.attachment = (part.getContentType() == null)
						? new Attachment(buffer, part.getFileName())
							: new Attachment(buffer, part.getContentType());

					advance();
					break;
				case 2:
					super.processResponse();
					MultiPart msg = TypeConverter.tryCast(bodyStructure, MultiPart.class);
					if (msg == null)
					{
						throw new ImapException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					}

					this.part = msg.findByTypeName(attachmentId);
					if (part == null)
					{
						this.part = msg.findByValue(attachmentId);
						if (part == null)
						{
							throw new ImapException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]
									{
										attachmentId
									}));
						}
					}

					break;
			}
		}
		catch (RuntimeException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}
}
