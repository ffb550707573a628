package com.aspose.email;

/**
 * Specialises OleBodyExtractor to report the Excel worksheet OLE document format.
 */
class ExcelFormatProvider extends OleBodyExtractor
{
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
    }
}
