/*
 * OLE body extractor bound to the picture metafile format.
 */
package com.aspose.email;

class MetafileFormat extends OleBodyExtractor {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPictureMetafile();
    }

}
