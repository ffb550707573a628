package com.aspose.email;

import com.aspose.email.internal.core.TextBuffer;
import com.aspose.email.internal.runtime.Type;

class ScriptObject
{
	TextBuffer buffer;

	public TextBuffer getBuffer()
	{
		return buffer;
	}

	// A template variable that stands for a type: its static members are read and called
	private Type objectType;

	ScriptObject()
	{
	}

	ScriptObject(Type objectType)
	{
		this.objectType = objectType;
	}

	Type getObjectType()
	{
		return objectType;
	}
}
