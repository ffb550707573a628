package com.aspose.email.system.text;

import java.nio.charset.Charset;

/**
 * A character encoding as the runtime's readers and writers need it: the Java charset that codes
 * the text, and the preamble (byte order mark) written before it.
 */
public interface IEncoding
{
	Charset getCharset();

	/**
	 * StreamWriter treats null as empty and then writes no mark.
	 */
	byte[] getPreamble();
}
