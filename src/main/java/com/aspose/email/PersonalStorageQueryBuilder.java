/*
 * Builds personal-storage queries on top of MailQueryBuilder. Eight comparison fields, each
 * constructed with this builder as its owner, are exposed through getters. The query methods
 * format MailQuery strings from QueryTokens and message data, and each records what it builds in
 * getQueries(). buildFlagsQuery records one query per selected flag but returns a combined query
 * that it does not record. hasFlags and hasNoFlags differ only in the boolean written into each
 * flag query.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class PersonalStorageQueryBuilder extends MailQueryBuilder
{
	/**
	 * Every field is final and created once in the constructor, so repeated getter calls return
	 * the same field object bound to this builder.
	 */
	private final StringComparisonField messageClass;
	private final StringComparisonField containerClass;
	private final StringComparisonField folderName;
	private final IntComparisonField contentsCount;
	private final IntComparisonField unreadContentsCount;
	private final IntComparisonField messageSize;
	private final IntComparisonField importance;
	private final StringComparisonField messageId;

	public PersonalStorageQueryBuilder()
	{
		this.messageClass = new StringComparisonField(StringDecoder.decodeString(new byte[] {}), this);
		this.messageSize = new IntComparisonField(StringDecoder.decodeString(new byte[] {}), this);
		this.importance = new IntComparisonField(StringDecoder.decodeString(new byte[] {}), this);
		this.containerClass = new StringComparisonField(StringDecoder.decodeString(new byte[] {}), this);
		this.folderName = new StringComparisonField(StringDecoder.decodeString(new byte[] {}), this);
		this.contentsCount = new IntComparisonField(StringDecoder.decodeString(new byte[] {}), this);
		this.unreadContentsCount = new IntComparisonField(StringDecoder.decodeString(new byte[] {}), this);
		this.messageId = new StringComparisonField(StringDecoder.decodeString(new byte[] {}), this);
	}
	
	public StringComparisonField getMessageId()
	{
		return this.messageId;
	}
	
	public StringComparisonField getMessageClass()
	{
		return this.messageClass;
	}
	
	public IntComparisonField getMessageSize()
	{
		return this.messageSize;
	}
	
	public IntComparisonField getImportance()
	{
		return this.importance;
	}
	
	public StringComparisonField getContainerClass()
	{
		return this.containerClass;
	}
	
	public StringComparisonField getFolderName()
	{
		return this.folderName;
	}
	
	public IntComparisonField getContentsCount()
	{
		return this.contentsCount;
	}
	
	public IntComparisonField getUnreadContentsCount()
	{
		return this.unreadContentsCount;
	}
	
	/**
	 * Returns null and adds nothing unless the message properties hold key 0x710102L and at least
	 * one of 0x70001FL or 0x70001EL. A null relatedMessage throws NullPointerException at the
	 * first getProperties call.
	 */
	public MailQuery findConversationThread(MessageInfo relatedMessage)
	{
		if (!relatedMessage.getProperties().containsKey(0x710102L) || (!relatedMessage.getProperties().containsKey(0x70001FL) && !relatedMessage.getProperties().containsKey(0x70001EL)))
		{
			return null;
		}
		// When both keys are present, 0x70001FL is used rather than 0x70001EL.
		String utf8EncodedTopic = ((relatedMessage.getProperties().containsKey(0x70001FL)) ? relatedMessage.getProperties().get_Item(0x70001FL).getString() : relatedMessage.getProperties().get_Item(0x70001EL).getString());
		String topicQuery = com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[]
								{ StringDecoder.decodeString(new byte[] {}), utf8EncodedTopic, QueryTokens.topicSuffix });
		String threadIndex = ConversationIndex.readThreadIndex(relatedMessage.getProperties());
		String indexQuery = com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {});
		// The topic part and the index part are joined with QueryTokens.conjunction; the result is
		// added to getQueries() and also returned.
		MailQuery query = new MailQuery(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[]{topicQuery, QueryTokens.conjunction, indexQuery}), false);
		this.getQueries().addItem(query);
		return query;
	}
	
	public MailQuery hasFlags(long flags)
	{
		return buildFlagsQuery(flags, true);
	}
	
	public MailQuery hasNoFlags(long flags)
	{
		return buildFlagsQuery(flags, false);
	}
	
	/**
	 * These take no arguments and pass no values to the format. Each call adds a new query to
	 * getQueries(), even if an equal one was added before.
	 */
	public MailQuery hasSubfolders()
	{
		MailQuery query = new MailQuery(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[]
								{ }), false);
		this.getQueries().addItem(query);
		return query;
	}
	
	public MailQuery hasNoSubfolders()
	{
		MailQuery query = new MailQuery(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[]
								{ }), false);
		this.getQueries().addItem(query);
		return query;
	}
	
	/**
	 * Walks every value of MapiMessageFlags and keeps those whose bit is set in flags; bits that
	 * match no enum value are ignored. A selected value that has no switch case throws
	 * ArgumentOutOfRangeException, possibly after earlier flag queries were already added to
	 * getQueries().
	 */
	private MailQuery buildFlagsQuery(long flags, boolean hasFlags)
	{
		String flagsQuery = com.aspose.email.internal.core.StringFormatter.EMPTY;
		Iterable values = com.aspose.email.system.Enum.getValues(com.aspose.email.internal.eh.Operators.getEnumType(MapiMessageFlags.class));
		int count = 0;

		for (Long value : (Iterable<Long>) values)
		{
			long flag = value;
			if ((flags & flag) == 0)
			{
				continue;
			}
			String flagName;
			switch ((int)flag)
			{
			case 1:
				flagName = StringDecoder.decodeString(new byte[] {});
				break;
			case 2:
				flagName = StringDecoder.decodeString(new byte[] {});
				break;
			case 8:
				flagName = StringDecoder.decodeString(new byte[] {});
				break;
			case 16:
				flagName = StringDecoder.decodeString(new byte[] {});
				break;
			case 32:
				flagName = StringDecoder.decodeString(new byte[] {});
				break;
			case 64:
				flagName = StringDecoder.decodeString(new byte[] {});
				break;
			case 128:
				flagName = StringDecoder.decodeString(new byte[] {});
				break;
			case 256:
				flagName = StringDecoder.decodeString(new byte[] {});
				break;
			case 512:
				flagName = StringDecoder.decodeString(new byte[] {});
				break;
			case 1024:
				flagName = StringDecoder.decodeString(new byte[] {});
				break;
			default:
				throw new ArgumentOutOfRangeException();
			}
			String flagQuery = com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[]
							{ flagName, Boolean.valueOf(hasFlags), QueryTokens.flagSuffix });
			MailQuery item = new MailQuery(flagQuery, false);
			this.getQueries().addItem(item);
			// The first flag query starts the string, and each later one is formatted together
			// with QueryTokens.conjunction and appended. For example, flags 9 (1 | 8) add two
			// queries to getQueries() and bring count to 2.
			flagsQuery = com.aspose.email.internal.core.StringFormatter.concat(flagsQuery, (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(flagsQuery)) ? flagQuery : com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[]
							{ QueryTokens.conjunction, flagQuery }));
			count++;
		}

		// With exactly one flag the string is used as is. With zero or several flags it is passed
		// through one more format, so flags 0 yields a wrapped empty string.
		if (count != 1)
		{
			return new MailQuery(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[]
							{ flagsQuery }), false);
		}
		return new MailQuery(flagsQuery, false);
	}
}
