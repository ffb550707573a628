/*
 * A BlockSource over a stream and a filter, always built with 0 as its third argument.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamReader2 extends BlockSource
{
    public StreamReader2(Stream s, StreamFilter filter) {
        super(s, filter, 0);
        
    }
    
}
