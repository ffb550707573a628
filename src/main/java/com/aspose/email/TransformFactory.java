/*
 * Maps an integer mode to a new Base64Codec instance, with one factory method for each direction;
 * a mode without a case yields null.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class TransformFactory
{
    private static final char[] EMPTY_CHARS;
    
    /**
     * Modes 0, 1, 5 and 6 each select a codec, so mode 5 gives a UuDecoder; any other mode returns
     * null.
     */
    static Base64Codec createEncoder(final int encMode) {
        Base64Codec codec = null;
        switch (encMode) {
            case 0: {
                codec = new QuotedPrintableDecoder();
                break;
            }
            case 1: {
                codec = new Base64Decoder();
                break;
            }
            case 5: {
                codec = new UuDecoder();
                break;
            }
            case 6: {
                codec = new EncodedStreamDecoder(true);
                break;
            }
        }
        return codec;
    }
    
    /**
     * Modes 1 and 6 both give a Base64Encoder, and mode 5 gives a UuEncodeFilter; unlisted modes
     * return null.
     */
    static Base64Codec createDecoder(final Stream input, final int decMode) {
        Base64Codec codec = null;
        switch (decMode) {
            case 0: {
                codec = new QuotedPrintableEncoder();
                break;
            }
            case 1: {
                codec = new Base64Encoder();
                break;
            }
            case 6: {
                codec = new Base64Encoder();
                break;
            }
            case 5: {
                codec = new UuEncodeFilter();
                break;
            }
        }
        return codec;
    }
    
    static {
        EMPTY_CHARS = new char[0];
    }
}
