/*
 * Reads ICC data from a stream, reversing the byte order of each multi-byte value that the
 * underlying binary reader returns. Helper methods scale raw integers into floats. Positions are
 * absolute offsets in the base stream, which the constructor rewinds to 0.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.io.BinaryStreamReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.Stream;

public class IccReader
{
	private BinaryStreamReader source;

	public IccReader(Stream stream){
		// Rewinding means the tag offsets passed to setPosition are measured from the start of the
		// stream.
		stream.setPosition(0);
		source = new BinaryStreamReader(stream);
	}

	public byte readByte(){
		return (byte)(source.readByte() & 0xFF);
	}

	public int readUInt16(){
		return swapBytes16(source.readUInt16());
	}

	public long readUInt32(){
		return swapBytes32(source.readUInt32());
	}

	public long readUInt64(){
		return swapBytes64(source.readUInt64());
	}

	public byte[] readBytes(int count){
		return source.readBytes(count);
	}

	public float[] readUnitBytes(int count){
		float[] arr = new float[count];
		for (int index = 0; index < count; index++){
			// Bytes map to 0..1: 255 gives 1.0 and 128 gives about 0.502.
			arr[index] = (readByte() & 0xFF) / (float)255.0;
		}
		return arr;
	}

	public float[] readUnitShorts(int count){
		float[] arr = new float[count];
		for (int index = 0; index < count; index++){
			// The same scaling for 16-bit values: 65535 gives 1.0 and 32768 gives about 0.5.
			arr[index] = (readUInt16() & 0xFFFF) / (float)65535.0;
		}
		return arr;
	}

	public float[] readFixed32Array(int count){
		float[] arr = new float[count];
		for (int index = 0; index < count; index++) {
			// The int cast makes this signed fixed point with 16 fractional bits: 0x00018000 gives
			// 1.5 and 0xFFFF0000 gives -1.0.
			arr[index] = (int)(readUInt32() & 0xFFFFFFFFL) / (float)65536.0;
		}
		return arr;
	}

	public long[] readUInt32Array(int count){
		long[] arr = new long[count];
		for (int index = 0; index < count; index++){
			arr[index] = readUInt32();
		}
		return arr;
	}

	private static int swapBytes16(int value){
		byte[] tmpBytes = BitConverter.getBytesUInt16(value);
		// Puts the first byte of BitConverter's array in the high position and the second in the
		// low position.
		return (tmpBytes[0] & 0xFF) << 8 | tmpBytes[1] & 0xFF;
	}

	private static long swapBytes32(long value){
		byte[] tmp = BitConverter.getBytesUInt32(value);
		Array.reverse(Array.boxing(tmp));
		return BitConverter.toUInt32(tmp, 0);
	}

	private static long swapBytes64(long value){
		byte[] tmp = BitConverter.getBytesUInt64(value);
		Array.reverse(Array.boxing(tmp));
		return BitConverter.toUInt64(tmp, 0);
	}

	public long getPosition(){
		return source.getBaseStream().getPosition();
	}

	public void setPosition(long value){
		source.getBaseStream().setPosition(value);
	}
}
