package com.aspose.email.internal.globalization;

import java.util.Locale;

/**
 * The writing system facts of a culture (.NET TextInfo): its ANSI code page and casing.
 */
public class TextInfo
{
	private final int ansiCodePage;
	private final Locale locale;

	TextInfo(int ansiCodePage, Locale locale)
	{
		this.ansiCodePage = ansiCodePage;
		this.locale = locale;
	}

	public int getAnsiCodePage()
	{
		return ansiCodePage;
	}

	public int getCodePage()
	{
		// Same value as getAnsiCodePage; it is 0 for the table cultures without an ANSI code page.
		return ansiCodePage;
	}

	public String toLower(String str)
	{
		// Casing follows the culture's locale: under Turkish, "I" lowers to dotless "ı", not "i".
		return str.toLowerCase(locale);
	}

	public String toUpper(String str)
	{
		return str.toUpperCase(locale);
	}
}
