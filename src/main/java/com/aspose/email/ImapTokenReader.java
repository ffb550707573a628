/*
 * Walks an IMAP response line token by token, using two cursors that mark the current token as the
 * half-open span tokenStart to tokenEnd. hasNext, skipToAtom, seekOpenBracket and readParenGroup
 * each start from the end of the last token; currentToken and isNil only read the span. A quoted
 * token runs to the next unescaped quote and a group runs to its matching ')', so currentToken
 * strips one outer pair of quotes or parentheses. next does not move the cursors, so callers call
 * hasNext before it; reset rewinds to the start.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ImapTokenReader implements IGenericEnumerator
{
	
    private final String input;
	   /**
	    * Both cursors start at 0, so the first hasNext scans from the first character.
	    */
	   private  volatile int tokenStart = 0;
	   private  volatile int tokenEnd = 0;
	   public ImapTokenReader(String folderName)
	   {
	       this.input = folderName;
	   }
	   public String currentToken()
	    {
	        String tokenTmp = com.aspose.email.internal.core.StringFormatter.substring (input, tokenStart, tokenEnd - tokenStart);

	        // For a quoted token such as "a b" (5 characters), the inner 3 characters are returned
	        // with one replacement applied. For (x y), the inner text x y is returned unchanged.
	        if (tokenTmp.length() > 1 && (tokenTmp.charAt(0)== '"' && tokenTmp.charAt(tokenTmp.length() - 1)== '"'))
	            return com.aspose.email.internal.core.StringFormatter.replace(com.aspose.email.internal.core.StringFormatter.substring(tokenTmp, 1, tokenTmp.length() - 2),  StringDecoder.decodeString(new byte[]{}),  StringDecoder.decodeString(new byte[]{}));
	        else if (tokenTmp.length()>1 && tokenTmp.charAt(0) == '(' && tokenTmp.charAt(tokenTmp.length()-1)== ')')
	            return com.aspose.email.internal.core.StringFormatter.substring( tokenTmp, 1, tokenTmp.length() - 2);
	
	        return tokenTmp;
	    }

	    public boolean isNil()
	    {
	        // Compares the raw span, before any quote or parenthesis stripping.
	        return com.aspose.email.internal.core.StringFormatter.areEqual( com.aspose.email.internal.core.StringFormatter.substring (input, tokenStart, tokenEnd - tokenStart), StringDecoder.decodeString(new byte[]{}));
	    }


	    public String nextToken() 
	    {
	        String[] token = new String[1];
			            // Reads at most one token; when none is left, dest[0] stays null and null
			            // is returned.
			            readTokens(token.length, token );
	        return token[0];
	    }
	
	    /**
	     * dest must have room for maxTokens entries. The method returns how many it filled, which
	     * is fewer when the input runs out.
	     */
	    public int readTokens(int maxTokens, String[] dest)
	    {
	        int i = 0;
	        while (maxTokens > 0 && this.hasNext())
	        {
	            dest[i] = currentToken();
	            maxTokens--;
	            i++;
	        }
	        return i;
	    }
	
	    public boolean seekOpenBracket()
	    {
	        tokenStart = tokenEnd++;
	        while (tokenStart < input.length())
	        {
	            char ch = input.charAt(tokenStart);
	
	            if (com.aspose.email.internal.lang.CharConverter.isWhiteSpace(ch))
	            {
	                tokenStart++;
	                continue;
	            }
	            // Every non-space character is consumed. The method returns true right after the
	            // first '(' or '[' with tokenStart just past it, and false at the end of the
	            // input; tokenEnd is not set to the bracket.
	            tokenStart++;
	            if (ch == '(' || ch == '[')
	                return true;
	        }
	        return false;
	    }
	
	    public boolean skipToAtom()
	    {
	        tokenStart = tokenEnd;

			    // Skips whitespace and any number of '(' before the atom.
			    while (tokenStart < input.length())
	        {
	            if (com.aspose.email.internal.lang.CharConverter.isWhiteSpace(input.charAt(tokenStart)))
			            {
					            tokenStart++;
			            }
			            else if (input.charAt(tokenStart) == '(')
			            {
					            // Skip opening parentheses
					            tokenStart++;
			            }
	            else
	                break;
        }
			            if (tokenStart >= input.length())
				            return false;
	
	        // A ')' at this point means an empty group, so no atom is read.
	        if ( (input.charAt(tokenStart) == ')'))
	            return false;
	
	        // Find the next ')', ' ', or EOL.
	        final char[] delimiters = new char[]
	                {
	                    ')',
	                        ' '
	            };
			            // The atom ends before the next ')' or space, or at the end of the input.
			            // For example, in "(ab c)" scanning skips to index 1 and finds the space
			            // at 3, so the token is ab.
			            tokenEnd = com.aspose.email.internal.core.StringFormatter.indexOfAny(input, delimiters, tokenStart + 1);
	        if (tokenEnd < 0)
	            tokenEnd = input.length();
	        return true;
	    }
	
	    @Override
	    public boolean hasNext()
	    {
	        // skip the end of the current token
	        tokenStart = tokenEnd++;
	        // skip delimiters
	        while (tokenStart < input.length() && isDelimiter(input.charAt(tokenStart)))
	            tokenStart++;

	        // At the end of the input the cursors stay past the end, so every later call also
	        // returns false until reset.
	        if (tokenStart >= input.length())
	            return false;
	
	        tokenEnd = tokenStart;
	
	        if (input.charAt(tokenStart) == '"')
	        {
	            // Searches for the next quote that has no backslash before it. tokenEnd then moves
	            // past that quote, so the span includes both quotes.
	            do 
	                tokenEnd = com.aspose.email.internal.core.StringFormatter.indexOf(input,'"', tokenEnd + 1);
	            while (tokenEnd > 0 && input.charAt(tokenEnd - 1)== '\\');
	            // With no closing quote, the token takes the rest of the input.
	            if (tokenEnd < 0)
	                tokenEnd = input.length();
	            else
	                tokenEnd++;
	
	            return true;
	        }
	
	        final char[] delimiters = new char[]    { ' ', '\r', '\n', '(', ')', '[', ']' };
			            // The search starts one past tokenStart, so every token has at least one
			            // character. For example, in "ab c" the space at index 2 ends the token
			            // ab.
			            tokenEnd = com.aspose.email.internal.core.StringFormatter.indexOfAny(input, delimiters, tokenEnd + 1);
	        if (tokenEnd < 0)
	            tokenEnd = input.length();

		        return true;
	    }
	
	    public boolean readParenGroup()
	       {
	           // Starts at tokenEnd, so the group is searched for after the current token, and
	           // only delimiter characters may come before the '('.
	           int groupStart = tokenEnd;
	
		           // scan to the start of the paren group.
		           while (groupStart < input.length() && isDelimiter(input.charAt(groupStart)))
	           {
	               if (input.charAt(groupStart) == '(')
				               break;
	               groupStart++;
	           }
	           if (groupStart < input.length() && input.charAt(groupStart)== '(')
	           {
	               int depth = 1;
	               int scanPos = groupStart + 1;
	               // While inQuotes is true, the scan finds quotes and both parentheses. While it
	               // is false, only the next quote is searched for, so parentheses inside a quoted
	               // string leave depth unchanged.
	               boolean inQuotes = true;
	
			               // also keep track of quotes
	               final char[] delimiters = new char[]    { '"', '(', ')' };
				                        while (depth > 0)
	               {
	                   if (scanPos >= input.length())
	                       // didn't find the matched ')'
	                       return false;
	
	                   int pos;
	
	                   if (inQuotes)
	                       pos= com.aspose.email.internal.core.StringFormatter.indexOfAny(input, delimiters, scanPos);
	                   else
	                       pos = com.aspose.email.internal.core.StringFormatter.indexOf(input,'"', scanPos);

		                   if (pos < 0)
	                       // didn't find it.
			                       return false;
	
	                   switch (input.charAt(pos))
				                   {
					                    case '\"':
					                       // A quote with a backslash before it counts as escaped
					                       // and does not flip inQuotes.
					                       if (input.charAt(pos - 1)!= '\\')
					                           inQuotes = !inQuotes;
					                       break;
					                    case '(':
					                       depth++;
					                       break;
					                    case ')':
					                       depth--;
					                       break;
					                    default:
					                       break;
				                   }

		                   scanPos = pos + 1;
			               }
	
			               // On success the span covers the whole group, both parentheses
			               // included; for '(a (b))' depth goes 1, 2, 1, 0. On failure the cursors
			               // keep their old values.
			               tokenStart = groupStart;
			               tokenEnd = scanPos;
	               return true;

		           }

		           return false;
		       }
	
	    @Override
	    public void reset()
	    {
	        // The next hasNext then reads from the first character again.
	        tokenStart = 0;
	        tokenEnd = 0;
	    }

    @Override
    public void dispose()
    {
    }
	
	    private boolean isDelimiter(char ch)
	    {
	        switch (ch)
	        {
	            case ' ':
	            case '\r':
	            case '\n':
	            case '(':
	            case ')':
                case '[':
                case ']':
	                return true;
	
		            default:
	                return false;
	        }
	    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next()
    {
        // Does not advance the cursors; only hasNext and the other scanning methods move them.
        return currentToken();
    }
        }
