/*
 * An OleBodyExtractor that reports the Paintbrush format and inherits all other behavior.
 */
package com.aspose.email;

class PlainBodyExtractor extends OleBodyExtractor {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPaintbrush();
    }
}
