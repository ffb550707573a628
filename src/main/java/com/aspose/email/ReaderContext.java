/*
 * HtmlTagContext that holds the ContentEncoder given to it at construction.
 */
package com.aspose.email;

class ReaderContext extends HtmlTagContext {

    private ContentEncoder parser;

    ReaderContext(ContentEncoder parser) {
        this.parser = parser;
    }

}
