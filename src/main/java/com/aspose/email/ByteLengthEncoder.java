/*
 * Parser whose header step advances the shared position by 7, given the reference length, and
 * which reports a fixed property id.
 */
package com.aspose.email;

class ByteLengthEncoder extends MapiMessageParser {

    @Override
    public void parseHeader(MapiMessageContext context, byte[] reference, int[] position) {
        advance(position, 7, reference.length);
    }

    @Override
    public MapiNode newInstance() {
        return new ByteLengthEncoder();
    }

    @Override
    public long getPropertyId() {
        return 9223372036854774803L;
    }

}
