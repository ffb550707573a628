package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

abstract class MailWriterBase
{
    protected MailWriterBase() {
    }

    ///<summary>
    ///Opens the mail message for writing.
    ///</summary>
    abstract void open();
    ///<summary> 
    ///Gets a stream for writing the mail message format.
    ///</summary>				
    abstract Stream getStream();
    ///<summary>
    ///Adds a single header.
    ///</summary>
    abstract void addHeader(String key, String header);
    ///<summary>
    ///Sets the headers.
    ///</summary>
    abstract void setHeaders(HeaderCollection headers);
    abstract byte[] getBytes();
    abstract void setBytes(byte[] value);

    Logger getLogger()
    {
        return null;
    }

    private TextEncoding buffer = null;

    TextEncoding getBuffer()
    {
        return buffer;
    }
    void setBuffer(TextEncoding value)
    {
        buffer = value;
    }

    private com.aspose.email.system.exceptions.Exception error;
    void setError(com.aspose.email.system.exceptions.Exception err) {
        this.error = err;
    }
}
