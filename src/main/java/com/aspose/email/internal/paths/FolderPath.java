package com.aspose.email.internal.paths;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a folder's full name into its folder names at the hierarchy delimiter.
 */
public class FolderPath
{
	protected FolderPath()
	{
	}

	/**
	 * The parts of the full name between occurrences of the delimiter, empty parts kept (as .NET's
	 * String.Split with a string separator); with no delimiter the name splits at white space.
	 */
	public static String[] split(String fullName, String delimiter)
	{
		if (fullName == null)
			throw new ArgumentNullException("fullName");
		List<String> parts = new ArrayList<String>();
		if (delimiter == null || delimiter.length() == 0)
		{
			int start = 0;
			// Each white space character splits on its own, so "a  b" gives "a", "", "b" and an
			// empty name gives one empty part.
			for (int i = 0; i < fullName.length(); i++)
			{
				if (Character.isWhitespace(fullName.charAt(i)))
				{
					parts.add(fullName.substring(start, i));
					start = i + 1;
				}
			}
			parts.add(fullName.substring(start));
			return parts.toArray(new String[0]);
		}
		int start = 0;
		int index;
		while ((index = fullName.indexOf(delimiter, start)) >= 0)
		{
			parts.add(fullName.substring(start, index));
			// The search resumes after the whole delimiter, so matches never overlap. "a//b" with
			// "/" gives "a", "", "b", and a trailing delimiter adds a last empty part.
			start = index + delimiter.length();
		}
		parts.add(fullName.substring(start));
		return parts.toArray(new String[0]);
	}
}
