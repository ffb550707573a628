package com.aspose.email.internal.imaging2;

import com.aspose.email.system.io.MemoryStream;

/**
 * Gathers the ICC profile of a JPEG from its APP2 'ICC_PROFILE' segments, in chunk order.
 */
public class IccProfileReader
{
	private static final byte[] TAG = { 'I', 'C', 'C', '_', 'P', 'R', 'O', 'F', 'I', 'L', 'E', 0 };

	private final MemoryStream profile = new MemoryStream();
	private final java.util.TreeMap<Integer, byte[]> chunks = new java.util.TreeMap<Integer, byte[]>();

	/**
	 * The profile data read so far; filled as segments are read.
	 */
	public MemoryStream getProfile()
	{
		return profile;
	}

	/**
	 * Reads one APP2 segment after its marker; segments of other kinds are skipped.
	 */
	public void readSegment(JpegSegmentReader reader)
	{
		int[] value = { 0 };
		reader.readUInt16(value);
		int remaining = value[0] - 2;
		byte[] data = new byte[Math.max(remaining, 0)];
		int read = reader.read(data, data.length);
		// A segment must hold the 12-byte tag plus the sequence byte and the count byte.
		if (read < TAG.length + 2)
		{
			return;
		}
		for (int index = 0; index < TAG.length; index++)
		{
			if (data[index] != TAG[index])
			{
				return;
			}
		}
		// The chunk sequence number follows the tag. The byte after it, the chunk count, is not
		// used.
		int sequence = data[TAG.length] & 0xFF;
		byte[] chunk = new byte[read - TAG.length - 2];
		System.arraycopy(data, TAG.length + 2, chunk, 0, chunk.length);
		// A repeated sequence number replaces the earlier chunk.
		chunks.put(Integer.valueOf(sequence), chunk);
		// The profile is rebuilt from all chunks in sequence order on every call, so segments may
		// arrive out of order. The position is then reset to 0.
		profile.setLength(0);
		for (byte[] part : chunks.values())
		{
			profile.write(part, 0, part.length);
		}
		profile.setPosition(0);
	}
}
