package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.Exception;

/**  Represents errors that are produced by SSPI layer. */
public class SSPIException extends AsposeException
{
	private static final long serialVersionUID = 1L;

	/** Error code returned from SSPI (Security Support Provider Interface). */
	private int errorCode;

	/**  Initializes a new instance of the {@link SSPIException} class.
	 *  @param message Message of exception.
	*/
	public SSPIException(String message)
	{
		this(0, message);
	}

	/** Initializes a new instance with a formatted message.
	 * @param messageFormat The format string that contains zero or more format items, which correspond to objects in the <b>arg</b> array.
	 * @param arg An object array containing zero or more objects to format.
	*/
	public SSPIException(String messageFormat, Object... arg)
	{
		super(StringFormatter.format(messageFormat, arg));
	}

	/** Constructor that allows to set error code.
	 * @param errorcode Error code returned from SSPI.
	 * @param message Message of exception.
    */
	SSPIException(int errorcode, String message)
	{
		super(errorcode != 0 ? StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toUnsigned(Integer.valueOf(errorcode)), message}) : StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{message}));

		errorCode = errorcode;
	}

	public SSPIException()
    {
        super();
    }

    public SSPIException(String message, Exception innerException)
    {
        super(message, innerException);
    }

    public SSPIException(Exception innerException)
    {
        super(innerException);
    }

	/** Gets error code returned from SSPI (Security Support Provider Interface). */
	public int getErrorCode()
	{
		return errorCode;
	}
}
