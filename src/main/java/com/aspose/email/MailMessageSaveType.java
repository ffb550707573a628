/*
 * Defines the save formats as shared constant instances, each handed out by its own static getter
 * and told apart by reference, since equals is not overridden.
 */
package com.aspose.email;

/**
 * The format a mail message is saved in. One instance stands for each format.
 */
public class MailMessageSaveType
{
	private static final MailMessageSaveType emlFormat = new MailMessageSaveType("EmlFormat");
	private static final MailMessageSaveType emlxFormat = new MailMessageSaveType("EmlxFormat");
	private static final MailMessageSaveType outlookMessageFormat = new MailMessageSaveType("OutlookMessageFormat");
	private static final MailMessageSaveType outlookMessageFormatUnicode = new MailMessageSaveType("OutlookMessageFormatUnicode");
	private static final MailMessageSaveType mHtmlFormat = new MailMessageSaveType("MHtmlFormat");
	private static final MailMessageSaveType htmlFormat = new MailMessageSaveType("HtmlFormat");

	private final String name;

	/**
	 * Private, so the six constants above are the only instances and identity comparison between
	 * formats stays reliable.
	 */
	private MailMessageSaveType(String name)
	{
		this.name = name;
	}

	public static MailMessageSaveType getEmlFormat()
	{
		return emlFormat;
	}

	public static MailMessageSaveType getEmlxFormat()
	{
		return emlxFormat;
	}

	public static MailMessageSaveType getOutlookMessageFormat()
	{
		return outlookMessageFormat;
	}

	public static MailMessageSaveType getOutlookMessageFormatUnicode()
	{
		return outlookMessageFormatUnicode;
	}

	public static MailMessageSaveType getMHtmlFormat()
	{
		return mHtmlFormat;
	}

	public static MailMessageSaveType getHtmlFormat()
	{
		return htmlFormat;
	}

	/**
	 * Returns the label given at construction; for example, getEmlFormat().toString() yields
	 * "EmlFormat".
	 */
	@Override
	public String toString()
	{
		return name;
	}
}
