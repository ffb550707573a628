package com.aspose.email;

/**
 * How the text of an appointment is laid out: as plain text or as HTML, with a format string
 * for each section ({0} stands for the section's value) and, for HTML, the CSS styles added
 * to the document.
 */
public class AppointmentFormattingOptions
{
	private final boolean textFormat;
	private String titleFormat;
	private String organizerFormat;
	private String startDateFormat;
	private String endDateFormat;
	private String timezoneFormat;
	private String locationFormat;
	private String descriptionFormat;
	private String cssStyles;

	/**
	 * Creates the options with the default layout.
	 *
	 * @param textFormat true for plain text, false for HTML
	 */
	public AppointmentFormattingOptions(boolean textFormat)
	{
		this.textFormat = textFormat;
		if (textFormat)
		{
			titleFormat = "{0}";
			organizerFormat = "Organizer: {0}";
			startDateFormat = "Start: {0}";
			endDateFormat = "End: {0}";
			timezoneFormat = "Time zone: {0}";
			locationFormat = "Location: {0}";
			descriptionFormat = "{0}";
		}
		else
		{
			titleFormat = "<h3>{0}</h3>";
			organizerFormat = "<p><b>Organizer:</b> {0}</p>";
			startDateFormat = "<p><b>Start:</b> {0}</p>";
			endDateFormat = "<p><b>End:</b> {0}</p>";
			timezoneFormat = "<p><b>Time zone:</b> {0}</p>";
			locationFormat = "<p><b>Location:</b> {0}</p>";
			descriptionFormat = "<p>{0}</p>";
		}
	}

	/**
	 * Tells whether the text is plain text (true) or HTML (false).
	 */
	public boolean isTextFormat()
	{
		return textFormat;
	}

	public String getTitleFormat()
	{
		return titleFormat;
	}

	public String getOrganizerFormat()
	{
		return organizerFormat;
	}

	public String getStartDateFormat()
	{
		return startDateFormat;
	}

	public String getEndDateFormat()
	{
		return endDateFormat;
	}

	public String getTimezoneFormat()
	{
		return timezoneFormat;
	}

	public String getLocationFormat()
	{
		return locationFormat;
	}

	public String getDescriptionFormat()
	{
		return descriptionFormat;
	}

	/**
	 * Gets the CSS styles added to the HTML document, or null for none.
	 */
	public String getCssStyles()
	{
		return cssStyles;
	}
}
