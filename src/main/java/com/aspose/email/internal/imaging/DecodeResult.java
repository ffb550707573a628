package com.aspose.email.internal.imaging;

import com.aspose.email.system.Struct;

/**
 * The outcome of a decoding step: signedFlag tells success, value holds the decoded code or the
 * number of bytes produced, error explains a failure.
 */
public class DecodeResult extends Struct<DecodeResult>
{
	public boolean signedFlag;
	public int value;
	public String error;

	public DecodeResult()
	{
	}

	/**
	 * Copies the field values; the error string is shared, which is harmless as strings cannot
	 * change.
	 */
	public void copyTo(DecodeResult target)
	{
		target.signedFlag = this.signedFlag;
		target.value = this.value;
		target.error = this.error;
	}

	public DecodeResult copy()
	{
		DecodeResult result = new DecodeResult();
		copyTo(result);
		return result;
	}

	/**
	 * Clone and CloneTo are the Struct names; they delegate to copy and copyTo.
	 */
	@Override
	public DecodeResult Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(DecodeResult target)
	{
		copyTo(target);
	}
}
