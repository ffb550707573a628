/*
 * Random-access byte source with reference counting: it reports a total length and reads at an
 * explicit position.
 */
package com.aspose.email;

abstract class StreamDataSource extends RefCounted {
	abstract long length();

	abstract int readAt(long position, byte[] data, int offset, int count);
}
