package com.aspose.email;

/**
 * A window on a byte buffer: the position of its first byte and the number of bytes left from
 * there. Readers advance it as they consume bytes.
 */
class BufferCursor
{
	private int position;
	/**
	 * Advancing by n adds n to position and takes n from remaining. The setters check neither
	 * value.
	 */
	private int remaining;

	BufferCursor()
	{
	}

	int getPosition()
	{
		return position;
	}

	void setPosition(int value)
	{
		position = value;
	}

	int getRemaining()
	{
		return remaining;
	}

	void setRemaining(int value)
	{
		remaining = value;
	}
}
