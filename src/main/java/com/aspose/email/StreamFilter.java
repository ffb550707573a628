package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class StreamFilter implements Notifiable
{
	abstract BaseElement createReader(Stream baseStream, BlockSource blockSource);

	abstract BaseElement createWriter(BlockSource blockSource, Stream baseStream);


	int chunkSize = 4096;
	/** Set once a converter has been created from this filter's settings. */
	boolean used;
	boolean leaveOpen;
	int copyBufferSize = 64*1024;

	/**
	 * Buffer size used when reading blocks of data in copyTo.
	 */
	int getCopyBufferSize()
	{
		return copyBufferSize;
    }

	void onDispatch(int message, Object arg)
	{
	}

	@Override
	public void dispatch(int message, Object arg)
	{
		onDispatch(message, arg);
	}

	int getChunkSize()
	{
		return chunkSize;
	}

	/**
	 * Copies the contents of baseStream, read through a stream bound to this filter, to the given dest.
	 * @param dest The stream object to copy the contents to.
	 */
	public void copyTo(Stream baseStream, Stream dest)
	{
		if (dest == null)
			throw new ArgumentNullException();

		Stream reader = new StreamReader2(baseStream, this);
		byte[] buffer = new byte[copyBufferSize];
		int len;
		
		while ((len = reader.read(buffer, 0, buffer.length)) != 0)
			dest.write(buffer, 0, len);
		dest.flush();
	}
}
