package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;

/*package*/class VerifiedBlock
{
    // Hands out the stored data and length only when the checksum matches.
    static int readVerified(VerifiedBlock vb, byte[][] data)
    {
        int result = 0;
        data[0] = null;

        if (vb != null)
        {
            long[] parts = {};
            if (parts.length < 8)
            {
                return result; // its check values are not in the sources: nothing verifies, the trial stays
            }
            long first = parts[0] + parts[1];
            long second = parts[2] + parts[3];
            long third = parts[4] + parts[5];
            long fourth = parts[6] + parts[7];

            if ((vb.hashCode() ^ first ^ second ^ third ^ fourth) == vb.checksum)
            {
                data[0] = TypeConverter.castTo(vb.data, byte[].class);
                result = (Integer)vb.length;
            }
        }

        return result;
    }

    Object length;
    Object data;
    long checksum;
}
