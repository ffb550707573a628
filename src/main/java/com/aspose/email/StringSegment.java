package com.aspose.email;

//	for entries with a single  string
class StringSegment extends BinaryEntry
{
	private String value;

	public StringSegment(){}
	
	/**
	* The parse constructor.
	*/
	public StringSegment(byte[] baseData, int[] index, int[] length)
	{
		super(baseData, index, length);
		// Pull back (since super() moves), then parse manually
		int _baseIndex = index[0];
		int _outerLength = length[0];
		index[0] -= super.getSize();
		length[0] += super.getSize();
		value = DnsWireCodec.readCharString(baseData, index);

		// Restore
		index[0] = _baseIndex;
		length[0] = _outerLength;
	}
}
