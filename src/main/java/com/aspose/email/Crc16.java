package com.aspose.email;

/**
 * Provides CRC-16 calculation (polynomial 0x1021) and big-endian integer helpers over byte buffers.
 */
class Crc16 {
    /**
     * Computes the CRC of two zero bytes, starting from the given value.
     *
     * @param initialCrc the initial CRC value
     * @return the computed CRC
     */
    static int crcOfZeros(int initialCrc) {
        byte[] zeros = new byte[2];
        return updateRange(zeros, 0, zeros.length, initialCrc);
    }

    /**
     * Updates the CRC by feeding a single byte repeated n times.
     *
     * @param data     byte to feed
     * @param repeat   number of repetitions
     * @param initial  initial CRC value
     * @return the updated CRC
     */
    static int updateRepeated(byte data, int repeat, int initial) {
        int crc = initial;
        for (int idx = 0; idx < repeat; idx++) {
            byte temp = data;
            for (int bit = 0; bit < 8; bit++) {
                int carry = crc & 0xFFFF & 0x8000;
                crc = ((crc & 0xFFFF) << 1) | (((temp & 0xFF) >> 7) & 1);
                if ((carry & 0xFFFF) != 0) {
                    crc = (crc & 0xFFFF) ^ 4129;
                }
                temp = (byte) ((temp & 0xFF) << 1);
            }
        }
        return crc;
    }

    /**
     * Updates the CRC using a range within a byte array.
     *
     * @param array   source array
     * @param offset  start offset within the array
     * @param length  number of bytes to process
     * @param initial initial CRC value
     * @return the updated CRC
     */
    static int updateRange(byte[] array, int offset, int length, int initial) {
        int crc = initial;
        for (int index = offset; index < offset + length; index++) {
            byte temp = array[index];
            for (int bit = 0; bit < 8; bit++) {
                int carry = crc & 0xFFFF & 0x8000;
                crc = ((crc & 0xFFFF) << 1) | (((temp & 0xFF) >> 7) & 1);
                if ((carry & 0xFFFF) != 0) {
                    crc = (crc & 0xFFFF) ^ 4129;
                }
                temp = (byte) ((temp & 0xFF) << 1);
            }
        }
        return crc;
    }

    /**
     * Computes the CRC-16 for the specified byte array, followed by two zero bytes.
     *
     * @param array  byte array to compute the crc for
     * @param length number of bytes to process
     * @return the CRC16 checksum
     */
    static int computeCrc(byte[] array, int length) {
        int crc = 0;
        for (int index = 0; index < length; index++) {
            byte temp = array[index];
            for (int bit = 0; bit < 8; bit++) {
                int carry = crc & 0xFFFF & 0x8000;
                crc = ((crc & 0xFFFF) << 1) | (((temp & 0xFF) >> 7) & 1);
                if ((carry & 0xFFFF) != 0) {
                    crc = (crc & 0xFFFF) ^ 4129;
                }
                temp = (byte) ((temp & 0xFF) << 1);
            }
        }
        for (int padding = 0; padding < 2; padding++) {
            for (int bit = 0; bit < 8; bit++) {
                int carry = crc & 0xFFFF & 0x8000;
                crc = (crc & 0xFFFF) << 1;
                if ((carry & 0xFFFF) != 0) {
                    crc = (crc & 0xFFFF) ^ 4129;
                }
            }
        }
        return crc;
    }

    /**
     * Writes a 32-bit unsigned integer to the array in big-endian order.
     *
     * @param array       destination byte array
     * @param offset      start offset within the array
     * @param value       value to write
     * @return number of bytes written (always 4)
     */
    static int writeUInt32(byte[] array, int offset, long value) {
        array[offset] = (byte) ((value & 4278190080L) >> 24);
        array[offset + 1] = (byte) ((value & 16711680) >> 16);
        array[offset + 2] = (byte) ((value & 65280) >> 8);
        array[offset + 3] = (byte) (value & 255);
        return 4;
    }

    /**
     * Writes a 16-bit unsigned integer to the array in big-endian order.
     *
     * @param array  destination byte array
     * @param offset start offset within the array
     * @param value  value to write
     * @return number of bytes written (always 2)
     */
    static int writeUInt16(byte[] array, int offset, int value) {
        array[offset] = (byte) ((value & 65535 & 65280) >> 8);
        array[offset + 1] = (byte) (value & 65535 & 255);
        return 2;
    }

    /**
     * Reads a 32-bit integer from the array in big-endian order.
     *
     * @param array  source byte array
     * @param offset start offset within the array
     * @return the integer value
     */
    static int readInt32(byte[] array, int offset) {
        return (int) (((((long) (array[offset] & 0xff) << 8 & 0xffffffffL | array[offset + 1] & 0xff) << 8 & 0xffffffffL
                | array[offset + 2] & 0xff) << 8 & 0xffffffffL | array[offset + 3] & 0xff) & 0xffffffffL);
    }

    /**
     * Reads a 16-bit unsigned integer from the array in big-endian order.
     *
     * @param array  source byte array
     * @param offset start offset within the array
     * @return the integer value
     */
    static int readUInt16(byte[] array, int offset) {
        return (int) (((long) (array[offset] & 0xff) << 8 & 0xffffffffL | array[offset + 1] & 0xff) & 0xffffffffL);
    }
}
