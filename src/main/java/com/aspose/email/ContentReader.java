/*
 * Reads JSON values from a character stream one character at a time, with no lookahead beyond a
 * single pushed-back character. readNextChar skips whitespace and hands out the pushed-back
 * character first. The string, number and boolean readers, readArray and readObjectFields build on
 * it, and the array and object readers call back into caller code for each element or field, which
 * in turn calls the scalar readers. A reader that reads past a value to find its end leaves that
 * character in pushbackChar, so reads of one stream must go in stream order through a single
 * ContentReader. Malformed input and an early end of stream throw.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ContentReader
{
	/**
	 * One-character lookahead shared by every reader. readNullableInt sets it after consuming a
	 * delimiter it does not own, and readArray sets it after peeking at the next token. The next
	 * readNextChar or readString clears it. It holds one character, so it must be consumed before
	 * another is pushed back.
	 */
	protected Character pushbackChar = null;

	//A GENERIC READER FOR JSON CONTENT
	public void readString(final StreamReader reader, String[] value)	
	{
		// Results come back through value[0], which stays null when the fixed four-letter keyword
		// is read instead of a string. Otherwise it holds the unescaped text between the quotes.
		// Whitespace before the opening quote is skipped.
		value[0] = null;
		StringAccumulator accumulator = new StringAccumulator();
		char[] data = new char[4];
		
		char nextChar;
		boolean inString = false;
		boolean inEscape = false;
		
		while (true)
		{
			nextChar = '0';
			// A character pushed back by another reader is taken first, so a string whose opening
			// quote readArray already peeked at still starts correctly.
			if (pushbackChar != null)
			{
				data[0] = pushbackChar;
				nextChar = data[0];
				pushbackChar = null;
			}
			
			else if (reader.read(data, 0, 1) == 0)
			{
				// End of stream returns quietly at any point, inside quotes too. value[0] is set
				// only at the closing quote, so an unterminated string also yields null.
				return;
			}
			else
			{
				nextChar = data[0];
			}
			
			// Outside quotes, a quote opens the string, 'n' or 'N' starts the keyword check,
			// whitespace is skipped, and anything else throws.
			if (!inEscape && !inString)
			{
				switch (nextChar)
				{
					case '"':
						inString = true;
						break;
						
					case 'n':
					case 'N':
					{
						// The keyword is four letters, so exactly three more characters are read;
						// fewer means the stream ended, which throws.
						if (reader.read(data, 0, 3) != 3)
						{
							throw new GoogleClientException("Unexpected end of stream");
						}
						
						//read the rest of the word
						String wordText = StringDecoder.decode(new byte[0]) + nextChar + data[0] + data[1] + data[2];
						// The word is case-normalized before the comparison, so any letter case of
						// the keyword matches, and a match ends the read with value[0] still null.
						if (StringDecoder.decode(new byte[]{}).equals(StringFormatter.normalizeCase(wordText)))
						{
							return;
						}
						
						throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{wordText}));
					}
							
					default:
					{
						if (CharConverter.isWhiteSpace(nextChar))
						{
							continue;
						}
						throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{TypeConverter.box(Character.valueOf(nextChar))}));
					}
				}
			}
			else if (inEscape)
			{	
				// After a backslash, each listed escape letter appends its fixed replacement text,
				// and any other character is appended as it is. The escape state lasts for exactly
				// one character.
				switch (nextChar)
				{					
					case 'b':
					case '\\':
						accumulator.append(StringDecoder.decode(new byte[]{}));
						break;
				
					case 't':						
						accumulator.append(StringDecoder.decode(new byte[]{}));
						break;
				
					case 'n':						
						accumulator.append(StringDecoder.decode(new byte[]{}));
						break;
				
					case 'f':						
						accumulator.append(StringDecoder.decode(new byte[]{}));
						break;
				
					case 'r':						
						accumulator.append(StringDecoder.decode(new byte[]{}));
						break;
					
					case 'u':						
						// The escape takes exactly four hex digits, parsed in base 16 into one
						// code point; for example, "0041" gives 65.
						if (reader.read(data, 0, 4) != 4)
						{
							throw new GoogleClientException("Unexpected end of stream");
						}
						
						//read hex char code
						accumulator.append(IntParser.fromCodePoint(Integer.valueOf(IntParser.parseInt(StringDecoder.decode(new byte[0]) + data[0] + data[1] + data[2] + data[3], 16))));
						break;
						
					case '"':
						
						accumulator.append(StringDecoder.decode(new byte[]{}));
						break;						
					
					default:

						accumulator.append(nextChar);
						break;
				}
				
				inEscape = false;
			}
			else 
			{
				// Inside quotes, a backslash starts an escape and an unescaped quote finishes the
				// string; whitespace here is kept.
				switch (nextChar)
				{
					case '\\':
						inEscape = true;
						break;
						
					case '"':
						value[0] = accumulator.toString();
						return;
							
					default:
						accumulator.append(nextChar);  
						break;
				}
			}
		}
	}
	
	/**
	 * The keyword result of readNullableInt is mapped to 0, so callers cannot tell it from a
	 * literal 0.
	 */
	public void readInt(final StreamReader reader, int[] value)	
	{
		Integer[] nullableValue = {null};
		readNullableInt(reader, nullableValue);
		if (nullableValue[0] == null)
		{
			value[0] = 0;
			return;
		}

		value[0] = nullableValue[0].intValue();
	}

	//A GENERIC READER FOR JSON CONTENT
	public void readNullableInt(final StreamReader reader, Integer[] value)	
	{
		// Number characters are collected until a delimiter. The stream must contain one, because
		// readNextChar throws at end of stream. value[0] stays null when the keyword is read.
		value[0] = null;
		StringAccumulator accumulator = new StringAccumulator();
		char[] data = new char[4];
		char nextChar;
		boolean inString = false;
		
		while (true)
		{	
			// readNextChar skips whitespace, so whitespace is dropped even between digits: "1 2,"
			// collects "12".
			nextChar = readNextChar(reader);

			switch (nextChar)
			{
				case '}': case ']': case ',': case ':':
					// The delimiter ends the number but belongs to the enclosing array or object,
					// so it is pushed back for readArray or readObjectFields to read next. The
					// collected text goes to parseInteger as it is, including any '.', exponent or
					// sign characters.
					value[0] = IntParser.parseInteger(accumulator.toString());
					
					//save read symbol for later usage
					pushbackChar = nextChar;
					
					return;
					
				case 'n':
				case 'N':
				{
					if (reader.read(data, 0, 3) != 3)
					{
						throw new GoogleClientException("Unexpected end of stream");
					}

					//read the rest of the word
					String wordText = StringDecoder.decode(new byte[0]) + nextChar + data[0] + data[1] + data[2];
					if (StringDecoder.decode(new byte[]{}).equals(StringFormatter.normalizeCase(wordText)))
					{
						return;
					}

					throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{wordText}));
				}
				
				default:
				{
					// Only digits, '.', 'e', 'E', '-' and '+' are accepted, and their order is not
					// checked here.
					if ((CharConverter.isDigit(nextChar) ||
							nextChar == '.' || nextChar == 'e' || nextChar == 'E' || nextChar == '-' || nextChar == '+' ))
					{
						accumulator.append(nextChar);
						continue;
					}
					
					throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{TypeConverter.box(Character.valueOf(nextChar))}));
				}
			}
		}
	}

	/**
	 * The keyword maps to false, just as readInt maps it to 0.
	 */
	public void readBoolean(final StreamReader reader, boolean[] value)	
	{
		Boolean[] nullableValue = {null};
		readNullableBoolean(reader, nullableValue);
		if (nullableValue[0] == null)
		{
			value[0] = false;
			return;
		}

		value[0] = nullableValue[0].booleanValue();
	}

	public void readNullableBoolean(final StreamReader reader, Boolean[] value)	
	{
		value[0] = null;
	
		char[] data = new char[5];

		char nextChar = '0';
		boolean inString = false;
		boolean inEscape = false;
		
		//SKIP SPACES
		nextChar = readNextChar(reader);
		// Each word has a known length: 't' or 'T' starts a four-letter word, 'f' or 'F' a
		// five-letter word, and 'n' or 'N' a four-letter one. Each word is case-normalized and
		// compared with a fixed keyword. Nothing is pushed back, because the word's length marks
		// its end.
		switch (nextChar)
		{
			case 't': case 'T':
			{
				if (reader.read(data, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				//read the rest of the word
				String wordText = StringDecoder.decode(new byte[0]) + nextChar + data[0] + data[1] + data[2];
				if (StringDecoder.decode(new byte[]{}).equals(StringFormatter.normalizeCase(wordText)))
				{
					value[0] = true;
					return;
				}

				throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{wordText}));
			}
			case 'f': case 'F':
			{
				// Four more characters are read here because this word has five letters; data is
				// sized 5 to hold them.
				if (reader.read(data, 0, 4) != 4)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				//read the rest of the word
				String wordText = StringDecoder.decode(new byte[0]) + nextChar + data[0] + data[1] + data[2] + data[3];
				if (StringDecoder.decode(new byte[]{}).equals(StringFormatter.normalizeCase(wordText)))
				{
					value[0] = false;
					return;
				}

				throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{wordText}));
			}
			case 'n':
			case 'N':
			{
				if (reader.read(data, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				//read the rest of the word
				String wordText = StringDecoder.decode(new byte[0]) + nextChar + data[0] + data[1] + data[2];
				if (StringDecoder.decode(new byte[]{}).equals(StringFormatter.normalizeCase(wordText)))
				{
					return;
				}

				throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{wordText}));
			}
			default:
			{
				throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{TypeConverter.box(Character.valueOf(nextChar))}));
			}
		}
	}

	/**
	 * A pushed-back character is returned without a whitespace check. Otherwise characters are
	 * read until one is not whitespace, and end of stream throws.
	 */
	public char readNextChar(final StreamReader reader)
	{
		//RETURN THE PUSHED BACK CHAR FIRST
		if (pushbackChar != null)
		{
			char pushbackCharTmp = pushbackChar;
			pushbackChar = null;
			return pushbackCharTmp;
		}

		char[] data = new char[1];
		do
		{
			if (reader.read(data, 0, 1) == 0)
			{
				throw new GoogleClientException("Unexpected end of stream");
			}
		} while (CharConverter.isWhiteSpace(data[0]));

		return data[0];
	}

	/**
	 * Collects every field of one object into data as name and value pairs. Each value goes
	 * through readString, so values must be quoted strings (or the keyword, which is stored as
	 * null); any other value makes readString throw. The predicate always returns true, so the
	 * whole object is read.
	 */
	public void readObject(final StreamReader reader,	Dictionary<String, String> data)	
	{
		//READ COMPLEX
		readObjectFields(reader,
				new Predicate<String>() { 
					public boolean invoke(String o) { 

						//FIELD BY FIELD
						String fieldName = o;
						
						//READ FIELD CONTENT
						String[] strArray = {null};
						readString(reader, strArray);
						String value = strArray[0];
						
						data.addItem(fieldName, value);
						
						//CONTINUE FIELDS READING
						return true;
					}
				});
	}

	

	/**
	 * Elements that read as the keyword are left out. When the whole array is the keyword,
	 * arrayValue[0] is an empty array, not null.
	 */
	public void readStringArray(final StreamReader reader, String[][] arrayValue)	
	{
		//READ SIMPLE ARRAYS
		final ArrayList[] array =  {new ArrayList()};
				
		readArray(reader,
				new Action<Integer>() {
					public void invoke(Integer integerObject) { 							
						String[] element = { null };
						readString(reader, element);
						if (element[0] != null)
							array[0].addItem(element[0]);
					}
				});
		// The collected strings, in stream order, are copied into a String[].
		arrayValue[0] = TypeConverter.castTo(array[0].toArray(TypeConverter.newArray(String.class)), String[].class);
	}

	/**
	 * Calls elementRead once per element with its zero-based index; the callback must read exactly
	 * one element from the stream. If the keyword appears instead of '[', the read ends with no
	 * callbacks.
	 */
	public void readArray(final StreamReader reader,	Action<Integer> elementRead)	
	{
		char nextChar = '0';
		char[] data = new char[4];
		
		//SKIP SPACES
		nextChar = readNextChar(reader);
		switch (nextChar)
		{
			case '[':
			{
				int fieldIndex = 0;
				while (true)
				{
					//CHECK FOR AN EMPTY ARRAY
					nextChar = readNextChar(reader);
					// The character is peeked and pushed back, so the element reader, which starts
					// from pushbackChar, still sees the element's first character.
					pushbackChar = nextChar; //save read symbol for later usage
					// A ']' here skips the callback, so "[]" gives no calls, and [ "a", ] gives
					// one call and then ends at the ']'.
					if (nextChar != ']')
					{
						elementRead.invoke(fieldIndex++);
					}
					
					//CONTINUE WITH THE NEXT ELEMENT
					nextChar = readNextChar(reader);
					// After an element, ',' loops for the next one and ']' ends the array;
					// anything else throws.
					switch (nextChar)
					{
						case ',':
							continue;

						case ']':
							return;
							
						default:
							throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{TypeConverter.box(Character.valueOf(nextChar))}));
					}
				}
			}
				
			case 'n':
			case 'N':
			{
				if (reader.read(data, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				//read the rest of the word
				String wordText = StringDecoder.decode(new byte[0]) + nextChar + data[0] + data[1] + data[2];
				if (StringDecoder.decode(new byte[]{}).equals(StringFormatter.normalizeCase(wordText)))
				{
					return;
				}

				throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{wordText}));
			}
			
			default:
			{
				throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{TypeConverter.box(Character.valueOf(nextChar))}));
			}
		}
	}

	/// <summary>
	/// Read object
	/// </summary>
	/// <param name="reader"></param>
	/// <param name="fieldProcessor">A predicate that is invoked when a field name was read. Return false if no need to read further.</param>
	public void readObjectFields(
			final StreamReader reader
			, Predicate<String> fieldProcessor
			) 
	{
		// At least one field must follow '{': a '}' there reaches readString, which throws.
		char nextChar = '0';
		String fieldName = null;
		char[] data = new char[4];
		
		//SKIP SPACES
		nextChar = readNextChar(reader);
		switch (nextChar)
		{
			case '{':

				while (true)
				{
					//FIELD BY FIELD
					//READ FIELD NAME
					String[] fieldNameWrapper = {fieldName};
					readString(reader, fieldNameWrapper);
					fieldName = fieldNameWrapper[0];

					// A null name (from the keyword or end of stream) and an empty quoted name
					// both fail here.
					if (StringFormatter.isNullOrEmpty(fieldName))
					{
						throw new GoogleClientException("Field name is empty");
					}

					//SKIP SPACES
					nextChar = readNextChar(reader);
					if (nextChar != ':')
					{
						throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{TypeConverter.box(Character.valueOf(nextChar))}));
					}

					//CALLBACK TO READ FIELD VALUE
					boolean isNeedFurtherFieldsRead = fieldProcessor.invoke(fieldName);
					if (!isNeedFurtherFieldsRead)
					{
						return;
					}

					//CONTINUE WITH THE NEXT FIELD
					nextChar = readNextChar(reader);
					// After a value, ',' moves on to the next field and '}' ends the object;
					// anything else throws.
					switch (nextChar)
					{
						case ',':
							continue;

						case '}':
							return;
							
						default:
							throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{TypeConverter.box(Character.valueOf(nextChar))}));
					}
				}
			// The keyword in place of '{' returns without any callback.
			case 'n':
			case 'N':
			{
				if (reader.read(data, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				//read the rest of the word
				String wordText = StringDecoder.decode(new byte[0]) + nextChar + data[0] + data[1] + data[2];
				if (StringDecoder.decode(new byte[]{}).equals(StringFormatter.normalizeCase(wordText)))
				{
					return;
				}
				throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{wordText}));
			}

			default:
			{
				throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'", new Object[]{TypeConverter.box(Character.valueOf(nextChar))}));
			}
		}
	}
}
