package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.collections.StringQueue;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/** 
 <p>Represents an email message.</p>**/
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage> {
	private Object lock = new VerifiedBlock();
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String bodyText = null;
	String body = null;
	TextEncoding bodyEncoding;
	boolean bodyIsHtml = false;
	MessageData headers;
	int flags = 0;
	private AlternateView alternateView;
	List<String> boundaries = new List<String>();
	boolean bodyDirty = false;

	private boolean loadInlineAttachments = false;

	private static class SingleMessageEnumerator implements IGenericEnumerator {
		private MailMessage message;
		private boolean consumed;

		public SingleMessageEnumerator(MailMessage message) {
			this.message = message;
			this.consumed = false;
		}

		public MailMessage getMessage() {
			return this.message;
		}

		@Override
		public boolean hasNext() {
			if (!this.consumed) {
				this.consumed = true;
				return true;
			}

			return false;
		}

		@Override
		public void reset() {
			consumed = false;
		}

		@Override
		public void dispose() {
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return this.getMessage();
		}

	}

	private boolean isInlineAttachment(MimePart part) {
		ContentDisposition disposition = part.getContentDisposition();
		if (disposition != null) {
			if (StringFormatter.equalsIgnoreCase(DispositionTypeNames.INLINE, disposition.getDispositionType())) {
				return !StringFormatter.isNullOrEmpty(part.getContentId());
			}
		}
		return false;
	}

	private String getFileName2(ContentDisposition disposition) {
		String name = null;
		if (disposition != null && disposition.getParameters().containsKey(StringDecoder.decodeString(new byte[] {}))) {
			String[] strValue = StringFormatter.split(disposition.getParameters().get_Item(StringDecoder.decodeString(new byte[] {})), '\'');
			TextEncoding enc = null;
			try {
				String encName = strValue[0];
				enc = EncodingUtils.getEncodingByName(encName);
			} catch (RuntimeException ex) {
				enc = currentTextEncoding();
			}
			name = HtmlEncoder.decode(strValue[strValue.length - 1], enc);

		}
		return name;
	}

	private void loadFromMapi(ContentTypes eml) {
		if (eml == null) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		if (StringDecoder.decodeString(new byte[] {}).equals(eml.getMessageClass())) {
			MapiMessage msg1 = eml.toMapiMessage();
			MessageConverter converter = MessageConverter.getInstance();
			MessageBaseConverter provider = converter.findProvider(msg1.getMessageClass());
			MailMessage msg = provider.convert(msg1);
			HeaderCollection headers = this.getHeaders();
			MemoryStream ms = new MemoryStream();
			try {
				msg.writeDefaultEml(ms);
				this.importFromStream(ms);
			} finally {
				if (ms != null)
					ms.dispose();
			}
			this.headers.setHeaders(headers);
			getAttachments().clear();
			eml.extractAttachments(getAttachments(), false);
		} else {
			//Is there an RTF body?
			byte[] rtfBytes = eml.getCompressedRtf();
			eml.extractAttachments(this.getAttachments(), this.loadInlineAttachments);
			if (rtfBytes != null) {
				AlternateView av = new AlternateView(new MemoryStream(rtfBytes), StringDecoder.decodeString(new byte[] {}));
				this.getAlternateViews().addItem(av);
			}
			//Now we must try to get the HTML body.
			int[] codePage = new int[] { 0 };
			byte[] bytes = eml.getHtmlBody(codePage);
			int htmlCodePage = codePage[0];
			TextEncoding enc = TextEncoding.defaultEncoding();
			if (htmlCodePage != 0) {
				try {
					enc = EncodingUtils.getEncodingByCodePage(htmlCodePage);
				} catch (RuntimeException ex) {
					enc = TextEncoding.defaultEncoding();
				}
			}
			if ((bytes == null) && (rtfBytes != null)) {
				String html = AttachmentCodec.decodeStream(new MemoryStream(rtfBytes), enc);
				bytes = enc.encode(html);
			}
			if (bytes != null) {
				ContentType ty = new ContentType(StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { enc.getName() }));
				AlternateView av = new AlternateView(new MemoryStream(bytes), ty);
				this.getAlternateViews().addItem(av);
				if (StringFormatter.isNullOrEmpty(this.body))
					this.body = enc.decode(bytes);
				if (!StringFormatter.isNullOrEmpty(this.body) && (this.getAttachments().size() > 0)) {
					Attachment[] temp = new Attachment[this.getAttachments().size()];
					this.getAttachments().copyToTArray(temp, 0);
					for (Attachment inlineEnc : temp) {
						if (StringFormatter.contains(this.body, StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { inlineEnc.getContentId() }))) {
							LinkedResource res = new LinkedResource(new MemoryStream(((MemoryStream) inlineEnc.getPart().getContentStream()).toArray()));
							res.setContentId(inlineEnc.getContentId());
							res.setContentType(inlineEnc.getContentType());
							res.index = inlineEnc.index;
							av.getLinkedResources().addItem(res);
							this.getAttachments().removeItem(inlineEnc);
						}
						if ((StringFormatter.contains(this.body, StringDecoder.decodeString(new byte[] {})))
								&& (StringFormatter.startsWith(inlineEnc.getName(), StringDecoder.decodeString(new byte[] {})))) {
							this.body = ContentUtils.replaceFirst(this.body, StringDecoder.decodeString(new byte[] {}), StringFormatter.concat(new String[] { StringDecoder.decodeString(new byte[] {}), inlineEnc.getContentId() }));
							byte[] contentBytes = ((MemoryStream) inlineEnc.getPart().getContentStream()).toArray();
							int x = ContentUtils.indexOf(contentBytes);
							if (x != -1) {
								LinkedResource res = new LinkedResource(new MemoryStream(contentBytes));
								res.setContentId(inlineEnc.getContentId());
								res.setContentType(inlineEnc.getContentType());
								res.index = inlineEnc.index;
								av.setContent(this.body, ty);
								av.getLinkedResources().addItem(res);
								this.getAttachments().removeItem(inlineEnc);
							}
						}
					}
				}
			}
		}
	}

	private String replaceResourceRefs(String htmlBody, LinkedResource resource, String cidOldValue) {
		if (resource.getContentHolder() != null) {
			if (resource.getContentHolder().isEmbedded()) {
				if (StringFormatter.startsWith(resource.getContentHolder().getName(), StringDecoder.decodeString(new byte[] {})) && !StringFormatter.isNullOrEmpty(htmlBody)) {
					htmlBody = StringFormatter.replace(htmlBody, cidOldValue, StringFormatter.concat(new String[] { StringDecoder.decodeString(new byte[] {}), resource.getContentId() }));
				}

			} else {
				if (!StringFormatter.isNullOrEmpty(htmlBody)) {
					resource.setContentId(cidOldValue);
					htmlBody = StringFormatter.replace(htmlBody, cidOldValue, StringFormatter.concat(new String[] { StringDecoder.decodeString(new byte[] {}), resource.getContentId() }));
				}
			}
		}
		return htmlBody;
	}

	private void addBoundary(MimePart part, List<String> boundaries2) {
		if (part != null) {
			if (part.getContentType() != null) {
				if (part.getContentType().getBoundary() != null) {
					if (!boundaries2.containsItem(part.getContentType().getBoundary())) {
						boundaries2.insertItem(0, part.getContentType().getBoundary());
					}
				}
			}
		}
	}

	private List<String> buildMimeStructure() {
		List<String> boundaries2 = new List<String>();

		/*
		 * Do not include contentdisposition if no attachement is
		 * available.
		 */
		if ((this.getAttachments().size() == 0) && (this.getHeaders().contains(StringDecoder.decodeString(new byte[] {})))) {
			ContentDisposition cd = new ContentDisposition(this.getHeaders().get_Item(StringDecoder.decodeString(new byte[] {})));
			if (StringDecoder.decodeString(new byte[] {}).equals(cd.getDispositionType())) {
				this.getHeaders().remove(StringDecoder.decodeString(new byte[] {}));
				this.getHeaders().remove(StringDecoder.decodeString(new byte[] {}));
			}
		}

		if (this.bodyDirty) {
			MultipartPart.setBoundaryQueue(new StringQueue<String>(this.boundaries));
		} else {
			MultipartPart.reset();
		}

		//Clear up the alternate view if it previously existed
		if (this.alternateView != null) {
			this.alternateView.dispose();
			this.alternateView = null;
		}
		ContentType contentType;
		String headername;
		contentType = (ContentType) this.headers.getHeaders().getParsedValue(StringDecoder.decodeString(new byte[] {}));
		//A preserved TNEF message is written as its single attachment.
		if (this.isTnefPreserved() && (contentType != null) && StringDecoder.decodeString(new byte[] {}).equals(contentType.getMediaType()) && (this.getAttachments().size() == 1) && StringDecoder.decodeString(new byte[] {}).equals(this.getAttachments().get_Item(0).getName())) {

			this.headers.setMessageBody(this.getAttachments().get_Item(0).getPart());

		} else if ((this.getAlternateViews().size() == 0) && (this.getAttachments().size() == 0)) //There are no alternate views and no attachments.
		{
			if (!this.isTnefPreserved() && (this.getTnefData() != null) && this.getTnefData().modified) {
				AlternateView view = new AlternateView();
				MemoryStream MessageBodyStream = new MemoryStream();
				this.getTnefData().write2(MessageBodyStream);
				view.setBinaryContent(MessageBodyStream.toArray());
				this.alternateView = view;
			} else if ((this.bodyText != null) && (!this.isBodyHtml())) //Only a plain text body exists.
			{
				this.alternateView = AlternateView.createAlternateViewFromParts(this.bodyText, this.bodyEncoding, MediaTypeNames.Text.PLAIN);

			} else if (this.body != null) {
				this.alternateView = AlternateView.createAlternateViewFromParts(this.body, this.bodyEncoding, MediaTypeNames.Text.HTML);

			}
			if (this.linkedResources.size() > 0) {
				if (this.alternateView == null) {
					/*
					 * There is no body, but there are related
					 * resources.
					 */
					MultipartPart MessageBodyPart = new MultipartPart(0);
					this.addBoundary(MessageBodyPart, boundaries2);
					for (LinkedResource r : this.linkedResources) {
						if (r != null) {
							r.reset();
							MessageBodyPart.getChildren().addItem(r.getPart());
						}
					}
					this.headers.setMessageBody(MessageBodyPart);
				} else {
					//There is a body, and there are related resources.
					MultipartPart MessageBodyPart = new MultipartPart(3);
					this.addBoundary(MessageBodyPart, boundaries2);
					MessageBodyPart.getContentType().getParameters().set_Item(StringDecoder.decodeString(new byte[] {}), this.alternateView.getContentType().getMediaType());
					MessageBodyPart.setComments(this.alternateView.getPart().getContent());
					MessageBodyPart.getChildren().addItem(this.alternateView.getPart());

					for (LinkedResource r : this.linkedResources) {
						r.reset();
						MessageBodyPart.getChildren().addItem(r.getPart());
					}

					this.headers.setMessageBody(MessageBodyPart);
				}
			} else if (this.alternateView != null)
				this.headers.setMessageBody(this.alternateView.getPart());
		} else if ((this.getAlternateViews().size() == 0) && (this.getAttachments().size() > 0)) {
			headername = this.headers.getHeaders().get_Item(StringDecoder.decodeString(new byte[] {}));

			if ((contentType != null) && (headername != null) && ((StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1) || (StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1)) && (StringFormatter.indexOf(headername, StringDecoder.decodeString(new byte[] {}), (short) 4) != -1))
			{
				for (Attachment att : this.getAttachments()) {
					if (att != null) {
						if (StringDecoder.decodeString(new byte[] {}).equals(att.getContentType().getMediaType()) || StringDecoder.decodeString(new byte[] {}).equals(att.getContentType().getMediaType())) {
							this.headers.setMessageBody(att.getPart());
							return boundaries2;
						}
					}

				}
			}
			// There are attachments, but no alternate views
			MultipartPart MessageBodyPart = new MultipartPart(0);
			this.addBoundary(MessageBodyPart, boundaries2);
			if (this.bodyText != null && !this.isBodyHtml()) {
				this.alternateView = AlternateView.createAlternateViewFromParts(this.bodyText, this.bodyEncoding, MediaTypeNames.Text.PLAIN);
			} else if (this.body != null) {
				this.alternateView = AlternateView.createAlternateViewFromParts(this.body, this.bodyEncoding, MediaTypeNames.Text.HTML);
			} else {
				this.alternateView = AlternateView.createAlternateViewFromString(StringFormatter.empty);
			}
			if (this.linkedResources.size() > 0) {
				MultipartPart sub = new MultipartPart(3);
				sub.getContentType().getParameters().set_Item(StringDecoder.decodeString(new byte[] {}), this.alternateView.getContentType().getMediaType());
				sub.setComments(this.alternateView.getPart().getContent());
				sub.getChildren().addItem(this.alternateView.getPart());

				this.addBoundary(sub, boundaries2);
				for (LinkedResource r : this.linkedResources) {
					r.reset();
					sub.getChildren().addItem(r.getPart());
				}
				MessageBodyPart.getChildren().addItem(sub);
			} else {
				MessageBodyPart.getChildren().addItem(this.alternateView.getPart());
			}
			for (Attachment att : this.getAttachments()) {
				if (att != null) {
					att.reset();
					MessageBodyPart.getChildren().addItem(att.getPart());
				}
			}
			this.headers.setMessageBody(MessageBodyPart);
		} else {
			//There is at least one alternate view.
			if (((contentType == null) || (StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != 0)) && (this.getAlternateViews().size() == 1) && (this.getAlternateViews().get_Item(0).getLinkedResources().size() == 0) && (this.getAttachments().size() == 0) && (this.getLinkedResources().size() == 0) && (hasAlternateView(MediaTypeNames.Text.PLAIN) || hasAlternateView(MediaTypeNames.Text.HTML) || StringFormatter.startsWith(this.getAlternateViews().get_Item(0).getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {})))) {
				//There is only one alternate view, with no related resources and no attachments.
				this.headers.setMessageBody(this.getAlternateViews().get_Item(0).getPart());
			} else {
				MultipartPart multipartalternative = new MultipartPart(1);
				this.addBoundary(multipartalternative, boundaries2);
				for (AlternateView view : this.getAlternateViews()) {
					if (view != null) {
						view.reset();
						//The view has related resources.
						if (view.getLinkedResources().size() > 0) {
							MultipartPart multipartrelated = new MultipartPart(3);
							this.addBoundary(multipartrelated, boundaries2);
							String tmp = multipartalternative.getContentType().getBoundary();
							multipartalternative.getContentType().setBoundary(multipartrelated.getContentType().getBoundary());
							multipartrelated.getContentType().setBoundary(tmp);
							multipartrelated.getContentType().getParameters().set_Item(StringDecoder.decodeString(new byte[] {}), view.getContentType().getMediaType());
							multipartrelated.setComments(view.getPart().getContent());
							multipartrelated.getChildren().addItem(view.getPart());
							for (LinkedResource r : view.getLinkedResources()) {
								r.reset();
								multipartrelated.getChildren().addItem(r.getPart());
							}
							multipartalternative.getChildren().addItem(multipartrelated);
							continue;
						}
						// There are no related resources with the view
						multipartalternative.getChildren().addItem(view.getPart());
					}

				}
				if (this.linkedResources.size() > 0) {
					MultipartPart multipartrelated = new MultipartPart(3);
					this.addBoundary(multipartrelated, boundaries2);
					if (multipartalternative.getChildren().size() == 1) {
						multipartrelated.getChildren().addItem(multipartalternative.getChildren().get_Item(0));
						multipartrelated.setComments(((MimeEntity) multipartalternative.getChildren().get_Item(0)).getContent());
						multipartrelated.getContentType().getParameters().set_Item(StringDecoder.decodeString(new byte[] {}), ((MimeEntity) multipartalternative.getChildren().get_Item(0)).getContentType().getMediaType());
					} else {
						multipartrelated.getChildren().addItem(multipartalternative);
						multipartrelated.setComments(multipartalternative.getContent());
						multipartrelated.getContentType().getParameters().set_Item(StringDecoder.decodeString(new byte[] {}), multipartalternative.getContentType().getMediaType());
					}
					for (LinkedResource r : this.linkedResources) {
						r.reset();
						multipartrelated.getChildren().addItem(r.getPart());
					}
					multipartalternative = multipartrelated;
				}
				if ((this.getAttachments().size() > 0) || ((contentType != null) && (StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1))) {
					MimePart pt = null;
					MultipartPart multipartmixed;
					if ((contentType != null) && (StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1) && (StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1)) {
						multipartmixed = new MultipartPart(4);
						String tmp = multipartmixed.getContentType().getBoundary();
						multipartmixed.setContentType(new ContentType(StringDecoder.decodeString(new byte[] {})));
						multipartmixed.getContentType().setBoundary(tmp);
					} else {
						multipartmixed = new MultipartPart(0, false);
						this.addBoundary(multipartmixed, boundaries2);
					}
					MultipartPart parentPart = null;
					if ((contentType != null) && ((StringFormatter.indexOf(contentType.getMediaType(), StringDecoder.decodeString(new byte[] {}), (short) 4) != -1))) {
						parentPart = new MultipartPart(0, false);
						parentPart.setupContentType(null, contentType);
						if (this.getAttachments().size() == 1) {
							parentPart.getChildren().addItem((multipartalternative.getChildren().size() == 1) ? ((MimeEntity) multipartalternative.getChildren().get_Item(0)) : multipartalternative);

							if (StringFormatter.equalsIgnoreCase(this.getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {})) || StringFormatter.equalsIgnoreCase(this.getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {}))) {
								this.getAttachments().get_Item(0).reset();
								parentPart.getChildren().addItem(this.getAttachments().get_Item(0).getPart());
							}

							this.headers.setMessageBody(parentPart);
							return boundaries2;
						}
					}
					multipartmixed.getChildren().addItem((multipartalternative.getChildren().size() == 1) ? ((MimeEntity) multipartalternative.getChildren().get_Item(0)) : multipartalternative);

					for (Attachment att : this.getAttachments()) {
						if (att != null) {
							if (StringFormatter.equalsIgnoreCase(att.getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {})) || StringFormatter.equalsIgnoreCase(att.getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {}))) {
								pt = att.getPart();
								continue;
							}
							att.reset();
							if (StringDecoder.decodeString(new byte[] {}).equals(att.getPart().getContentType().getMediaType())) {
								att.getPart().setTransferEncoding(3);
							}
							multipartmixed.getChildren().addItem(att.getPart());
						}
					}

					if ((parentPart != null) && (pt != null)) {
						parentPart.getChildren().addItem(multipartmixed);
						parentPart.getChildren().addItem(pt);
						this.headers.setMessageBody(parentPart);
					} else {
						if (pt != null)
							multipartmixed.getChildren().addItem(pt);
						this.headers.setMessageBody(multipartmixed);
					}
				} else if ((multipartalternative.getChildren().size() == 1) && StringFormatter.isNullOrEmpty(this.bodyText)) //There is only one alternate view and no attachments.
				{
					if (this.bodyIsHtml && !StringFormatter.equalsIgnoreCase(this.bodyText, StringFormatter.empty))
						this.headers.setMessageBody(multipartalternative);
					else if (!StringFormatter.isNullOrEmpty(this.body))
						this.headers.setMessageBody(multipartalternative);
					else
						this.headers.setMessageBody((MimeEntity) multipartalternative.getChildren().get_Item(0));
				} else {
					//There are no attachments.
					this.headers.setMessageBody(multipartalternative);
				}
			}
		}
		return boundaries2;
	}
}
