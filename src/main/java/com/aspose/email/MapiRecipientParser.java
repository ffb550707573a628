/*
 * Recipient variant of the property parser: its header is just 7 skipped bytes, and entry walking,
 * property creation and error handling all come from the base class.
 */
package com.aspose.email;

class MapiRecipientParser extends MapiMessageParser
{
	@Override
	public void parseHeader(MapiMessageContext context, byte[] bytes, int[] readerPosArr)
	{
		advance(readerPosArr, 7, bytes.length);
	}
	   
	@Override
	public MapiNode newInstance()
	{
		return new MapiRecipientParser();
	}

		

	@Override
	public long getPropertyId()
	{
		return Long.MAX_VALUE - 1003;
	}

}
