package com.aspose.email;

/**
 * The outcome of an e-mail address validation: 0 when the address passed the checks the policy
 * asked for, else the failed check's code (-1 syntax, -2 domain, -3 mail server) and its error.
 */
public class ValidationResult
{
	private final int returnCode;
	private final RuntimeException errorInfo;

	public ValidationResult(int returnCode)
	{
		this(returnCode, null);
	}

	/**
	 * The result is immutable once built. errorInfo may be null, as the one-argument constructor
	 * passes, whatever the code.
	 */
	public ValidationResult(int returnCode, RuntimeException errorInfo)
	{
		this.returnCode = returnCode;
		this.errorInfo = errorInfo;
	}

	public int getReturnCode()
	{
		return returnCode;
	}

	/** Why the check failed, or null. */
	public RuntimeException getErrorInfo()
	{
		return errorInfo;
	}
}
