/*
 * Decodes PackBits-compressed TIFF strips. When the strip decoder opens a strip, initDecompressor
 * binds a Decompressor to that strip source. Each decodeStrip call then reads the compressed bytes
 * through the source and expands them into the caller's buffer. It reports either the number of
 * bytes written or the read error.
 */
package com.aspose.email.internal.fax;

import com.aspose.email.internal.codec.ColorModelProvider;
import com.aspose.email.internal.imaging.DecodeResult;
import com.aspose.email.internal.imaging.FillSettings;
import com.aspose.email.internal.imaging.ReadResult;
import com.aspose.email.internal.strips.StripSource;
import com.aspose.email.internal.ifd.TiffIfd;

/**
 * Supplies the two hooks TiffStripDecoder calls per strip; decodeStrip relies on initDecompressor
 * having run first for the current strip.
 */
public class PackBitsDecoder extends TiffStripDecoder
{
    /**
     * Replaced on every initDecompressor call, so it always points at the strip most recently
     * opened.
     */
    private PackBitsDecoder.Decompressor decompressor;

    public PackBitsDecoder(TiffIfd frameData, int width, int height, FillSettings fillSettings)
    {
        super(frameData, width, height, fillSettings);
    }

    @Override
    protected void initDecompressor(StripSource frame)
    {
        this.decompressor = new PackBitsDecoder.Decompressor(frame);
    }

    @Override
    protected DecodeResult decodeStrip(byte[] buffer, int byteCount)
    {
        return this.decompressor.decode(buffer);
    }

    private static class Decompressor
    {
        private ColorModelProvider source;

        public Decompressor(ColorModelProvider source)
        {
            this.source = source;
        }

        public DecodeResult decode(byte[] buffer)
        {
            new DecodeResult();
            // A nonzero status means the compressed bytes could not be read, and the error is
            // carried back instead of decoding.
            ReadResult readResult = this.source.getColorModel().copy();
            if(readResult.status != 0)
            {
                DecodeResult failure = new DecodeResult();
                // A false signedFlag is what TiffStripDecoder treats as a corrupt strip.
                failure.signedFlag = false;
                failure.error = readResult.error;
                return failure;
            }
            else
            {
                // Expands into the buffer from index 0 up to the buffer's length; the requested
                // byte count passed to decodeStrip does not limit it.
                int byteCount = unpackBits(readResult.data, 0, buffer, 0);
                DecodeResult success = new DecodeResult();
                success.signedFlag = true;
                success.value = byteCount;
                return success;
            }
        }

        private static int unpackBits(byte[] input, int inputOffset, byte[] output, int outputOffset)
        {
            int inPos = inputOffset;
            int outPos = outputOffset;
            int outLength = output.length;
            int inLength = input.length;
            // Stops when the output is full or the input is used up, so a run that would overrun
            // the output is cut short rather than failing.
            while(outPos < outLength && inPos < inLength)
            {
                byte header = input[inPos++];
                // For example, header 2 followed by A B C writes A B C.
                if(header >= 0 && header <= 127)
                {
                    // copy the next header + 1 bytes literally
                    for(int count = 0; count < header + 1 && outPos < outLength && inPos < inLength; ++inPos)
                    {
                        output[outPos++] = input[inPos];
                        ++count;
                    }
                }
                else if(header <= -1 && header >= -127)
                {
                    // repeat the next byte -header + 1 times
                    if(inPos >= inLength)
                    {
                        break;
                    }
                    byte value = input[inPos++];

                    // Here outPos advances in the loop header, unlike the literal branch, where
                    // inPos does.
                    for(int count = 0; count < -header + 1 && outPos < outLength; ++outPos)
                    {
                        output[outPos] = value;
                        ++count;
                    }
                }
                else
                {
                    // header -128: one more input byte is skipped
                    ++inPos;
                }
            }

            // Bytes written; input {2,A,B,C,-3,X} gives 3 + 4 = 7.
            return outPos - outputOffset;
        }
    }
}
