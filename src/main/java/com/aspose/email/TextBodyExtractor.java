/*
 * An OleBodyExtractor whose getFormat returns the Microsoft Office Word document format.
 */
package com.aspose.email;

class TextBodyExtractor extends OleBodyExtractor
{

    TextBodyExtractor()
    {
    }

    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
