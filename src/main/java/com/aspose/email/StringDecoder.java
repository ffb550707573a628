package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

class StringDecoder {
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    
    private static final byte[] xorKey = readKeyFromResource();    
    
    static String decodeString(byte[] bytes)
    {
        xorBytes(bytes);
        return new String(bytes, utf8Charset);
    }    

    static String decode(byte[] bytes)
    {
        return decodeString(bytes);
    }
    
    // The key is stored in a bundled resource at a fixed offset.
    private static byte[] readKeyFromResource() {
        byte[] key = new byte[20];

        try {
            final InputStream stream = StringDecoder.class.getResourceAsStream(new String(new byte[] {}, utf8Charset));

            try {
                stream.skip(157384);
                stream.read(key);
            }
            finally {
                stream.close();
            }
        }
        catch (Exception ex) {
            // without the key resource the key stays blank, and the class still loads
        }

        return key;
    }

    private static void xorBytes(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= xorKey[i % xorKey.length];
        }
    }    

}
