package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

public final class MessageFormat
{

	private MessageFormat(GuidGenerator guid) {
		guid.copyTo(identifier);
	}

	public static MessageFormat getTnef() {
		return tnef;
	}

	public static MessageFormat getHtml() {
		return html;
	}

	public static MessageFormat getEml() {
		return eml;
	}

	public static MessageFormat getEmlx() {
		return emlx;
	}

	public static MessageFormat getMht() {
		return mht;
	}

	public static MessageFormat getMsg() {
		return msg;
	}

	/// <summary>
	/// Indicates whether this instance and a specified object are equal.
	/// </summary>
	/// <param name="obj">Another object to compare to.</param>
	/// <returns>
	/// true if this instance and obj are equal; otherwise, false.
	/// </returns>
	@Override
	public boolean equals(Object obj)
	{
		MessageFormat other = TypeConverter.tryCast(obj, MessageFormat.class);
		if (other == null)
			return false;
		if (GuidGenerator.equals(identifier, other.identifier))
			return true;
		return false;
	}

	/// <summary>
	/// Returns the hash code for this instance.
	/// </summary>
	/// <returns>
	/// The hash code for the current instance.
	/// </returns>
	@Override
	public int hashCode()
	{
		return identifier.hashCode();
	}

	/// <summary>
	/// Converts the value of this instance to its equivalent string representation.
	/// </summary>
	/// <returns>
	/// The string representation of the value of this instance.
	/// </returns>
	/// <remarks>Converts the value of this instance to its equivalent string representation.</remarks>
	@Override
	public String toString()
	{
		if (this == msg)
			return StringDecoder.decode(new byte[]{});
		else if (this == eml)
			return StringDecoder.decode(new byte[]{});
		else if (this == mht)
			return StringDecoder.decode(new byte[]{});
		else if (this == emlx)
			return StringDecoder.decode(new byte[]{});
		else if (this == html)
			return StringDecoder.decode(new byte[]{});
		else if (this == tnef)
			return StringDecoder.decode(new byte[]{});
		else
			return StringFormatter.concat(new Object[]{});
	}

	private final GuidGenerator identifier = new GuidGenerator();

	private static MessageFormat msg;

	private static MessageFormat eml = new MessageFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));

	private static MessageFormat html;

	private static MessageFormat tnef;

	private static MessageFormat mht;

	private static MessageFormat emlx;

	static {        
		mht = new MessageFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		msg = new MessageFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		html = new MessageFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		tnef = new MessageFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		emlx = new MessageFormat(GuidGenerator.EMPTY.copy());

	}
}
