/*
 * Appends indented text blocks and name-and-value lines to a StringAccumulator. Each line is
 * written through writeFlaggedName or the same pattern inside writeBlockSeparated: an optional
 * separator first, then a format pattern whose number is the indent width plus the text length.
 * writeBlockSeparated writes a begin text, hands indent + 1 to a callback that writes the nested
 * content, then writes the end text, so blocks nest when the callback calls these methods again.
 * The property writers format the name and value into one text and pass it on, and the variants
 * without a newLine flag always pass true.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Action;

class TextWriterBase
{
	/**
	 * Characters per indent level. It is static and not final, so any change affects every
	 * instance.
	 */
	static int indentStep = 2;
	
	public void writeBlock(StringAccumulator resultData, int indent, String beginBlock, String endBlock, Action<Integer> ioCallback)
	{
		writeBlockSeparated(resultData, indent, true, beginBlock, endBlock, ioCallback);  
	}
	
	public void writeBlockSeparated(StringAccumulator resultData, int indent, boolean newLine, String beginBlock, String endBlock, Action<Integer> ioCallback)
	{
		  if (newLine)
		  {
			  resultData.append (StringDecoder.decode(new byte[]{}));
		  }
		
		  int indentSize = indentStep * indent;
		  // The number spliced into the pattern is indentSize plus the text length; for example,
		  // indent 3 with a 5-character begin text gives 2 × 3 + 5 = 11.
		  resultData.appendFormat (StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), IntConverter.intToString(indentSize + beginBlock.length()), StringDecoder.decode(new byte[]{})}), new Object[]{beginBlock});
		
		  // Nested content is written one level deeper, between the begin and end texts.
		  ioCallback.invoke(indent + 1);
		
		  // The end text uses the same indent as the begin text, not the callback's deeper level.
		  resultData.appendFormat (StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), IntConverter.intToString(indentSize + endBlock.length()), StringDecoder.decode(new byte[]{})}), new Object[]{endBlock});
	}
	
	public void writeFlaggedName(StringAccumulator resultData, int indent, boolean newLine, String name)
	{
		  if (newLine)
		  {
			  resultData.append (StringDecoder.decode(new byte[]{}));
		  }
		
		  int indentSize = indentStep * indent;
		  resultData.appendFormat (StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), IntConverter.intToString(indentSize + name.length()), StringDecoder.decode(new byte[]{})}), new Object[]{name});
	}
	
	public void writeStringProperty(StringAccumulator resultData, int indent, String name, String value)
	{
		writeEscapedStringProperty (resultData, indent, true, name, value);
	}
	
	public void writeEscapedStringProperty(StringAccumulator resultData, int indent, boolean newLine, String name, String value)
	{
		String val;
		// A null value uses a pattern that takes only the name, so no value text is written.
		if (value == null)
		{
			val = StringFormatter.format (StringDecoder.decode(new byte[]{}), new Object[]{name});
		}
		else
		{
			StringAccumulator sb = new StringAccumulator();
			for (int i = 0; i < value.length(); i++)
			{
				char ch = value.charAt(i);
	            // Backslash, tab, form feed, carriage return, line feed and double quote are each
	            // replaced by fixed escape text, and every other character is copied unchanged.
	            switch (ch)
	            {
	                case '\\':
	                {
	                	sb.append (StringDecoder.decode(new byte[]{}));
	                    break;
	                }
	                case '\t':
	                {
	                	sb.append (StringDecoder.decode(new byte[]{}));
	                    break;
	                }
	                case '\f':
	                {
	                	sb.append (StringDecoder.decode(new byte[]{}));
	                    break;
	                }
	                case '\r':
	                {
	                	sb.append (StringDecoder.decode(new byte[]{}));
	                    break;
	                }
	                case '\n':
	                {
	                	sb.append (StringDecoder.decode(new byte[]{}));
	                    break;
	                }
	                case '\"':
	                {
	                	sb.append (StringDecoder.decode(new byte[]{}));
	                    break;
	                }
	                default:
	                    sb.append (ch);
	                    break;
	            }
			}
			val = StringFormatter.format (StringDecoder.decode(new byte[]{}), new Object[]{name, sb});
		}
		
		writeFlaggedName (resultData, indent, newLine, val);
	}
	
	public void writeBooleanProperty(StringAccumulator resultData, int indent, String propertyName, boolean propertyValue)
	{
		writeFlaggedBooleanProperty (resultData, indent, true, propertyName, propertyValue);
	}
	
	public void writeFlaggedBooleanProperty(StringAccumulator resultData, int indent, boolean newLine, String propertyName, boolean propertyValue)
	{
		// The boolean is boxed into the format arguments after the name, and the result is written
		// like any other name text.
		writeFlaggedName(resultData, indent, newLine, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{propertyName, TypeConverter.box(Boolean.valueOf(propertyValue))}));
	}
	
	public void writeIntProperty(StringAccumulator resultData, int indent, String propertyName, int propertyValue)
	{
		writeFlaggedIntProperty (resultData, indent, true, propertyName, propertyValue);
	}
	
	
	
	public void writeFlaggedIntProperty(StringAccumulator resultData, int indent, boolean newLine, String propertyName, int propertyValue)
	{
		writeFlaggedName (resultData, indent, newLine, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{propertyName, TypeConverter.box(Integer.valueOf(propertyValue))}));
	}


}
