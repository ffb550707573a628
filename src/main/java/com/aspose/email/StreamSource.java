/*
 * Reference-counted data source over a Stream. Each read seeks to the requested position first,
 * and releasing the source closes the stream only when closeOnDispose was set.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamSource extends StreamDataSource {
	private Stream stream;
	private boolean closeOnDispose;

	public StreamSource(com.aspose.email.system.io.Stream stream, boolean closeOnDispose) {
		this.stream = stream;
		this.closeOnDispose = closeOnDispose;
	}

	@Override
	protected void onReleased() {
		// The stream is always dropped, but it is closed only if ownership was passed in;
		// otherwise the caller still owns it.
		if (closeOnDispose) {
			stream.close();
		}
		stream = null;

		super.onReleased();
	}

	@Override
	int readAt(long position, byte[] data, int offset, int count) {
		// Seeking on every call makes reads independent of earlier calls. Reads must not follow
		// release, because the stream is then null.
		this.stream.setPosition(position);
		return this.stream.read(data, offset, count);
	}

	@Override
	long length() {
		return stream.getLength();
	}
}
