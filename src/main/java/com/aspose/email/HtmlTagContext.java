package com.aspose.email;

/**
 * The tag being processed by an HTML converter, as handed to a tag callback. Positions handed
 * out for its attributes pack the attribute index (low 24 bits) with a cookie (high 8 bits)
 * that tells whether the context is still current.
 */
abstract class HtmlTagContext
{
	/**
	 * The attribute index packed in a position.
	 */
	static int getTagId(int indexAndCookie)
	{
		// The low 24 bits; e.g. 0x05000003 gives attribute 3 with cookie 5.
		return indexAndCookie & 0x00FFFFFF;
	}

	private int attributeCount;
	private TokenPair tagParts = new TokenPair();
	private boolean valid;
	private byte cookie;
	private boolean deleteTag;
	private boolean deleteInnerContent;
	private boolean invokeCallbackForEndTag;

	/**
	 * Starts the context of a tag (before its attributes are known). A dropped tag is one whose start tag
	 * was deleted by the callback.
	 */
	void startTag(boolean isEndTag, short tagName, boolean isTagDropped)
	{
		// The callback's choices are reset for every tag.
		this.deleteTag = false;
		this.deleteInnerContent = false;
		this.invokeCallbackForEndTag = false;
	}

	/**
	 * Completes the context with the attributes of the tag; the context is valid until close().
	 */
	void finishTag(boolean isEmptyElementTag, int attributeCount, TokenPair tagParts)
	{
		this.attributeCount = attributeCount;
		// The context keeps its own TokenPair, filled from the argument by CloneTo.
		tagParts.CloneTo(this.tagParts);
		this.valid = true;
	}

	/**
	 * Ends the callback's use of the context: positions handed out before no longer match the cookie.
	 */
	void close()
	{
		this.valid = false;
		// Bumping the cookie makes earlier positions stale; as a byte it wraps after 256 closes.
		this.cookie++;
	}

	int getAttributeCount()
	{
		return this.attributeCount;
	}

	boolean isValid()
	{
		return this.valid;
	}

	/**
	 * Whether the callback dropped the tag.
	 */
	boolean isEmpty()
	{
		// Reads deleteTag, which startTag resets to false.
		return this.deleteTag;
	}

	/**
	 * Whether the callback dropped the element's content (it rendered it itself).
	 */
	boolean wasRendered()
	{
		return this.deleteInnerContent;
	}

	/**
	 * Whether the callback asked to be called for the end tag.
	 */
	boolean hasEmptyRange()
	{
		// Reads invokeCallbackForEndTag, which startTag resets to false.
		return this.invokeCallbackForEndTag;
	}
}
