/*
 * Fetches one attachment of a message over IMAP in two rounds steered by a state stack. State 2
 * finds the MIME part named by the id in the fetched body structure, and state 1 downloads that
 * part and wraps its bytes in the Attachment that getAttachment returns.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * attachment/download request
 */
class AttachmentRequest extends ImapFetchResponse
{

	/**
	 * Volatile so that writes made while a response is handled are visible to any thread that
	 * later reads them in onStart or getAttachment.
	 */
	private volatile String attachmentId;
	private volatile Attachment attachment;
	private volatile MimePart2 part;

	public AttachmentRequest(ImapSession session,
			int uid, String id)
	{
		super(session);

		// A null or empty id is rejected before sequenceNumber or attachmentId is set.
		if (StringFormatter.isNullOrEmpty(id))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.sequenceNumber = uid;
		this.attachmentId = id;
	}

	public Attachment getAttachment()
	{
		return this.attachment;
	}

	@Override
	public void onStart()
	{
		switch (currentState())
		{
			case 0:
				cancelEvent.reset();
				popState();
				pushState(2);
				break;
			case 2:
				cancelEvent.waitOne();
				popState();
				cancelEvent.reset();
				// By this point part has been set by state 2's onFinish, and its file name and
				// transfer encoding are passed on to the download round.
				responseText = part.getFileName();

				compression = part.getEncodingKind();
				pushState(1);

				break;
			case 1:
				cancelEvent.waitOne();
				popState();
				break;
			case Integer.MAX_VALUE:
				signalDone();
				break;
		}

	}

	@Override
	public void onFinish()
	{
		try
		{
			switch (currentState())
			{
				case 1:
					super.onFinish();

					// The content type is used when the part has one; otherwise the attachment is
					// labelled with the part's file name.
					this.attachment = (part.getContentType() == null)
						? new Attachment(body, part.getFileName())
							: new Attachment(body, part.getContentType());

					popState();
					break;
				case 2:
					super.onFinish();
					MultiPart msg = TypeConverter.tryCast(bodyPart, MultiPart.class);
					if (msg == null)
					{
						throw new ImapException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					}

					// The id is matched against part type names first and then against part
					// values; if neither matches, the lookup throws.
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
			// Runtime failures in either round are rethrown wrapped in ImapException, with the
			// cause kept.
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}
}
