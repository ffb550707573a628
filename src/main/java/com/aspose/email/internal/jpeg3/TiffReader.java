/*
 * Parses TIFF-structured data from a stream. The 4-byte header is validated first: the byte order
 * mark, then the 16-bit value 42 read in that byte order. A TiffStreamReader is then created for
 * that byte order. readFrames walks the chain of IFDs starting at the offset stored at byte 4,
 * reading each IFD's 12-byte entries, its Exif and GPS sub-IFDs and any JPEG tables, filling in
 * missing strip byte counts, and wrapping each IFD in a TiffFrame with a FrameDecoder.
 * readMetadata reads only the first IFD and its sub-IFDs, and readTiff and load chain the header
 * check and frame reading together.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.enums.TiffCompressions;
import com.aspose.email.internal.fax.OffsetDecoder;
import com.aspose.email.internal.fax.TableDecoder;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.internal.imaging.BigEndianConverter;
import com.aspose.email.internal.imaging.FillSettings;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.imaging.RasterSource;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.metadata.ExifData;
import com.aspose.email.internal.metadata.TiffMetadata;
import com.aspose.email.internal.readers.TiffStreamReader;
import com.aspose.email.internal.readers.TiffStreamReaderFactory;
import com.aspose.email.internal.tags.TiffLongEntry;
import com.aspose.email.internal.tags.TiffShortEntry;
import com.aspose.email.internal.tiff.FrameDecoder;
import com.aspose.email.internal.tiff.TiffEntry;
import com.aspose.email.internal.tiff.TiffFrame;
import com.aspose.email.internal.tiff.TiffHelper;
import com.aspose.email.internal.tiff.TiffImage;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Class for reading Tiff image data.
/// </summary>
public class TiffReader
{
    /**
     * Compression codes accepted when reading frames, kept sorted for binarySearch.
     */
    private static final List<Integer> supportedCompressions = new List<Integer>();

    /**
     * Codes are added in no particular order and sorted once at class load, because readFrames
     * tests membership with binarySearch, which needs a sorted list.
     */
    static
    {
        supportedCompressions.addItem(5);
        supportedCompressions.addItem(3);
        supportedCompressions.addItem(2);
        supportedCompressions.addItem(4);
        supportedCompressions.addItem(7);
        supportedCompressions.addItem(1);
        supportedCompressions.addItem(32946);
        supportedCompressions.addItem(8);
        supportedCompressions.addItem(6);
        supportedCompressions.addItem(32773);

        supportedCompressions.sort();
    }

    /**
     * Creates a reader for EXIF data from the stream, leaving the stream at the header start.
     */
    public static TiffStreamReader readImage(Stream stream)
    {
        final TiffStreamReader reader = null;
        // Reads the 2-byte byte order mark and the 2-byte magic number in one call, advancing the
        // stream by the bytes read.
        final byte[] byteorderBytes = new byte[4];
        stream.read(byteorderBytes, 0, byteorderBytes.length);
        // Both accepted marks are repeated byte pairs (0x49 0x49 and 0x4D 0x4D), so reading them
        // in either byte order yields 0x4949 or 0x4D4D.
        int tiffByteOrder = BitConverter.toInt16(byteorderBytes, 0);


        // Get the byte order
        final int[] refTiffByteOrder = new int[]{tiffByteOrder};
        // Passes true, so an unknown byte order throws here rather than returning false; on
        // success tiffByteOrder holds 0x4949 or 0x4D4D.
        boolean isByteOrderSuccess = TiffReader.checkByteOrder(BitConverter.toInt16(byteorderBytes, 0), true, refTiffByteOrder);
        tiffByteOrder = refTiffByteOrder[0];

        if(isByteOrderSuccess)
        {
            // The 16-bit magic number 42 follows the byte order
            final short tiffMagicNumber = tiffByteOrder == 0x4D4D ? BigEndianConverter.toInt16(byteorderBytes, 2) : BitConverter.toInt16(byteorderBytes, 2);

            // For 0x4D4D data the bytes 00 2A are read big-endian to give 42; for 0x4949 data the
            // same value is stored as 2A 00 and read with BitConverter.
            if(tiffMagicNumber != 42)
            {
                throw new InvalidOperationException("ImageLoadException: The EXIF header is unknown. Probably it is not a EXIF data format.");
            }

            // Steps back by the 4 header bytes relative to the current position, so the reader
            // starts at the header even when it does not sit at stream position 0.
            stream.setPosition(stream.getPosition() - byteorderBytes.length);
            return TiffStreamReaderFactory.create(stream, tiffByteOrder);
        }

        return reader;
    }

    /**
     * Checks the tiff byte order
     */
    public static boolean checkByteOrder(short tiffByteOrder, boolean throwWhenUnknownByteOrder, int[] refTiffByteOrder)
    {
        // Get the byte order
        boolean isByteOrderSuccess = true;

        // Only the two TIFF marks are accepted; refTiffByteOrder acts as an out parameter that
        // receives the mark, or 0 on failure.
        if(tiffByteOrder == 0x4D4D)
        {
            // Big Endian TIFF
            refTiffByteOrder[0] = tiffByteOrder;
        }
        else if(tiffByteOrder == 0x4949)
        {
            // Little Endian TIFF
            refTiffByteOrder[0] = tiffByteOrder;
        }
        else
        {
            refTiffByteOrder[0] = 0;
            isByteOrderSuccess = false;

            // With the flag false the caller gets false and a byte order of 0 instead of an
            // exception.
            if(throwWhenUnknownByteOrder)
            {
                throw new InvalidOperationException("ImageLoadException: The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }

        return isByteOrderSuccess;
    }

    /**
     * Creates a reader for tiff data from the stream.

     @param stream The stream.
     @param throwOnUnknownHeader read magic header and throwing exception if unknown
     @return The reader, or null if the header is not recognized.
     */
    public static TiffStreamReader readImage(Stream stream, boolean throwOnUnknownHeader)
    {
        TiffStreamReader reader = null;
        final byte[] byteorderBytes = new byte[4];
        stream.read(byteorderBytes, 0, byteorderBytes.length);
        int tiffByteOrder = BitConverter.toInt16(byteorderBytes, 0);

        //  Get the byte order
        final int[] refTiffByteOrder = new int[]{tiffByteOrder};
        // When throwOnUnknownHeader is false, an unknown byte order or magic number makes the
        // method return null, with the stream left past the bytes it read.
        boolean isByteOrderSuccess = TiffReader.checkByteOrder(BitConverter.toInt16(byteorderBytes, 0), throwOnUnknownHeader, refTiffByteOrder);
        tiffByteOrder = refTiffByteOrder[0];

        if(isByteOrderSuccess)
        {
            // The 16-bit magic number 42 follows the byte order
            final short tiffMagicNumber = tiffByteOrder == 0x4D4D ? BigEndianConverter.toInt16(byteorderBytes, 2) : BitConverter.toInt16(byteorderBytes, 2);

            boolean isMagicNumberSuccess = true;
            if(tiffMagicNumber != 42)
            {
                isMagicNumberSuccess = false;

                if(throwOnUnknownHeader)
                {
                    throw new InvalidOperationException("ImageLoadException: The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }

            if(isMagicNumberSuccess)
            {
                // Rewinds to absolute position 0, unlike the single-argument overload, so this
                // overload expects the header at the very start of the stream.
                stream.seek(0L, 0);
                reader = TiffStreamReaderFactory.create(stream, tiffByteOrder);
            }
        }

        return reader;
    }

    public RasterSource load(StreamContainer source, FillSettings fillSettings)
    {
        // The header check throws on unrecognised data, so frames are read only from streams with
        // a valid TIFF header; the array may still be empty if the first IFD offset is 0 or lies
        // beyond the data.
        TiffStreamReader reader = TiffReader.readImage(source.getStream(), true);
        TiffFrame[] frames = this.readFrames(reader, fillSettings);
        return new TiffImage(frames);
    }

    /**
     * Gathers the first IFD's entries plus the entries of its Exif and GPS sub-IFDs into a
     * TiffMetadata. Returns null when the first IFD offset is 0 or nothing was collected; the
     * image of the result is left null.
     */
    static TiffMetadata readMetadata(TiffStreamReader reader)
    {
        // Position 4 holds the offset of the first IFD, right after the byte order mark and magic
        // number.
        reader.seek(4L, 0);

        // read IFD 0
        RasterImage image = null;
        long offset = TypeConverter.toInt64(reader.readUInt32(), 10);
        if(offset > 0)
        {
            List<TiffEntry> list = new List<TiffEntry>();
            // Read the IFD(s) 
            long next = reader.seek(offset, 0);

            // Read main entries
            TiffEntry[] entries = TiffReader.readIfdEntries(reader);
            // Uses the value returned by seek as the IFD start and jumps past the 2-byte count and
            // the 12-byte entries to the 4-byte next-IFD offset; with 5 entries at offset 8 that
            // is 8 + 60 + 2 = 70.
            reader.seek(next + (entries.length * 12) + 2L, 0);
            long nextIfdOffset = reader.readUInt32();

            int exifOffset = TypeConverter.toInt32(Long.valueOf(nextIfdOffset), 10);
            list.addRange(Array.toGenericList(entries));
            // A nonzero next-IFD offset is scanned for the compression tag 0x103 equal to 6,
            // together with the JPEG offset and length tags 0x201 and 0x202.
            if(exifOffset != 0)
            {
                reader.seek(exifOffset, 0);
                TiffEntry[] exifEntries = readIfdEntries(reader);
                boolean contains = false;
                long jpegOffset = 0;
                long jpegLength = 0;
                for(int i = 0; i < exifEntries.length; i++)
                {
                    // The casts require the compression entry to be a TiffShortEntry and the
                    // offset and length entries to be TiffLongEntry.
                    if(TypeConverter.toUInt16(Integer.valueOf(exifEntries[i].getTagId()), 8) == 0x103
                            && TypeConverter.toUInt16(Integer.valueOf(((TiffShortEntry)exifEntries[i]).getValues()[0]), 8) == 6)
                    {
                        contains = true;
                    }

                    if(TypeConverter.toUInt16(Integer.valueOf(exifEntries[i].getTagId()), 8) == 0x201)
                    {
                        jpegOffset = ((TiffLongEntry)exifEntries[i]).getValues()[0];
                    }

                    if(TypeConverter.toUInt16(Integer.valueOf(exifEntries[i].getTagId()), 8) == 0x202)
                    {
                        jpegLength = ((TiffLongEntry)exifEntries[i]).getValues()[0];
                    }
                }

                // Bytes are read only when both values are nonzero and offset plus length stays
                // within the data. The length test is written as a subtraction, so with a data
                // length of 1000 and offset 900 a length of 100 passes and 101 fails.
                if(contains && TypeConverter.toUInt32(jpegOffset, 10) > 0 && TypeConverter.toUInt32(jpegLength, 10) > 0
                        && jpegOffset <= reader.getLength() && jpegLength <= reader.getLength() - jpegOffset)
                {
                    reader.seek(TypeConverter.toInt64(Long.valueOf(jpegOffset), 10), 0);
                    byte[] newBytes = new byte[(int)TypeConverter.toUInt32(Long.valueOf(jpegLength), 10)];
                    reader.read(newBytes, 0, TypeConverter.toInt32(Long.valueOf(jpegLength), 10));
                }
            }

            // Read sub IFDs
            TiffEntry[] subIfds = readSubIfds(entries, reader);
            if(subIfds != null)
            {
                list.addRange(Array.toGenericList(subIfds));
            }

            if(list.size() > 0)
            {
                TiffMetadata metadata = new TiffMetadata();
                metadata.setEntries(list.toArray(new TiffEntry[0]));
                metadata.setImage(image);
                return metadata;
            }
        }

        return null;
    }

    /**
     * Reads the sub ifds.

     @param entries The IFD entries.
     @param reader The reader.
     @return Array of IFD entries from a sub IFDs.
     */
    static TiffEntry[] readSubIfds(TiffEntry[] entries, TiffStreamReader reader)
    {
        // Entries from both sub-IFDs go into one flat list, Exif entries first, then GPS entries.
        List<TiffEntry> list = new List<TiffEntry>();

        // Get Exif SubIFD
        for(int i = entries.length - 1; i >= 0; i--)
        {
            // Scanning from the end means only the last entry with tag 34665 is used, and the
            // break after it ends the search whether or not that entry could be followed.
            if(TypeConverter.toUInt16(Integer.valueOf(entries[i].getTagId()), 8) == 34665)
            {
                TiffEntry entry = entries[i];
                // The entry is followed only if it holds a single value or is a long entry; its
                // first value is taken as the absolute offset of the sub-IFD.
                if(TypeConverter.toUInt32(Long.valueOf(entry.getCount()), 10) == 1 || ObjectHelper.getType(entry).getJavaClass() == TypeConverter.typeOf(TiffLongEntry.class))
                {
                    // Save the current position
                    long itemPos = reader.getPosition();

                    long point = TypeConverter.castTo(entries[i].getValue(), long[].class)[0];
                    // Offsets beyond the data length are skipped silently rather than raising an
                    // error.
                    if(point <= reader.getLength())
                    {
                        // Goto IFD Entry
                        reader.seek(point, 0);
                        list.addRange(Array.toGenericList(readIfdEntries(reader)));
                        // Restores the saved position so the caller finds the reader where it was
                        // before the sub-IFD was read.
                        reader.seek(itemPos, 0);
                    }
                }

                break;
            }
        }

        // Get GPS IFD
        for(int i = entries.length - 1; i >= 0; i--)
        {
            if(TypeConverter.toUInt16(Integer.valueOf(entries[i].getTagId()), 8) == 34853)
            {
                TiffEntry entry = entries[i];
                if(TypeConverter.toUInt32(Long.valueOf(entry.getCount()), 10) == 1 || ObjectHelper.getType(entry).getJavaClass() == TypeConverter.typeOf(TiffLongEntry.class))
                {
                    // Save the current position
                    long itemPos = reader.getPosition();

                    // The GPS offset is taken through an int[] cast, whereas the Exif offset above
                    // uses long[]; the entry's value must be of the matching array type.
                    int point = TypeConverter.castTo(entries[i].getValue(), int[].class)[0];
                    if(point <= reader.getLength())
                    {
                        // Goto IFD Entry
                        reader.seek(point, 0);
                        list.addRange(Array.toGenericList(readIfdEntries(reader)));
                        reader.seek(itemPos, 0);
                    }
                }

                break;
            }
        }

        // Returns null rather than an empty array when neither sub-IFD yielded entries, and
        // callers test for null.
        return list.size() > 0 ? list.toArray(new TiffEntry[0]) : null;
    }

    /**
     * Reads the ifd entries.
     *
     * @param reader The reader.
     * @return Array of IFD entries from a IFD.
     */
    public static TiffEntry[] readIfdEntries(TiffStreamReader reader)
    {
        // Read the number of Tags in IFD
        long count = TypeConverter.toUInt32(reader.readUInt16(), 8);

        // Read the entries
        long next = reader.getPosition();
        // The 16-bit count read at the current position sizes the array, so an IFD holds 0 to
        // 65535 entries.
        TiffEntry[] entries = new TiffEntry[(int)TypeConverter.toUInt32(count, 10)];

        for(int i = 0; i < TypeConverter.toUInt32(count, 10); i++)
        {
            // Seeking before each read keeps entry i at start + 12 * i, wherever TiffEntry.read
            // leaves the reader.
            reader.seek(next, 0);
            entries[i] = TiffEntry.read(reader);
            next += 12;
        }

        // On return the reader position is wherever the last TiffEntry.read left it, so callers
        // seek explicitly afterwards.
        return entries;
    }

    /**
     * Stores the value of the first entry with tag 347 into jpegTables[0]. When the tag is absent
     * the slot keeps its previous value, so readFrames carries tables found in an earlier IFD over
     * to later frames.
     */
    private static void readJpegTables(TiffEntry[] entries, byte[][] jpegTables)
    {
        for(final TiffEntry entry : entries)
        {
            if(TypeConverter.toUInt16(Integer.valueOf(entry.getTagId()), 8) == 347)
            {
                jpegTables[0] = TypeConverter.castTo(entry.getValue(), byte[].class);
                break;
            }
        }
    }

    /**
     * Fills in strip byte counts when strip offsets exist and the counts are missing or begin with
     * 0; otherwise nothing changes. The reader must sit on the IFD's next-IFD offset field
     * (endOfs), because the value read there is taken as the end of the strip data.
     */
    private static void fixStripCounts(TiffIfd ifd, TiffStreamReader reader, long ifdPos, long endOfs)
    {
        TiffEntry[] entries = ifd.getEntries();
        long entryCount = TypeConverter.toUInt32(entries.length, 9);
        long[] stripCounts = ifd.getStripByteCounts();
        long[] stripOffsets = ifd.getStripOffsets();

        // When strip byte counts are missing or zero, estimate them from the strip offsets
        // and the offset that bounds the strip data.

        if((stripOffsets != null && stripOffsets.length > 0) && TypeConverter.toUInt32(Long.valueOf(stripOffsets[0]), 10) != 0)
        {
            // Evaluates as stripCounts == null || (non-empty && first count is 0); an existing
            // array is overwritten in place.
            if(stripCounts == null || (stripCounts.length > 0) && TypeConverter.toUInt32(Long.valueOf(stripCounts[0]), 10) == 0)
            {
                if(stripCounts == null)
                {
                    stripCounts = new long[stripOffsets.length];
                }

                // Offset that bounds the strip data, falling back to the data length
                long endOfFileOffset = reader.readUInt32();
                // The 4-byte read moved the reader, so seeking back to endOfs leaves it on the
                // next-IFD field for readFrames' loop.
                reader.seek(endOfs, 0);

                // A next-IFD offset of 0, as in the last IFD, or one past the end falls back to
                // the data length.
                if(TypeConverter.toUInt32(Long.valueOf(endOfFileOffset), 10) == 0 || TypeConverter.toUInt32(endOfFileOffset, 10) > reader.getLength())
                {
                    endOfFileOffset = TypeConverter.toUInt32(reader.getLength(), 11);
                }

                // For compressed data the strip data is taken to start after the IFD block (2-byte
                // count, 12 bytes per entry, 4-byte next offset) and the data of all entries. For
                // example, an IFD at 8 with 10 entries whose data takes 40 bytes gives 8 + 2 + 120
                // + 4 + 40 = 174, and an end of 1000 then leaves 826 bytes.
                if(ifd.getCompression() != 1)
                {
                    // Compute data start
                    long dataOffset = TypeConverter.toUInt32(TypeConverter.toUInt32(TypeConverter.toUInt32(TypeConverter.toUInt32(TypeConverter.toUInt32(ifdPos, 11), 10) + TypeConverter.toUInt32(2L, 10), 10) + TypeConverter.toUInt32(TypeConverter.toUInt32(entryCount, 10) * TypeConverter.toUInt32(12, 9), 10), 10) + 4L, 10);
                    for(final TiffEntry entry : entries)
                    {
                        dataOffset = TypeConverter.toUInt32(TypeConverter.toUInt32(dataOffset, 10) + TypeConverter.toUInt32(entry.getDataSize(), 10), 10);
                    }

                    long dataLength = TypeConverter.toUInt32(TypeConverter.toUInt32(endOfFileOffset, 10) - TypeConverter.toUInt32(dataOffset, 10), 10);

                    // With planar configuration 2 the length is split per sample using integer
                    // division, e.g. 826 / 3 = 275 for three samples.
                    if(ifd.getPlanarConfiguration() == 2)
                    {
                        dataLength = TypeConverter.toUInt32(TypeConverter.toUInt32(dataLength, 10) / TypeConverter.toUInt32(ifd.getSamplesPerPixel(), 8), 10);
                    }

                    int i;
                    // Every strip is first given the whole estimated length.
                    for(i = 0; i < stripCounts.length; i++)
                    {
                        stripCounts[i] = dataLength;
                    }

                    // After the loop i equals stripCounts.length, so stepping back selects the
                    // last strip. That strip is clipped so its offset plus count does not exceed
                    // the end: offset 900 with count 826 and end 1000 becomes a count of 100.
                    i--;
                    if(TypeConverter.toUInt32(TypeConverter.toUInt32(stripOffsets[i], 10) + TypeConverter.toUInt32(stripCounts[i], 10), 10) > TypeConverter.toUInt32(endOfFileOffset, 10))
                    {
                        stripCounts[i] = TypeConverter.toUInt32(TypeConverter.toUInt32(endOfFileOffset, 10) - TypeConverter.toUInt32(stripOffsets[i], 10), 10);
                    }
                }
                else
                {
                    // Uncompressed data: strip size follows from the scan line size
                    long scanLineSize = estimateScanLineSize(ifd);
                    // Uncompressed strips are sized as the estimated scan line size times the
                    // value from TiffHelper.getElementSize, the same for every strip.
                    long elementSize = TypeConverter.toUInt32(TiffHelper.getElementSize(ifd), 9);
                    for(int i = 0; i < stripCounts.length; i++)
                    {
                        stripCounts[i] = TypeConverter.toUInt32(TypeConverter.toUInt32(scanLineSize, 10) * TypeConverter.toUInt32(elementSize, 10), 10);
                    }
                }

                // Stored on the IFD before readFrames constructs the decoder's TiffIfd from it.
                ifd.setStripByteCounts(stripCounts);
            }
        }
    }

    /**
     * Returns the byte size of one row, computed from the width, the sample layout and the first
     * bits-per-sample value, with bits rounded up to whole bytes. Throws when bits per sample is
     * absent.
     */
    private static long estimateScanLineSize(TiffIfd ifd)
    {
        long rowSize = 0;
        int[] bitsPerSampleArr = ifd.getBitsPerSample();
        if(bitsPerSampleArr == null || bitsPerSampleArr.length == 0)
        {
            throw new InvalidOperationException("TiffImageException: Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }

        // Planar configuration 1 stores all samples of a pixel together; any other value counts
        // one sample per row.
        if(ifd.getPlanarConfiguration() == 1)
        {
            if(ifd.getPhotometric() == 6)
            {
                // YcBcR: width must be subsampling-aligned
                TiffEntry subSamplingTag = ifd.getEntry(530);
                if(subSamplingTag == null)
                {
                    // A missing subsampling tag defaults to a factor of 2.
                    subSamplingTag = new TiffShortEntry(530);
                    subSamplingTag.setValue(new int[] { 2 });
                }

                if(!TypeConverter.isInstance(subSamplingTag.getValue(), int[].class))
                {
                    throw new InvalidOperationException("TiffImageException: Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                }

                int[] subSamplings = TypeConverter.castTo(subSamplingTag.getValue(), int[].class);
                if(subSamplings.length == 0)
                {
                    throw new InvalidOperationException("TiffImageException: Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                }

                // Only the first (horizontal) subsampling factor is used.
                int subSampling = subSamplings[0];
                if(TypeConverter.toUInt16(Integer.valueOf(subSampling), 8) == 0)
                {
                    throw new InvalidOperationException("TiffImageException: Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                }

                // Rounds the width up to whole subsampling blocks; a width of 101 with factor 2
                // gives 51 blocks.
                long w = (TypeConverter.toInt64(ifd.getImageWidth(), 10) + (TypeConverter.toInt64(subSampling, 8) - 1L)) / TypeConverter.toInt64(subSampling, 8);
                // Block counts above Integer.MAX_VALUE become 0, which yields a row size of 0.
                if(w > Integer.MAX_VALUE)
                {
                    w = 0;
                }

                // Continuing the example with 8 bits: 51 * 2 * 8 = 816 bits, or 102 bytes. The two
                // chroma parts then add 2 * (102 / 2) = 102, so the row is 204 bytes.
                long p4SampleSize = TypeConverter.toUInt32(TypeConverter.toUInt32(TypeConverter.toUInt32(TypeConverter.toUInt32(TypeConverter.toUInt32(w, 11), 10) * TypeConverter.toUInt32(subSampling, 8), 10), 10) * TypeConverter.toUInt32(bitsPerSampleArr[0], 8), 10);
                long rowCbCrSize = TypeConverter.toUInt32(TypeConverter.toUInt32(p4SampleSize + 7L, 10) / 8L, 10);

                rowSize = TypeConverter.toUInt32(TypeConverter.toUInt32(rowCbCrSize, 10) + TypeConverter.toUInt32(2L * TypeConverter.toUInt32(TypeConverter.toUInt32(rowCbCrSize, 10) / TypeConverter.toUInt32(subSampling, 8), 10), 10), 10);

                return rowSize;
            }
            else
            {
                // For example, a width of 100 with 3 samples gives 300 samples; at 8 bits that is
                // 2400 bits, or 300 bytes after rounding.
                rowSize = TypeConverter.toUInt32(TypeConverter.toUInt32(ifd.getImageWidth(), 10) * TypeConverter.toUInt32(ifd.getSamplesPerPixel(), 8), 10);
            }
        }
        else
        {
            rowSize = ifd.getImageWidth();
        }

        rowSize = TypeConverter.toUInt32(TypeConverter.toUInt32(rowSize, 10) * TypeConverter.toUInt32(bitsPerSampleArr[0], 8), 10);

        // +7 pads row size to be byte-aligned
        return TypeConverter.toUInt32(TypeConverter.toUInt32(rowSize + 7L, 10) / 8L, 10);
    }

    /**
     * Reads all frames.

     @param reader The stream reader.
     @param fillSettings The fill settings passed to the frame decoders, may be null.
     @return An array of frames read from the stream.
     */
    private TiffFrame[] readFrames(TiffStreamReader reader, FillSettings fillSettings)
    {
        List<TiffFrame> frames = new List<TiffFrame>();
        // Declared outside the loop so JPEG tables from one IFD stay in effect for later IFDs that
        // lack the tag.
        byte[] jpegTables = null;

        try
        {
            // Move to IFD 0
            long ifdPos = 4;
            // Keeps each IFD's start for the data-offset estimate in fixStripCounts.
            long itemPos;
            do
            {
                // ifdPos points at a 4-byte offset field: on the first pass the header field at 4,
                // and afterwards the next-IFD field that follows each IFD.
                reader.seek(ifdPos, 0);
                ifdPos = TypeConverter.toInt64(reader.readUInt32(), 10);

                // If the next IFD is at or beyond the end of the data then stop trying to read anymore IFDs
                if(ifdPos >= reader.getLength())
                {
                    // Stopping at offsets at or past the length keeps a bad link from reading past
                    // the data; the frames read so far are still returned.
                    break;
                }

                // An offset of 0 ends the chain: nothing is read, ifdPos stays 0 and the while
                // test exits.
                if(ifdPos > 0)
                {
                    // Read the IFD(s) 
                    reader.seek(ifdPos, 0);

                    TiffEntry[] entries;
                    reader.setEndiannessSwitching(false); // The IFD entries are read without endianness switching
                    try
                    {
                        entries = readIfdEntries(reader);
                    }
                    finally
                    {
                        reader.setEndiannessSwitching(true); // Always turned back on for the pixel data
                    }

                    TiffIfd ifd = new TiffIfd(entries);

                    // Read sub IFD(s), note need to call before initializing image data
                    TiffEntry[] subIfds = readSubIfds(entries, reader);

                    itemPos = ifdPos;
                    // Moves ifdPos to the next-IFD field; an IFD at 8 with 10 entries gives 8 +
                    // 120 + 2 = 130, which the next pass seeks to and reads.
                    ifdPos += (entries.length * 12) + 2; // skip the 2-byte entry count and the entries

                    reader.seek(ifdPos, 0);

                    // Must run while the reader sits on that field, since fixStripCounts reads the
                    // next offset there and then seeks back to ifdPos.
                    fixStripCounts(ifd, reader, itemPos, ifdPos);

                    // An IFD with no entries ends the walk without adding a frame.
                    if(entries.length <= 0)
                    {
                        break;
                    }

                    // Compute width and height
                    int height = TypeConverter.toInt32(Long.valueOf(ifd.getImageLength()), 10);
                    int width = TypeConverter.toInt32(Long.valueOf(ifd.getImageWidth()), 10);

                    // A single-element array acts as an out parameter so that readJpegTables can
                    // replace the tables.
                    final byte[][] refJpegTables = new byte[][]
                    {
                        jpegTables
                    };
                    readJpegTables(entries, refJpegTables);
                    jpegTables = refJpegTables[0];

                    if(ifd.hasTag(259))
                    {
                        // Checked only when tag 259 is present; a code missing from the sorted
                        // list aborts with the code's enum name in the message.
                        boolean found = supportedCompressions.binarySearch(Integer.valueOf(ifd.getCompression())) >= 0;
                        if(!found)
                        {
                            throw new NotSupportedException("Unsupported compression type "
                                    + com.aspose.email.system.Enum.getName(TiffCompressions.class, ifd.getCompression()));
                        }
                    }

                    // The decoder is built on a separate TiffIfd constructed from ifd, while the
                    // frame keeps ifd itself.
                    final TiffIfd ifdCopy = new TiffIfd(ifd);
                    FrameDecoder decoder = new FrameDecoder(ifdCopy, width, height, reader.getStream(), fillSettings);

                    // Decoders that accept tables get the current JPEG tables, which are null if
                    // no IFD so far has had them.
                    TableDecoder tableDecoder = TypeConverter.asType(decoder.getDecoder(), TableDecoder.class);
                    if(tableDecoder != null)
                    {
                        tableDecoder.setTableBytes(jpegTables);
                    }

                    // Offset-based decoders receive this IFD's entries as read.
                    if(TypeConverter.isInstance(decoder.getDecoder(), OffsetDecoder.class))
                    {
                        TypeConverter.asType(decoder.getDecoder(), OffsetDecoder.class).setTags(entries);
                    }

                    // Add the frame
                    TiffFrame frame = new TiffFrame(ifd, width, height, decoder);

                    // Attach the sub IFD entries as EXIF data
                    if(subIfds != null)
                    {
                        // Only frames whose IFD links to an Exif or GPS sub-IFD get ExifData.
                        frame.setExifData(new ExifData());
                        frame.getExifData().setEntries(subIfds);
                    }

                    frames.addItem(frame);
                }
            }
            while(ifdPos > 0);

            TiffFrame[] rasterFrames = new TiffFrame[frames.size()];
            frames.copyToTArray(rasterFrames, 0);
            return rasterFrames;
        }
        catch (RuntimeException exp)
        {
            // Any RuntimeException from the walk is rethrown as InvalidOperationException with its
            // message appended and the exception kept as cause, so no partial frame list is
            // returned.
            throw new InvalidOperationException(StringFormatter.concat(new String[]{"ImageLoadException: Unable to read file. Exception: ", exp.getMessage()}), exp);
        }
    }

    /**
     * Reads every frame with no fill settings and attaches the StreamContainer to the returned
     * image.
     */
    public static TiffImage readTiff(Stream stream)
    {
        StreamContainer source = new StreamContainer(stream);
        TiffReader tiffReader = new TiffReader();
        TiffImage image = (TiffImage)tiffReader.load(source, null);
        image.setSource(source);
        return image;
    }
}
