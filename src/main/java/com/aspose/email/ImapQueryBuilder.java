package com.aspose.email;

import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 <p>Builds the <strong>IMAP</strong> query string using the predefined filter strings.</p>
 <p>This class inherits the <strong>MailQueryBuilder</strong> class and adds the new fields which correspond to the <strong>IMAP</strong> search criteria.</p>
 */
public final class ImapQueryBuilder extends MailQueryBuilder
{
	ImapQueryBuilder(TextEncoding defaultEncoding)
	{
		super(defaultEncoding);
	}

	/**
	 <p>Initializes a new instance of the ImapQueryBuilder class.</p>
	 */
	public ImapQueryBuilder() {
		this((TextEncoding) null);
	}

	/**
	 <p>Initializes a new instance of the ImapQueryBuilder class.</p>

	 @param defaultEncoding The encoding used for non-Unicode strings in the query.
	 */
    public ImapQueryBuilder(Charset defaultEncoding) {
        this(TextEncoding.fromCharset(defaultEncoding));

    }
	
	/**
	 * Returns the <strong>IMAP</strong> message size filter.
	 * @return The <strong>IMAP</strong> message size filter.
	 */
	public IntComparisonField getMessageSize() {
		return messageSize;
	}
	private final IntComparisonField messageSize = new IntComparisonField(StringDecoder.decode(new byte[]{}), this);
	
	/**
	 *	Returns the <strong>IMAP</strong> UID filter.
	 * @return The <strong>IMAP</strong> UID filter.
	 */
	public SequenceSetField getUniqueId() {
		return uniqueId;
	}
	private final SequenceSetField uniqueId = new SequenceSetField(StringDecoder.decode(new byte[]{}), this);

	/**
	 	Returns the value of ESEARCH RETURN options for search query.
	 */
	public ESearchOptions getESearchParameters()
	{
		return this.eSearchParameters;
	}
	
	/**
	 	Sets the value of ESEARCH RETURN options for search query.
	 */
	public void setESearchParameters(ESearchOptions value)
	{
		this.eSearchParameters = value;
		this.eSearchParameters.createQuery(this);
	}
	private ESearchOptions eSearchParameters;
	
	/**
	 	Returns the modification sequence filter.
	 */
	public ModificationSequenceField getModSeq() 
	{
		return this.modSeq;
	}
	private final ModificationSequenceField modSeq = new ModificationSequenceField(this);

	/**
	 <p>Generates a query containing the specified system and user flags specified in a single argument.</p>

	 @param flags The message flags to be added to the filter object.
	 @return Generated query string.
	 */
	public MailQuery hasFlags(ImapMessageFlags flags)
	{
		return buildFlagsQuery(flags, true);
	}

	/**
	 <p>Generates a query NOT containing the specified system and user flags specified in a single argument.</p>

	 @param flags The message flags to be removed if they exist from the filter object.
	 @return Generated query string.
	*/
	public MailQuery hasNoFlags(ImapMessageFlags flags)
	{
		return buildFlagsQuery(flags, false);
	}

	/**
	 <p>Generates a query with SEARCH HEADER field value.</p>

	 @param fieldName <p>Mail message's field name.</p>
	 @param fieldValue <p>Mail message's field value.</p>
	 @return Mail Query.
	*/
	public MailQuery hasHeader(String fieldName, String fieldValue)
	{
		if (StringFormatter.isNullOrEmpty(fieldName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String query = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, fieldValue,
				DateComparisonOperator.INCLUDE_TOKEN});
		MailQuery mailQuery = new MailQuery(query, false);
		this.getQueries().addItem(mailQuery);	
		return mailQuery;
	}

	private MailQuery buildFlagsQuery(ImapMessageFlags flags, boolean include)
	{
		String query = StringFormatter.EMPTY;
		int count = 0;

		for (ImapMessageFlags flag : (Iterable<ImapMessageFlags>) ImapMessageFlags.getSystemFlags())
		{
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag), ImapMessageFlags.to_ImapMessageFlags(0L)))
			{
				String flagExpression = StringFormatter.format(StringDecoder.decode(new byte[]{}),
						new Object[]{ImapMessageFlags.op_BitwiseAnd(flags, flag), BooleanFormatter.toString(include),
						DateComparisonOperator.INCLUDE_TOKEN});
				getQueries().addItem(new MailQuery(flagExpression, false));
				query = StringFormatter.concat(query, StringFormatter.isNullOrEmpty(query) ? flagExpression :
						StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{DateComparisonOperator.JOIN_TOKEN, flagExpression}));
				count++;
			}
		}

		for (ImapMessageFlags flag : (Iterable<ImapMessageFlags>) ImapMessageFlags.getKeywordFlags())
		{
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag), ImapMessageFlags.to_ImapMessageFlags(0L)))
			{
				String flagExpression = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}), include ? DateComparisonOperator.INCLUDE_TOKEN : DateComparisonOperator.EXCLUDE_TOKEN,
						ImapMessageFlags.op_BitwiseAnd(flags, flag)});
				getQueries().addItem(new MailQuery(flagExpression, false));
				query = StringFormatter.concat(query, StringFormatter.isNullOrEmpty(query) ? flagExpression :
						StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{DateComparisonOperator.JOIN_TOKEN, flagExpression}));
				count++;
			}
		}

		MailQuery result = (count == 1) ? new MailQuery(query, false) : 
			new MailQuery(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{query}), false);

		return result;
	}
}
