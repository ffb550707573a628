package com.aspose.email;

/**
 * How the markup writer lays out each element (by its element id): end-tag handling, spacing and line
 * breaks around its tags, whether it starts a line, its content kind. The table is the product's own
 * data, hidden in the first commit (like EntityTables.emptyRecords): it is empty.
 */
final class ElementRules
{
	static ElementRule[] mvEntries = new ElementRule[0];

	/**
	 * One entry of the table. Its fields are not final, so changing an entry read from mvEntries
	 * changes it for every later lookup of that element.
	 */
	static final class ElementRule
	{
		byte endTagKind;
		byte endTagFallback;
		SpacingRule spacing;
		LineBreakRule lineBreaks;
		boolean startsLine;
		byte contentFlags;
		byte preMode;

		ElementRule(byte endTagKind, byte endTagFallback, SpacingRule spacing, LineBreakRule lineBreaks, boolean startsLine, byte contentFlags, byte preMode)
		{
			this.endTagKind = endTagKind;
			this.endTagFallback = endTagFallback;
			this.spacing = spacing;
			this.lineBreaks = lineBreaks;
			this.startsLine = startsLine;
			this.contentFlags = contentFlags;
			this.preMode = preMode;
		}
	}

	/**
	 * A value for each side of an element's start and end tags (before/after the open tag, before/after
	 * the close tag).
	 */
	static class SideRule
	{
		/**
		 * The fields are final, so a side rule never changes after construction; get() in the
		 * subclasses makes a fresh instance with the same values.
		 */
		final byte openBefore;
		final byte openAfter;
		final byte closeBefore;
		final byte closeAfter;

		SideRule(byte openBefore, byte openAfter, byte closeBefore, byte closeAfter)
		{
			this.openBefore = openBefore;
			this.openAfter = openAfter;
			this.closeBefore = closeBefore;
			this.closeAfter = closeAfter;
		}

		byte openBefore()
		{
			return this.openBefore;
		}

		byte openAfter()
		{
			return this.openAfter;
		}

		byte closeBefore()
		{
			return this.closeBefore;
		}

		byte closeAfter()
		{
			return this.closeAfter;
		}
	}

	/** Spacing around tags: 0 keep a pending space, 2 a space is needed. */
	static final class SpacingRule extends SideRule
	{
		SpacingRule(byte openBefore, byte openAfter, byte closeBefore, byte closeAfter)
		{
			super(openBefore, openAfter, closeBefore, closeAfter);
		}

		SpacingRule get()
		{
			return new SpacingRule(this.openBefore, this.openAfter, this.closeBefore, this.closeAfter);
		}
	}

	/** Line breaks around tags: 1 a line break goes there. */
	static final class LineBreakRule extends SideRule
	{
		LineBreakRule(byte openBefore, byte openAfter, byte closeBefore, byte closeAfter)
		{
			super(openBefore, openAfter, closeBefore, closeAfter);
		}

		LineBreakRule get()
		{
			return new LineBreakRule(this.openBefore, this.openAfter, this.closeBefore, this.closeAfter);
		}
	}
}
