package com.aspose.email;

import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.system.IDisposable;

/**
 * Reads an RTF document from a StreamDecoder into the format tree that the output renders. Text
 * runs become text, paragraph ends line breaks and tabs tab stops; a group that starts with \* or
 * with a destination that holds no text is skipped. Control words are found by name in the
 * tokenizer's keyword table; the tokenizer itself gives the escaped line end (paragraph), the tab
 * and \* their ids.
 */
class RtfReader extends AbstractEncoder implements IDisposable
{
	/**
	 * These ids are assigned by the tokenizer itself and are not found through the keyword table.
	 */
	private static final short PARAGRAPH = 67;
	private static final short TAB = 125;
	private static final short DESTINATION = 1;

	/**
	 * Looked up once, when the class loads; -1 when the keyword table lacks the word.
	 */
	private static final short PAR = keywordId("par");
	private static final short LINE = keywordId("line");
	private static final short TAB_WORD = keywordId("tab");
	private static final short[] TEXTLESS = new short[] { keywordId("fonttbl"), keywordId("colortbl"),
			keywordId("stylesheet"), keywordId("info"), keywordId("pict") };

	private StreamDecoder decoder;
	private FormatOutput output;
	private boolean finished;
	private int depth;
	private int skipDepth;
	private boolean atGroupStart;
	private boolean sawDestination;
	/**
	 * Text is copied out in chunks of at most 1024 chars.
	 */
	private char[] chars = new char[1024];

	RtfReader(StreamDecoder decoder, FormatOutput output, String text, boolean retain)
	{
		this.decoder = decoder;
		this.output = output;
		this.output.begin(super.getStore(), 1, text);
		super.beginDocument();
	}

	/**
	 * The id of a control word in the tokenizer's keyword table, or -1 when the table does not
	 * hold it.
	 */
	private static short keywordId(String name)
	{
		for (int id = 1; id < HashTables.entryTable.length; id++)
		{
			if (HashTables.entryTable[id] != null && name.equals(HashTables.entryTable[id].name))
			{
				return (short) id;
			}
		}

		return -1;
	}

	private static boolean isTextless(short code)
	{
		for (short id : TEXTLESS)
		{
			if (id == code)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean poll()
	{
		this.step();
		// True once the document is read and the output has reported through process() that it is
		// done.
		return this.finished && !super.isFinished();
	}

	@Override
	public void step()
	{
		if (super.isFinished())
		{
			// The finished tree is rendered as far as the output can take it.
			if (this.output.isActive() && this.output.process())
			{
				super.setFinished(false);
			}
		}
		else if (!this.finished)
		{
			int action = this.decoder.parseRun();
			if (action != 0)
			{
				this.handleAction(action);
			}
		}
	}

	private void handleAction(int action)
	{
		switch (action)
		{
			case 1:
				super.finish();
				this.finished = true;
				break;
			case 2:
				this.depth++;
				this.atGroupStart = true;
				this.sawDestination = false;
				break;
			case 3:
				this.atGroupStart = false;
				// A closing brace at depth 0 has no open group and is ignored.
				if (this.depth != 0)
				{
					// Only the brace that closes the group that started the skip ends it; groups
					// nested inside it leave skipDepth set.
					if (this.skipDepth == this.depth)
					{
						this.skipDepth = 0;
					}

					this.depth--;
				}

				break;
			case 5:
				this.processKeywords(this.decoder.getScanner());
				break;
			case 7:
				this.atGroupStart = false;
				if (this.skipDepth == 0)
				{
					this.writeText(this.decoder.getScanner());
				}

				break;
			default:
				break;
		}
	}

	private void writeText(TextScanner scanner)
	{
		TextScanner.CharReader reader = scanner.createCharReader();
		int count;
		while ((count = reader.readChars(this.chars, 0, this.chars.length)) != 0)
		{
			super.writeChars(this.chars, 0, count);
		}
	}

	private void processKeywords(TextScanner scanner)
	{
		if (this.skipDepth != 0)
		{
			return;
		}

		TextScanner.ScanState state = scanner.createState().self();
		while (state.hasMoreSpans())
		{
			Operator operator = state.createIterator();
			short code = operator.getCode();
			// The first control word of a group decides whether the group is skipped.
			if (this.atGroupStart)
			{
				// \* is only remembered; with it seen, the group is skipped whatever control word
				// follows.
				if (code == DESTINATION)
				{
					this.sawDestination = true;
					continue;
				}

				this.atGroupStart = false;
				if (this.sawDestination || isTextless(code))
				{
					// Recording the depth lets the matching closing brace end the skip; the rest
					// of this run is dropped.
					this.skipDepth = this.depth;
					return;
				}
			}

			if (code == PARAGRAPH || code == PAR || code == LINE)
			{
				// A paragraph end, \par and \line all write a line break; \tab and the tokenizer's
				// tab write a tab stop.
				super.writeInt(1);
			}
			else if (code == TAB || code == TAB_WORD)
			{
				super.writeBoolean(1);
			}
		}
	}

	@Override
	public void dispose()
	{
		if (this.output != null)
		{
			this.output.dispose();
		}

		this.decoder = null;
		this.output = null;
		this.chars = null;
		GcHelper.suppressFinalize(this);
	}
}
