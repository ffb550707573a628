package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class StreamWrapper extends StreamBase {
	StreamWrapper() {
	}

	StreamWrapper(Stream stream) {
		this.stream = stream;
	}

	Stream getStream() {
		return this.stream;
	}

	public boolean canRead() {
		return this.stream.canRead();
	}

	public boolean canSeek() {
		return this.stream.canSeek();
	}

	public boolean canWrite() {
		return this.stream.canWrite();
	}

	public long getLength() {
		return this.stream.getLength();
	}

	public long getPosition() {
		return this.stream.getPosition();
	}

	public void setPosition(long value) {
		this.stream.setPosition(value);
	}

	public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
		return this.stream.beginRead(buffer, offset, count, callback, state);
	}

	public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
		return this.stream.beginWrite(buffer, offset, count, callback, state);
	}

	/**
	 * Ends an asynchronous read operation.
	 *
	 * @param asyncResult
	 *            A reference to the outstanding asynchronous I/O request.
	 * @return The number of bytes read from the stream.
	 * @throws ArgumentNullException
	 *             <i>asyncResult</i> is a null reference.
	 */
	public int endRead(IAsyncResult asyncResult) {
		if (asyncResult == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		return this.stream.endRead(asyncResult);
	}

	public void endWrite(IAsyncResult asyncResult) {
		if (asyncResult == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.stream.endWrite(asyncResult);
	}

	/**
	 * Closes the wrapped stream.
	 */
	public void close() {
		this.stream.close();
	}

	/**
	 * Releases the resources used by the Stream; the wrapped stream is disposed
	 * only when managed resources are released.
	 * 
	 * @param disposing
	 *            true to release both managed and unmanaged resources; false to
	 *            release only unmanaged resources.
	 */
	@Override
	protected void dispose(boolean disposing) {
		if (disposing) {
			// Dispose managed resources
			if (this.stream != null) {
				this.stream.dispose();
			}
		}
		super.dispose(disposing);
	}

	public void flush() {
		this.stream.flush();
	}

	public int read(byte[] data, int offset, int count) {
		return this.stream.read(data, offset, count);
	}

	public long seek(long offset, int origin) {
		return this.stream.seek(offset, origin);
	}

	public void setLength(long length) {
		this.stream.setLength(length);
	}

	public void write(byte[] data, int offset, int count) {
		this.stream.write(data, offset, count);
	}

	private Stream stream;
}
