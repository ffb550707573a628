/*
 * Holds literal bytes with the encoding given to ContentHolder; toString decodes them, using the
 * default encoding and an empty array when either is null.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

class ImapLiteralRequest extends ContentHolder {
	public ImapLiteralRequest(byte[] content, TextEncoding encoding) {
		super(encoding);
		this.bytes = content;
	}

	public byte[] getBytes() {
		return bytes;
	}

	@Override
	public String toString() {
		TextEncoding encoding = getSource();
		if (encoding == null)
			encoding = TextEncoding.getDefault();

		byte[] data = bytes;
		if (data == null)
			data = new byte[] {};

		return encoding.getString(data);
	}

	private byte[] bytes;
}
