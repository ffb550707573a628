/*
 * Decodes an image stored as one embedded JPEG stream whose position comes from a TIFF tag.
 * setTags records the offset. decode then runs a SeekBlockReader over each region the
 * RegionProcessor hands out. For every region it seeks to the offset, reads a whole JPEG frame,
 * restores the stream position and passes that region's pixels to the row sink. setTags must be
 * called before decode, or the offset stays 0.
 */
package com.aspose.email.internal.fax;

import com.aspose.email.internal.imaging.StreamWrapper;

public class OffsetDecoder extends com.aspose.email.internal.tiff.TiffDecoderBase {
	private long streamOffset;
	private com.aspose.email.internal.tiff.TiffEntry[] tags;

	public OffsetDecoder(com.aspose.email.internal.ifd.TiffIfd section, int fileWidth, int fileHeight) {
		super(section, fileWidth, fileHeight);
	}

	public void setTags(com.aspose.email.internal.tiff.TiffEntry[] value)
	{
		tags = value;
		for (int i = 0; i < tags.length; i++)
		{
			switch (tags[i].getTagId())
			{
			// Tag 0x0201 carries the JPEG stream offset. Only the first element of its long array
			// is kept, and if the tag appears more than once the last one wins.
			case 0x0201:
				streamOffset = com.aspose.email.internal.conversion.TypeConverter.castTo(tags[i].getValue(), long[].class)[0];
				break;
			}
		}
	}
	
	@Override
	public void decode(com.aspose.email.internal.imaging.StreamContainer reader, com.aspose.email.internal.imaging.Rect imageRect, com.aspose.email.internal.codec.RowDecoder rowDecoder)
	{
		SeekBlockReader rs = new SeekBlockReader(reader, rowDecoder, streamOffset);
        com.aspose.email.internal.imaging.RegionProcessor.process(imageRect.copy(), rs);
	}
	
	static class SeekBlockReader implements com.aspose.email.internal.codec.RowSink {
		private final com.aspose.email.internal.codec.RowDecoder sink;
		private final long offset;
		private final com.aspose.email.internal.imaging.StreamContainer stream;

		public SeekBlockReader(com.aspose.email.internal.imaging.StreamContainer aReader, com.aspose.email.internal.codec.RowDecoder sink, long offset)
		{
			this.stream = aReader;
			this.sink = sink;
			this.offset = offset;
		}
		
		@Override
		public void emit(com.aspose.email.internal.imaging.Rect combinedRect)
		{
			com.aspose.email.internal.jpeg3.JpegReader reader = new com.aspose.email.internal.jpeg3.JpegReader();
			// The caller's stream position is saved here and restored after the frame is read, so
			// later reads are unaffected.
			long pos = stream.getPosition();

			// The mask keeps only the low 32 bits as an unsigned value, so -1 would seek to
			// 4294967295. The frame is read again for every region.
			stream.seek(offset & 0xffffffffL, 0);
			com.aspose.email.internal.imaging2.JpegImage frame = (com.aspose.email.internal.imaging2.JpegImage) reader.readFrame(new StreamWrapper(stream.getStream()), null);
			stream.setPosition(pos);

			int[] values = frame.getPixels(combinedRect.copy());
			sink.decodeRow(combinedRect.copy(), values, new com.aspose.email.internal.imaging.Point(combinedRect.getX(), combinedRect.getY()), new com.aspose.email.internal.imaging.Point(combinedRect.getRight(), combinedRect.getBottom()));
		}
	}
}
