/*
 * Models a GIF application extension holding an 8-byte identifier, a 3-byte authentication code
 * and a data payload, and serializes them as one block. The setters fit their input to the fixed
 * lengths and mark the block enabled. write emits the extension header and passes the payload to
 * GifIoHelper for sub-block framing.
 */
package com.aspose.email.internal.gif.model;

import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
* Represents application extension.
*/
public class ApplicationExtension extends GifBlock {
    /**
     * Fixed-size arrays that are never replaced, only overwritten by the setters.
     */
    private final byte[] authCode = new byte[3];
    private final byte[] appId = new byte[8];
    private byte[] data;

    public ApplicationExtension() {
    }

    public ApplicationExtension(String appId, byte[] authCode, byte[] data) {
        setAppId(appId);
        setAuthCode(authCode);
        setData(data);
        // Each setter above enables the block, so the constructor disables it last; any later
        // setter call enables it again.
        setEnabled(false);
    }

    /**
    * Sets the application authentication code.
    */
    public void setAuthCode(byte[] value) {
        if (value == null) {
            Array.clear(Array.boxing(authCode), 0, 3);
        } else {
            // Longer input is cut to 3 bytes and shorter input is zero-padded, so {1, 2} becomes
            // {1, 2, 0}.
            Array.copy(Array.boxing(value), 0, Array.boxing(authCode), 0, MathUtils.min(value.length, 3));
            if (value.length < 3) {
                Array.clear(Array.boxing(authCode), value.length, 3 - value.length);
            }
        }

        setEnabled(true);
    }

    /**
    * Sets the application identifier.
    */
    public void setAppId(String value) {
        if (value == null) {
            Array.clear(Array.boxing(appId), 0, 8);
        } else {
            // The identifier is encoded with the default text encoding and fitted to 8 bytes: a
            // 10-byte encoding keeps its first 8 bytes, and a 5-byte one gets 3 trailing zeros.
            byte[] ansiBytes = (TextEncoding.getDefault()
                                            .getBytes(value));
            Array.copy(Array.boxing(ansiBytes), 0, Array.boxing(appId), 0, MathUtils.min(ansiBytes.length, 8));
            if (ansiBytes.length < 8) {
                Array.clear(Array.boxing(appId), ansiBytes.length, 8 - ansiBytes.length);
            }
        }

        setEnabled(true);
    }

    /**
    * Sets the application data.
    */
    public void setData(byte[] value) {
        // Uses a reference comparison, so passing the same array again does not re-enable the
        // block.
        if (data != value) {
            data = value;
            setEnabled(true);
        }
    }

    @Override
    public void write(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Writes the GIF extension introducer, the application label and block size 11, which is
        // the 8 identifier bytes plus the 3 code bytes that follow.
        stream.writeByte((byte)(0x21));
        stream.writeByte((byte)(0xFF));
        stream.writeByte((byte)(0x0B));
        stream.write(appId, 0, 8);
        stream.write(authCode, 0, 3);
        GifIoHelper.writeSubBlocks(data, stream);
    }

}
