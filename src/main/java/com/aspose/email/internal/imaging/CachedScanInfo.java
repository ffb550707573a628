/*
 * Wraps a ScanInfo so that decodeSymbol results are memoized, while every other call is passed
 * straight through. The constructor picks one of three caches from the wrapped object's count: a
 * HashMap for counts up to 256, a short table up to 32768, and an int table beyond that. Both
 * tables hold 0x1000000 slots addressed by the symbol's low 24 bits, with a parallel byte flag
 * marking the slots already filled.
 */
package com.aspose.email.internal.imaging;

import java.util.HashMap;
import java.util.Map;

import com.aspose.email.internal.codec.ScanInfo;

/**
 * Optimizes scan info decoding.
 */
public final class CachedScanInfo implements ScanInfo {

    private final ScanInfo scanInfo;
    private final Cache cache;

    /**
     * The count is read here only to choose the cache; a null scanInfo fails on this first call.
     */
    public CachedScanInfo(ScanInfo scanInfo) {
        if (scanInfo.getCount() <= 256) {
            cache = new MapCache(scanInfo);
        } else if (scanInfo.getCount() <= 32768) {
            cache = new ShortCache(scanInfo);
        } else {
            cache = new IntCache(scanInfo);
        }

        this.scanInfo = scanInfo;
    }

    @Override
    public int getCount() {
        return this.scanInfo.getCount();
    }

    @Override
    public int[] getIndices() {
        return this.scanInfo.getIndices();
    }

    @Override
    public boolean isProgressive() {
        return this.scanInfo.isProgressive();
    }

    @Override
    public int decodeSymbol(int symbol) {
        return this.cache.decodeSymbol(symbol);
    }

    /**
     * Lookups by offset are not cached.
     */
    @Override
    public int lookupValue(int offset) {
        return this.scanInfo.lookupValue(offset);
    }

    private abstract static class Cache {
        protected final ScanInfo scanInfo;

        protected Cache(ScanInfo scanInfo) {
            this.scanInfo = scanInfo;
        }

        public abstract int decodeSymbol(int symbol);
    }

    private static class MapCache extends Cache {

        /**
         * Grows by one entry per distinct symbol seen, so memory follows the number of different
         * symbols rather than their range.
         */
        private final Map<Integer, Integer> map = new HashMap<Integer, Integer>();

        public MapCache(ScanInfo scanInfo) {
            super(scanInfo);
        }

        @Override
        public int decodeSymbol(int symbol) {
            Integer value = this.map.get(symbol);

            if (value == null) {
                value = this.scanInfo.decodeSymbol(symbol);
                this.map.put(symbol, value.intValue());
            }

            return value.intValue();
        }
    }

    private static class ShortCache extends Cache {

        /**
         * Both arrays are allocated up front: 16,777,216 shorts and as many flag bytes, about 48
         * MB per instance.
         */
        private final short[] shortTable = new short[0x1000000];
        private final byte[] flags = new byte[0x1000000];

        public ShortCache(ScanInfo scanInfo) {
            super(scanInfo);
        }

        @Override
        public int decodeSymbol(int symbol) {
            short value;

            // Only the low 24 bits select the cache slot
            int index = symbol & 0x00FFFFFF;

            if (com.aspose.email.internal.conversion.TypeConverter.toInt(Byte.valueOf(flags[index]), 6) > 0) {
                value = shortTable[index];
            }
            else {
                // On a miss, the decoded int is converted to a short before it is stored and
                // returned.
                value = com.aspose.email.internal.conversion.TypeConverter.toShort(this.scanInfo.decodeSymbol(symbol), 9);

                // The flag is set only after decoding succeeds, so an exception leaves the slot
                // empty and the next call decodes again.
                flags[index] = (byte)1;
                shortTable[index] = value;
            }

            return value;
        }
    }

    private static class IntCache extends Cache {

        /**
         * Same layout as ShortCache but with 4-byte entries, about 80 MB per instance, so full int
         * results are kept.
         */
        private final int[] intTable = new int[0x1000000];
        private final byte[] flags = new byte[0x1000000];

        public IntCache(ScanInfo scanInfo) {
            super(scanInfo);
        }

        @Override
        public int decodeSymbol(int symbol) {
            int value;

            // Only the low 24 bits select the cache slot
            int index = symbol & 0x00FFFFFF;

            if (com.aspose.email.internal.conversion.TypeConverter.toInt(Byte.valueOf(flags[index]), 6) > 0) {
                value = intTable[index];
            }
            else {
                value = this.scanInfo.decodeSymbol(symbol);

                flags[index] = (byte)1;
                intTable[index] = value;
            }

            return value;
        }
    }
}
