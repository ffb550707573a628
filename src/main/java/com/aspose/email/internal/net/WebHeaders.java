package com.aspose.email.internal.net;

/**
 * The headers of a response (see {@link WebHeaderCollection}).
 */
public class WebHeaders extends WebHeaderCollection
{
}
