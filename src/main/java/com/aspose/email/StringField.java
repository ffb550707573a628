/*
 * Reads one character-string entry: index and length are rewound past the base header, the string
 * is read, then the caller's values are restored.
 */
package com.aspose.email;

class StringField extends BinaryEntry
{
	private String value;

	public StringField() {}
	
	/**
	* The parse constructor.
	*/
	public StringField(byte[] baseData, int[] index, int[] length)
	{
		super(baseData, index, length);

		int _outerIndex = index[0];
		int _outerLength = length[0];

		index[0] -= super.getSize();
		length[0] += super.getSize();

		this.value = DnsWireCodec.readCharString(baseData, index);

		index[0] = _outerIndex;
		length[0] = _outerLength;
	}
}
