package com.aspose.email;

/***************************************************************************** 
 * Encodes and decodes mailbox names which contain characters outside of the printable ASCII range.
 * 
*****************************************************************************/

class MailboxNameEncoder
{ 
	
/**
/// Encodes mailbox name.
/// 
/// @param name Mailbox name. Must consist of UNICODE characters.
/// @return Encoded mailbox name.
/// @remarks always encodes name without testing for support of UTF8 extension.
*/
	public static String encodeMailboxName(String name)
	{
	    if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(name))
	            return name; 
	
	    name = com.aspose.email.internal.core.StringFormatter.replace(com.aspose.email.internal.core.StringFormatter.replace(name, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{})), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
	
	    com.aspose.email.internal.text.StringAccumulator sb = new com.aspose.email.internal.text.StringAccumulator();
	    int wordStart = 0;
	    for (int i = 0; i < name.length(); i++)
	        if (name.charAt(i) > '~' || name.charAt(i) < ' ') {
	            if (i > 0)
	                sb.appendRange(name, wordStart, i - wordStart);
	
	            wordStart = i;
	            do {
	                i++;
	            } while ((i < name.length()) && (name.charAt(i) > '\u007f')) ;
	
	            byte[] chars = com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes(com.aspose.email.internal.core.StringFormatter.substring( name, wordStart, i - wordStart));
	
	            sb.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { com.aspose.email.internal.core.StringFormatter.strip(com.aspose.email.internal.core.StringFormatter.replaceChar(com.aspose.email.internal.text.TextEncoding.getUtf7().getString(chars),'/',','), 1) } );
	            wordStart = i;
	        }
	
	    if (wordStart < name.length())
	        sb.append( com.aspose.email.internal.core.StringFormatter.substring (name, wordStart, name.length() - wordStart));
	
	    return sb.toString();
	}
	
	/**
	/// Decodes mailbox name.
	/// 
	/// @param name Encoded mailbox name.
	/// @return UNICODE mailbox name.
	/// @remarks always decodes name without testing for support of UTF8 extension.
	*/
	public static String decodeMailboxName(String name)
	{
		// check for special cases and exit, if found
		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(name) || !com.aspose.email.internal.core.StringFormatter.contains(name, StringDecoder.decodeString(new byte[]{})))
		return name;
		
		// decode the '&' sequences
		com.aspose.email.internal.text.StringAccumulator sb = new com.aspose.email.internal.text.StringAccumulator();
		int p = 0;
		while (true)
		{
			int delimPos = com.aspose.email.internal.core.StringFormatter.indexOf(name, '&', p);
			if (delimPos < 0)
			break;
			
			sb.appendRange(name, p, delimPos - p);
			p = delimPos + 1;
		
			// find delimiter
			if (p < name.length())
			delimPos = com.aspose.email.internal.core.StringFormatter.indexOf(name, '-', p);
		
			if (delimPos > p)
			{
				// decode encoded sequences
				byte[] chars = com.aspose.email.internal.text.TextEncoding.getUtf7().getBytes(com.aspose.email.internal.core.StringFormatter.concat(new String[]{ StringDecoder.decodeString(new byte[]{}), com.aspose.email.internal.core.StringFormatter.replaceChar(com.aspose.email.internal.core.StringFormatter.substring(name, p, delimPos - p + 1), ',', '/')}));
				sb.append(com.aspose.email.internal.text.TextEncoding.getUnicode().getString(chars));
			}
			else
			{
				// an empty sequence stands for '&'
				sb.appendChar('&');
			}
		
			if (delimPos > 0)
			p = delimPos + 1;
		
			if (p >= name.length())
			break;
			}
			if (p < name.length())
			sb.appendRange(name, p, name.length() - p);
			return sb.toString();
	}
}
