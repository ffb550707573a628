/*
 * Holds two disposition-type string constants, decoded once when the class loads; the private
 * constructor blocks instances.
 */
package com.aspose.email;

public final class DispositionTypeNames {
    private DispositionTypeNames() { }
    public final static String ATTACHMENT = StringDecoder.decode(new byte[]{});
    public final static String INLINE = StringDecoder.decode(new byte[]{});
}
