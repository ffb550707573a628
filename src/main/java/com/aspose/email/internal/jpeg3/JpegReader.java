/*
 * Reads a JPEG stream's marker segments into a JpegImageData and builds a JpegImage from it.
 * readMarkers checks the two-byte start signature and sets up a JpegDecoderContext over the
 * stream. It then reads markers through the decoder's segment reader until the marker that sets
 * endOfImage. Along the way it parses the first JFIF segment, AdobeHeader, ICC, Exif and frame
 * header segments, and skips other segments by their length. At the frame header the color space
 * comes from JpegLoadOptions or from chooseColorSpace, which only sees AdobeHeader and JFIF
 * segments that appeared earlier. readImage and readFrame wrap the result of readMarkers.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.errors.UnsupportedOptionException;
import com.aspose.email.internal.imaging.FillSettings;
import com.aspose.email.internal.imaging.ImageStream;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.RasterSource;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging2.IccProfileReader;
import com.aspose.email.internal.imaging2.JfifHeader;
import com.aspose.email.internal.imaging2.FrameHeader;
import com.aspose.email.internal.imaging2.JpegImage;
import com.aspose.email.internal.imaging2.JpegInputStream;
import com.aspose.email.internal.imaging2.JpegScanData;
import com.aspose.email.internal.imaging2.JpegSegmentReader;
import com.aspose.email.internal.jpegdecoder.JpegDecoderContext;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

public class JpegReader
{
    /**
     * Reads a 16-bit length that counts its own two bytes, then copies length minus 2 payload
     * bytes into memory; for example, a length of 100 gives 98 bytes. Returns metadata only when
     * the payload starts with Exif and TIFF parsing succeeds; otherwise it returns null.
     */
    public static com.aspose.email.internal.metadata.ImageMetadata readExif(JpegSegmentReader sReader)
    {
        int[] segmentLengthArr = new int[] { 0 };
        sReader.readUInt16(segmentLengthArr);
        int segmentLength = segmentLengthArr[0];

        --segmentLength;
        --segmentLength;

        MemoryStream mem = new MemoryStream();
        int remaining = segmentLength;
        // Loops because one read may return fewer bytes than asked; canRead is checked before each
        // read, so an exhausted reader ends in an ImageException.
        while (remaining > 0)
        {
            byte[] buffer = new byte[segmentLength];
            if (!sReader.canRead())
            {
                throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Not enough data in stream."));
            }

            int size = sReader.read(buffer, remaining);
            mem.write(buffer, 0, size);
            remaining -= size;
        }

        // Rewinds to the payload start before checking its header.
        mem.seek(0, 0);

        // Reading six bytes leaves mem just past the header, where TIFF parsing then starts; only
        // the first four bytes are compared with Exif.
        byte[] exifHeader = new byte[6];
        mem.read(exifHeader, 0, exifHeader.length);
        String exifId = TextEncoding.getEncoding().getString(exifHeader, 0, "Exif".length());
        com.aspose.email.internal.metadata.ImageMetadata result = null;
        if (StringFormatter.areEqual(exifId, "Exif"))
        {
            try
            {
                com.aspose.email.internal.readers.TiffStreamReader tiff = TiffReader.readImage(mem);
                result = TiffReader.readMetadata(tiff);
                // Extended TIFF is flagged when the returned reader is the big-endian type.
                result.setExtendedTiff(TypeConverter.isInstance(tiff, com.aspose.email.internal.readers.TiffBigEndianStreamReader.class));
            }
            catch (RuntimeException e)
            {
                // unreadable exif data is ignored
                return null;
            }
        }

        return result;
    }

    /**
     * Consumes two bytes whatever the outcome and returns true only for 0xFF followed by 0xD8, so
     * callers must position the stream first, as readMarkers does by seeking to 0.
     */
    public static boolean isJpeg(ImageStream stream)
    {
        int byteM = stream.readByte();
        int byteJ = stream.readByte();

        if (byteM != 0xFF || byteJ != 0xD8)
        {
            return false;
        }

        return true;
    }

    /**
	 Reads jpeg from the specified stream.
	*/
    public static JpegImage readImage(ImageStream stream, FillSettings settings)
    {
        // readMarkers does the parsing; the image takes its size, color space and scan data, and
        // the scan data is pointed back at the image.
        JpegImageData imageData = readMarkers(stream, settings);
        JpegImage image = new JpegImage(imageData.getWidth(), imageData.getHeight(), imageData.getColorSpace(), imageData.getScanData());

        image.setExifStream(imageData.getExifStream());
        image.setThumbnailStream(imageData.getThumbnailStream());
        imageData.getScanData().setImage(image);
        image.setJfifHeader(imageData.getJfifHeader());
        image.setMetadata(imageData.getMetadata());
        image.setColorProfileName(imageData.getColorProfileName());

        return image;
    }

    /**
	 Reads the markers.
	 <paramref name="stream"></paramref>The input stream.
	 Returns jpeg structure data from the specified stream.
	*/
    public static JpegImageData readMarkers(ImageStream stream, FillSettings options)
    {
        // Filled in as markers are met; width, height, color space and scan data are set only when
        // a frame header segment is read.
        JpegImageData imageData = new JpegImageData();
        // One parser is shared across the loop so each ICC segment goes to the same object; its
        // getProfile result reaches the decoder before any segment is read.
        IccProfileReader iccProfileParser = new IccProfileReader();

        // Starts from the beginning wherever the caller left the stream, so the signature check
        // sees the first two bytes.
        stream.seek(0, 0);
        boolean isJfif = isJpeg(stream);
        if (!isJfif)
        {
            throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Not a jpeg data."));
        }

        JpegDecoderContext decodeParams = new JpegDecoderContext();
        decodeParams.setInput(new JpegInputStream(stream));
        if (TypeConverter.isInstance(options, com.aspose.email.internal.options.JpegLoadOptions.class))
        {
            decodeParams.getDecoder().setOptions(TypeConverter.cast(options, com.aspose.email.internal.options.JpegLoadOptions.class));
        }

        decodeParams.getDecoder().setIccProfile(iccProfileParser.getProfile());
        // After isJpeg the position is 2, just past the signature, and that is recorded as the
        // decoder's start position.
        decodeParams.setStartPosition(stream.getPosition());
        com.aspose.email.internal.metadata.ImageMetadata metadata = null;
        JfifHeader jfif = null;
        com.aspose.email.internal.imaging2.AdobeHeader adobe = null;
        // These flags make only the first JFIF segment and the first Exif segment that yields
        // metadata count; later ones are skipped.
        boolean jfifParsed = false;
        boolean metadataParsed = false;
        boolean endOfImage = false;
        // Filled by the case that reads raw bytes as chars; a later segment of that kind replaces
        // an earlier one.
        char[] colorProfileName = null;
        while (!endOfImage)
        {
            // Markers arrive as signed bytes, which is why the case values below are negative.
            byte marker = decodeParams.getDecoder().getReader().readMarker();
            switch (marker)
            {
                // Handled like the default case: the segment length is read and the body skipped.
                case -1:
                {
                    skipSegment(decodeParams.getDecoder().getReader());
                    break;
                }

                // This marker is treated as running out of data and throws the same error as a
                // short stream.
                case -39:
                {
                    throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Not enough data in stream."));
                }

                case -2:
                {
                    int[] commentLength = new int[] { 0 };
                    decodeParams.getDecoder().getReader().readUInt16(commentLength);
                    int count = commentLength[0];
                    // The length includes its own two bytes, so a value below 2 is rejected; for
                    // example, a length of 10 gives 8 bytes.
                    count -= 2;
                    if (count < 0)
                    {
                        throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Invalid segment length."));
                    }

                    colorProfileName = new char[count];
                    for (int i = 0; i < count; i++)
                    {
                        int[] chOut = new int[] { 0 };
                        decodeParams.getDecoder().getReader().readByte(chOut);
                        // Each byte becomes one char directly, with no text decoding.
                        colorProfileName[i] = (char)chOut[0];
                    }

                    break;
                }

                case -18:
                {
                    adobe = com.aspose.email.internal.imaging2.AdobeHeader.read(decodeParams.getDecoder().getReader());
                    break;
                }

                case -32:
                {
                    // Only the first segment of this kind becomes a JfifHeader; repeats are
                    // skipped by their length.
                    if (!jfifParsed)
                    {
                        jfif = JfifHeader.read(decodeParams.getDecoder().getReader());
                        jfifParsed = true;
                    }
                    else
                    {
                        skipSegment(decodeParams.getDecoder().getReader());
                    }

                    break;
                }

                case -30:
                {
                    // ICC profile
                    iccProfileParser.readSegment(decodeParams.getDecoder().getReader());
                    break;
                }

                case -38:
                {
                    // Ends the loop; segments after this marker are not read here, and the JFIF
                    // header, metadata and colorProfileName gathered so far are stored.
                    endOfImage = true;
                    break;
                }

                case -31:
                {
                    try
                    {
                        if (!metadataParsed)
                        {
                            metadata = readExif(decodeParams.getDecoder().getReader());
                        }
                        else
                        {
                            skipSegment(decodeParams.getDecoder().getReader());
                        }
                    }
                    catch (RuntimeException runtimeException)
                    {
                        // unreadable exif data is ignored
                    }
                    finally
                    {
                        // Set from the result rather than from the attempt, so a null or failed
                        // read leaves it false and a later segment is still tried.
                        metadataParsed = metadata != null;
                    }

                    break;
                }

                case -64:
                case -63:
                case -62:
                {
                    // The first two frame markers share one scan type; only the third keeps its
                    // own.
                    int scanType = -64;
                    if (marker == -62)
                    {
                        scanType = -62;
                    }

                    FrameHeader frameHeader = FrameHeader.read(decodeParams.getDecoder().getReader(), (byte)scanType);
                    imageData.setFrameHeader(frameHeader);

                    // Load options override detection: color types 0 to 4 map to 0, 3, 4, 5 and 2,
                    // and any other value maps to 1.
                    int colorSpaceType = 0;
                    if (TypeConverter.isInstance(options, com.aspose.email.internal.options.JpegLoadOptions.class))
                    {
                        switch (TypeConverter.cast(options, com.aspose.email.internal.options.JpegLoadOptions.class).getColorType())
                        {
                            case 0:
                            {
                                colorSpaceType = 0;
                                break;
                            }

                            case 1:
                            {
                                colorSpaceType = 3;
                                break;
                            }

                            case 2:
                            {
                                colorSpaceType = 4;
                                break;
                            }

                            case 3:
                            {
                                colorSpaceType = 5;
                                break;
                            }

                            case 4:
                            {
                                colorSpaceType = 2;
                                break;
                            }

                            default:
                            {
                                colorSpaceType = 1;
                                break;
                            }
                        }
                    }
                    else
                    {
                        // Without load options, the color space is inferred from the components
                        // and from the AdobeHeader and JFIF headers read so far.
                        colorSpaceType = chooseColorSpace(frameHeader, adobe, jfif);
                    }

                    PixelFormat pixelDataFormat;
                    switch (colorSpaceType)
                    {
                        case 0:
                        {
                            pixelDataFormat = PixelFormat.createGrayscale();
                            break;
                        }

                        // 2 is folded into 1, so both use the tagged RGB format and the stored
                        // color space is 1.
                        case 1:
                        case 2:
                        {
                            colorSpaceType = 1;
                            pixelDataFormat = PixelFormat.createRgb24BppTagged();
                            break;
                        }

                        case 3:
                        {
                            pixelDataFormat = PixelFormat.createYCbCr();
                            break;
                        }

                        case 4:
                        {
                            pixelDataFormat = PixelFormat.createCmyk();
                            break;
                        }

                        case 5:
                        {
                            pixelDataFormat = PixelFormat.createYcck();
                            break;
                        }

                        default:
                            throw new ArgumentOutOfRangeException();
                    }

                    imageData.setColorSpace(colorSpaceType);

                    decodeParams.setColorSpace(colorSpaceType);
                    decodeParams.setRawDataSettings(new RawDataSettings());
                    decodeParams.getRawDataSettings().setColorModel(null);
                    decodeParams.getRawDataSettings().setDataOffset(0);
                    decodeParams.getRawDataSettings().setColorTable(null);
                    // Depth multiplies sample precision, component count and width; for example,
                    // 8-bit samples, 3 components and width 640 give 15360.
                    decodeParams.getRawDataSettings().setDepth((frameHeader.getPrecision() & 0xFF) * (frameHeader.getComponents().length) * (frameHeader.getWidth() & 0xFFFF));
                    decodeParams.getRawDataSettings().setPalette(pixelDataFormat);
                    decodeParams.getDecoder().setFrameHeader(frameHeader);

                    // Masking keeps the dimensions in the range 0 to 65535.
                    imageData.setWidth(frameHeader.getWidth() & 0xFFFF);
                    imageData.setHeight(frameHeader.getHeight() & 0xFFFF);

                    // A later frame header replaces the scan data, size and color space set by an
                    // earlier one.
                    imageData.setScanData(new JpegScanData(decodeParams));

                    // Exif streams are attached only if the decoder already holds Exif bytes here;
                    // the data is rewound first, and a fresh thumbnail stream comes from
                    // StreamFactory.
                    if (decodeParams.getDecoder().getExifData().getLength() > 0)
                    {
                        decodeParams.getDecoder().getExifData().seek(0, 0);
                        imageData.setExifStream(new com.aspose.email.internal.imaging.StreamContainer(decodeParams.getDecoder().getExifData()));
                        imageData.setThumbnailStream(com.aspose.email.internal.imaging.StreamFactory.create());
                    }

                    break;
                }

                case -49:
                case -50:
                case -51:
                case -53:
                case -54:
                case -55:
                case -57:
                case -58:
                case -59:
                case -61:
                {
                    // These frame markers are rejected, and the marker value is put in the
                    // message.
                    throw new NotSupportedException(StringFormatter.format("Format {0} is not supported", new Object[] { Byte.valueOf(marker) }));
                }

                default:
                {
                    // The segment of any other marker is skipped by its length.
                    skipSegment(decodeParams.getDecoder().getReader());
                    break;
                }
            }
        }

        imageData.setJfifHeader(jfif);
        imageData.setMetadata(metadata);
        imageData.setColorProfileName(StringFormatter.newString(colorProfileName));

        return imageData;
    }

    /**
     * The 16-bit length counts its own two bytes, so the remainder is skipped; for example, a
     * length of 16 skips 14 bytes.
     */
    public static void skipSegment(JpegSegmentReader reader)
    {
        int[] segmentLengthArr = new int[] { 0 };
        reader.readUInt16(segmentLengthArr);
        reader.skip(segmentLengthArr[0] - 2);
    }

    /**
	 Reads the image.
	 <paramref name="stream"></paramref>The input stream.
	 Returns jpeg image data from the specified stream.
	*/
    public RasterSource readFrame(ImageStream stream, FillSettings options)
    {
        // Delegates to readImage; the JpegImage returned serves as the RasterSource.
        return readImage(stream, options);
    }

    /**
     * Picks a color space code from the component count. One component gives 0. Four components
     * give 4, unless an AdobeHeader is present, in which case 4 comes only with transform 0 and 5
     * otherwise. Three components give 3 with a JFIF header, 1 or 3 by the AdobeHeader transform,
     * else 2 when the ids are R, G, B, else 3. Other counts throw; for example, three components
     * with ids R, G, B and neither header give 2.
     */
    private static int chooseColorSpace(FrameHeader frameHeader, com.aspose.email.internal.imaging2.AdobeHeader adobe2, JfifHeader jfif)
    {
        int colorSpace;
        switch (frameHeader.getComponents().length)
        {
            case 1:
            {
                colorSpace = 0;
                break;
            }

            case 4:
            {
                if (adobe2 != null)
                {
                    switch (adobe2.getTransform())
                    {
                        case 0:
                        {
                            colorSpace = 4;
                            break;
                        }

                        case 2:
                        {
                            colorSpace = 5;
                            break;
                        }

                        default:
                        {
                            colorSpace = 5;
                            break;
                        }
                    }
                }
                else
                {
                    // default for cmyk
                    colorSpace = 4;
                }

                break;
            }

            case 3:
            {
                // For three components a JFIF header takes precedence over an AdobeHeader.
                if (jfif != null)
                {
                    colorSpace = 3;
                }
                else if (adobe2 != null)
                {
                    // The transform is compared as unsigned, and only 0 selects 1.
                    colorSpace = ((adobe2.getTransform() & 0xFF) == 0) ? 1 : 3;
                }
                else
                {
                    // Component ids are compared as unsigned bytes with R, G and B in that order.
                    if ((frameHeader.getComponents()[0].getId() & 0xFF) == 'R' && (frameHeader.getComponents()[1].getId() & 0xFF) == 'G' &&
                        (frameHeader.getComponents()[2].getId() & 0xFF) == 'B')
                    {
                        colorSpace = 2;
                    }
                    else
                    {
                        colorSpace = 3;
                    }
                }

                break;
            }

            default:
            {
                throw new NotSupportedException("Following jpeg colorspace is not supported yet.");
            }
        }

        return colorSpace;
    }
}
