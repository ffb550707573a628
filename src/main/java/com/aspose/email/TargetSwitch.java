package com.aspose.email;

/**
 * A writer that also takes whole strings of text.
 */
interface TargetSwitch extends TextOutput
{
	/**
	 * Same signature as TextOutput.writeString.
	 */
	void writeString(String value);
}
