/*
 * Registers EncodingType with the shared Enum registry as an Integer-backed enum of six named
 * constants with values 1, 0, 2, 3, 4 and -1. MultipartPart uses it to name a rejected type number
 * in its exception message.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class EncodingType extends Enum
{
    static {
        Enum.register(new Enum.SimpleEnum(EncodingType.class, Integer.class) {
            {
                this.addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
                this.addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
                this.addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
                this.addConstant(StringDecoder.decodeString(new byte[] {}), 3L);
                this.addConstant(StringDecoder.decodeString(new byte[] {}), 4L);
                this.addConstant(StringDecoder.decodeString(new byte[] {}), -1L);
            }
        });
    }

    public EncodingType() {
    }
}
