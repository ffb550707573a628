/*
 * OLE body extractor bound to the format from getMicrosoftPhotoEditor.
 */
package com.aspose.email;

class PhotoEditorFormat extends OleBodyExtractor {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftPhotoEditor();
    }

}
