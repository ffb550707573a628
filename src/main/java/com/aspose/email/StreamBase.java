package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * <p>Internal helper methods for streams.</p>
 * 
 */
abstract class StreamBase extends Stream {
	/**
	 * <p>Create memory stream and copy all contents to it. The position of the
	 * source stream is restored afterwards.</p>
	 * @param src <p>Stream source stream(Stream)</p>
	 * @return  <p>MemoryStream MemoryStream</p>
	 */
	static MemoryStream copyToMemory(Stream src) {
		if (src == null)
			return null;

		// save initial position and copy it to destination
		// stream.
		long pos = src.getPosition();
		src.seek(0, 0);

		MemoryStream dst = new MemoryStream();
		final int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];
		for (int read = 0; (read = src.read(buffer, 0, bufferSize)) > 0;) {
			dst.write(buffer, 0, read);
		}

		dst.seek(0, 0);
		src.seek(pos, 0);
		return dst;
	}

	/**
	 * <p>Write byte array to output stream by chunks, e.g. avoiding write too long
	 * buffer.</p>
	 * @param buffer <p>byte[] byte buffer(byte[])</p>
	 * @param os <p>Stream destination stream(Stream)</p>
	 */
	static void writeChunked(byte[] buffer, Stream os) {
		final int stepSize = 1024;
		int pos = 0;
		for (; pos + stepSize < buffer.length; pos += stepSize) {
			os.write(buffer, pos, stepSize);
		}

		if (pos < buffer.length)
			os.write(buffer, pos, buffer.length - pos);
	}

	/**
	 * <p>Copy all content from source stream To destination stream.</p>
	 * @param src <p>Stream source stream(Stream)</p>
	 * @param dst <p>Stream destination stream(Stream)</p>
	 */
	static void copyStream(Stream src, Stream dst) {
		final int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];
		for (int read = 0; (read = src.read(buffer, 0, bufferSize)) > 0;) {
			dst.write(buffer, 0, read);
		}
	}

	/**
	 * 
	 *
	 *copy to stream
	 * @param src <p>Stream source stream(Stream)</p>
	 * @param dst <p>Stream destination stream(Stream)</p>
	 * @param bufferSize <p>int buffer size(int)</p>
	 */
	static void copyStream(Stream src, Stream dst, int bufferSize) {
		byte[] buffer = new byte[bufferSize];
		for (int read = 0; (read = src.read(buffer, 0, bufferSize)) > 0;) {
			dst.write(buffer, 0, read);
		}
	}
}
