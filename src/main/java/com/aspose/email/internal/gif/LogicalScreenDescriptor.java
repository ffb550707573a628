package com.aspose.email.internal.gif;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.errors.DitheringException;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * <p>
 * Represents the Logical Screen Descriptor block - the first structure to start Gif after signature/formatVersion block.
 * </p>
 */
public class LogicalScreenDescriptor {
    /**
     * Split from the 6-byte header: 3 signature bytes and 3 version bytes.
     */
    private final byte[] signature;
    private final byte[] version;
    private int width;
    private int height;
    private byte screenFlags;
    private byte backgroundColor;
    private byte aspectByte;
    /**
     * Set by the flag and size setters and cleared by write(); nothing here reads it.
     */
    private boolean changed;

    /**
     * <p>
     * Constructs a default Logical Screen Descriptor block based on default Gif signature/formatVersion block.
     * </p>
     *
     * @param width            The image origin source width.
     * @param height           The image origin source height.
     * @param screenFlags      The screen flags byte.
     * @param backgroundColor  The back ground color index.
     * @param aspectByte       Image aspect byte.
     */
    public LogicalScreenDescriptor(int width, int height, byte screenFlags, byte backgroundColor, byte aspectByte) {
        // Builds the default six-byte header from fixed byte values.
        this(new byte[]{71, 73, 70, 56, 57, 97}, width, height, screenFlags, backgroundColor, aspectByte);
    }

    /**
     * <p>
     * Constructs a default Logical Screen Descriptor block based on specified signature/formatVersion block.
     * </p>
     *
     * @param formatVersion    The Gif signature/formatVersion block.
     * @param width            The image origin source width.
     * @param height           The image origin source height.
     * @param screenFlags      The screen flags byte.
     * @param backgroundColor  The back ground color index.
     * @param aspectByte       Image aspect byte.
     */
    public LogicalScreenDescriptor(byte[] formatVersion, int width, int height, byte screenFlags, byte backgroundColor, byte aspectByte) {
        if (formatVersion == null) {
            throw new ArgumentNullException("formatVersion");
        }
        // The header must be exactly 6 bytes, since it is copied as two fixed 3-byte halves.
        if (formatVersion.length != 6) {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
        }
        this.signature = new byte[3];
        this.version = new byte[3];
        Array.copy(Array.boxing(formatVersion), Array.boxing(this.signature), 3);
        Array.copy(Array.boxing(formatVersion), 3, Array.boxing(this.version), 0, 3);
        this.width = width;
        this.height = height;
        this.screenFlags = screenFlags;
        this.backgroundColor = backgroundColor;
        this.aspectByte = aspectByte;
    }

    /**
     * <p>
     * Gets the back ground color index.
     * </p>
     *
     * @return The back ground color index.
     */
    public byte getBackgroundIndex() {
        return this.backgroundColor;
    }

    /**
     * <p>
     * Gets the image origin source width.
     * </p>
     *
     * @return The image origin source width.
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * <p>
     * Gets the image origin source height.
     * </p>
     *
     * @return The image origin source height.
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * <p>
     * Gets a value indicating whether this global color table is exists in gif header.
     * </p>
     *
     * @return True if this global color table exists; otherwise, false.
     */
    public boolean hasGlobalColorTable() {
        // Bit 7 of the packed flags marks a global color table.
        return (TypeConverter.castToInt32(Byte.valueOf(this.screenFlags), 6) & 128) != 0;
    }

    /**
     * <p>
     * Allows to set or remove global color table information in gif header.
     * </p>
     *
     * @param value True if the global color table information required; otherwise, false.
     */
    public void setGlobalColorTable(boolean value) {
        if (value != hasGlobalColorTable()) {
            if (value) {
                this.screenFlags = (byte) (TypeConverter.castToInt32(Byte.valueOf(this.screenFlags), 6) | 128);
            } else {
                // Masking with 127 clears bit 7 only and leaves the size, sort and resolution bits
                // as they are.
                this.screenFlags = (byte) (TypeConverter.castToInt32(Byte.valueOf(this.screenFlags), 6) & 127);
            }
            this.changed = true;
        }
    }

    /**
     * <p>
     * Gets the size of global color table. Positive values only.
     * </p>
     *
     * @return The size of global color table. Positive values only.
     */
    public int getColorTableSize() {
        // The low 3 bits n give a table of 2^(n+1) entries. For example, n=0 gives 2 and n=7 gives
        // 256.
        return 2 << (TypeConverter.castToInt32(Byte.valueOf(this.screenFlags), 6) & 7);
    }

    /**
     * <p>
     * Set the size of global color table. Positive values only.
     * </p>
     *
     * @param value The size of global color table. Positive values only.
     */
    public void setColorTableSize(int value) {
        // This is the inverse of the getter, rounded down to a power of two. For example, 256
        // gives sizeBits 7, and 200 shifts to 3 after 6 steps, giving 128. Values below 4 all give
        // 0, which means 2 entries, and values above 256 overflow into the sort bit.
        if (value != getColorTableSize()) {
            byte sizeBits = 0;
            while (value > 3) {
                value >>= 1;
                sizeBits++;
            }
            // Only the low 3 size bits are cleared before the new size is ORed in.
            this.screenFlags = (byte) (TypeConverter.castToInt32(Byte.valueOf(this.screenFlags), 6) & 248);
            this.screenFlags = (byte) (TypeConverter.castToInt32(Byte.valueOf(this.screenFlags), 6) | TypeConverter.castToInt32(Byte.valueOf(sizeBits), 6));
            this.changed = true;
        }
    }

    /**
     * <p>
     * Packs various Logical Screen Descriptor properties into a single screen flags byte.
     * </p>
     *
     * @param colorTableSize   The size of global color table. Positive values only.
     * @param globalTableFlag  Global color table flag.
     * @param sortedTableFlag  Global color table sorted flag.
     * @param colorResolution  Color resolution. Must use 3 bits only.
     * @return Packed Logical Screen Descriptor block fields - the screen flags byte.
     */
    public static byte packFields(int colorTableSize, boolean globalTableFlag, boolean sortedTableFlag, byte colorResolution) {
        // Same size encoding as setColorTableSize. For example, 16 entries gives sizeBits 3.
        byte sizeBits = 0;
        while (colorTableSize > 3) {
            colorTableSize >>= 1;
            sizeBits++;
        }
        byte flags = sizeBits;
        if (sortedTableFlag) {
            flags = (byte) (TypeConverter.castToInt32(Byte.valueOf(flags), 6) | 8);
        }
        // This check runs on the sign-extended int. A negative byte, such as -1, is below 7 and
        // passes, and then its shifted high bits become set in the result.
        if (TypeConverter.castToInt32(Byte.valueOf(colorResolution), 6) > 7) {
            throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
        }
        // The resolution goes into bits 4-6, the sort flag into bit 3, and the global table flag
        // into bit 7.
        byte packed = (byte) (TypeConverter.castToInt32(Byte.valueOf(flags), 6) | TypeConverter.castToInt32(Byte.valueOf(TypeConverter.castToByte(Integer.valueOf(TypeConverter.castToInt32(Byte.valueOf(colorResolution), 6) << 4), 9)), 6));
        if (globalTableFlag) {
            packed = (byte) (TypeConverter.castToInt32(Byte.valueOf(packed), 6) | 128);
        }
        return packed;
    }

    /**
     * <p>
     * Writes LogicalScreenDescriptor object data to the specified stream.
     * </p>
     *
     * @param stream Stream to write to.
     */
    public void write(StreamContainer stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // The descriptor always starts the stream, so the write begins at position 0 whatever the
        // current position is.
        stream.setPosition(0L);
        stream.write(this.signature);
        stream.write(this.version);
        // The dimensions are written as 2-byte little-endian values, so widths or heights above
        // 65535 are truncated.
        stream.write(BitConverter.getBytesUInt16(this.width));
        stream.write(BitConverter.getBytesUInt16(this.height));
        stream.writeByte(this.screenFlags);
        stream.writeByte(this.backgroundColor);
        stream.writeByte(this.aspectByte);
        this.changed = false;
    }

    /**
     * <p>
     * Reads LogicalScreenDescriptor object data from the specified stream.
     * </p>
     *
     * @param stream Stream to read from.
     * @param noThrow If true - then no exception thrown on error condition.
     * @return The read LogicalScreenDescriptor object instance.
     * @throws DitheringException - thrown if the <b>noThrow</b> is false in case when there is not enough data to read from the stream.
     */
    public static LogicalScreenDescriptor read(StreamContainer stream, boolean noThrow) {
        // Reading always starts at the beginning of the stream, whatever the current position.
        stream.reset();
        byte[] header = new byte[6];
        int headerRead = stream.read(header);
        if (headerRead != header.length) {
            if (!noThrow) {
                String message = StringFormatter.format("Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", new Object[]{TypeConverter.box(Integer.valueOf(header.length)), TypeConverter.box(Integer.valueOf(headerRead))});
                throw new DitheringException(message);
            }
            return null;
        } else if (TypeConverter.castToInt32(Byte.valueOf(header[0]), 6) != 71 || TypeConverter.castToInt32(Byte.valueOf(header[1]), 6) != 73 || TypeConverter.castToInt32(Byte.valueOf(header[2]), 6) != 70 || TypeConverter.castToInt32(Byte.valueOf(header[3]), 6) != 56 || ((TypeConverter.castToInt32(Byte.valueOf(header[4]), 6) != 57 && TypeConverter.castToInt32(Byte.valueOf(header[4]), 6) != 55) || TypeConverter.castToInt32(Byte.valueOf(header[5]), 6) != 97)) {
            if (!noThrow) {
                throw new DitheringException("The GIF version is not supported.");
            }
            return null;
        } else {
            // The 7 bytes hold width (2 bytes), height (2 bytes), flags, background index and
            // aspect byte.
            byte[] fields = new byte[7];
            int fieldsRead = stream.read(fields);
            if (fieldsRead != fields.length) {
                if (!noThrow) {
                    String message = StringFormatter.format("Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", new Object[]{TypeConverter.box(Integer.valueOf(fields.length)), TypeConverter.box(Integer.valueOf(fieldsRead))});
                    throw new DitheringException(message);
                }
                return null;
            }
            return new LogicalScreenDescriptor(header, BitConverter.toUInt16(fields, 0), BitConverter.toUInt16(fields, 2), fields[4], fields[5], fields[6]);
        }
    }
}
