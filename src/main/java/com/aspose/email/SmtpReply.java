/*
 * Holds one SMTP reply line: its code, its text and the character that followed the code. toString
 * formats the code's category from ReplyCodeHelper, the code, the separator and the text.
 * MailSession joins these strings into the message of a failed greeting.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ReplyCodeHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

class SmtpReply
{
	private String text;
	String getText()
	{
		return text;
	}

	private int code;
	int getCode()
	{
		return code;
	}

	private char separator;
	char getSeparator()
	{
		return separator;
	}

	SmtpReply(int code, String text, char separator)
	{
		this.code = code;
		this.text = text;
		this.separator = separator;
	}

	@Override
	public String toString()
	{
		return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), TypeConverter.box(ReplyCodeHelper.getCategory(getCode())), TypeConverter.box(getCode()), TypeConverter.box(getSeparator()), getText());
	}
}
