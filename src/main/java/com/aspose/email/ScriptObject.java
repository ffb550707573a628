package com.aspose.email;

import com.aspose.email.internal.core.TextBuffer;

class ScriptObject
{
	TextBuffer buffer;

	public TextBuffer getBuffer()
	{
		return buffer;
	}
}
