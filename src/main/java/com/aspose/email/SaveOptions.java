package com.aspose.email;

import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;

/** The save options class allows definition of additional parameters during saving messages. */

public abstract class SaveOptions 
{
	private MailMessageSaveType mailMessageSaveType = MailMessageSaveType.getEmlFormat();

	/**  
	 * Saving type, default is EML.
	 * Value can be set only to Eml or Emlx if <c>this</c> is {@link EmlSaveOptions}, and only to Msg or Msg Unicode if <c>this</c> is {@link MsgSaveOptions}.
	*/
	public MailMessageSaveType getMailMessageSaveType()
	{
		return mailMessageSaveType;
	}

	public void setMailMessageSaveType(MailMessageSaveType value)
	{
		if ((TypeConverter.isInstanceOf(this, MsgSaveOptions.class) && (value != MailMessageSaveType.getOutlookMessageFormat()) && (value != MailMessageSaveType.getOutlookMessageFormatUnicode())) || (TypeConverter.isInstanceOf(this, EmlSaveOptions.class) && (value != MailMessageSaveType.getEmlFormat()) && (value != MailMessageSaveType.getEmlxFormat())))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		mailMessageSaveType = value;
	}

	/**  Gets EML save options with default settings.
	 *  @return An instance of the {@link EmlSaveOptions} class.*/
	public static EmlSaveOptions getDefaultEml()
	{
		return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
	}

	/**  Gets MSG save options with default settings.
	 *  @return An instance of the {@link MsgSaveOptions} class.*/
	public static MsgSaveOptions getDefaultMsg()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
	}

	/**  Gets Unicode MSG save options with default settings.
	 *  @return An instance of the {@link MsgSaveOptions} class.*/
	public static MsgSaveOptions getDefaultMsgUnicode()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
	}

	/**  Gets MHTML save options with default settings.
	 *  @return An instance of the {@link MhtSaveOptions} class.*/
	public static MhtSaveOptions getDefaultMhtml()
	{
		return new MhtSaveOptions();
	}

	/**  Gets HTML save options with default settings.
	 *  @return An instance of the {@link HtmlSaveOptions} class.*/
	public static HtmlSaveOptions getDefaultHtml()
	{
		return new HtmlSaveOptions();
	}

	/**  Creates SaveOptions instance according specified MailMessageSaveType.
	 *  @param saveType MailMessageSaveType.
	 *  @return An instance of the {@link SaveOptions} class.*/
	public static SaveOptions createSaveOptions(MailMessageSaveType saveType)
	{
		// position of the save type name in saveTypeIndex
		switch (saveTypeIndex.indexOf(saveType.toString()))
		{
			case 0:
			case 1:
				return new EmlSaveOptions(saveType);
			case 2:
				return new MsgSaveOptions(saveType);
			case 3:
				return new MhtSaveOptions();
			case 4:
				return new HtmlSaveOptions();
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}

	private final static NameIndexMap saveTypeIndex = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})); 

	protected SaveOptions()
	{
	}
}
