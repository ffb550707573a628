package com.aspose.email;

/**
 * Searches HTML text (tag and attribute names are case-insensitive in HTML, so the search is too).
 */
final class HtmlSearch
{
	private HtmlSearch()
	{
	}

	/**
	 * Whether the HTML holds the value, compared without regard to case.
	 */
	static boolean contains(String html, String value)
	{
		if (html == null || value == null)
		{
			return false;
		}
		// Locale.ROOT keeps the lowering independent of the default locale, e.g. 'I' stays 'i'
		// under Turkish.
		return html.toLowerCase(java.util.Locale.ROOT).contains(value.toLowerCase(java.util.Locale.ROOT));
	}
}
