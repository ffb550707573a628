/*
 * Holds the POP3 command keywords and the CRLF terminator as byte arrays, built once at class
 * load, so callers can write them to the session without encoding strings. MessageRetriever, for
 * example, sends retr, a space, its argument and then crlf.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;

final class Pop3Commands {
	
	/**
	 * Each keyword is spelled in upper case, one byte per character, with no trailing space or
	 * terminator; callers add the separator and crlf themselves.
	 */
	static byte[] quit = new byte[] {TypeConverter.toByte(Character.valueOf('Q'), 4), TypeConverter.toByte(Character.valueOf('U'), 4), TypeConverter.toByte(Character.valueOf('I'), 4), TypeConverter.toByte(Character.valueOf('T'), 4)};
	static byte[] auth = new byte[] {TypeConverter.toByte(Character.valueOf('A'), 4), TypeConverter.toByte(Character.valueOf('U'), 4), TypeConverter.toByte(Character.valueOf('T'), 4), TypeConverter.toByte(Character.valueOf('H'), 4)};
	static byte[] user = new byte[] {TypeConverter.toByte(Character.valueOf('U'), 4), TypeConverter.toByte(Character.valueOf('S'), 4), TypeConverter.toByte(Character.valueOf('E'), 4), TypeConverter.toByte(Character.valueOf('R'), 4)};
	/**
	 * Like user, this holds only the keyword, so the value that follows is appended by the caller
	 * after a space.
	 */
	static byte[] pass = new byte[] {TypeConverter.toByte(Character.valueOf('P'), 4), TypeConverter.toByte(Character.valueOf('A'), 4), TypeConverter.toByte(Character.valueOf('S'), 4), TypeConverter.toByte(Character.valueOf('S'), 4)};
	static byte[] apop = new byte[] {TypeConverter.toByte(Character.valueOf('A'), 4), TypeConverter.toByte(Character.valueOf('P'), 4), TypeConverter.toByte(Character.valueOf('O'), 4), TypeConverter.toByte(Character.valueOf('P'), 4)};
	/**
	 * All the four-letter keywords here occupy exactly four bytes, which matches the characters
	 * passed to TypeConverter.toByte.
	 */
	static byte[] noop = new byte[] {TypeConverter.toByte(Character.valueOf('N'), 4), TypeConverter.toByte(Character.valueOf('O'), 4), TypeConverter.toByte(Character.valueOf('O'), 4), TypeConverter.toByte(Character.valueOf('P'), 4)};
	static byte[] rset = new byte[] {TypeConverter.toByte(Character.valueOf('R'), 4), TypeConverter.toByte(Character.valueOf('S'), 4), TypeConverter.toByte(Character.valueOf('E'), 4), TypeConverter.toByte(Character.valueOf('T'), 4)};
	static byte[] dele = new byte[] {TypeConverter.toByte(Character.valueOf('D'), 4), TypeConverter.toByte(Character.valueOf('E'), 4), TypeConverter.toByte(Character.valueOf('L'), 4), TypeConverter.toByte(Character.valueOf('E'), 4)};
	static byte[] stat = new byte[] {TypeConverter.toByte(Character.valueOf('S'), 4), TypeConverter.toByte(Character.valueOf('T'), 4), TypeConverter.toByte(Character.valueOf('A'), 4), TypeConverter.toByte(Character.valueOf('T'), 4)};
	static byte[] list = new byte[] {TypeConverter.toByte(Character.valueOf('L'), 4), TypeConverter.toByte(Character.valueOf('I'), 4), TypeConverter.toByte(Character.valueOf('S'), 4), TypeConverter.toByte(Character.valueOf('T'), 4)};
	static byte[] uidl = new byte[] {TypeConverter.toByte(Character.valueOf('U'), 4), TypeConverter.toByte(Character.valueOf('I'), 4), TypeConverter.toByte(Character.valueOf('D'), 4), TypeConverter.toByte(Character.valueOf('L'), 4)};
	/**
	 * Used by MessageRetriever.sendCommand as the first bytes of the line it sends.
	 */
	static byte[] retr = new byte[] {TypeConverter.toByte(Character.valueOf('R'), 4), TypeConverter.toByte(Character.valueOf('E'), 4), TypeConverter.toByte(Character.valueOf('T'), 4), TypeConverter.toByte(Character.valueOf('R'), 4)};
	/**
	 * The only three-byte keyword, so code that slices a fixed four-byte keyword length from a
	 * command line would misread it.
	 */
	static byte[] top = new byte[] {TypeConverter.toByte(Character.valueOf('T'), 4), TypeConverter.toByte(Character.valueOf('O'), 4), TypeConverter.toByte(Character.valueOf('P'), 4)};
	static byte[] capa = new byte[] {TypeConverter.toByte(Character.valueOf('C'), 4), TypeConverter.toByte(Character.valueOf('A'), 4), TypeConverter.toByte(Character.valueOf('P'), 4), TypeConverter.toByte(Character.valueOf('A'), 4)};
	/**
	 * Carriage return and line feed, appended after a command line as sendCommand does; replies
	 * are also split on this same byte pair.
	 */
	static byte[] crlf = new byte[] {TypeConverter.toByte(Character.valueOf('\r'), 4), TypeConverter.toByte(Character.valueOf('\n'), 4)};
	/**
	 * Field order carries no meaning, since each array is referenced by name.
	 */
	static byte[] stls = new byte[] {TypeConverter.toByte(Character.valueOf('S'), 4), TypeConverter.toByte(Character.valueOf('T'), 4), TypeConverter.toByte(Character.valueOf('L'), 4), TypeConverter.toByte(Character.valueOf('S'), 4)};
}
