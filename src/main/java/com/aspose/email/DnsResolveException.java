/*
 * Reports a failed DNS query. DnsClient throws it with the socket error as cause, and also when no
 * name server is available.
 */
package com.aspose.email;

@SuppressWarnings("serial")
class DnsResolveException extends AsposeException
{
    public DnsResolveException()
    {
    }

    public DnsResolveException(String message)
    {
        super(message);
    }

    public DnsResolveException(String message, RuntimeException innerException)
    {
        super(message, innerException);
    }
}
