package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * The data of the validator's syntax-validating event: the address being validated; a handler may
 * skip the validator's own check by setting its result.
 */
public class SyntaxValidatingEventArgs extends EventArgs
{
	private final String address;
	/**
	 * False until setResult is called.
	 */
	private boolean skip;
	private ValidationResult result;

	public SyntaxValidatingEventArgs(String address)
	{
		this.address = address;
	}

	/** The address being validated. */
	public String getAddress()
	{
		return address;
	}

	/** Whether the validator takes {@link #getResult()} instead of checking the address itself. */
	public boolean getSkip()
	{
		return skip;
	}

	public ValidationResult getResult()
	{
		return result;
	}

	/** Supplies the result and makes the validator take it instead of checking the address itself. */
	public void setResult(ValidationResult result)
	{
		this.result = result;
		// Any call, even with null, makes the validator skip its own check. Nothing clears the
		// flag again.
		this.skip = true;
	}

	/** The mail servers of the address's domain; none are known before the domain is resolved. */
	public String[] getMailExchangeServers()
	{
		return null;
	}
}
