/*
 * Thrown by IccProfile when the header's profile signature field is wrong.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.exceptions.ApplicationException;

public class InvalidHeaderException extends ApplicationException
{
}
