package com.aspose.email;

/**
 * A problem found while validating an EML message: its kind, the line it was found on and its
 * description.
 */
public class EmlValidationError
{
	private final int errorType;
	private final int lineNumber;
	private final String description;

	EmlValidationError(int errorType, int lineNumber, String description)
	{
		this.errorType = errorType;
		this.lineNumber = lineNumber;
		this.description = description;
	}

	/**
	 * The kind of the problem.
	 */
	public int getErrorType()
	{
		return errorType;
	}

	/**
	 * The line of the message the problem was found on.
	 */
	public int getLineNumber()
	{
		return lineNumber;
	}

	public String getDescription()
	{
		return description;
	}

	@Override
	public String toString()
	{
		// Only the line and description are written; the error type is left out, so two kinds with
		// one text on one line print alike.
		return lineNumber + ": " + description;
	}
}
