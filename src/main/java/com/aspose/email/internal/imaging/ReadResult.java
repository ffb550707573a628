package com.aspose.email.internal.imaging;

import com.aspose.email.system.Struct;

/**
 * The outcome of reading a chunk of bytes: status 0 when bytes were read (data holds them, length
 * gives how many are valid), 1 when there was nothing left, 2 when the stream gave nothing; error
 * explains a non-zero status.
 */
public class ReadResult extends Struct<ReadResult>
{
	public int status;
	public String error;
	public byte[] data;
	public int length;

	public ReadResult()
	{
	}

	public void copyTo(ReadResult target)
	{
		target.status = this.status;
		target.error = this.error;
		// The data array is shared, not copied, so both results see the same bytes.
		target.data = this.data;
		target.length = this.length;
	}

	public ReadResult copy()
	{
		ReadResult result = new ReadResult();
		copyTo(result);
		return result;
	}

	@Override
	public ReadResult Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(ReadResult target)
	{
		copyTo(target);
	}
}
