package com.aspose.email;

import com.aspose.email.internal.convert.ValueConverter;
import com.aspose.email.internal.core.LineSeparator;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.format.FormatProviders;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

public abstract class ResponseMessageBuilder
{
	private static final String footer = StringDecoder.decode(new byte[] {});
	private int additionMode = 0;
	private MailAddress sender = null;
	private String responseText = null;
	private Object state = new VerifiedBlock();

	// Text appended to an HTML body, chosen by the verification state.
	String buildHtmlBody()
	{
		byte[][] outputHolder = { null };
		boolean verified = (VerifiedBlock.readVerified((VerifiedBlock)state, outputHolder) == 1);
		byte[] output = outputHolder[0];
		if (verified)
		{
			return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { (output == null || output.length == 0 ? StringHelper.EMPTY : ByteStrings.decodeBytes(output)) });
		}
		outputHolder[0] = output;
		boolean unverified = (VerifiedBlock.readVerified((VerifiedBlock)state, outputHolder) == 0 && ClientFlags.getState() == 0);
		byte[] secondOutput = outputHolder[0];
		if (unverified)
		{
			return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ByteStrings.readNoticeHeading(), ByteStrings.readNoticeMessage(), ByteStrings.readNoticeTrailer() });
		}
		return null;
	}

	// Text appended to a plain text body, chosen by the verification state.
	String buildPlainBody()
	{
		byte[][] outputHolder = { null };
		boolean verified = (VerifiedBlock.readVerified((VerifiedBlock)state, outputHolder) == 1);
		byte[] output = outputHolder[0];
		if (verified)
		{
			return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { (output == null || output.length == 0 ? StringHelper.EMPTY : ByteStrings.decodeBytes(output)), LineSeparator.get() });
		}
		outputHolder[0] = output;
		boolean unverified = (VerifiedBlock.readVerified((VerifiedBlock)state, outputHolder) == 0 && ClientFlags.getState() == 0);
		byte[] secondOutput = outputHolder[0];
		if (unverified)
		{
			return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ByteStrings.readNoticeHeading(), LineSeparator.get(), ByteStrings.readNoticeTrailer(), ByteStrings.readNoticeMessage() });
		}
		return null;
	}

	// Text appended to an RTF body, chosen by the verification state.
	String buildRtfBody()
	{
		byte[][] outputHolder = { null };
		boolean verified = (VerifiedBlock.readVerified((VerifiedBlock)state, outputHolder) == 1);
		byte[] output = outputHolder[0];
		if (verified)
		{
			return StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), (output == null || output.length == 0 ? StringHelper.EMPTY : ByteStrings.decodeBytes(output)) });
		}
		outputHolder[0] = output;
		boolean unverified = (VerifiedBlock.readVerified((VerifiedBlock)state, outputHolder) == 0 && ClientFlags.getState() == 0);
		byte[] secondOutput = outputHolder[0];
		if (unverified)
		{
			return StringHelper.concat(new String[] {  });
		}
		return null;
	}

	public ResponseMessageBuilder()
	{
	}

	public int getAdditionMode()
	{
		return additionMode;
	}

	public void setAdditionMode(int value)
	{
		additionMode = value;
	}

	public MailAddress getSender()
	{
		return sender;
	}

	public void setSender(MailAddress value)
	{
		sender = value;
	}

	public String getResponseText()
	{
		return responseText;
	}

	public void setResponseText(String value)
	{
		responseText = value;
	}

	public abstract MailMessage buildResponse(MailMessage message);

	public abstract MapiMessage buildResponse(MapiMessage message);

	/** 
	Prepares a response message of Mail type according to the specified addition mode.
	
	 @param message the original message.
	@param oversubset the response message.
	*/
	void applyAdditionMode(MailMessage message, MailMessage oversubset)
	{
		switch (getAdditionMode())
		{
			case 0:
			{
				copyMessageContent(message, oversubset, null);
				break;
			}

			case 1:
			{
				attachOriginalMessage(message, oversubset);
				copyMessageContent(message, oversubset, null);
				break;
			}

			case 2:
			{
				copyMessageContent(message, oversubset, buildQuoteHeader(message));
				break;
			}

		}
	}

	/** 
	Adds the original message as an attachment to the response message.
	
	 @param message the original message.
	@param oversubset the response message.
	*/
	private void attachOriginalMessage(MailMessage message, MailMessage oversubset)
	{
		//build memory stream with original message content.
		MemoryStream ms = new MemoryStream();
		message.writeTo(ms);
		//create attachment from the stream and add it to oversubset.
		Attachment attach = new Attachment(ms, message.getSubject(), StringDecoder.decode(new byte[] {}));
		oversubset.getAttachments().addItem(attach);
	}

	/** 
	Merges the responce body and the resource from original message into the response
	
	 @param message the original message
	 @param oversubset the response message
	*/
	private void copyMessageContent(MailMessage message, MailMessage oversubset, TokenEmitter builder)
	{
		//merge bodies
		if (message.isBodyHtml())
		{
			oversubset.setHtmlBody(builder != null ? builder.transform(getResponseText()) : getResponseText());
			oversubset.isBodyHtml(true);
			//extract LinkedResources from original
			AlternateView alternateView = message.getHtmlAlternateView();
			if (alternateView != null)
			{
				AlternateView alternateViewResponse = oversubset.getHtmlAlternateView();
				if (alternateViewResponse != null)
				{
					for (LinkedResource resource : alternateView.getLinkedResources())
					{
						//copy linked resource to oversubset
						if (StringHelper.contains(message.getHtmlBody(), resource.getContentId()))
						{
							alternateViewResponse.getLinkedResources().addItem(resource.cloneResource());
						}
					}
				}
			}
		}
		else
		{
			oversubset.setBody(builder != null ? builder.transform(getResponseText()) : getResponseText());
		}

		if (builder != null)
		{
			//extract and copy LinkedResources from original
			for (LinkedResource resource : message.getLinkedResources())
			{
				//copy linked resource to oversubset
				if (StringHelper.contains(message.getHtmlBody(), resource.getContentId()))
				{
					oversubset.getLinkedResources().addItem(resource.cloneResource());
				}
			}
			//extract and copy AttachedResources from original
			for (Attachment resource : message.getAttachments())
			{
				//copy attachment to oversubset
				if (StringHelper.contains(message.getHtmlBody(), resource.getContentId()))
				{
					oversubset.getAttachments().addItem(resource.copy());
				}
			}
		}
	}

	/** 
	Builds header text of response message.
	
	 @param message the original message.
	 @return the emitter holding the quoted header.
	*/
	private TokenEmitter buildQuoteHeader(MailMessage message)
	{
		TokenEmitter qb = TokenEmitterFactory.forKind(message.isBodyHtml() ? 1 : 0);
		qb.setText(message.isBodyHtml() ? message.getHtmlBody() : message.getBody());
		qb.setFlag(true);
		qb.setPosition(0);

		qb.setRepeat(2);
		qb.setText(qb.transform(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getSubject() })));
		qb.setRepeat(0);

		if (message.getCC().size() > 0)
		{
			qb.setText(qb.transform(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getCC().toDisplayString() })));
		}

		if (message.getTo().size() > 0)
		{
			qb.setText(qb.transform(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getTo().toDisplayString() })));
		}

		qb.setText(qb.transform(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getDateTime().toString("G", FormatProviders.forName(StringDecoder.decode(new byte[] {}))) })));
		qb.setText(qb.transform((StringHelper.isNullOrEmpty(message.getFrom().getDisplayName()) ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getFrom().getAddress() }) : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getFrom().getDisplayName(), message.getFrom().getAddress() }))));

		qb.setText(qb.transform(footer));

		qb.setRepeat(2);

		return qb;
	}

	/** 
	Prepares a response message of MAPI type according to the specified addition mode.
	
	 @param message the original message.
	@param response the response message.
	*/
	void applyMapiAdditionMode(MapiMessage message, MapiMessage response)
	{
		switch (getAdditionMode())
		{
			case 0:
			{
				copyMapiContent(message, response, null);
				break;
			}

			case 1:
			{
				attachOriginalMapiMessage(message, response);
				copyMapiContent(message, response, null);
				break;
			}

			case 2:
			{
				copyMapiContent(message, response, buildMapiQuoteHeader(message));
				break;
			}

		}

		response.setMessageFlags(8L);
	}

	/** 
	Adds the original message as an attachment to the response MAPI message.
	
	 @param message the original message.
	@param response the response message.
	*/
	private void attachOriginalMapiMessage(MapiMessage message, MapiMessage response)
	{
		response.getAttachments().add(message.getSubject(), message);
	}

	/** 
	Merges the responce body and the resource from original message into the response
	
	 @param message the original message
	 @param response the response message
	*/
	private void copyMapiContent(MapiMessage message, MapiMessage response, TokenEmitter builder)
	{
		if (builder != null)
		{
			for (MapiAttachment attach : message.getAttachments())
			{
				//copy AttachedResources from original
				String contentId = attach.getPropertyString(923926558L);
				//fall back to the alternate property type, then to the file name
				if (contentId == null)
					contentId = attach.getPropertyString(923926559L);
				if (contentId == null)
					contentId = !StringHelper.isNullOrEmpty(attach.getLongFileName()) ? attach.getLongFileName() : attach.getFileName();

				if (!StringHelper.isNullOrEmpty(contentId) && attach.getBinaryData() != null)
				{
					String filename = attach.getLongFileName() != null ? attach.getLongFileName() : attach.getFileName();
					if (filename == null)
						filename = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ValueConverter.toText(message.getAttachments().indexOfItem(attach) + 1) });
					//copy resource and tag with content-id
					response.getAttachments().add(filename, attach.getBinaryData());

					MapiProperty prop = new MapiProperty(923926558L + (response.isStoreUnicodeOk() ? 1 : 0), response.getStringEncoding().encode(contentId));
					response.getAttachments().get_Item(response.getAttachments().size() - 1).setProperty(prop);

					//mark the copy hidden when the original is
					MapiProperty isHidden = attach.getProperties().get_Item(2147352587L);
					if (isHidden != null && (isHidden.getBoolean() == true))
					{
						response.getAttachments().get_Item(response.getAttachments().size() - 1).setProperty(MapiProperty.createMapiPropertyFromLong(2147352587L, 1L));
					}
				}
			}
		}

		//merge bodies
		String sb = builder != null ? builder.transform(getResponseText()) : getResponseText();

		if (ClientFlags.getState() == 0)
		{
			if (builder == null)
			{
				builder = TokenEmitterFactory.forKind(message.getBodyType());
			}
			builder.setFlag(true);
			builder.setPosition(0);
			builder.setRepeat(2);
			builder.setText(sb);

			switch (message.getBodyType())
			{
				case 1:
					sb = builder.transform(buildHtmlBody());
					break;
				case 2:
					sb = builder.transform(buildRtfBody());
					break;
				default:
					sb = builder.transform(buildPlainBody());
					break;
			}
		}

		response.setBodyContent(sb, message.getBodyType());
	}

	/** 
	Builds header text of response message.
	
	 @param message the original message.
	 @return the emitter holding the quoted header.
	*/
	private TokenEmitter buildMapiQuoteHeader(MapiMessage message)
	{
		TokenEmitter qb = TokenEmitterFactory.forKind(message.getBodyType());
		switch (message.getBodyType())
		{
			case 0:
				qb.setText(message.getBody());
				break;
			case 1:
				qb.setText(message.getBodyHtml());
				break;
			case 2:
				qb.setText(message.getBodyRtf());
				break;
		}

		qb.setFlag(true);
		qb.setPosition(0);
		qb.setRepeat(2);
		qb.setText(qb.transform(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getSubject() })));
		qb.setRepeat(0);
		StringAccumulator allto = new StringAccumulator();
		StringAccumulator allcc = new StringAccumulator();
		for (MapiRecipient recipient : message.getRecipients())
		{
			switch (recipient.getRecipientType())
			{
				case 1:
					allto.append(StringHelper.concat(new String[] { recipient.getEmailAddress(), StringDecoder.decode(new byte[] {}) }));
					break;
				case 2:
					allcc.append(StringHelper.concat(new String[] { recipient.getEmailAddress(), StringDecoder.decode(new byte[] {}) }));
					break;
			}
		}
		if (allcc.length() > 0)
		{

			allcc.remove(allcc.length() - 2, 2);
			qb.setText(qb.transform(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { allcc.toString() })));
		}
		if (allto.length() > 0)
		{
			allto.remove(allto.length() - 2, 2);
			qb.setText(qb.transform(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { allto.toString() })));
		}
		if (DateTime.op_Inequality(message.getClientSubmitDateTime(), DateTime.MinValue))
			qb.setText(qb.transform(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getClientSubmitDateTime().toString("G", FormatProviders.forName(StringDecoder.decode(new byte[] {}))) })));
		if (StringHelper.isNullOrEmpty(message.getSenderName()))
			qb.setText(qb.transform(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getSenderEmailAddress() })));
		else
			qb.setText(qb.transform(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getSenderName(), message.getSenderEmailAddress() })));
		qb.setText(qb.transform(footer));

		qb.setRepeat(2);

		return qb;
	}
}
