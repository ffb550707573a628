package com.aspose.email;

import com.aspose.email.system.collections.generic.SortedDictionary;

/**
 * Word counts of one class of messages (ham or spam) for {@link BayesWordModel}: token to number of
 * occurrences, kept sorted by token so that a saved model comes out in a stable order.
 */
class TokenFrequencyCounter
{
	/**
	 * Pattern of one word: a run of characters that are none of the delimiters (white space,
	 * punctuation, brackets); group 1 is the word. A comma never belongs to a word, since the saved
	 * model separates a word from its count with one.
	 */
	static final String DELIMITERS = "([^\\s,.;:!?\"()<>\\[\\]{}=*/\\\\|]+)";

	/**
	 * Keyed by token; the value is how many times the token was seen.
	 */
	private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();

	/**
	 * Returns the live dictionary, not a copy, so callers that add to it change this counter's
	 * counts.
	 */
	SortedDictionary<String, Integer> getCounts()
	{
		return counts;
	}
}
