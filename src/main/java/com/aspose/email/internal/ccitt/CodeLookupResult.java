package com.aspose.email.internal.ccitt;

import com.aspose.email.system.Struct;

/**
 * The outcome of looking at the next bits of CCITT data: status 0 with the bits in code, 1 when the
 * data has run out, 2 when it could not be read; message explains a non-zero status.
 */
public class CodeLookupResult extends Struct<CodeLookupResult>
{
	public int status;
	public int code;
	public String message;

	/**
	 * Copies all three fields so the copy acts as an independent value.
	 */
	public void copyTo(CodeLookupResult target)
	{
		target.status = this.status;
		target.code = this.code;
		target.message = this.message;
	}

	public CodeLookupResult copy()
	{
		CodeLookupResult result = new CodeLookupResult();
		copyTo(result);
		return result;
	}

	/**
	 * Clone returns a new instance with the same status, code and message.
	 */
	@Override
	public CodeLookupResult Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(CodeLookupResult target)
	{
		copyTo(target);
	}
}
