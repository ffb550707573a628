package com.aspose.email.internal.regex;

/**
 * A regular expression match as some callers name it; see {@link Match}.
 */
public interface TextMatch extends RegexMatch
{
}
