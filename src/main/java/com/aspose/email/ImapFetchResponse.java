/*
 * Runs a fetch-style IMAP command whose progress is a stack of integer states, and turns the
 * server's reply into either a raw body stream or a tree of MIME parts. The constructor pushes
 * state 0. getArgument accepts only states 1 and 2 and throws for any other, including that
 * initial 0. onFinish picks the parser from the same top-of-stack state: parseBody for 1,
 * parseParts for 2. parseParts hands each parenthesized body structure to the recursive
 * parseBodyPart, which uses appendParams for parameter lists. The command counts as finished once
 * it is canceled, records an error, or its state stack is empty.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.LongConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.io.MemoryStream;

class ImapFetchResponse extends DefaultCommand
{
	public ImapFetchResponse(ImapSession session)
	{
		super(session);
		// The stack must start non-empty; currentState reports an empty stack as
		// Integer.MAX_VALUE, which isFinished treats as done.
		pushState(0);
	}

	@Override
	public boolean isFinished()
	{
		return this.isCanceled() || getErrorInfo() != null || this.currentState() == Integer.MAX_VALUE;
	}
	
	/**
	 * In parseBody, 1 selects Base64 decoding and 0 selects quoted-printable; any other value,
	 * including the initial -1, keeps the bytes as received.
	 */
	protected volatile int compression = -1;

	protected int currentState()
	{
		// Lock on the stack so that a peek, push or pop from one thread never interleaves with
		// another thread's.
		synchronized(stateQueue)
		{
			return stateQueue.size() == 0 ? Integer.MAX_VALUE : stateQueue.peek();
		}
	}	

	protected void pushState(int state)
	{
		synchronized(stateQueue)
		{
			stateQueue.push(state);
		}
	}	

	protected int popState()
	{
		synchronized(stateQueue)
		{
			// An empty stack gives the same Integer.MAX_VALUE sentinel instead of throwing.
			return stateQueue.size() == 0 ? Integer.MAX_VALUE : stateQueue.pop();
		}
	}
	
	protected volatile int sequenceNumber;
	
	protected volatile String responseText;
	
	/**
	  * Gets the raw body. 
	 
	*/
	
	protected volatile MemoryStream body;
	
	/**
	  * Gets the body. 
	 
	*/
	
	protected volatile MimePart2 bodyPart;		
	
	/**
	 * Maps a lowercased token to the position of the matching name given to the constructor; in
	 * parseParts, 0 means the next token is the part name and 1 means a parenthesized body
	 * structure follows.
	 */
	private static final NameIndexMap headerIndex = new NameIndexMap(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
	
	protected volatile String partName;
	
	/**
	 * Used as a stack: the top element is the current state.
	 */
	private final GenericStack<Integer> stateQueue = new GenericStack<Integer>();

	@Override
	public String getArgument()
	{
		switch (currentState())
		{
			case 1:
			    // State 1 has two argument shapes: only the sequence number when responseText is
			    // null or empty, otherwise the sequence number followed by responseText.
			    return StringFormatter.isNullOrEmpty(this.responseText) ? StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { TypeConverter.box(Integer.valueOf(sequenceNumber)) }) : StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { TypeConverter.box(Integer.valueOf(sequenceNumber)), responseText });
			case 2:
				return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { TypeConverter.box(Integer.valueOf(sequenceNumber)) });
		}

		// Reached for any other state, including the 0 pushed by the constructor.
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(Integer.valueOf(this.currentState())));
	}
	
	@Override
	public void onFinish()
	{
		try
		{
			// The state is only read here, not popped.
			switch (currentState())
			{
				case 1:
					this.parseBody();
					break;
				case 2:
					this.parseParts();
					break;
			}
		}
		catch(RuntimeException ex)
		{
			// Any runtime failure while parsing is rethrown as an ImapException, with the original
			// kept as its cause.
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
	}		
	
	private void parseBody()
	{
		// Only the first chunk of the first response is used; a missing or null chunk counts as no
		// data.
		ImapBodyPart part = this.getResponses()[0];
		byte[] b = new byte[0];
		if (part.getChunks().size() > 0)
		{
			b = part.getChunks().get_Item(0);
			if (b == null)
				b = new byte[0];
		}

		// Empty data gives an empty stream whatever the compression setting.
		if (b.length == 0)
			body = new MemoryStream(new byte[0]);
		else if (this.compression != 1 && this.compression != 0)
			body = new MemoryStream(b);
		else
		{
			MemoryStream ms = new MemoryStream(b);
			MemoryStream eb = new MemoryStream();
			(this.compression == 1 ? (Base64Codec) new Base64Decoder() : new QuotedPrintableDecoder()).transform(ms, eb);
			// Rewind so that readers of body start at the first decoded byte, not at the end left
			// by transform.
			eb.seek(0L, 0);
			body = eb;
		}
	}

	void parseParts()
	{
		// Reset first, so a reply without a body structure leaves bodyPart null rather than a
		// value from an earlier run.
		this.bodyPart = null;
		for (int i = 0; i < this.getResponses().length; ++i)
		{
			// Responses with index 1 are scanned token by token; a response with index 2 and
			// length 2 aborts the parse with an ImapException carrying that length and its text.
			switch (this.getResponses()[i].getIndex())
			{
				case 1:
					ImapTokenReader tr = this.getResponses()[i].wrapFormatted();
					while (tr.hasNext())
					{
						String token = tr.currentToken();
						// A null token is replaced so that lowercasing and the name lookup never
						// receive null.
						if (token == null) token = StringDecoder.decodeString(new byte[0]);
						switch (headerIndex.indexOf(StringFormatter.toLowerCase(token)))
						{
							case 0:
								// Step past the name to its value token.
								tr.hasNext();
								this.partName = tr.currentToken();
								break;
							case 1:
								// readParenGroup consumes a whole parenthesized group and exposes
								// its content as the current token; the top-level structure is
								// parsed with the part-name argument given on this line.
								if (tr.readParenGroup())
									this.bodyPart = this.parseBodyPart(tr.currentToken(), StringDecoder.decodeString(new byte[0]));
								break;
						}
					}
					break;
				case 2:
					if(this.getResponses()[i].getLength() == 2)
						throw new ImapException(this.getResponses()[i].getLength(), this.getResponses()[i].getText());
					break;
			}
		}
	}

	/**
	 * Recursively parses one body-structure group into a MimePart2, or into a MultiPart whose
	 * children come from the leading nested groups; spartName becomes the part's file name.
	 */
	private MimePart2 parseBodyPart(String stxt, String spartName)
	{
		MimePart2 part;
		String mimeType;
		ImapTokenReader str = new ImapTokenReader(stxt);

		// A leading group marks a multipart entity, and each consecutive group is one child.
		// Children get their 1-based position as their name at the top level; when nested, the
		// name is formatted from the parent's name and that position.
		if (str.readParenGroup()) // multi part entity
		{
			part = new MultiPart();
			for (int i = 1; true; ++i)
			{
				String pname = StringFormatter.isNullOrEmpty(spartName) ? IntConverter.toString(i) : StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { spartName, TypeConverter.box(Integer.valueOf(i)) });
				((MultiPart) part).getChildren().addItem(this.parseBodyPart(str.currentToken(), pname));
				if (!str.readParenGroup())
					break;
			}
			// Multipart entities use a fixed type name; a single part instead reads it from its
			// first token.
			mimeType = StringDecoder.decodeString(new byte[] {});
		}
		else // not a multipart entity
		{
			part = new MimePart2();
			str.hasNext();
			mimeType = StringFormatter.normalize(str.currentToken());
		}

		part.setFileName(spartName);

		/* subtype */
		str.hasNext();
		
		StringAccumulator ct = new StringAccumulator();
		// The content type is built from the type name and the normalized subtype token.
		ct.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] { mimeType, StringFormatter.normalize(str.currentToken()) });

		// The parameter list is optional. When no group is present, one token is consumed, except
		// for the type name compared below.
		if (str.readParenGroup())
		{
			appendParams(ct, str.currentToken());
		}
		else
		{
			if (!StringFormatter.areEqual(StringDecoder.decodeString(new byte[] {}), mimeType, (short) 5))
				str.hasNext();
		}
		part.setContentType(new ContentType(ct.toString()));

		// Parts whose type name differs from the fixed value read their fields in this order:
		// content id, boundary, encoding, size, position, then an optional index. A NIL token
		// leaves the matching field unset.
		if (!StringFormatter.areEqual(StringDecoder.decodeString(new byte[] {}), mimeType, (short) 5))
		{
			str.hasNext();
			if (!str.isNil())
				part.setContentId(str.currentToken());

			str.hasNext();
			if (!str.isNil())
				part.setBoundary(str.currentToken());

			str.hasNext();
			if (!str.isNil())
				part.setEncoding(str.currentToken());

			str.hasNext();
			// tryParse writes into a one-element array; if parsing fails, the value stays 0.
			long[] size = {0L};
			LongConverter.tryParse(str.currentToken(), size);
			part.setSize(size[0]);

			str.hasNext();
			int[] position = {0};
			IntConverter.tryParse(str.currentToken(), position);
			part.setPosition(position[0]);

			// If the tokens end after the position, the part is returned without an index or a
			// disposition.
			if (!str.hasNext()) return part;
			int[] index = {0};
			IntConverter.tryParse(str.currentToken(), index);
			part.setIndex(index[0]);
		}

		// The disposition group holds its type token and an optional nested parameter group.
		if (str.readParenGroup())
		{
			ImapTokenReader strCD = new ImapTokenReader(str.currentToken());
			strCD.hasNext();
			StringAccumulator cd = new StringAccumulator(strCD.currentToken());
			if (strCD.readParenGroup())
			{
				appendParams(cd, strCD.currentToken());
			}
			part.setContentDisposition(new ContentDisposition(cd.toString()));
		}
		else
		{
			// With no disposition group and no further token, parsing stops here.
			if (!str.hasNext()) return part;
		}
		if (str.readParenGroup() || str.hasNext())
		{
			// NOTE: Language can be a parenthesis with possible comments at the end.

			if (str.readParenGroup() || str.hasNext())
			{
			}
		}
		return part;
	}

	/**
	 * Reads alternating name and value tokens and appends them to ct, normalizing names and
	 * keeping values as given. A trailing name with no value is appended alone.
	 */
	private void appendParams(StringAccumulator ct, String paramString)
	{
		// A null accumulator is rejected before any token is read.
		if (ct == null) throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {})); 
		ImapTokenReader str = new ImapTokenReader(paramString);

		while (str.hasNext())
		{
			ct.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] { StringFormatter.normalize(str.currentToken()) });
			if (str.hasNext())
				ct.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] { str.currentToken() });
		}
	}
}
