package com.aspose.email;

/**
 * The sensitivity of a mail message; its value less one is the MAPI sensitivity
 * (0 normal, 1 personal, 2 private, 3 company confidential).
 */
public enum MailSensitivity
{
	/**
	 * None is 0, so taking one from it gives -1, one below the MAPI range.
	 */
	None(0),
	Normal(1),
	Personal(2),
	Private(3),
	CompanyConfidential(4);

	private final int value;

	MailSensitivity(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
