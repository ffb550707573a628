package com.aspose.email;

class StringValueField extends BinaryEntry
{
	private String value;

	public StringValueField() {}

	/**
	* The parse constructor.
	*/
	public StringValueField(byte[] baseData, int[] index, int[] length)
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
