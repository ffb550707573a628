package com.aspose.email.internal.bmp;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

/**
 * Holds the BMP information header that follows the 14-byte file header, and the pixel and palette
 * bytes that come after it.
 */
class BitmapInfoHeader
{

	// The horizontal resolution of the image. (pixel per meter, signed integer)
	public int xPelsPerMeter;
	// The vertical resolution of the image. (pixel per meter, signed integer)
	public int yPelsPerMeter;
	// The number of colors in the color palette. (Unsigned integer [4 bytes])
	public long clrUsed;
	// The number of important colors. (Unsigned integer [4 bytes])
	public long clrImportant;

	public int redMask;
	public int greenMask;
	public int blueMask;
	public int alphaMask;
	public long csType;
	public int redX;
	public int redY;
	public int redZ;
	public int greenX;
	public int greenY;
	public int greenZ;
	public int blueX;
	public int blueY;
	public int blueZ;
	public long gammaRed;
	public long gammaGreen;
	public long gammaBlue;
	public boolean topDown;
	
	// all the image data's bytes except the headers
	public byte[] data;
	
	int profileData = 0;
	int profileSize = 0;
	public int colorTableSize;
	
	// the size of the infoHeader
	// Bitmap information are stored in the infoHeader. (4 bytes => 32 bits)
	// May have different types depending of sections and header's version.
	public long headerSize = 40;

	// the width of the bmp file
	public int width = 0;
	public int height = 0;

	// the number of color planes (must be 1 => 2 bytes)
	public int planes = 1;

	// the number of bits/pixel
	public int bitCount = 0;
	// the compression method being used. (Unsigned integer [4 bytes])
	public long compression = 0;
	// the image size. This is the size of the raw bitmap data. (Unsigned integer [4 bytes])
	public long imageSize = 0;
	// the pixel format calculated from the previous information
	public int pixelFormat;
	
	/**
	 * Default constructor. This is used to create a object for writing bmp
	 * files. If you are creating a new bmp file, then you must create a
	 * bitmapinfoheader object. Note, if you create a bitmapinfoheader object,
	 * then you must give valid parameters to all the variables in the object.
	 */
	public BitmapInfoHeader()
	{
		headerSize = 40;

		// the width of the bmp file
		width = 0;
		height = 0;
		topDown = true;
		// the number of color planes (must be 1 => 2 bytes)
		planes = 1;
		// the number of bits/pixel
		bitCount = 0;
		colorTableSize = 0;
		// the compression method being used. (Unsigned integer [4 bytes])
		compression = 0;
		// the image size. This is the size of the raw bitmap data. (Unsigned integer [4 bytes])
		imageSize = 0;

		// The horizontal resolution of the image. (pixel per meter, signed integer)
		xPelsPerMeter = 0;
		// The vertical resolution of the image. (pixel per meter, signed integer)
		yPelsPerMeter = 0;
		// The number of colors in the color palette. (Unsigned integer [4 bytes])
		clrUsed = 0;
		// The number of important colors. (Unsigned integer [4 bytes])
		clrImportant = 0;

	} // end Bitmapinfoheader

	// Reading from a file
	public BitmapInfoHeader(ImageInputStream binaryReader, BitmapFileHeader fileHeader) throws IOException
	{
		// The first four bytes select the header layout: 12 is the short OS/2 form with 16-bit
		// sizes, 40, 108 and 124 are the longer forms; any other value is rejected further down.
		headerSize = binaryReader.readInt();

		if (headerSize == 12)
		{
			width = binaryReader.readShort();
			height = binaryReader.readShort();
		}
		else
		{
			width = binaryReader.readInt();
			height = binaryReader.readInt();
		}
		
		// A positive height is stored as topDown = true and a negative one as topDown = false, and
		// the height is then made positive, so later code only ever sees a positive row count.
		if (height > 0)
		{
			topDown = true;
		}
		else
		{
			topDown = false;
			height = -height;
		}



		// the number of color planes (must be 1 => 2 bytes)
		planes = binaryReader.readShort();
		// the number of bits/pixel
		bitCount = binaryReader.readShort();

		// The palette size is 2 to the power of the bit count, for example 8 bits gives 256
		// entries; this is computed before any branch, so it is set for every header form.
		colorTableSize = 1 << bitCount;

		if (headerSize == 12)
		{
			readOs2Data(binaryReader, fileHeader);
		}
		else
		{
			// the compression method being used. (Unsigned integer [4 bytes])
			compression = binaryReader.readUnsignedInt();
			// the image size. This is the size of the raw bitmap data. (Unsigned integer [4 bytes])
			imageSize = binaryReader.readUnsignedInt();

			// The horizontal resolution of the image. (pixel per meter, signed integer)
			xPelsPerMeter = binaryReader.readInt();
			// The vertical resolution of the image. (pixel per meter, signed integer)
			yPelsPerMeter = binaryReader.readInt();
			// The number of colors in the color palette. (Unsigned integer [4 bytes])
			clrUsed = binaryReader.readUnsignedInt();
			// The number of important colors. (Unsigned integer [4 bytes])
			clrImportant = binaryReader.readUnsignedInt();
			if (headerSize == 40)
			{
				readInfoHeaderData(binaryReader, fileHeader);
			}
			else if (headerSize == 108 || headerSize == 124)
			{
				readExtendedHeaderData(binaryReader, fileHeader);
			}
			else
			{
				throw new RuntimeException("Invalid length of data");
			}
		}
	}

	private void readOs2Data(ImageInputStream binaryReader, BitmapFileHeader fileHeader) throws IOException
	{
		if (bitCount == 1)
		{
			pixelFormat = 0;
		}
		else if (bitCount == 4)
		{
			pixelFormat = 1;
		}
		else if (bitCount == 8)
		{
			pixelFormat = 2;
		}
		else if (bitCount == 24)
		{
			pixelFormat = 3;
		}

		// The data length is the file size minus the 14-byte file header and this header, rounded
		// down to a whole number of 3-byte entries; for example 14 + 12 + 100 bytes gives 99.
		readData(binaryReader, (((int)((fileHeader.fileSize - 14 - headerSize) / 3L))) * 3);
	}

	/**
	 * Reads exactly count bytes into data. A negative count throws. When the stream length is
	 * known, a count past the end throws EOFException before any allocation; otherwise the bytes
	 * are read in 8 KB chunks, so a short stream fails partway through.
	 */
	private void readData(ImageInputStream binaryReader, int count) throws IOException
	{
		if (count < 0)
		{
			throw new RuntimeException("Invalid length of data");
		}
		long length = binaryReader.length();
		if (length >= 0)
		{
			if (count > length - binaryReader.getStreamPosition())
			{
				throw new EOFException();
			}
			data = new byte[count];
			binaryReader.readFully(data, 0, count);
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int remaining = count;
		while (remaining > 0)
		{
			int chunk = Math.min(buffer.length, remaining);
			binaryReader.readFully(buffer, 0, chunk);
			out.write(buffer, 0, chunk);
			remaining -= chunk;
		}
		data = out.toByteArray();
	}

	private void readInfoHeaderData(ImageInputStream binaryReader, BitmapFileHeader fileHeader) throws IOException
	{
		switch ((int)compression)
		{
			case 0:
			case 1: //RLE8
			case 2: //RLE4
				// The data length is the file size minus the file header and this header, rounded
				// down to a multiple of 4; for example 14 + 40 + 103 bytes gives 100.
				readData(binaryReader, (int)(((fileHeader.fileSize - 14 - headerSize) / 4)) * 4);
				if (bitCount == 1)
				{
					pixelFormat = 4;
				}
				else if (bitCount == 4)
				{
					pixelFormat = 5;
				}
				else if (bitCount == 8)
				{
					pixelFormat = 6;
				}
				else if (bitCount == 24)
				{
					pixelFormat = 7;
				}
				else if (bitCount == 16)
				{
					pixelFormat = 8;
					// For 16 bits these default masks give 5 bits each for red, green and blue.
					redMask = 0x7C00;
					greenMask = 0x3e0;
					blueMask = 0x1F;
				}
				else if (bitCount == 32)
				{
					pixelFormat = 9;
					redMask = 0xFF0000;
					greenMask = 0xFF00;
					blueMask = 0xFF;
				}
				break;
			// With bit-field compression the three masks follow the header directly, so they must
			// be read before any palette data; the pixel format is set only for 16 and 32 bits.
			case 3:
				if (bitCount == 16)
				{
					pixelFormat = 8;
				}
				else if (bitCount == 32)
				{
					pixelFormat = 9;
				}
				redMask = (int)binaryReader.readUnsignedInt();
				greenMask = (int)binaryReader.readUnsignedInt();
				blueMask = (int)binaryReader.readUnsignedInt();
				// The palette, if any, and the pixel data follow the 12 bytes of masks.
				readData(binaryReader, (int)(((fileHeader.fileSize - 14 - headerSize - 12) / 4)) * 4);
				break;
			case 4:
			case 5: //PNG
				pixelFormat = 16;
				break;
			default:
				throw new RuntimeException("Invalid compression");
		}
	}

	/**
	 * Reads the fields of the 108- and 124-byte headers in file order. The 124-byte form adds four
	 * more ints, of which only the middle two are kept.
	 */
	private void readExtendedHeaderData(ImageInputStream binaryReader, BitmapFileHeader fileheader) throws IOException
	{
		redMask = (int)binaryReader.readUnsignedInt();
		greenMask = (int)binaryReader.readUnsignedInt();
		blueMask = (int)binaryReader.readUnsignedInt();
		alphaMask = (int)binaryReader.readUnsignedInt();
		csType = binaryReader.readUnsignedInt();
		redX = binaryReader.readInt();
		redY = binaryReader.readInt();
		redZ = binaryReader.readInt();
		greenX = binaryReader.readInt();
		greenY = binaryReader.readInt();
		greenZ = binaryReader.readInt();
		blueX = binaryReader.readInt();
		blueY = binaryReader.readInt();
		blueZ = binaryReader.readInt();
		gammaRed = binaryReader.readUnsignedInt();
		gammaGreen = binaryReader.readUnsignedInt();
		gammaBlue = binaryReader.readUnsignedInt();
		if (headerSize == 124)
		{
			binaryReader.skipBytes(4);

			profileData = binaryReader.readInt();
			profileSize = binaryReader.readInt();
			binaryReader.skipBytes(4);
		}

		// The data is read after all header fields, so its start follows directly on the last
		// header byte.
		readData(binaryReader, (int)((fileheader.fileSize - 14 - headerSize) / 4) * 4);

		switch ((int)compression)
		{
			case 4:
			case 5: //PNG
				if (headerSize == 108)
				{
					pixelFormat = 17;
				}
				else if (headerSize == 124)
				{
					pixelFormat = 18;
				}
				break;
			default:
				if (bitCount == 1)
				{
					pixelFormat = 10;
				}
				else if (bitCount == 4)
				{
					pixelFormat = 11;
				}
				else if (bitCount == 8)
				{
					pixelFormat = 12;
				}
				else if (bitCount == 16)
				{
					pixelFormat = 13;
					// Default masks are filled in only for uncompressed data; with bit fields the
					// masks read from the header are kept.
					if ((int)compression == 0)
					{
						redMask = 0x7C00;
						greenMask = 0x3e0;
						blueMask = 0x1F;
					}
				}
				else if (bitCount == 24)
				{
					pixelFormat = 14;
				}
				else if (bitCount == 32)
				{
					pixelFormat = 15;
					if ((int)compression == 0)
					{
						redMask = 0xFF0000;
						greenMask = 0xFF00;
						blueMask = 0xFF;
					}
				}
				break;
		}
	}

	/**
	 * Writes the 40-byte layout only, whatever headerSize holds; the height is written as stored,
	 * so the topDown flag is not reflected here.
	 */
	public void write(ImageOutputStream file) throws IOException
	{
		// the size of the infoHeader
		file.writeInt((int)headerSize);

		// the width of the bmp file
		file.writeInt(width);
		file.writeInt(height);

		// the number of color planes (must be 1 => 2 bytes)
		file.writeShort(planes);
		// the number of bits/pixel
		file.writeShort(bitCount);
		// the compression method being used. (Unsigned integer [4 bytes])
		file.writeInt((int)compression);
		// the image size. This is the size of the raw bitmap data. (Unsigned integer [4 bytes])
		file.writeInt((int)imageSize);

		// The horizontal resolution of the image. (pixel per meter, signed integer)
		file.writeInt(xPelsPerMeter);
		// The vertical resolution of the image. (pixel per meter, signed integer)
		file.writeInt(yPelsPerMeter);
		// The number of colors in the color palette. (Unsigned integer [4 bytes])
		file.writeInt((int)clrUsed);
		// The number of important colors. (Unsigned integer [4 bytes])
		file.writeInt((int)clrImportant);

	}
}
