/*
 * Holds one binary record made of a one-byte type, a 32-bit id, a length-prefixed payload and a
 * 16-bit checksum. It is either read from a BinaryReader, which bounds the length by the bytes
 * left, or built from an id and a type that must be registered PropertyTag and RecordKind values.
 * setData keeps the length and checksum in step with the payload, and write emits the fields in
 * the order the reader consumes them.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class DataBlock {
    private int id;
    private byte[] data;
    private int length;
    private int checksum;
    private int type;

    public DataBlock(com.aspose.email.internal.io.BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.type = reader.readByte() & 0xff;
        // The unsigned 32-bit value is cast to int, so ids above 2147483647 are held as negative
        // ints.
        this.id = (int)(reader.readUInt32() & 0xffffffffL);

        this.length = reader.readInt32();

        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        // A negative length, or one past the bytes left, throws before any payload is read; for
        // example, 10 bytes left with a length of 12 fails.
        if (this.length < 0 || this.length > remaining) {
            throw new InvalidOperationException("Invalid data block length.");
        }

        this.data = reader.readBytes(this.length);
        // The checksum is optional on read: at end of stream it stays 0, and it is never compared
        // with the payload's sum.
        if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
            this.checksum = reader.readUInt16();
        }
    }

    public DataBlock(int id, int type, byte[] data) {
        if (data == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!com.aspose.email.system.Enum.isDefined(TypeConverter.toType(PropertyTag.class), id)) {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if(!com.aspose.email.system.Enum.isDefined(TypeConverter.toType(RecordKind.class), type)) {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.id = id;
        this.type = type;
        this.setData(data);
    }

    public int getId() {
        return this.id;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getType() {
        return this.type;
    }

    public void setData(byte[] value) {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        this.data = value;
        this.length = value.length;

        // Sums the unsigned byte values and keeps the remainder modulo 65536, so bytes 0xFF and
        // 0x02 give 257.
        long sum = 0;
        for (byte v : value) {
            sum += (long) (v & 0xff);
        }
        // Compute 16-bit checksum
        this.checksum = (int) (sum % 65536L);
    }

    public void write(com.aspose.email.internal.io.BinaryWriter writer) {
        if (writer == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        writer.writeByte((byte)this.type);
        writer.writeUInt32((long) this.id);
        writer.writeInt32(this.length);
        writer.writeBytes(this.data);
        writer.writeUInt16(this.checksum);
    }
}
