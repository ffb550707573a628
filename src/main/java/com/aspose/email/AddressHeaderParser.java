/*
 * Validates the text of an email address header and returns either null, when the text is valid,
 * or a message describing the first problem found. The raw text goes through three stages in a
 * fixed order. parseAddressList splits it into tokens, with parseEnclosed handling escapes and
 * enclosed sections. extractAngleAddresses then folds each <...> span into one token.
 * checkAddresses splits the result at ',', ';' and ':' and hands each piece down a chain of
 * checks: address list, addr-spec, local part, domain, subdomain and atom. Every syntax error is a
 * FormatException that validateHeader turns into the returned message.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.internal.core.StringFormatter;

import java.util.Iterator;

class AddressHeaderParser
{
	/**
	 * Character set passed to every StringFormatter.trim call in this class, so changing it
	 * changes how every token piece is trimmed before it is tested for emptiness.
	 */
	private static final char[] trimChars = {};

	/**
	 * Non-strict mode: after the first address segment ends at a delimiter, any further non-empty
	 * address makes checkAddresses throw, so only one address passes.
	 */
	static String validate(String header)
	{
		return validateHeader(header, false);
	}

	/**
	 * Strict mode lets checkAddresses walk every delimiter, so a whole list of addresses and
	 * groups can pass.
	 */
	static String validateStrict(String header)
	{
		return validateHeader(header, true);
	}

	// Returns null when the header value is valid, otherwise a description of the first problem found.
	private static String validateHeader(String header, boolean strict)
	{
		// A null or empty argument is a caller error and throws, whereas a value that trims to
		// nothing is reported through the returned message.
		if (StringFormatter.isNullOrEmpty(header))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		header = StringFormatter.trim(header, AddressHeaderParser.trimChars);
		if (StringFormatter.isNullOrEmpty(header))
			return StringFormatter.format("{0} header is empty.",
					new Object[]{StringDecoder.decode(new byte[]{})});
		try
		{
			// The order matters: checkAddresses and extractAngleAddresses only scan plain (type 0)
			// tokens. Text inside quotes, brackets or comments has already been folded away by
			// parseAddressList, so a ',' or '<' inside it neither splits the list nor opens an
			// angle address.
			checkAddresses(extractAngleAddresses(parseAddressList(header)), strict);
			return null;
		}
		catch (FormatException fe)
		{
			// Only FormatException is turned into a message; argument exceptions from the helpers
			// still propagate to the caller.
			return fe.getMessage();
		}
	}

	private static void checkAddresses(IGenericList<AddressToken> addressList, boolean strict)
	{
		if (addressList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// startPosOfList and startPos give the token index and character offset where the current
		// segment begins. endPos is the offset of the last delimiter found in token i, and -1
		// means search from the start of the token.
		int startPos = 0, startPosOfList = 0;
		int i = 0;
		int endPos = -1;
		char[] grDelims = new char[]{
				',',
				';',
				':'
		};
		// Becomes true once a group has been closed, or once non-strict mode stops after its first
		// segment. It decides below whether leftover tokens are an error.
		boolean isList = false;

		while (i < addressList.size())
		{
			// Delimiters can only appear in plain tokens; quoted, bracketed and angle tokens are
			// carried whole into whichever segment surrounds them.
			if (addressList.get_Item(i).getType() != 0)
			{
				i++;
				continue;
			}
			// The search resumes just after the previous delimiter in the same token, because i is
			// not advanced after a delimiter is handled.
			endPos = StringFormatter.indexOfAny(addressList.get_Item(i).getValue(), grDelims, endPos + 1);
			if (endPos < 0)
			{
				i++;
				continue;
			}
			List<AddressToken> currentList = new List<AddressToken>();
			// The segment spans tokens. It takes the tail of the start token after startPos, then
			// each whole token before i. startPos is then reset, because the segment's end now
			// lies in token i.
			if (startPosOfList < i)
			{
				if (startPos > 0)
				{
					if (startPos < addressList.get_Item(startPosOfList).getValue().length())
					{
						String str = StringFormatter.trim(StringFormatter.substring(addressList.get_Item(startPosOfList).getValue(),
								startPos, addressList.get_Item(startPosOfList).getValue().length() - startPos), AddressHeaderParser.trimChars);
						if (!StringFormatter.isNullOrEmpty(str))
							currentList.addItem(new AddressToken(0, str));
					}
					startPosOfList++;
				}
				while (startPosOfList < i)
				{
					currentList.addItem(addressList.get_Item(startPosOfList));
					startPosOfList++;
				}
				startPos = 0;
			}
			// Adds the head of token i up to the delimiter. With startPos 6 and a delimiter at 6,
			// nothing is added.
			if (endPos > startPos)
			{
				String str = StringFormatter.trim(StringFormatter.substring(addressList.get_Item(i).getValue(), startPos, endPos - startPos),
						AddressHeaderParser.trimChars);
				if (!StringFormatter.isNullOrEmpty(str))
					currentList.addItem(new AddressToken(0, str));
			}
			// A ':' closes a group name, and a ',' or ';' closes one address.
			char gdelim = addressList.get_Item(i).getValue().charAt(endPos);
			switch (gdelim)
			{
				case ':':
					// The text before ':' is the group name, so it must be a valid phrase.
					checkPhrases(currentList);
					startPos = endPos + 1;
					startPosOfList = i;
					// When the ':' is the last character of the token, scanning continues from the
					// start of the next token.
					if (startPos == addressList.get_Item(i).getValue().length())
					{
						startPos = 0;
						endPos = -1;
						i++;
					}
					// Scans forward for the string that ends the group. The members between ':'
					// and that string are gathered with the same start-token-tail logic as above.
					while (i < addressList.size())
					{
						if (addressList.get_Item(i).getType() == 0)
						{
							endPos = StringFormatter.indexOf(addressList.get_Item(i).getValue(), StringDecoder.decode(new byte[]{}), endPos + 1);
							if (endPos >= 0)
							{
								List<AddressToken> groupList = new List<AddressToken>();
								if (startPosOfList < i)
								{
									if (startPos > 0)
									{
										if (startPos < addressList.get_Item(startPosOfList).getValue().length())
										{
											String str = StringFormatter.trim(StringFormatter.substring(addressList.get_Item(startPosOfList).getValue(),
													startPos, addressList.get_Item(startPosOfList).getValue().length() - startPos), AddressHeaderParser.trimChars);
											if (!StringFormatter.isNullOrEmpty(str))
												groupList.addItem(new AddressToken(0, str));
										}
										startPosOfList++;
									}
									while (startPosOfList < i)
									{
										groupList.addItem(addressList.get_Item(startPosOfList));
										startPosOfList++;
									}
									startPos = 0;
								}
								if (endPos > startPos)
								{
									String str = StringFormatter.trim(StringFormatter.substring(addressList.get_Item(i).getValue(), startPos, endPos - startPos),
											AddressHeaderParser.trimChars);
									if (!StringFormatter.isNullOrEmpty(str))
										groupList.addItem(new AddressToken(0, str));
								}
								if (groupList.size() > 0)
									checkAddresses(groupList, true);
								// i and endPos are left on the terminator, so the outer loop
								// resumes its delimiter search right after it.
								startPos = endPos + 1;
								isList = true;
								break;
							}
						}
						i++;
					}
					// The inner scan ran out of tokens without finding the group's end.
					if (!isList)
					{
						AddressToken groupElem = new AddressToken(7, currentList);
						throw new FormatException(StringFormatter.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.",
								new Object[]{}));
					}
					break;
				case ',':
				case ';':
					// The next segment begins after the delimiter. An empty segment (for example,
					// from ",,") triggers continue, which skips the non-strict stop below and does
					// not count as an address.
					startPos = endPos + 1;
					if (currentList.size() < 1)
						continue;
					checkAddressList(currentList);
					break;
			}
			// In non-strict mode, the loop stops after the first real segment. Anything left
			// becomes the leftover list checked after the loop.
			if (!strict)
			{
				isList = true;
				break;
			}
		}
		List<AddressToken> currentList = new List<AddressToken>();
		if (startPos > 0)
		{
			if (startPos < addressList.get_Item(startPosOfList).getValue().length())
			{
				String str = StringFormatter.trim(StringFormatter.substring(addressList.get_Item(startPosOfList).getValue(), startPos,
						addressList.get_Item(startPosOfList).getValue().length() - startPos), AddressHeaderParser.trimChars);
				if (!StringFormatter.isNullOrEmpty(str))
					currentList.addItem(new AddressToken(0, str));
			}
			startPosOfList++;
		}
		while (startPosOfList < addressList.size())
		{
			currentList.addItem(addressList.get_Item(startPosOfList));
			startPosOfList++;
		}
		if (currentList.size() > 0)
		{
			if (!strict && isList)
				throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
			checkAddressList(currentList);
		}
	}

	private static void checkAddressList(List<AddressToken> addressList)
	{
		if (addressList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (addressList.size() < 1)
			return;
		// Finds the first angle-address token (type 4, produced by extractAngleAddresses). Its
		// presence selects the "phrase <address>" form over a bare addr-spec.
		int groupPos = addressList.findIndex(new Predicate()
		{
			@Override
			public boolean invoke(Object group)
			{
				return (((AddressToken) group).getType() == 4);
			}
		});
		// Type 6 wraps the whole token list only so that its toString text can appear in error
		// messages.
		AddressToken addr = new AddressToken(6, addressList);
		if (groupPos < 0)
		{
			try
			{
				// Without angle brackets, the tokens are accepted either as an addr-spec or as a
				// plain phrase. Only when both fail is an error raised, and it carries the phrase
				// check's message.
				checkAddrSpec(addressList);
			}
			catch (FormatException fe)
			{
				try
				{
					checkPhrases(addressList);
				}
				catch (FormatException fe1)
				{
					throw new FormatException(StringFormatter.format("{0} header contains invalid address \"{1}\": {2}",
							new Object[]{StringDecoder.decode(new byte[]{}), addr.toString(), fe1.getMessage()}));
				}
			}
		}
		else
		{
			// Looks for any token after the angle address other than type 3. A result of 0 or less
			// means none was found, because any match would be at index groupPos + 1 or higher.
			int localGroupPos = addressList.findIndex(groupPos + 1, new Predicate()
			{
				@Override
				public boolean invoke(Object element)
				{
					return ((AddressToken) element).getType() != 3;
				}
			});
			if (localGroupPos <= 0)
			{
				List<AddressToken> localGroup = new List<AddressToken>();
				for (int i = 0; i < groupPos; i++)
					localGroup.addItem(addressList.get_Item(i));
				checkPhrases(localGroup);
			}
			else
				throw new FormatException(StringFormatter.format("{0} header contains invalid address \"{1}\": {2}",
						new Object[]{StringDecoder.decode(new byte[]{}),
						addr.toString(), "phrase can't be placed after global address."}));
		}
	}

	private static void checkPhrases(List<AddressToken> phraseList)
	{
		if (phraseList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		for (Iterator<AddressToken> iterator = phraseList.iterator(); iterator.hasNext();)
		{
			AddressToken phrase = iterator.next();
			switch (phrase.getType())
			{
				case 0:
					// Spaces are swapped for underscores so that a multi-word display name such as
					// "John Smith" passes checkAtom, which rejects ' '.
					checkAtom(StringFormatter.replace(phrase.getValue(), ' ', '_'));
					break;
				// Quoted strings (type 2) and type 3 tokens are accepted as phrase parts without
				// further checks.
				case 2:
					break;
				case 3:
					break;
				// Any other token kind (escaped pair, bracketed literal or angle address) cannot
				// be part of a phrase.
				default:
					{
						AddressToken addr = new AddressToken(7, phraseList);
						throw new FormatException(StringFormatter.format("{0} address contains invalid phrase \"{1}\".",
								new Object[]{StringDecoder.decode(new byte[]{}), addr.toString()}));
					}
			}
		}
	}

	private static List<AddressToken> parseAddressList(String addressStr)
	{
		if (StringFormatter.isNullOrEmpty(addressStr))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		List<AddressToken> addressList = new List<AddressToken>();

		char[] delims = new char[]{};
		int index = 0;
		int pos;

		// Each pass cuts the plain text between index and the next delimiter into a type 0 token,
		// then handles the delimiter character and moves index past it.
		while ((pos = StringFormatter.indexOfAny(addressStr, delims, index)) >= 0)
		{
			if (pos > index)
			{
				String str = StringFormatter.trim(StringFormatter.substring(addressStr, index, pos - index), AddressHeaderParser.trimChars);
				if (!StringFormatter.isNullOrEmpty(str))
					addressList.addItem(new AddressToken(0, str));
			}
			switch (addressStr.charAt(pos))
			{
				case ' ':
					index = pos + 1;
					break;
				// A backslash escapes the next character. Both characters become one type 1 token
				// and are skipped together, so a backslash as the last character has nothing to
				// escape.
				case '\\':
					if (pos == addressStr.length() - 1)
						throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
					addressList.addItem(new AddressToken(1, StringFormatter.concat(new Object[]{StringDecoder.decode(new byte[]{}), addressStr.charAt(pos + 1)})));
					index = pos + 2;
					break;
				// Comments, bracketed literals and quoted strings are consumed by parseEnclosed,
				// which returns the offset just past the closing character.
				case '(':
					index = parseEnclosed(addressStr, pos, 3, addressList);
					break;
				// A closing ')' or ']' seen at this level has no matching opener, because
				// parseEnclosed consumes paired ones.
				case ')':
				case ']':
					throw new FormatException(StringFormatter.format("{0} header contains unescaped unpaired character '{1}'.",
							new Object[]{StringDecoder.decode(new byte[]{}), addressStr.charAt(pos)}));
				case '[':
					index = parseEnclosed(addressStr, pos, 5, addressList);
					break;
				case '\"':
					index = parseEnclosed(addressStr, pos, 2, addressList);
					break;
				default:
					break;
			}
		}
		// Text after the last delimiter becomes the final plain token.
		if (index < addressStr.length())
		{
			String str = StringFormatter.trim(StringFormatter.substring(addressStr, index, addressStr.length() - index), AddressHeaderParser.trimChars);
			if (!StringFormatter.isNullOrEmpty(str))
				addressList.addItem(new AddressToken(0, str));
		}
		return addressList;
	}

	private static int parseEnclosed(String addressStr, int index, int strType, List<AddressToken> addressList)
	{
		if (StringFormatter.isNullOrEmpty(addressStr))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		if (index < 0 || index >= addressStr.length())
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		if (addressList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// The delimiter set selects which characters end or nest the section. For quoted strings,
		// only '"' and '\\' are significant.
		char[] delims;
		switch (strType)
		{
			case 2:
				delims = new char[]{
						'\"', '\\'
				};
				break;
			case 3:
				delims = new char[]{};
				break;
			case 5:
				delims = new char[]{};
				break;
			default:
				throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// cn is the nesting depth, starting at 1 for the opening character. index marks where
		// unflushed text begins, just after the opener.
		int cn = 1, pos = index;
		index++;

		List<AddressToken> vertList = new List<AddressToken>();

		// The search starts after the opener, so any match is at a positive offset.
		while ((pos = StringFormatter.indexOfAny(addressStr, delims, pos + 1)) > 0)
		{
			if (addressStr.charAt(pos) == '\\')
			{
				// Inside an enclosed section, an escape flushes the pending text, then adds a type
				// 1 token. index skips both characters, and pos++ stops the escaped character from
				// being found as a delimiter. For "\"a\\\"b\"", the escape at 2 flushes "a", and
				// the closing quote is then found at 5.
				if (pos - index > 0)
				{
					String str = StringFormatter.trim(StringFormatter.substring(addressStr, index, pos - index), AddressHeaderParser.trimChars);
					if (!StringFormatter.isNullOrEmpty(str))
						vertList.addItem(new AddressToken(0, str));
				}
				if (pos == (addressStr.length() - 1))
					throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
				vertList.addItem(new AddressToken(1, StringFormatter.concat(new Object[]{StringDecoder.decode(new byte[]{}), addressStr.charAt(pos + 1)})));
				index = pos + 2;
				pos++;
			}
			else
			{
				switch (addressStr.charAt(pos))
				{
					// Only a '(' can nest, so comments may contain comments.
					case '(':
						cn++;
						break;
					case '[':
						throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
					case '\"':
					case ']':
					case ')':
						// Any closing character lowers the depth. At zero, the section ends:
						// pending text is flushed and CR is checked. Comments (type 3) are then
						// dropped and the other kinds added as one token. The returned offset is
						// just past the closer.
						if (--cn == 0)
						{
							if (pos - index > 0)
							{
								String str = StringFormatter.trim(StringFormatter.substring(addressStr, index, pos - index), AddressHeaderParser.trimChars);
								if (!StringFormatter.isNullOrEmpty(str))
									vertList.addItem(new AddressToken(0, str));
							}
							checkNoCarriageReturn(vertList, strType);
							if (strType != 3)
								addressList.addItem(new AddressToken(strType, vertList));
							pos++;
							return pos;
						}
						break;
				}
			}
		}
		// Reached when the text ends before the depth returns to zero.
		throw new FormatException(StringFormatter.format("{0} header contains unescaped unpaired character '{1}'.",
				new Object[]{StringDecoder.decode(new byte[]{}), delims[0]}));
	}

	private static List<AddressToken> extractAngleAddresses(IGenericList<AddressToken> tokenList)
	{
		if (tokenList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// pos holds the offset of an open '<' until its '>' is found, and -1 otherwise. angle is
		// the offset in the current plain token from which searching resumes. start is the first
		// token not yet copied to the output.
		int pos = -1, index = 0, start = 0;
		int angle = 0;
		char[] delims = new char[]{
				'<', '>'
		};

		List<AddressToken> addressList = new List<AddressToken>();

		while (index < tokenList.size())
		{
			if (tokenList.get_Item(index).getType() == 0)
			{
				if (angle < tokenList.get_Item(index).getValue().length() && (pos = StringFormatter.indexOfAny(tokenList.get_Item(index).getValue(), delims,
						angle)) >= 0)
				{
					// A '>' found before any '<' has no opener.
					if (tokenList.get_Item(index).getValue().charAt(pos) == '>')
						throw new FormatException(StringFormatter.format("{0} header contains unescaped unpaired character '{1}'.",
								new Object[]{StringDecoder.decode(new byte[]{}), delims[1]}));
					// Tokens before the one holding '<' pass through unchanged, and the text
					// before '<' becomes a plain token.
					while (start < index)
					{
						addressList.addItem(tokenList.get_Item(start));
						start++;
					}
					if (pos > angle)
					{
						String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(index).getValue(), angle, pos - angle),
								AddressHeaderParser.trimChars);
						if (!StringFormatter.isNullOrEmpty(str))
						{
							addressList.addItem(new AddressToken(0, str));
						}
					}
					angle = pos;
					while (index < tokenList.size())
					{
						if (tokenList.get_Item(index).getType() == 0)
						{
							// Searches from the '<' onward, possibly across later tokens, for the
							// matching '>'. A second '<' found first is an error.
							angle = StringFormatter.indexOfAny(tokenList.get_Item(index).getValue(), delims, angle + 1);
							if (angle >= 0)
							{
								if (tokenList.get_Item(index).getValue().charAt(angle) == '<')
									throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
								List<AddressToken> aAddr = new List<AddressToken>();
								pos++;
								// When the address spans tokens, its content is the tail of the
								// start token after '<', then the whole tokens in between, then
								// the head of the current token up to '>'.
								if (index > start)
								{
									if (pos == 0)
									{
										aAddr.addItem(tokenList.get_Item(start));
									}
									else if (pos < tokenList.get_Item(start).getValue().length())
									{
										String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(start).getValue(), pos,
												tokenList.get_Item(start).getValue().length() - pos), AddressHeaderParser.trimChars);
										if (!StringFormatter.isNullOrEmpty(str))
										{
											aAddr.addItem(new AddressToken(0, str));
										}
									}
									start++;
									while (start < index)
									{
										aAddr.addItem(tokenList.get_Item(start));
										start++;
									}
									pos = 0;
								}
								String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(index).getValue(), pos, angle - pos),
										AddressHeaderParser.trimChars);
								if (!StringFormatter.isNullOrEmpty(str))
								{
									aAddr.addItem(new AddressToken(0, str));
								}
								// The bracket content must be a valid route and addr-spec, or a
								// bare addr-spec, before it is folded into a single type 4 token.
								checkGroup(aAddr);
								addressList.addItem(new AddressToken(4, aAddr));
								angle++;
								pos = -1;
								break;
							}
						}
						index++;
					}
					continue;
				}
				else if (angle > 0 && angle < tokenList.get_Item(start).getValue().length())
				{
					String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(index).getValue(), angle,
							tokenList.get_Item(index).getValue().length() - angle), AddressHeaderParser.trimChars);
					if (!StringFormatter.isNullOrEmpty(str))
					{
						addressList.addItem(new AddressToken(0, str));
					}
					start = index + 1;
					angle = 0;
				}
			}
			index++;
		}
		// A positive pos here means a '<' was opened and its '>' never found.
		if (pos > 0)
			throw new FormatException(StringFormatter.format("{0} header contains unescaped unpaired character '{1}'.",
					new Object[]{StringDecoder.decode(new byte[]{}), delims[1]}));
		// Copies whatever follows the last angle address: first the tail of the start token after
		// '>', then the remaining whole tokens.
		if (start < tokenList.size())
		{
			if (angle > 0)
			{
				if (angle < tokenList.get_Item(start).getValue().length())
				{
					String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(start).getValue(), angle + 1,
							tokenList.get_Item(start).getValue().length() - angle - 1), AddressHeaderParser.trimChars);
					if (!StringFormatter.isNullOrEmpty(str))
					{
						addressList.addItem(new AddressToken(0, str));
					}
				}
				start++;
			}
			while (start < index)
			{
				addressList.addItem(tokenList.get_Item(start));
				start++;
			}
		}
		return addressList;
	}

	/**
	 * Only plain text inside an enclosed section is checked. The int argument is used only in the
	 * error message.
	 */
	private static void checkNoCarriageReturn(IGenericEnumerable<AddressToken> elemList, int addrStr)
	{
		if (elemList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		for (AddressToken elem : elemList)
		{
			if (elem.getType() == 0)
				for (int i = 0; i < elem.getValue().length(); i++)
					if (elem.getValue().charAt(i) == '\r')
						throw new FormatException(StringFormatter.format("{0} address is invalid: {1} can't contain CR char.",
								new Object[]{StringDecoder.decode(new byte[]{}), Integer.valueOf(addrStr)}));
		}
	}

	private static void checkGroup(List<AddressToken> addressList)
	{
		if (addressList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (addressList.size() < 1)
			return;
		int grPos = 0;
		for (int i = 0; i < addressList.size(); i++)
		{
			if (addressList.get_Item(i).getType() == 0)
			{
				grPos = StringFormatter.indexOfChar(addressList.get_Item(i).getValue(), ':', 0);
				if (grPos > 0)
				{
					List<AddressToken> routeTokenList = new List<AddressToken>();
					for (int j = 0; j < i; j++)
						routeTokenList.addItem(addressList.get_Item(j));
					String grStr = StringFormatter.trim(StringFormatter.substring(addressList.get_Item(i).getValue(), 0, grPos), AddressHeaderParser.trimChars);
					if (!StringFormatter.isNullOrEmpty(grStr))
						routeTokenList.addItem(new AddressToken(0, grStr));
					checkRoute(routeTokenList);
					grPos++;
					List<AddressToken> addrSpecTokenList = new List<AddressToken>();
					if (grPos < addressList.get_Item(i).getValue().length())
					{
						grStr = StringFormatter.trim(StringFormatter.substringFrom(addressList.get_Item(i).getValue(), grPos), AddressHeaderParser.trimChars);
						if (!StringFormatter.isNullOrEmpty(grStr))
							addrSpecTokenList.addItem(new AddressToken(0, grStr));
					}
					for (i++; i < addressList.size(); i++)
						addrSpecTokenList.addItem(addressList.get_Item(i));
					if (addrSpecTokenList.size() < 1)
					{
						AddressToken addrSpecElem = new AddressToken(4, addressList);
						throw new FormatException(StringFormatter.format("{0} address is invalid: a global address is expected after ':' character in {1}.",
								new Object[]{StringDecoder.decode(new byte[]{}), addrSpecElem.toString()}));
					}
					checkAddrSpec(addrSpecTokenList);
					return;
				}
			}
		}
		// No route separator was found, so the whole bracket content must be an addr-spec.
		checkAddrSpec(addressList);
	}

	private static void checkRoute(List<AddressToken> tokenList)
	{
		if (tokenList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (tokenList.size() < 1)
			throw new FormatException("At least 1 domain is expected in the route before ':' character.");
		// A route must begin with a plain token whose first character is '@'.
		if (tokenList.get_Item(0).getType() != 0 || tokenList.get_Item(0).getValue().charAt(0) != '@')
		{
			AddressToken routeElem = new AddressToken(7, tokenList);
			throw new FormatException(StringFormatter.format("{0} address contains invalid route \"{1}\": domain should start with '@' character.",
					new Object[]{StringDecoder.decode(new byte[]{}), routeElem.toString()}));
		}
		int itemIndex = 0, domPos = 1, delimPos = 1;
		int i = 0;
		while (i < tokenList.size())
		{
			if (tokenList.get_Item(i).getType() != 0)
			{
				i++;
				continue;
			}
			delimPos = StringFormatter.indexOfChar(tokenList.get_Item(i).getValue(), '@', delimPos);
			if (delimPos >= 0)
			{
				List<AddressToken> subDomTokenList = new List<AddressToken>();
				if (itemIndex < i)
				{
					if (domPos > 0)
					{
						if (domPos < tokenList.get_Item(itemIndex).getValue().length())
						{
							String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(itemIndex).getValue(), domPos,
									tokenList.get_Item(itemIndex).getValue().length() - domPos), AddressHeaderParser.trimChars);
							if (!StringFormatter.isNullOrEmpty(str))
								subDomTokenList.addItem(new AddressToken(0, str));
						}
						itemIndex++;
					}
					while (itemIndex < i)
					{
						subDomTokenList.addItem(tokenList.get_Item(itemIndex));
						itemIndex++;
					}
					domPos = 0;
				}
				if (delimPos > 0)
				{
					String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(i).getValue(), domPos, delimPos - domPos),
							AddressHeaderParser.trimChars);
					if (!StringFormatter.isNullOrEmpty(str))
						subDomTokenList.addItem(new AddressToken(0, str));
				}
				if (subDomTokenList.size() < 1)
					throw new FormatException("\"{0}\" address contains invalid route.");
				checkDomain(subDomTokenList);
				delimPos++;
				domPos = delimPos;
				// The same token is searched again from delimPos, so several '@' in one token are
				// all found.
				continue;
			}
			i++;
		}
		// The text after the last '@' is the final domain of the route.
		List<AddressToken> itemTokenList = new List<AddressToken>();
		if (domPos > 0)
		{
			if (domPos < tokenList.get_Item(itemIndex).getValue().length())
			{
				String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(itemIndex).getValue(), domPos,
						tokenList.get_Item(itemIndex).getValue().length() - domPos), AddressHeaderParser.trimChars);
				if (!StringFormatter.isNullOrEmpty(str))
					itemTokenList.addItem(new AddressToken(0, str));
			}
			itemIndex++;
		}
		while (itemIndex < i)
		{
			itemTokenList.addItem(tokenList.get_Item(itemIndex));
			itemIndex++;
		}
		if (itemTokenList.size() < 1)
			throw new FormatException("\"{0}\" address contains invalid route.");
		checkDomain(itemTokenList);
	}

	private static void checkAddrSpec(List<AddressToken> tokenList)
	{
		if (tokenList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (tokenList.size() < 1)
			throw new FormatException("\"{0}\" address contains empty global address.");
		AddressToken addrSpec = new AddressToken(6, tokenList);
		int itemPos;
		// The first '@' in any plain token splits the spec. Everything before it is the local
		// part, and everything after it, including later tokens, is the domain.
		for (int i = 0; i < tokenList.size(); i++)
		{
			if (tokenList.get_Item(i).getType() == 0)
			{
				itemPos = StringFormatter.indexOfChar(tokenList.get_Item(i).getValue(), '@', 0);
				if (itemPos >= 0)
				{
					List<AddressToken> localPartTokenList = new List<AddressToken>();
					for (int j = 0; j < i; j++)
						localPartTokenList.addItem(tokenList.get_Item(j));
					if (itemPos > 0)
					{
						String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(i).getValue(), 0, itemPos),
								AddressHeaderParser.trimChars);
						if (!StringFormatter.isNullOrEmpty(str))
							localPartTokenList.addItem(new AddressToken(0, str));
					}
					if (localPartTokenList.size() < 1)
						throw new FormatException(StringFormatter.format("{0} header contains invalid address \"{1}\": local-part is not specified",
								new Object[]{StringDecoder.decode(new byte[]{}), addrSpec.toString()}));
					// Errors from the local part and from the domain are rewrapped so that the
					// message names the whole address.
					try
					{
						checkLocalPart(localPartTokenList);
					}
					catch (FormatException fe)
					{
						throw new FormatException(StringFormatter.format("{0} header contains invalid address \"{1}\": {2}",
								new Object[]{StringDecoder.decode(new byte[]{}), addrSpec.toString(), fe.getMessage()}));
					}
					itemPos++;
					List<AddressToken> domTokenList = new List<AddressToken>();
					if (itemPos < tokenList.get_Item(i).getValue().length())
					{
						// Unlike the other pieces, the domain text after '@' is not trimmed here.
						String str = StringFormatter.substring(tokenList.get_Item(i).getValue(), itemPos,
								tokenList.get_Item(i).getValue().length() - itemPos);
						if (!StringFormatter.isNullOrEmpty(str))
							domTokenList.addItem(new AddressToken(0, str));
					}
					for (i++; i < tokenList.size(); i++)
						domTokenList.addItem(tokenList.get_Item(i));
					if (domTokenList.size() < 1)
						throw new FormatException(StringFormatter.format("{0} header contains invalid address \"{1}\": domain is not specified",
								new Object[]{StringDecoder.decode(new byte[]{}), addrSpec.toString()}));
					try
					{
						checkDomain(domTokenList);
					}
					catch (FormatException fe)
					{
						throw new FormatException(StringFormatter.format("{0} header contains invalid address \"{1}\": {2}",
								new Object[]{StringDecoder.decode(new byte[]{}), addrSpec.toString(), fe.getMessage()}));
					}
					return;
				}
			}
		}
		// No plain token contained '@'.
		throw new FormatException(StringFormatter.format("{0} header contains invalid address \"{1}\": '@' character is missing.",
				new Object[]{StringDecoder.decode(new byte[]{}), addrSpec.toString()}));
	}

	private static void checkDomain(IGenericList<AddressToken> tokenList)
	{
		if (tokenList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// index and start give the token and offset where the current label begins, and last is
		// the offset of the latest '.' found. For "b.c", the '.' at 1 yields "b", and the tail
		// yields "c".
		int index = 0, last = -1, start = 0;
		int i = 0;
		while (i < tokenList.size())
		{
			if (tokenList.get_Item(i).getType() != 0)
			{
				i++;
				continue;
			}
			last = StringFormatter.indexOfChar(tokenList.get_Item(i).getValue(), '.', last + 1);
			if (last >= 0)
			{
				List<AddressToken> subDomTokenList = new List<AddressToken>();
				if (index < i)
				{
					if (start >= 0 && start < tokenList.get_Item(index).getValue().length())
					{
						String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(index).getValue(), start,
								tokenList.get_Item(index).getValue().length() - start), AddressHeaderParser.trimChars);
						if (!StringFormatter.isNullOrEmpty(str))
							subDomTokenList.addItem(new AddressToken(0, str));
					}
					start = 0;
					index++;
					while (index < i)
					{
						subDomTokenList.addItem(tokenList.get_Item(index));
						index++;
					}
				}
				if (last > 0)
				{
					String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(i).getValue(), start, last - start),
							AddressHeaderParser.trimChars);
					if (!StringFormatter.isNullOrEmpty(str))
						subDomTokenList.addItem(new AddressToken(0, str));
				}
				// An empty label between dots, as in "b..c", has no tokens and fails here.
				if (subDomTokenList.size() < 1)
					throw new FormatException("Subdomain is not specified.");
				checkSubdomains(subDomTokenList);
				start = last + 1;
				// A '.' at the very end of a token moves on to the next token, with the search
				// reset to that token's start.
				if (start == tokenList.get_Item(i).getValue().length())
				{
					last = -1;
					i++;
				}
				continue;
			}
			i++;
		}
		List<AddressToken> itemTokenList = new List<AddressToken>();
		if (start > 0)
		{
			if (start < tokenList.get_Item(index).getValue().length())
			{
				String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(index).getValue(), start,
						tokenList.get_Item(index).getValue().length() - start), AddressHeaderParser.trimChars);
				if (!StringFormatter.isNullOrEmpty(str))
					itemTokenList.addItem(new AddressToken(0, str));
			}
			index++;
		}
		while (index < tokenList.size())
		{
			itemTokenList.addItem(tokenList.get_Item(index));
			index++;
		}
		// A trailing '.' leaves the final label empty, so "b." fails here.
		if (itemTokenList.size() < 1)
			throw new FormatException("Subdomain is not specified.");
		checkSubdomains(itemTokenList);
	}

	private static void checkSubdomains(IGenericList<AddressToken> tokenList)
	{
		if (tokenList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// A lone bracketed token (type 5) is accepted as a domain literal. Otherwise every token
		// must be a plain atom.
		if (tokenList.size() == 1 && tokenList.get_Item(0).getType() == 5)
			return;
		checkAtoms(tokenList);
	}

	private static void checkLocalPart(IGenericList<AddressToken> tokenList)
	{
		if (tokenList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Splits the local part at '.' across plain tokens, the same way checkDomain splits a
		// domain, but each piece goes to checkAtomSequence.
		int index = 0, last = -1, start = 0;
		int i = 0;
		while (i < tokenList.size())
		{
			if (tokenList.get_Item(i).getType() != 0)
			{
				i++;
				continue;
			}
			last = StringFormatter.indexOfChar(tokenList.get_Item(i).getValue(), '.', last + 1);
			if (last >= 0)
			{
				List<AddressToken> subDomTokenList = new List<AddressToken>();
				if (index < i)
				{
					if (start >= 0 && start < tokenList.get_Item(index).getValue().length())
					{
						String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(index).getValue(), start,
								tokenList.get_Item(index).getValue().length() - start), AddressHeaderParser.trimChars);
						if (!StringFormatter.isNullOrEmpty(str))
							subDomTokenList.addItem(new AddressToken(0, str));
					}
					start = 0;
					index++;
					while (index < i)
					{
						subDomTokenList.addItem(tokenList.get_Item(index));
						index++;
					}
				}
				if (last > 0)
				{
					String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(i).getValue(), start, last - start),
							AddressHeaderParser.trimChars);
					if (!StringFormatter.isNullOrEmpty(str))
						subDomTokenList.addItem(new AddressToken(0, str));
				}
				if (subDomTokenList.size() < 1)
					throw new FormatException("local-part is invalid.");
				checkAtomSequence(subDomTokenList);
				start = last + 1;
				if (start == tokenList.get_Item(i).getValue().length())
				{
					last = -1;
					i++;
				}
				continue;
			}
			i++;
		}
		List<AddressToken> itemTokenList = new List<AddressToken>();
		if (start > 0)
		{
			if (start < tokenList.get_Item(index).getValue().length())
			{
				String str = StringFormatter.trim(StringFormatter.substring(tokenList.get_Item(index).getValue(), start,
						tokenList.get_Item(index).getValue().length() - start), AddressHeaderParser.trimChars);
				if (!StringFormatter.isNullOrEmpty(str))
					itemTokenList.addItem(new AddressToken(0, str));
			}
			index++;
		}
		while (index < tokenList.size())
		{
			itemTokenList.addItem(tokenList.get_Item(index));
			index++;
		}
		if (itemTokenList.size() < 1)
			throw new FormatException("local-part is invalid.");
		checkAtomSequence(itemTokenList);
	}

	private static void checkAtomSequence(IGenericList<AddressToken> tokenList)
	{
		if (tokenList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// A piece consisting of exactly one quoted string is accepted as it is. Any other mix must
		// be plain atoms only.
		if (tokenList.size() == 1 && tokenList.get_Item(0).getType() == 2)
			return;
		checkAtoms(tokenList);
	}

	private static void checkAtoms(IGenericEnumerable<AddressToken> tokenList)
	{
		if (tokenList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Every token must be plain text; a quoted, escaped or bracketed token in a dotted
		// position is rejected.
		for (AddressToken el : tokenList)
		{
			if (el.getType() == 0)
			{
				checkAtom(el.getValue());
			}
			else
				throw new FormatException(StringFormatter.format("{0} character is found at inappropriate position.",
						new Object[]{}));
		}
	}

	/**
	 * Characters that checkAtom rejects anywhere in an atom.
	 */
	private static final char[] forbiddenChars = {};

	private static void checkAtom(String atom)
	{
		// An empty atom passes, so empty pieces must be rejected by the callers' size checks.
		if (StringFormatter.isNullOrEmpty(atom))
			return;
		int strPos = StringFormatter.firstIndexOfAny(atom, AddressHeaderParser.forbiddenChars);
		if (strPos >= 0)
			throw new FormatException(StringFormatter.format("{0} character is found at inappropriate position.",
					new Object[]{}));
		strPos = StringFormatter.findChar(atom, ' ');
		if (strPos >= 0)
			throw new FormatException(StringFormatter.format("{0} character is found at inappropriate position.",
					new Object[]{StringDecoder.decode(new byte[]{})}));
		// Control characters (code below 32) are never allowed in an atom.
		for (int i = 0; i < atom.length(); i++)
			if (atom.charAt(i) < 32)
				throw new FormatException(StringFormatter.format("{0} character is found at inappropriate position.",
						new Object[]{}));
	}
}
