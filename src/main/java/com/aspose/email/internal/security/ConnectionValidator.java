package com.aspose.email.internal.security;

/**
 * A server certificate check set on a connection pool, under the name its callers use.
 */
public interface ConnectionValidator extends StreamCallback
{
}
