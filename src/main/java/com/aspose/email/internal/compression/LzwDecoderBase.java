/*
 * Decodes variable-width LZW codes, read by a subclass through readCode, into a caller's buffer,
 * at most remains bytes per decode call. The first call needs a clear code before data, then
 * builds a table whose entries store last byte, first byte, length and an offset back to the entry
 * they extend, so strings are written back to front along that chain. A string that overflows the
 * buffer is cut, and emitPending writes its tail at the start of the next call.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.imaging.DecodeResult;

/**
 * Compression/decompression. Implements abstract interface.
 */
public abstract class LzwDecoderBase extends LzwCodeTable {
    private boolean firstRead = true;
    private int codeBase;
    private PackedKey[] dictionary;
    /**
     * Internal code of the previous string: below codeBase it is a literal byte, otherwise
     * codeBase plus its table index; -1 means none since the last clear.
     */
    private int prevCode;
    private int tableCount;
    private int lastCode;
    /**
     * Bytes of the string at lastCode still owed to the caller from an earlier, overfull buffer.
     */
    private int pendingCount;

    /**
     * Initializes a new instance of the class.
     * @param tableSize Initial table size in bits.
     * @param earlyChange An indication of a starting LZW code. 0 is for standard table clear code; 1 means 0-code is not included to the table initially.
     */

    protected LzwDecoderBase(int tableSize, int earlyChange) {
        super(tableSize, earlyChange);
    }

    /**
     * Resets the state of the decoder.
     */

    public void reset() {
    }

    /**
     * Every slot is prefilled because entries are filled with copyTo into the existing objects.
     */
    private static PackedKey[] createEntries(int length) {
        PackedKey[] entries = new PackedKey[length];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new PackedKey();
        }
        return entries;
    }

    /**
     * Decodes data.
     * @param buffer A buffer to print data to.
     * @param remains A space available to write.
     * A result. If it is false an error is occurred.
     */

    public DecodeResult decode(byte[] buffer, int remains) {
        String error = null;
        boolean success = true;
        int outputCount = 0;
        if (firstRead) {
            DecodeResult firstCode = readNextCode().copy();
            if (!firstCode.signedFlag) {
                success = false;
                error = firstCode.error;
            } else {
                int current = firstCode.value;
                if (current == getClearCode()) {
                    resetCodeBits();
                    // The table holds the codes from the first free code up to 4095, the largest
                    // 12-bit code; for code size 8 that is 4096 - 258 = 3838 entries.
                    dictionary = createEntries(4096 - getFirstFreeCode());
                    tableCount = 0;
                    prevCode = -1;
                    codeBase = 1 << getCodeSize();
                } else if (current == getEndCode()) {
                    remains = 0;
                } else {
                    success = false;
                    error = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
                }
            }
            firstRead = false;
        } else {
            int[] temp = new int[]{outputCount};
            emitPending(buffer, temp, remains);
            outputCount = temp[0];
        }

        if (success) {

            while (outputCount < remains) {
                // Widens codes once the table fills the current width; with code size 8, 9-bit
                // codes give maxCode 512 - 258 = 254 unless adjustMaxCode changes it, so after 254
                // entries codes are read as 10 bits.
                if (tableCount >= getMaxCode()) {
                    incrementCodeBits();
                }

                DecodeResult readResult = readCode().copy();
                if (!readResult.signedFlag) {
                    success = false;
                    error = readResult.error;
                    break;
                }
                int current = readResult.value;
                int atCode = 0;
                if (current == getClearCode()) {
                    // A clear code restarts widths and numbering; old entries stay in the array
                    // and are overwritten as new ones are added.
                    resetCodeBits();
                    prevCode = -1;
                    tableCount = 0;
                    continue;
                } else if (current == getEndCode()) {
                    break;
                }
                // A literal is written as is and, when a previous string exists, the table gains
                // that string plus this byte; prevCode is set directly, so the codeBase mapping at
                // the loop end is skipped.
                if (current < getClearCode()) {
                    byte ch = TypeConverter.toByte(current, 9);
                    buffer[outputCount++] = ch;
                    int[] temp = new int[]{tableCount};
                    addEntry(ch, dictionary, temp, prevCode, codeBase);
                    tableCount = temp[0];
                    prevCode = current;
                    continue;

                } else {
                    int conv = current - getFirstFreeCode();
                    if (conv < tableCount) {
                        atCode = conv;
                        int[] temp = new int[]{outputCount};
                        // outputEntry returns the string's first byte, which is appended to the
                        // previous string to form the new entry.
                        byte val = outputEntry(conv, buffer, temp, remains);
                        outputCount = temp[0];
                        int[] tableCountRef = new int[]{tableCount};
                        addEntry(val, dictionary, tableCountRef, prevCode, codeBase);
                        tableCount = tableCountRef[0];
                    } else {
                        // A code past the table is taken as the entry now being built: the
                        // previous string plus its own first byte, taken from the previous entry
                        // or, for a literal, the byte itself; it is added first, then written.
                        atCode = tableCount;
                        int[] temp;
                        if (prevCode >= codeBase) {
                            PackedKey packed = dictionary[prevCode - codeBase].copy();
                            temp = new int[]{tableCount};
                            addEntry(packed.kind, dictionary, temp, prevCode, codeBase);
                            tableCount = temp[0];
                        } else if (prevCode < 0) {
                            success = false;
                            error = "The first compressed code is incorrect. String table is not created yet.";
                            break;
                        } else {
                            temp = new int[]{tableCount};
                            addEntry(TypeConverter.toByte(prevCode, 9), dictionary, temp, prevCode, codeBase);
                            tableCount = temp[0];
                        }
                        int[] outputCountRef = new int[]{outputCount};
                        outputEntry(tableCount - 1, buffer, outputCountRef, remains);
                        outputCount = outputCountRef[0];
                    }
                }
                prevCode = codeBase + atCode;
            }
        }
        DecodeResult result = new DecodeResult();
        result.signedFlag = success;
        result.value = outputCount;
        result.error = error;
        return result;
    }

    /**
     * Reads the next code from a stream.
     * A result. If it is false an error is occurred.
     */

    protected DecodeResult readNextCode() {
        // The base version reads one code; decode uses this only for its very first code.
        return readCode().copy();
    }

    /**
     * Reads the code from a stream.
     * A result. If it is false an error is occurred.
     */

    protected abstract DecodeResult readCode();

    /**
     * Adds an entry only while the table has room and a previous string exists; index[0] advances
     * as an out parameter. Offset leads back to the extended entry, or for a literal goes below
     * zero to end the chain.
     */
    private static void addEntry(byte ch, PackedKey[] entries, int[] index, int prevCode, int codeBase) {
        if (index[0] < entries.length) {
            if (prevCode >= codeBase) {
                int prevIndex = prevCode - codeBase;
                PackedKey prev = entries[prevIndex].copy();
                PackedKey entry = new PackedKey();
                entry.flags = ch;
                entry.length = (prev.length + 1);
                entry.offset = (index[0] - prevIndex);
                entry.kind = prev.kind;
                entry.copyTo(entries[index[0]++]);
            } else if (prevCode >= 0) {
                PackedKey entry = new PackedKey();
                entry.flags = ch;
                entry.offset = (index[0] + prevCode + 1);
                entry.length = 1;
                entry.kind = TypeConverter.toByte(prevCode, 9);
                entry.copyTo(entries[index[0]++]);
            }
        }
    }

    /**
     * Walks back from the end of the string at lastCode: bytes beyond remains are skipped and
     * counted, the rest are written downward from index pendingCount - 1, and the skipped count
     * stays pending for the next call.
     */
    private void emitPending(byte[] buffer, int[] outputCount, int remains) {
        if (pendingCount > 0) {
            PackedKey entry = dictionary[lastCode].copy();
            int count = 0;
            int index = lastCode;
            while (pendingCount > remains) {
                pendingCount--;
                index -= entry.offset;
                count++;
                if (index < 0) break;
                dictionary[index].copyTo(entry);
            }
            outputCount[0] = (pendingCount - 1);
            while (outputCount[0] >= 0) {
                buffer[outputCount[0]--] = entry.flags;
                index -= entry.offset;
                if (index < 0) break;
                dictionary[index].copyTo(entry);
            }
            outputCount[0] = (pendingCount);
            pendingCount = (count);
        }
    }

    /**
     * Writes the string of table entry atCode at outputCount, length + 1 bytes: the first byte
     * goes at outputCount and the others are placed from the last position backward along the
     * offset chain.
     */
    private byte outputEntry(int atCode, byte[] buffer, int[] outputCount, int remains) {
        PackedKey entry = dictionary[atCode].copy();
        int count = outputCount[0] + entry.length;
        int delta = 1 + entry.length;
        int index;
        // If the last byte would reach remains, the count - remains + 1 bytes past the end are
        // skipped and recorded as pending, and outputCount advances only to remains. Example:
        // outputCount 8, length 4, remains 10 gives count 12 and 3 pending bytes.
        if (count >= remains) {
            pendingCount = count - remains + 1;
            delta -= pendingCount;
            lastCode = atCode;
            for (index = count; index >= remains; ) {
                index--;
                atCode -= entry.offset;
                if (atCode < 0) break;
                dictionary[atCode].copyTo(entry);
            }
        } else {
            pendingCount = 0;
            index = count;
            buffer[index--] = entry.flags;
            atCode -= entry.offset;
        }
        while (atCode >= 0) {
            dictionary[atCode].copyTo(entry);
            buffer[index--] = entry.flags;
            atCode -= entry.offset;
        }
        buffer[outputCount[0]] = entry.kind;
        outputCount[0] += delta;
        return entry.kind;
    }
}
