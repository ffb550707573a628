/*
 * Registers two named integer constants, 1 and 2, as RecordKind, and DataBlock's id-based
 * constructor accepts only these as a block type.
 */
package com.aspose.email;

final class RecordKind extends com.aspose.email.system.Enum {

    private RecordKind() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(RecordKind.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
