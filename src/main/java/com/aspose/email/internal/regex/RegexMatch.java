package com.aspose.email.internal.regex;

/**
 * What callers read from a regular expression match; {@link Match} is the one implementation.
 */
public interface RegexMatch
{
	String getValue();

	String getText();

	int getIndex();

	int getLength();

	boolean isSuccess();

	MatchGroups getGroups();

	/**
	 * The match after this one in the same input; callers loop while isSuccess() holds.
	 */
	Match nextMatch();
}
