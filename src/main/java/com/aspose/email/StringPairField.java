package com.aspose.email;

//	for entries that have two strings in them
class StringPairField extends BinaryEntry
{
	private String name;

	private String value;

	public StringPairField()
	{
	}

	/**
	* The parse constructor.
	*/
	public StringPairField(byte[] baseData, int[] index, int[] length)
	{
		super(baseData, index, length);
		// Pull back (since super() moves), then parse manually
		int _baseIndex = index[0];
		int _outerLength = length[0];
		index[0] -= super.getSize();
		length[0] += super.getSize();

		name = DnsWireCodec.readCharString(baseData, index);
		value = DnsWireCodec.readCharString(baseData, index);

		// Restore
		index[0] = _baseIndex;
		length[0] = _outerLength;
	}
}
