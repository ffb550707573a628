/*
 * A recursive-descent parser turns the TemplateLexer's token stream into a list of nodes, keeping
 * one token of lookahead in current. parse collects top-level nodes until the end token arrives.
 * Expressions descend by precedence: the 19 level, then 20, then 21/22, then 23–26, then primaries
 * with postfix member, call and index chains. A failed braced expression is rolled back through a
 * lexer checkpoint and emitted as text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DoubleConverter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.EnumExtensions;

class TemplateParser
{
	private TemplateLexer	lexer;
	/**
	 * Lookahead token: peek returns it, and advance or expect consumes it and loads the next one.
	 */
	private Token	current;
	/**
	 * Reused across parse calls; parse clears it and returns this same list.
	 */
	private IntPairList	document;
	
	public TemplateParser(TemplateLexer lexer)
	{
		this.lexer = lexer;
		this.document = new IntPairList();
	}
	
	/**
	 * Returns the token being consumed and loads the next one from the lexer.
	 */
	private Token advance()
	{
		Token result = current;
		this.current = this.lexer.nextToken();
		return result;
	}
	
	/**
	 * Consumes the current token before checking its type. A mismatch throws a ParseErrorException
	 * carrying the position of the token that is now current.
	 */
	private Token expect(int type)
	{
		Token result = current;
		this.current = this.lexer.nextToken();
		
		if (result.getType() == type)
			return result;
		else
			throw new ParseErrorException(StringFormatter.concat(new String[]{}), this.current.getColumn(), this.current.getLine());
	}
	
	private Token peek()
	{
		return this.current;
	}
	
	public IntPairList parse()
	{
		this.document.clear();
		// Primes the lookahead; the loop stops at the first null node, which parseNode returns for
		// type 0.
		this.advance();
		
		while (true)
		{
			IntPair node = this.parseNode();
			if (node != null)
				this.document.add(node);
			else
				break;
		}
		
		return this.document;
	}
	
	private IntPair parseNode()
	{
		// Type 3 gives a text node, 4 a section tag, 7 an if tag, 9 a braced expression, and 0
		// ends input; any other type throws.
		switch (this.peek().getType())
		{
			case 3:
			{
				TextNode node = new TextNode(this.peek().getColumn(),
						this.peek().getLine(),
						this.peek().getText());
				
				this.advance();
				return node;
			}
			
			case 4:
				return this.parseSectionTag();
			
			case 7:
				return this.parseIfTag();
			
			case 9:
			{
				// Both lexer state and lookahead are saved so a failed expression can be undone;
				// copy keeps the saved checkpoint independent of the live state.
				Checkpoint checkpoint = this.lexer.saveState().copy();
				Token currentbak = this.current;
				
				try
				{
					return this.parseBracedExpression();
				}
				catch (ParseErrorException ex)
				{
					// not a valid expression: rewind and emit the opening token as plain text
					this.current = currentbak;
					// With mode reset to 0, the lexer rescans the input after the opening token.
					// advance drops that opening token, and the text node joins a decoded prefix
					// with the rescanned token's text, which is then consumed.
					checkpoint.mode = 0;
					this.lexer.restoreState(checkpoint.copy());
					this.advance();
					
					TextNode node = new TextNode(this.peek().getColumn(),
							this.peek().getLine(),
							StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), this.peek().getText()}));
					
					this.advance();
					return node;
				}
			}
			
			case 0:
				return null;
				
			default:
				throw new ParseErrorException(StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), EnumExtensions.toString(Opcode.class, this.peek().getType())}), this.peek().getColumn(), this.peek().getLine());
		}
	}
	
	/**
	 * Accepts the sequence 7, identifier (2), 5 and keeps only the identifier's text and position.
	 */
	private LiteralNode parseIfTag()
	{
		this.expect(7);
		Token identToken = this.expect(2);
		this.expect(5);
		return new LiteralNode(identToken.getColumn(), identToken.getLine(), identToken.getText() );
	}
	
	/**
	 * Requires 9 before and 10 after the expression; any mismatch throws, which parseNode relies
	 * on to fall back to text.
	 */
	private SizedRecord parseBracedExpression()
	{
		this.expect(9);
		SizedRecord result = this.parseExpression();
		this.expect(10);
		return result;
	}
	
	/**
	 * Parses 4 and an identifier, then one branch per following identifier token. The tag must
	 * close with 5, or with 6, which also flags the group.
	 */
	private GroupNode2 parseSectionTag()
	{
		this.expect(4);
		Token identToken = this.expect(2);
		GroupNode2 result = new GroupNode2(identToken.getColumn(), identToken.getLine(),
				identToken.getText());
		
		while (this.peek().getType() == 2)
			result.getItems().add(this.parseSectionBranch());
		
		if (this.peek().getType() == 5)
			this.advance();
		else if (this.peek().getType() == 6)
		{
			this.advance();
			result.setFlagged(true);
		}
		else
			throw new ParseErrorException(StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(Opcode.class, this.peek().getType())}), this.peek().getColumn(), this.peek().getLine());
		
		return result;
	}
	
	/**
	 * A branch is an identifier, token 8, then a call expression opened by 27; anything else
	 * throws.
	 */
	private NamedValue parseSectionBranch()
	{
		Token identToken = this.expect(2);
		this.expect(8);
		Object targetExpression = null;
		
		if (this.peek().getType() == 27)
		{
			SizedRecord valueExpression = this.parseCallExpression();
			return new NamedValue(identToken.getText(), valueExpression);
		}
		else
			throw new ParseErrorException(StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(Opcode.class, this.peek().getType()), StringDecoder.decode(new byte[]{})}), this.peek().getColumn(), this.peek().getLine());
	}
	
	/**
	 * Collects parts between 27 and 28. Each 29 becomes a call argument, each 9 starts a nested
	 * braced expression, and reaching type 0 first throws. Example: 27, 29, 9 … 10, 28 returns a
	 * two-part call expression, while 27, 29, 28 returns just the argument.
	 */
	private SizedRecord parseCallExpression()
	{
		Token startToken = this.expect(27);
		CallExpression2 result = new CallExpression2(startToken.getColumn(),
				startToken.getLine());
		
		while (true)
		{
			Token token = this.peek();
			if (token.getType() == 28)
			{
				this.advance();
				// a single part stands for itself
				if (result.size() == 1)
					return result.get(0);
				return result;
			}
			else if (token.getType() == 0)
				throw new ParseErrorException(StringDecoder.decode(new byte[]{}), token.getColumn(), token.getLine());
			else if (token.getType() == 29)
			{
				this.advance();
				result.add(new CallArgument(token.getColumn(), token.getLine(), token.getText()));
			}
			else if (token.getType() == 9)
			{
				SizedRecord argumentExpr = this.parseBracedExpression();
				result.add(argumentExpr);
			}
			else
				throw new ParseErrorException(StringFormatter.concat(new String[]{}), token.getColumn(), token.getLine());
		}
	}
	
	private SizedRecord parseExpression()
	{
		return this.parseLogicalOr();
	}
	
	/**
	 * Operators fold left at each level: a 19 b 19 c builds NodePair(NodePair(a, b), c), each pair
	 * positioned at its left operand.
	 */
	private SizedRecord parseLogicalOr()
	{
		SizedRecord left = this.parseLogicalAnd();
		
		while (this.peek().getType() == 19)
		{
			this.advance();
			SizedRecord right = this.parseLogicalAnd();
			left = new NodePair(left.getColumn(), left.getLine(), left, 19, right);
		}
		
		return left;
	}
	
	/**
	 * Token 20 binds tighter than 19, so a 19 b 20 c parses as a 19 (b 20 c).
	 */
	private SizedRecord parseLogicalAnd()
	{
		SizedRecord left = this.parseEquality();
		
		while (this.peek().getType() == 20)
		{
			this.advance();
			SizedRecord right = this.parseEquality();
			left = new NodePair(left.getColumn(), left.getLine(), left, 20, right);
		}
		
		return left;
	}
	
	/**
	 * Types 21 and 22 share one level, and the pair records which one was seen.
	 */
	private SizedRecord parseEquality()
	{
		SizedRecord left = this.parseAdditive();
		
		while ((this.peek().getType() == 21 || this.peek().getType() == 22))
		{
			Token op = this.advance();
			SizedRecord right = this.parseAdditive();
			left = new NodePair(left.getColumn(), left.getLine(), left, op.getType(), right);
		}
		
		return left;
	}
	
	/**
	 * Types 23 to 26 share the tightest binary level and take primaries as operands.
	 */
	private SizedRecord parseAdditive()
	{
		SizedRecord left = this.parsePrimary();
		
		while ((this.peek().getType() == 23 || this.peek().getType() == 25 ||
				this.peek().getType() == 24 || this.peek().getType() == 26))
		{
			Token op = this.advance();
			SizedRecord right = this.parsePrimary();
			left = new NodePair(left.getColumn(), left.getLine(), left, op.getType(), right);
		}
		
		return left;
	}
	
	/**
	 * A primary is a call expression (27), an identifier with optional arguments and postfix
	 * chain, an integer (15), a decimal (16), or a parenthesized expression (11 … 12).
	 */
	private SizedRecord parsePrimary()
	{
		if (this.peek().getType() == 27)
			return this.parseCallExpression();
		
		if (this.peek().getType() == 2)
		{
			Token identToken = this.advance();
			
			SizedRecord[] arguments = null;
			SizedRecord result;
			
			// An identifier followed by 11 becomes a CompositeToken with arguments; otherwise it
			// becomes a NamedRange.
			if (this.peek().getType() == 11)
			{
				this.advance();
				arguments = this.parseArguments();
				this.expect(12);
				
				result = new CompositeToken(identToken.getColumn(),
						identToken.getLine(),
						identToken.getText(),
						arguments);
			}
			else
				result = new NamedRange(identToken.getColumn(),
						identToken.getLine(),
						identToken.getText());
			
			// Token 13 plus an identifier adds a member access, or a call when arguments follow,
			// on the result so far; 17 … 18 wraps it in an index. Example: a 13 b 17 1 18 yields
			// IndexExpression(MemberExpression(a, b), 1).
			while ((this.peek().getType() == 13 || this.peek().getType() == 17))
			{
				if (this.peek().getType() == 13)
				{
					this.advance();
					identToken = this.expect(2);
					
					if (this.peek().getType() == 11)
					{
						this.advance();
						arguments = this.parseArguments();
						this.expect(12);
						
						result = new CallExpression(identToken.getColumn(), identToken.getLine(), result, identToken.getText(), arguments);
					}
					else
						result = new MemberExpression(identToken.getColumn(), identToken.getLine(), result, identToken.getText());
				}
				else
				{
					Token tok = this.peek();
					this.advance();
					SizedRecord indexExpression = this.parseExpression();
					this.expect(18);
					
					result = new IndexExpression(tok.getColumn(), tok.getLine(), result, indexExpression);
				}
			}
			
			return result;
		}
		
		if (this.peek().getType() == 15 )
		{
			// The literal is read before advance, while its token is still current.
			int value = IntConverter.parse(this.peek().getText());
			IndexedRecord num = new IndexedRecord(this.peek().getColumn(), this.peek().getLine(), value );
			this.advance();
			return num;
		}
		
		if (this.peek().getType() == 16)
		{
			double decimalVal = DoubleConverter.parse(this.peek().getText());
			WeightedPair decimal = new WeightedPair(this.peek().getColumn(), this.peek().getLine(), decimalVal );
			this.advance();
			return decimal;
		}
		
		if (this.peek().getType() == 11)
		{
			this.advance();
			SizedRecord innerExpr = this.parseExpression();
			this.expect(12);
			return innerExpr;
		}
		
		throw new ParseErrorException(StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(Opcode.class, this.peek().getType()), StringDecoder.decode(new byte[]{})}), this.peek().getColumn(), this.peek().getLine());
	}
	
	private SizedRecord[] parseArguments()
	{
		RecordCollection args = new RecordCollection();
		// Loops until 12 is the lookahead, so an empty list gives an empty array. Every argument
		// after the first must follow a 14, and the closing 12 is left for the caller to expect.
		for (int i = 0; this.peek().getType() != 12; i++)
		{
			if (i > 0)
				this.expect(14);
			
			args.addRecord(this.parseExpression());
		}
		return args.toArray();
	}
}
