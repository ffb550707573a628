package com.aspose.email;

/**
 * A message tracking report (Exchange 2010 and later).
 */
public class MessageTrackingReport
{
}
