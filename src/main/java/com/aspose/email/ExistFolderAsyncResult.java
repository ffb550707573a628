/*
 * Builds a command that names one folder and turns the server's reply into an ImapFolderInfo.
 * getArgument formats the encoded folder name and a list of items into the request, adding one
 * more item when the session reports condstore support. After the results are collected, onFinish
 * walks them: a status part can throw or end the parse with no info, and a data part is read key
 * by key into the counters of a new ImapFolderInfo. getFolderInfo is only meaningful once onFinish
 * has run, and it stays null until a data part is seen.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>Command that examines a folder and collects its status into {@link ImapFolderInfo}.</p>
 * 
 */
class ExistFolderAsyncResult extends ImapCommand {
	private volatile ImapFolderInfo folderInfo;

	/**
	 * 
	 *
	 *constructor
	 * @param session
	 * @param folderName
	 */
	public ExistFolderAsyncResult(ImapSession session, String folderName) {
		// Passes the command name and the owning session to ImapCommand.
		super(StringDecoder.decodeString(new byte[] {}), session);
		this.folderName = folderName;
	}

	@Override
	public String getArgument() {
		// The list starts from a fixed array of items, so later additions only extend that base
		// set.
		List<String> arguments = new List<String>();
		arguments.addRange(Array.toGenericList(new String[] {}));
		// getCondStoreSupported is a nullable Boolean, so the null test comes first to avoid
		// unboxing null; the extra item is added only when it is explicitly true.
		if ((getSession().getSettings().getCondStoreSupported() != null)
				&& getSession().getSettings().getCondStoreSupported()) {
			arguments.addItem(StringDecoder.decodeString(new byte[] {}));
		}

		StringAccumulator builder = new StringAccumulator();
		// The folder name goes through MailboxNameEncoder before it is placed into the format
		// pattern.
		builder.appendFormat(StringDecoder.decodeString(new byte[] {}),
				new Object[] { MailboxNameEncoder.encodeMailboxName(folderName) });
		int count = 0;
		for (String fetchItem : arguments) {
			// The separator is put before every item except the first: count++ yields 0 for the
			// first item, so it gets the empty-array string instead.
			builder.append((count++) > 0 ? StringDecoder.decodeString(new byte[] {}) : StringDecoder.decodeString(new byte[0]))
					.append(fetchItem);
		}

		builder.append(StringDecoder.decodeString(new byte[] {}));
		return builder.toString();
	}

	/**
	 * <p>Folder information.</p>
	 * @return  <p>ImapFolderInfo  ImapFolderInfo</p>
	 */
	public ImapFolderInfo getFolderInfo() {
		return folderInfo;
	}

	@Override
	public void onFinish() {
		// Cleared first so a result from an earlier run is never reported for this one.
		folderInfo = null;

		for (ImapBodyPart part : getResults()) {
			switch (part.getIndex()) {
			case 2:
				// A status part with length 2 becomes an ImapException; length 1 means the folder
				// yields no info, so parsing stops at once and getFolderInfo returns null.
				if (part.getLength() == 2)
					throw new ImapException(part.getLength(), part.getFormattedText());

				if (part.getLength() == 1) {
					folderInfo = null;
					return;
				}
				break;

			case 1: {
				ImapTokenReader reader = part.wrapFormatted();
				// The three leading tokens of the data line are stepped over and their results
				// ignored, so the reader sits just before the parenthesised group.
				reader.hasNext();
				reader.hasNext();
				reader.hasNext();

				// Created before the group is checked, so a reply without a group or with NIL
				// still yields an ImapFolderInfo holding only the folder name.
				folderInfo = new ImapFolderInfo(folderName);
				
				if (!reader.readParenGroup())
					break;
				
				if (reader.isNil())
					break;
				ImapTokenReader subReader = new ImapTokenReader(reader.currentToken());
				while (subReader.hasNext()) {
					// A key matching none of the six cases is skipped without consuming a token,
					// so the token after it is read as the next key.
					int key = keyIndex.indexOf(subReader.currentToken());
					switch (key) {
					case 0: {
						int[] out = { 0 };
						// hasNext consumes the value token before it is parsed; on a failed parse
						// the setter is not called and the earlier value is kept. For example, key
						// index 0 followed by 12 calls setTotalMessageCount(12).
						boolean parsed = subReader.hasNext() && TryParseHelper.tryParseInt32Array(subReader.currentToken(), out);
						int value = out[0];
						if (parsed) {
							folderInfo.setTotalMessageCount(value);
						}
						break;
					}
					case 1:
					{
						int[] out = { 0 };
						boolean parsed = subReader.hasNext() && TryParseHelper.tryParseInt32Array(subReader.currentToken(),out);
						int value = out[0];
						if (parsed) {
							folderInfo.setRecentMessageCount(value);
						}
						break;
					}
					case 2:
					{
						// Indexes 2, 3 and 5 are parsed as 64-bit values, while 0, 1 and 4 use
						// 32-bit parsing.
						long[] out = { 0 };
						boolean parsed = subReader.hasNext() && TryParseHelper.tryParseInt64Array(subReader.currentToken(),out);
						long value = out[0];
						if (parsed) {
							folderInfo.setUIDNext(value);
						}
						break;
					}
					case 3:
					{
						long[] out = { 0 };
						boolean parsed = subReader.hasNext() && TryParseHelper.tryParseInt64Array(subReader.currentToken(),out);
						long value = out[0];
						if (parsed) {
							folderInfo.setValidityId(value);
						}
						break;
					}
					case 4: {
						int[] out = { 0 };
						boolean parsed = subReader.hasNext() && TryParseHelper.tryParseInt32Array(subReader.currentToken(),out);
						int value = out[0];
						if (parsed) {
							folderInfo.setNewMessageCount(value);
						}
						break;
					}
					case 5: {
						long[] out = { 0 };
						boolean parsed = subReader.hasNext() && TryParseHelper.tryParseInt64Array(subReader.currentToken(),out);
						long value = out[0];
						if (parsed) {
							folderInfo.setHighestModSequence(value);
						}
						break;
					}}
				}

				break;
			}
			
			default:
				break;
			}
		}
	}

	private final String folderName;
	// item names matched against the response tokens
	private final static NameIndexMap keyIndex = new NameIndexMap(StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}));
}
