package com.aspose.email.internal.threading;

/**
 * A {@link WaitCallback} under the name its callers use.
 */
public interface WorkCallback extends WaitCallback
{
}
