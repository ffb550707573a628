/*
 * Scores text as spam or ham with a naive Bayes token model. Training code fills the ham and spam
 * TokenFrequencyCounter tables returned by the getters. recalculate turns their counts into
 * per-token spam probabilities, and classify combines the probabilities of the most decisive
 * tokens it finds in a text. save and load move the probabilities and both count tables through a
 * stream as three line-based sections, so a loaded model can classify without recalculating.
 * Counts changed after the last recalculate or load have no effect on classify until recalculate
 * runs again.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.core.DoubleConverter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.system.collections.SortedList;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.util.Comparator;
import java.util.Iterator;

class BayesWordModel
{
	/**
	 * Marker line written after the probability section; load stops reading probabilities when it
	 * reads a line equal to it.
	 */
	private static final String probabilitySectionEnd = StringDecoder.decode(
            new byte[]{});
	/**
	 * Marker line after the ham counts; the spam counts that follow run to the end of the stream,
	 * so they need no marker.
	 */
	private static final String countSectionEnd = StringDecoder.decode(new byte[]
            {});
	private TokenFrequencyCounter hamCounts = new TokenFrequencyCounter();
	private TokenFrequencyCounter spamCounts = new TokenFrequencyCounter();
	/**
	 * Maps each token to its spam probability. Only recalculate and load fill it, and classify
	 * reads it; keys stay sorted, so save writes tokens in order.
	 */
	private SortedDictionary<String, Double> probabilities = 
        new SortedDictionary<String, Double>();

	public BayesWordModel()
	{
	}

	public TokenFrequencyCounter getSpamCounts()
	{
		return spamCounts;
	}

	public TokenFrequencyCounter getHamCounts()
	{
		return hamCounts;
	}

	/**
	 * Fresh empty tables are swapped in rather than cleared, so a counter obtained earlier from
	 * getHamCounts or getSpamCounts is no longer part of the model.
	 */
	public void reset()
	{
		hamCounts = new TokenFrequencyCounter();
		spamCounts = new TokenFrequencyCounter();
		probabilities = new SortedDictionary<String, Double>();
	}

	public void recalculate()
	{
		// Starting from an empty table drops tokens whose counts have fallen below the threshold
		// since the previous run.
		probabilities = new SortedDictionary<String, Double>();

		for (String token : hamCounts.getCounts().getKeys())
		{
			updateProbability(token);
		}

		// Tokens seen only in spam get their probability here; the containsKey check skips tokens
		// the ham pass already stored, while ham tokens that missed the threshold are evaluated
		// again with the same result.
		for (String token : spamCounts.getCounts().getKeys())
		{
			if (!probabilities.containsKey(token))
			{
				updateProbability(token);
			}
		}
	}

	private void updateProbability(String token)
	{
		// Ham occurrences count double, and a token needs at least 5 weighted occurrences to get a
		// probability at all; others are ignored by classify. Each frequency divides by the number
		// of entries in that table and is capped at 1. Example: ham 1 and spam 6, with tables of
		// 100 ham and 50 spam entries, give hamCount 2, a total of 8, hamFreq 0.02, spamFreq 0.12
		// and probability 0.12 / 0.14, about 0.857.
		int hamCount = hamCounts.getCounts().containsKey(token)
			? 2 * (int) hamCounts.getCounts().get_Item(token) : 0;
			int spamCount = spamCounts.getCounts().containsKey(token)
			? (int) spamCounts.getCounts().get_Item(token) : 0;

			if ((spamCount + hamCount) >= 5)
			{
				double hamFreq = MathUtils.min(1.0, (double) hamCount
					/ (double) hamCounts.getCounts().size());
				double spamFreq = MathUtils.min(1.0, (double) spamCount
					/ (double) spamCounts.getCounts().size());

				// The ratio is clamped to [0.011, 0.99], then one-sided tokens override it:
				// spam-only tokens get 0.9998, or 0.9999 above 10 spam occurrences, and ham-only
				// tokens get 0.011.
				double probability = MathUtils.max(0.011, MathUtils.min(0.99, 
                    spamFreq / (hamFreq + spamFreq)));
				if (0 == hamCount)
				{
					probability = (spamCount > 10) ? 0.9999 : 0.9998;
				}
				if (0 == spamCount)
				{
					probability = 0.011;
				}
				probabilities.set_Item(token, probability);
			}
	}

	public void save(Stream stream)
	{
		StreamWriter writer = new StreamWriter(stream);
		try
		{
			// load takes the token and value from the first two comma-separated fields of each
			// line, so a token holding a comma would not read back as written.
			for (String token : probabilities.getKeys())
			{
				writer.writeLine(StringFormatter.format(StringDecoder.decode(
                    new byte[]{}), new Object[]{token, DoubleConverter.format(
					probabilities.get_Item(token))}));
			}

			// Mark section end
			writer.writeLine(probabilitySectionEnd);

			for (String token : hamCounts.getCounts().getKeys())
			{
				writer.writeLine(StringFormatter.format(StringDecoder.decode(
                    new byte[]{}), new Object[]{token, IntConverter.format(
					(int) hamCounts.getCounts().get_Item(token))}));
			}

			// Mark section end
			writer.writeLine(countSectionEnd);

			for (String token : spamCounts.getCounts().getKeys())
			{
				writer.writeLine(StringFormatter.format(StringDecoder.decode(
                    new byte[]{}), new Object[]{token, IntConverter.format(
					(int) spamCounts.getCounts().get_Item(token))}));
			}

			// Pushes buffered lines to the stream before the writer is disposed in the finally
			// block.
			writer.flush();
		}
		finally
		{
			if (writer != null)
			{
				writer.dispose();
			}
		}
	}

	public void load(Stream stream)
	{
		// When ClientFlags reports mode 0, each section stops being read once its table holds 3000
		// entries.
		boolean isTrial = ClientFlags.getMode() == 0;
		// reset db values
		probabilities = new SortedDictionary<String, Double>();
		// Together with the probability table, both count tables are replaced before reading, so
		// load discards trained state instead of merging into it.
		hamCounts = new TokenFrequencyCounter();
		spamCounts = new TokenFrequencyCounter();

		String line;
		StreamReader reader = new StreamReader(stream);
		try
		{
			// Read word probabilities
			while (!probabilitySectionEnd.equals((line = reader.readLine())))
			{
				parseProbabilityLine(line);
				if ((isTrial &&  probabilities.size() >= 3000))
				{
					break;
				}
			}

			// Read good word counts
			while (!countSectionEnd.equals((line = reader.readLine())))
			{
				parseCountLine(line, hamCounts);
				if ((isTrial && hamCounts.getCounts().size() >= 3000))
				{
					break;
				}
			}

			// Read bad word counts
			while (!reader.getEndOfStream())
			{
				// Everything up to the end of the stream is read as spam counts.
				parseCountLine(reader.readLine(), spamCounts);
				if ((isTrial && spamCounts.getCounts().size() >= 3000))
				{
					break;
				}
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}

	/**
	 * Lines with fewer than two comma-separated fields are skipped; the value is parsed with the
	 * invariant culture so the decimal separator does not depend on the locale.
	 */
	private void parseProbabilityLine(String line)
	{
		String[] tokens = StringFormatter.split(line, ',');
		if (tokens.length > 1)
		{
			probabilities.addItem(tokens[0], IntParser.parseDouble(
				tokens[1], CultureInfo.getInvariantCulture()));
		}
	}

	/**
	 * Same line layout as the probability section, with an integer count as the value.
	 */
	private void parseCountLine(String line, TokenFrequencyCounter counts)
	{
		String[] tokens = StringFormatter.split(line, ',');
		if (tokens.length > 1)
		{
			counts.getCounts().addItem(tokens[0], IntParser.parseInt(tokens[1]));
		}
	}

	public double classify(String text)
	{
		double spaminess = 1.0;
		double hamminess = 1.0;

		// Each key combines min(p, 1 - p), the word and a running index, so 0.99 gives 0.01 and
		// 0.6 gives 0.4. The index keeps repeated words as separate entries so every occurrence
		// counts, and KeyOrderComparer puts the most decisive tokens first.
		SortedList tokens = new SortedList(new KeyOrderComparer());

		StringSplitter splitter = 
            new StringSplitter(
			TokenFrequencyCounter.DELIMITERS, 0);
		Match m = splitter.firstMatch(text);
		int index = 0;
		while (m.isSuccess())
		{
			// Group 1 of each match is the word; words without a stored probability add nothing.
			String word = m.getGroups().get(1).getValue();
			if (probabilities.containsKey(word))
			{
				double probability = probabilities.get_Item(word);
				tokens.addItem(StringFormatter.concat(new String[]{
					DoubleConverter.format((double) 0.5 - (double) MathUtils.abs(0.5 - 
                        probability), StringDecoder.decode(new byte[]{})),
					word, IntConverter.format(index++)}), probability);
			}
			m = splitter.nextMatch(text, (m.getIndex() + m.getLength()));
		}

		int count = 0;

		Iterator iterator = tokens.getValues().iterator();
		while (iterator.hasNext())
		{
			double scalar = (Double) iterator.next();
			spaminess *= scalar;
			hamminess *= (1.0 - scalar);
			count++;

			// The loop stops after the 16th value, so at most 16 tokens take part.
			if (count > 15)
			{
				break;
			}

		}
		// The product of p is divided by itself plus the product of 1 - p. Example: 0.99 and 0.011
		// give 0.01089 / (0.01089 + 0.00989), about 0.524. With no known tokens both products stay
		// 1 and the result is 0.5.
		return spaminess / (spaminess + hamminess);
	}

	/**
	 * Orders classify's keys by an integer parsed from a fixed slice of their leading characters,
	 * which come from the formatted distance, and breaks ties by comparing the text from position
	 * 6 onward.
	 */
	private static class KeyOrderComparer implements Comparator
	{
		@Override
		public int compare(Object x, Object y)
        {
            String str1 = TypeConverter.cast(x, String.class);
            String str2 = TypeConverter.cast(y, String.class);

            Integer int1 = IntParser.parseInt(StringFormatter.substring(str1, 1, 5));
            Integer int2 = IntParser.parseInt(StringFormatter.substring(str2, 1, 5));

            if (!int1.equals(int2))
            {
                return (int1 > int2) ? 1 : -1;
            }
			return StringFormatter.compare
				(StringFormatter.substringFrom(str1, 6), StringFormatter.substringFrom(str2, 6));
        }
	}
}
