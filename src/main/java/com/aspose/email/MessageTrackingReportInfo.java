package com.aspose.email;

/**
 * An entry found by a message tracking search (Exchange 2010 and later).
 */
public class MessageTrackingReportInfo
{
}
