package com.aspose.email;

/**
 * The result of uploading one item (Exchange 2010 SP1 and later).
 */
public class ExchangeUploadItemResult
{
}
