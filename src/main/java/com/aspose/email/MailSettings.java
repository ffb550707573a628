/*
 * Holds a name, category and description copied from a TimeZoneInfo, or a DiagnosticEntry whose
 * prefix property supplies the name. getDefault returns one shared instance built from
 * EncodingLookup.getDefault() when the class is initialised.
 */
package com.aspose.email;

class MailSettings
{
    static MailSettings defaultInstance = new MailSettings(EncodingLookup.getDefault());

	public static MailSettings getDefault()
	{
		return defaultInstance;
	}

	private DiagnosticEntry source;

	MailSettings(TimeZoneInfo codePage)
	{
		_name = codePage.getName();
        category = codePage.getCategory();
		_description = codePage.getDescription();
	}

	private String _name;

	public String getName()
	{
		return _name;
	}

    private String category;
	/// <summary>
	/// The description.
	/// </summary>
	private String _description;

	public String getDescription()
    {
		return _description;
	}

	public MailSettings(DiagnosticEntry entry)
    {
		source = entry;
		_name = ((PrefixNode)source.getProperty(Header.constant26)).getValue();
	}

	/**
	 * Needs an instance built from a DiagnosticEntry. Looks up a component by
	 * SortableRecord.nameKey, then by labelKey, and returns its time offset in milliseconds cast
	 * to int, or 0 when that property is absent.
	 */
	int getLimit()
	{
		ContainerElement proto = source.getComponents().findByType(SortableRecord.nameKey);

		if (proto == null)
			proto = source.getComponents().findByType(SortableRecord.labelKey);

		TimeProperty res = (TimeProperty)proto.getProperty(Header.constant29);

		if (res != null)
			return (int)res.getOffset().getTotalMilliseconds();

		return 0;
	}
}
