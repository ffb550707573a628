/*
 * Filters each row before passing it to a wrapped RowDecoder, rewriting entries in the caller's
 * own array.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.codec.RowDecoder;

public class ValueReplacingRowDecoder implements RowDecoder {

    private final int targetValue;
    private final RowDecoder decoder;
    private final int sourceValue;

    public ValueReplacingRowDecoder(int sourceValue, int targetValue, RowDecoder decoder) {
        this.sourceValue = sourceValue;
        this.targetValue = targetValue;
        this.decoder = decoder;
    }

    @Override
    public void decodeRow(Rect rect, int[] rows, Point value0, Point offset) {
        for (int i = 0; i < rows.length; i++) {
            // Zero is replaced as well as sourceValue: with source 5 and target 9, a row {0, 5, 3}
            // becomes {9, 9, 3}.
            if ((rows[i] == this.sourceValue) || (rows[i] == 0)) {
                rows[i] = this.targetValue;
            }
        }

        this.decoder.decodeRow(rect.copy(), rows, value0.copy(), offset.copy());
    }

}
