/*
 * Thrown by LutTag.checkChannels when a table's channel counts fall outside 1..15.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.exceptions.ApplicationException;

public class ProfileException extends ApplicationException
{
}
