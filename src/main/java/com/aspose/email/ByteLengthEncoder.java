package com.aspose.email;

class ByteLengthEncoder extends MapiMessageParser {

    @Override
    public void parseHeader(MapiMessageContext context, byte[] reference, int[] position) {
        advance(position, 7, reference.length);
    }

    @Override
    public MapiNode createCopy() {
        return new ByteLengthEncoder();
    }

    @Override
    public long getMaxLength() {
        return 9223372036854774803L;
    }

}
