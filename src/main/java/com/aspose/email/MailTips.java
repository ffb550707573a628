package com.aspose.email;

/**
 * The mail tips the server gives for a recipient (Exchange 2010 and later).
 */
public class MailTips
{
}
