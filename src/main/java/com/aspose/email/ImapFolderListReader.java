/*
 * Sends a folder-listing command over the session connection and parses the untagged replies into
 * a collection of folder entries. sendCommand writes the command name, an optional selection list
 * built from attribute bits, the argument from getArgument and an optional trailing list built
 * from option bits, then CRLF. onFinish runs after the results arrive. It clears the collection,
 * then builds one entry for each result whose name token matches this command, using that result's
 * flags, delimiter and name.
 */
package com.aspose.email;

class ImapFolderListReader extends ImapCommand
{
	private volatile String mailboxName;
	private volatile String pattern;
	/**
	 * A bit set in which 0x4, 0x2 and 0x1 each add one item to the parenthesised selection list in
	 * sendCommand; a value of 0 leaves the list out.
	 */
	private int attributeFlags;
	/**
	 * A bit set for the trailing list in which 0x2 and 0x1 each add one item; a value of 0 leaves
	 * the list out.
	 */
	private int selectOptions;

	/**
	 * Filled by onFinish and handed out as is by getFolders.
	 */
	private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();

	public ImapFolderListReader(ImapSession session, String mailboxName, String pattern)
	{
		// Passes zero attributes and zero options, so sendCommand writes neither optional list.
		this(session, mailboxName, pattern, 0, 0);
	}

	public ImapFolderListReader(ImapSession session, String mailboxName, String pattern, int attributes, int selectOptions)
	{
		super(StringDecoder.decodeString(new byte[]{}), session);
		this.mailboxName = mailboxName;
		this.pattern = pattern;
		this.attributeFlags = attributes;
		this.selectOptions = selectOptions;
	}

	public int getAttributes() { return attributeFlags; }

	public int getSelectOptions() { return selectOptions; }

	public ImapFolderInfoCollection getFolders()
	{
		return folders;
	}


	@Override
	public void sendCommand()
	{
		try
		{
			BufferWriter bw = new BufferWriter();
			bw.appendString(getFolderName());
			bw.appendChar(' ');
			bw.appendString(getName2());
			if (getAttributes() != 0)
			{
				bw.appendChar(' ');
				bw.appendChar('(');
				// Counts the items already written so that a space goes only between items. For
				// example, bits 0x4|0x1 give two items with one space between them.
				int readAttrCount = 0;
				if ((getAttributes() & 0x4) == 0x4)
				{
					readAttrCount++;
					bw.appendString(StringDecoder.decodeString(new byte[]{}));
				}
				if ((getAttributes() & 0x2) == 0x2)
				{
					if (readAttrCount > 0)
						bw.appendChar(' ');
					readAttrCount++;
					bw.appendString(StringDecoder.decodeString(new byte[]{}));
				}
				if ((getAttributes() & 0x1) == 0x1)
				{
					if (readAttrCount > 0) bw.appendChar(' ');
					bw.appendString(StringDecoder.decodeString(new byte[]{}));
				}
				bw.appendChar(')');
			}

			bw.appendChar(' ');
			bw.appendString(getArgument());
			// The opening text of this list comes from a decoded string, and the block ends it
			// with ')'.
			if (getSelectOptions() != 0)
			{
				bw.appendString(StringDecoder.decodeString(new byte[]{}));
				int readAttrCount = 0;
				if ((getSelectOptions() & 0x2) == 0x2)
				{
					readAttrCount++;
					bw.appendString(StringDecoder.decodeString(new byte[]{}));
				}
				if ((getSelectOptions() & 0x1) == 0x1)
				{
					if (readAttrCount > 0)
						bw.appendChar(' ');
					readAttrCount++;
					bw.appendString(StringDecoder.decodeString(new byte[]{}));
				}
				bw.appendChar(')');
			}
			bw.appendBytes(CRLF);
			getConnection().writeAll(bw.toByteArray());
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure while building or writing is wrapped, with the original
			// exception kept as the cause.
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
		finally
		{
			// Sets the finished flag whether the write succeeded or threw.
			setFinished(true);
		}
	}


	@Override
	public String getArgument()
	{
		// A null pattern is looked up as a decoded empty-input string. Patterns at keyword index 0
		// or 1 are formatted as given, and any other pattern is encoded as a mailbox name.
		switch (attributeKeywords.getIndex(pattern == null ? StringDecoder.decodeString(new byte[0]) : pattern))
		{
			case 0:
			case 1:
				// Without a mailbox name only the pattern is formatted. Otherwise the encoded
				// mailbox name and the session's default folder name are included as well.
				if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(mailboxName))
					return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { pattern } );
				else
					return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { MailboxNameEncoder.encodeMailboxName(mailboxName), getSession().getDefaultFolderName(), pattern} );
			default:
				// mailboxName is encoded here even when it is null or empty; encodeMailboxName
				// returns such input unchanged.
				return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { MailboxNameEncoder.encodeMailboxName(mailboxName), MailboxNameEncoder.encodeMailboxName(pattern), getSession().getDefaultFolderName() } );
		}
	}

	@Override
	public void onFinish()
	{
		// Clearing first means a repeated onFinish replaces the entries rather than adding to
		// them.
		folders.clear();
		for (int i = 0; i < getResults().length; i++)
		{
			ImapBodyPart bodyPart = getResults()[i];
			// Results at index 1 are listing lines to parse and results at index 2 are error
			// replies; all other results are ignored.
			switch (bodyPart.getIndex())
			{
				case 1:
				{
					ImapTokenReader tr = bodyPart.wrapFormatted();
					// The first hasNext steps onto the first token, and the second moves to the
					// token that is compared with the command name.
					tr.hasNext();
					if (tr.hasNext())
					{
						// The comparison ignores case; a line whose token names a different
						// command adds no entry.
						boolean match = (com.aspose.email.internal.core.StringFormatter.compare(tr.currentToken(), getName2(), true) == 0);
						if (match)
						{
							// setName below sets the real name once the name token has been read.
							ImapFolderInfo folderInfo = new ImapFolderInfo(StringDecoder.decodeString(new byte[0]));

							// read flags list
							if (tr.readParenGroup() && !tr.isNil())
							{
								ImapTokenReader flagReader = new ImapTokenReader(tr.currentToken());
								while (flagReader.hasNext())
								{
									// A nil token is skipped, and the hasNext in the loop header
									// moves past it.
									if (flagReader.isNil())
										continue;
									// Keyword indexes 2 to 18 set folder properties, with 6 to 13
									// mapping to folder types 1 to 8. Flags that are not in the
									// table are ignored.
									switch (attributeKeywords.getIndex(flagReader.currentToken()))
									{
										case 2:
											folderInfo.setNoInferiors(true);
											break;
										case 3:
											folderInfo.setSelectable(false);
											break;
										case 4:
											folderInfo.setMarked(true);
											break;
										case 5:
											folderInfo.setMarked(false);
											break;
										case 6:
											folderInfo.setFolderType(1);
											break;
										case 7:
											folderInfo.setFolderType(2);
											break;
										case 8:
											folderInfo.setFolderType(3);
											break;
										case 9:
											folderInfo.setFolderType(4);
											break;
										case 10:
											folderInfo.setFolderType(5);
											break;
										case 11:
											folderInfo.setFolderType(6);
											break;
										case 12:
											folderInfo.setFolderType(7);
											break;
										case 13:
											folderInfo.setFolderType(8);
											break;
										case 14:
											folderInfo.setSubscribed(false);
											break;
										case 15:
											folderInfo.setSubscribed(true);
											break;
										case 16:
											folderInfo.setRemote(true);
											break;
										case 17:
											folderInfo.setNonExistent(true);
											break;
										case 18:
											folderInfo.setHasSpecialUse(true);
											break;
										default:
											break;
									}
								}
							}

							// After the flag group, the next two tokens are the hierarchy
							// delimiter and the folder name.
							tr.hasNext();
							folderInfo.setDelimiter(tr.currentToken());
							tr.hasNext();
							// When the name token matches this pattern, the name is taken from the
							// result's first literal chunk instead of from the token text.
							com.aspose.email.internal.regex.Match nameMatch = new com.aspose.email.internal.regex.Regex(StringDecoder.decodeString(new byte[]{}), 0).match(tr.currentToken());
							byte[] literal = new byte[0];
							if (bodyPart.getChunks().size() > 0)
							{
								byte[] firstLiteral = bodyPart.getChunks().get_Item(0);
								// A null first chunk is treated as empty, which decodes to an
								// empty name.
								if (firstLiteral == null)
									firstLiteral = new byte[0];
								literal = firstLiteral;
							}
							folderInfo.setName(MailboxNameEncoder.decodeMailboxName(nameMatch.isSuccess() ? com.aspose.email.internal.text.TextEncoding.getUtf8().getString(literal) : tr.currentToken()));
							folders.add(folderInfo);
						}
					}

					break;
				}
				case 2:
					// error parsing response
					if (bodyPart.getLength() == 2)
						throw new ImapException(getResults()[i].getLength(), getResults()[i].getFormattedText());
					break;
				default:
					break;
			}
		}
	}


	/**
	 * The order matters. Indexes 0 and 1 are matched against the list pattern in getArgument, and
	 * indexes 2 to 18 are matched against flag keywords in onFinish.
	 */
	private static final com.aspose.email.internal.runtime.NameIndexMap attributeKeywords =
		new com.aspose.email.internal.runtime.NameIndexMap(
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}),
				StringDecoder.decodeString(new byte[]{}));
}
