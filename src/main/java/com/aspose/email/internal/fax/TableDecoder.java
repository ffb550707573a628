/*
 * Decodes an image whose strips are separate JPEG streams stacked from top to bottom. decode runs
 * a BlockDecoder for each region. For a region it walks every strip offset and reads the JPEG
 * markers, with a color type taken from the photometric value and, when table bytes were set,
 * Huffman and quantization tables parsed from them. It then decodes only the part of each block
 * that overlaps the region. An OffsetForwarder moves that block-local output back to image
 * coordinates before it reaches the row sink.
 */
package com.aspose.email.internal.fax;

import com.aspose.email.internal.imaging.ColorTypes;
import com.aspose.email.internal.imaging.StreamWrapper;
import com.aspose.email.system.io.MemoryStream;

public class TableDecoder extends  com.aspose.email.internal.tiff.TiffDecoderBase {
	private byte[] tableBytes;

	public TableDecoder(com.aspose.email.internal.ifd.TiffIfd section, int fileWidth, int fileHeight) {
		super(section, fileWidth, fileHeight);
	}

	public void setTableBytes(byte[] value)
	{
		tableBytes = value;
	}
	
	@Override
	public void decode(com.aspose.email.internal.imaging.StreamContainer reader, com.aspose.email.internal.imaging.Rect imageRect, com.aspose.email.internal.codec.RowDecoder rowDecoder)
	{
		BlockDecoder rs = new BlockDecoder(this, reader, rowDecoder, tableBytes);
		com.aspose.email.internal.imaging.RegionProcessor.process(imageRect.copy(), rs);
	}
	
	private static class BlockDecoder implements com.aspose.email.internal.codec.RowSink {
		private final com.aspose.email.internal.codec.RowDecoder sink;
		private final com.aspose.email.internal.imaging.StreamContainer stream;
		private final long[] offsets;
		private final byte[] tables;
		private final int encodingType;

		public BlockDecoder(TableDecoder ahost, com.aspose.email.internal.imaging.StreamContainer reader, com.aspose.email.internal.codec.RowDecoder sink, byte[] tables)
		{
			this.stream = reader;
			this.sink = sink;
			this.tables = tables;
			offsets = ahost.getOptions().getStripOffsets();
			this.encodingType = ahost.getOptions().getPhotometric();
		}
		
		@Override
		public void emit(com.aspose.email.internal.imaging.Rect combinedRect)
		{
			long startPos = stream.getPosition();

			// Running top edge of the current block, which grows by each block's height. Markers
			// are therefore read for every strip, even when the block lies outside the region.
			int top = 0;
			for (int b = 0; b < offsets.length; b++)
			{
				stream.setPosition(com.aspose.email.internal.conversion.TypeConverter.convert(Long.valueOf(offsets[b]), 10));

				com.aspose.email.internal.options.JpegLoadOptions parameter = new com.aspose.email.internal.options.JpegLoadOptions();
				parameter.setColorType(ColorTypes.fromPhotometric(encodingType));
				if (tables != null)
				{
					// The table bytes are parsed twice, each time from a new MemoryStream starting
					// at position 0: once for the Huffman tables and once for the quantization
					// tables.
					com.aspose.email.internal.imaging2.HuffmanTable[] huffmanTables = com.aspose.email.internal.jpegtables.JpegTableReader.readHuffmanTables(new com.aspose.email.internal.imaging2.BinaryStreamReader(new MemoryStream(tables)));
					com.aspose.email.internal.imaging2.QuantTable[] quantTables = com.aspose.email.internal.jpegtables.JpegTableReader.readQuantizationTables(new com.aspose.email.internal.imaging2.BinaryStreamReader(new MemoryStream(tables)));
					parameter.setHuffmanTables(huffmanTables);
					parameter.setQuantizationTables(quantTables);
				}

				StreamWrapper ms = new StreamWrapper(stream.getStream()); 
				try { 
					com.aspose.email.internal.jpeg3.JpegImageData rd = com.aspose.email.internal.jpeg3.JpegReader.readMarkers(ms, parameter);
					com.aspose.email.internal.imaging.Rect blockRect = new com.aspose.email.internal.imaging.Rect(0, top, rd.getWidth(), rd.getHeight());
					
					OffsetForwarder forwarder = new OffsetForwarder(new com.aspose.email.internal.imaging.Point(0, top), sink);
					if (blockRect.intersectsWith(combinedRect.copy()))
					{
						// Example: with two blocks of height 16 and a region covering y 20 to 27,
						// the second block has top 16. The overlap starts at y 20 and is decoded
						// at block-local y 4, and the forwarder adds the 16 back.
						com.aspose.email.internal.imaging.Rect rect = com.aspose.email.internal.imaging.Rect.intersect(blockRect.copy(), combinedRect.copy()).copy();
						com.aspose.email.internal.imaging.Rect realRect = new com.aspose.email.internal.imaging.Rect(rect.getX(), rect.getLocation().getY() - top, rect.getWidth(), rect.getHeight());
						rd.getScanData().decodeRegion(realRect.copy(), forwarder);
					}
					
					top += rd.getHeight();
				} finally {
					if (ms != null)
						ms.dispose(); 
				} 
			}

			// Restores the position the stream had before emit, so the caller's reads are
			// unaffected.
			stream.setPosition(startPos);
		}
		
		private static class OffsetForwarder implements com.aspose.email.internal.codec.RowDecoder {
			private final com.aspose.email.internal.imaging.Point region = new com.aspose.email.internal.imaging.Point();
			private final com.aspose.email.internal.codec.RowDecoder downstream;

			public OffsetForwarder(com.aspose.email.internal.imaging.Point region, com.aspose.email.internal.codec.RowDecoder downstream)
			{
				region.copyTo(this.region);
				this.downstream = downstream;
			}
			
			@Override
			public void decodeRow(com.aspose.email.internal.imaging.Rect rect, int[] values, com.aspose.email.internal.imaging.Point location, com.aspose.email.internal.imaging.Point size)
			{
				rect.offset(region.copy());
				location.offsetBy(region.copy());
				size.offsetBy(region.copy());
				downstream.decodeRow(rect.copy(), values, location.copy(), size.copy());
			}
		}
	}
}
