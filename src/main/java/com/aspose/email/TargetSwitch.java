package com.aspose.email;

/**
 * A writer that also takes whole strings of text.
 */
interface TargetSwitch
{
	void writeString(String value);
}
