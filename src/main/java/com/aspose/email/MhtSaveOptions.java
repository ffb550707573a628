package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Options for saving a message as MHTML: which parts of the message are rendered and how.
 */
public class MhtSaveOptions extends SaveOptions
{
	/**
	 * The template of a header line: {0} is the field's title; "{{0}}" becomes the "{0}"
	 * placeholder of the field's value in the resulting format.
	 */
	static final String DEFAULT_TEMPLATE_FORMAT = "<span class=\"headerLineTitle\">{0}:</span><span class=\"headerLineText\">{{0}}</span><br/>";

	/**
	 * The format of the page header: {0} is the page header text.
	 */
	static final String DEFAULT_PAGE_HEADER_FORMAT = "<div class=\"pageHeader\">{0}</div><hr/>";

	private int mhtFormatOptions;
	private final StringDictionary formatTemplates = new StringDictionary();
	private boolean saveAttachments = true;
	private String cssStyles;
	private boolean preserveOriginalDate = true;
	private int renderedContactFields;
	private boolean skipInlineImages;
	private boolean preserveOriginalBoundaries;
	private boolean checkBodyContentEncoding;
	private MhtMessageFormatter formatter;

	public MhtSaveOptions()
	{
		setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
	}

	/**
	 * The MhtFormatOptions flags: which parts of the message are written into the MHTML.
	 */
	public int getMhtFormatOptions()
	{
		return mhtFormatOptions;
	}

	/**
	 * The formats of the rendered fields, by template name.
	 */
	public StringDictionary getFormatTemplates()
	{
		return formatTemplates;
	}

	public boolean getSaveAttachments()
	{
		return saveAttachments;
	}

	public String getCssStyles()
	{
		return cssStyles;
	}

	public boolean getPreserveOriginalDate()
	{
		return preserveOriginalDate;
	}

	/**
	 * The contact fields rendered for a contact item (flags).
	 */
	public int getRenderedContactFields()
	{
		return renderedContactFields;
	}

	public boolean getSkipInlineImages()
	{
		return skipInlineImages;
	}

	public boolean getPreserveOriginalBoundaries()
	{
		return preserveOriginalBoundaries;
	}

	public void setPreserveOriginalBoundaries(boolean value)
	{
		preserveOriginalBoundaries = value;
	}

	public boolean getCheckBodyContentEncoding()
	{
		return checkBodyContentEncoding;
	}

	/**
	 * The formatter that renders the message; null for one built from these options.
	 */
	MhtMessageFormatter getFormatter()
	{
		return formatter;
	}
}
