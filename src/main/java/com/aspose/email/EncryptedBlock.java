/*
 * Parses a block from a byte buffer after the BinaryEntry constructor has read its part: a 16-byte
 * key built into a BlockKey, one flag byte and a body. position and size are one-element arrays
 * serving as an in/out cursor over buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.net.BlockKey;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.io.MemoryStream;

/*package*/class EncryptedBlock extends BinaryEntry
{
    private byte[] body;
    private BlockKey cipher;
    private int flags3;

    public EncryptedBlock()
    {

    }

    public EncryptedBlock(byte[] buffer, int[] position, int[] size)
    {
        super(buffer, position, size);

        // The cursor after super is saved and restored at the end, so the caller's cursor only
        // moves as far as super moved it.
        int oldPosition = position[0];
        int oldSize = size[0];
        // The stream starts super.getSize() bytes back, covering again the bytes super consumed,
        // and is that much longer.
        position[0] -= super.getSize();
        size[0] += super.getSize();
        MemoryStream bs = new MemoryStream(buffer, position[0], size[0]);
        try
        {
            BinaryReader reader = new BinaryReader(bs);
            try
            {
                this.cipher = new BlockKey(reader.readBytes(16), TypeConverter.convertValue(Integer.valueOf(0), 9));
                this.flags3 = TypeConverter.toInt32(Byte.valueOf(reader.readByte()), 6);
                // The body takes super.getSize() - 5 bytes, for example 35 when getSize() is 40.
                this.body = reader.readBytes(super.getSize() - 5);
                position[0] += super.getSize();
                size[0] -= super.getSize();
            }
            finally
            {
                // Reader and then stream are disposed even when a read throws.
                if (reader != null)
                {
                    reader.dispose();
                }
            }
        }
        finally
        {
            if (bs != null)
            {
                bs.dispose();
            }
        }

        position[0] = oldPosition;
        size[0] = oldSize;
    }
}
