package com.aspose.email.internal.net;

/**
 * The cookie store of a client (see {@link CookieJar}).
 */
public class CookieContainer extends CookieJar
{
}
