package com.aspose.email;

/**
 * The client for Exchange Web Services that {@link EWSClient#getEWSClient(String, com.aspose.email.system.ICredentials)} returns.
 */
public interface IEWSClient extends IExchangeClientBase
{
}
