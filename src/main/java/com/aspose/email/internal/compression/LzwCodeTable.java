package com.aspose.email.internal.compression;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * The class to handle compression codes in LZW algorithm.
 */
abstract class LzwCodeTable {
    private final int earlyChange;
    private final int firstFreeCode;
    private final int endCode;
    private final int clearCode;
    private int maxCode;
    private int codeBits;
    private int codeSize;

    /**
     * Initializes a new instance of the class.
     * @param tableBitsSize Initial table size in bits.
     * @param differential An indication of a starting LZW code. 0 is for standard table clear code; 1 means 0-code is not included to the table initially.
     */

    protected LzwCodeTable(int tableBitsSize, int differential) {
        // The size must be 1 to 8 bits; a size of 1 is raised to 2, so later checks never see 1.
        if (tableBitsSize > 8)
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
        if (tableBitsSize < 1) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
        }
        this.codeSize = tableBitsSize;
        if (this.codeSize == 1)
            this.codeSize = 2;
        // With the size already capped at 8 this check never fires; codes are limited to 12 bits.
        if (tableBitsSize + 1 > 12) {
            throw new ArgumentOutOfRangeException("tableBitsSize", StringFormatter.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[]{TypeConverter.toObject(12)}));
        }
        if (this.codeSize < 2) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");
        }
        // Codes start one bit wider than the literal size. For example, size 8 gives clear code
        // 256, end code 257, first free code 258 and 9-bit codes.
        this.codeBits = this.codeSize + 1;
        this.clearCode = 1 << this.codeSize;
        this.endCode = this.clearCode + 1;
        this.firstFreeCode = endCode + 1;
        this.earlyChange = differential;
    }

    /**
     * Gets the end code. Number of compression end code ("{"End Of Compressed data"}").
     */

    public int getEndCode() {
        return endCode;
    }

    /**
     * Gets the clear code. Number of compression clear code ("{"Clear Compression Table"}").
     */

    public int getClearCode() {
        return clearCode;
    }

    /**
     * Gets the first free code. First free compression code ("{"A first data code"}").
     */

    public int getFirstFreeCode() {
        return firstFreeCode;
    }

    /**
     * Gets the size of the code.
     * Type is int.
     */

    public int getCodeSize() {
        return this.codeSize;
    }

    /**
     * Gets comression code size in bits.
     * Type is int.
     */

    protected int getCodeBits() {
        return this.codeBits;
    }

    /**
     * Sets comression code size in bits.
     * Type is int.
     */

    protected void setCodeBits(int value) {
        // Accepts widths from 2 to 12 bits. The change hook runs only when the width actually
        // changes.
        if (value > 12)
            throw new ArgumentOutOfRangeException("value", StringFormatter.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[]{TypeConverter.toObject(12)}));
        if (value < 2)
            throw new ArgumentOutOfRangeException("value", "Too small code size. The minimal allowed is 2 bits.");
        if (this.codeBits != value) {
            this.codeBits = value;
            onCodeSizeChanged();
        }
    }

    /**
     * Gets the maximal code value.
     * Type is int.
     */

    protected int getMaxCode() {
        return maxCode;
    }

    /**
     * maxCode is the number of table entries that fit before the code width has to grow. For
     * example, 9 bits with first free code 258 gives 512-258=254.
     */
    protected void resetMaxCode() {
        maxCode = adjustMaxCode((1 << this.getCodeBits()) - getFirstFreeCode());
    }

    protected void resetCodeBits() {
        int bits = this.codeSize + 1;
        if (bits > 12) bits = 12;

        this.setCodeBits(bits);
        maxCode = adjustMaxCode((1 << this.getCodeBits()) - getFirstFreeCode());
    }

    /**
     * Subclasses can override this to move the point where the code width grows.
     */
    protected int adjustMaxCode(int value) {
        return value;
    }

    /**
     * The width stops at 12 bits, so once full the table stops growing instead of widening
     * further.
     */
    protected void incrementCodeBits() {
        int bits = this.codeBits + 1;
        if (bits > 12) bits = 12;
        this.setCodeBits(bits);
        maxCode = adjustMaxCode((1 << this.getCodeBits()) - getFirstFreeCode());
    }

    protected void onCodeSizeChanged() {
    }
}
