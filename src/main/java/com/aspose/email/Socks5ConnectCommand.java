/*
 * Sends the SOCKS5 CONNECT request over a stream that is already open, and records what the proxy
 * answers. executeCore builds the request one byte at a time in a list: header, address type,
 * address, then port. It writes the whole request in one call, then does a single read of up to
 * 1024 bytes for the reply. The reply's status byte goes into replyCode, and the bound address and
 * port it reports go into boundAddress and boundPort. In SOCKS5 this request comes after method
 * negotiation and any authentication on the same stream.
 */
package com.aspose.email;

import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5ConnectCommand extends AsyncCommand
{
	private SocksProxy proxy;

	/**
	 * Port reported in the proxy's reply; only executeCore sets it, together with boundAddress.
	 */
	private int boundPort;

	private String boundAddress;

	private Stream stream;
	private int port;
	private String host;

	public Socks5ConnectCommand(SocksProxy proxy, Stream stream, int port, String host)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}

	
	/**
	 * Holds -1 until executeCore has read a reply, then holds the reply's second byte.
	 */
	private byte replyCode = -1;
	public byte getReplyCode(){ return replyCode; }


	@Override
	protected void executeCore()
	{
		// Request header: version 5, command CONNECT, reserved byte
		ArrayList list = new ArrayList();
		list.addItem(TypeConverter.box(Byte.valueOf((byte) 5)));
		list.addItem(TypeConverter.box(Byte.valueOf((byte) 1)));
		list.addItem(TypeConverter.box(Byte.valueOf((byte) 0)));

		byte[] buffer;
		int count;
		IPAddress iPAddress = null;
		// Defaults to 3, the domain-name form, which stays when host does not parse as an address
		// or its family is neither 2 nor 23.
		int addressType = 3;
		// This one-element array serves as the out parameter of tryParse.
		IPAddress[] parsedAddress = new IPAddress[1];
		boolean isAddress = IPAddress.tryParse(host, parsedAddress);
		iPAddress = parsedAddress[0];
		if (isAddress)
		{
			switch (iPAddress.getAddressFamily())
			{
				case 2:
					{
						addressType = 4;
						break;
					}
				case 23:
					{
						addressType = 1;
						break;
					}
			}
		}

		list.addItem(TypeConverter.box(Byte.valueOf((byte) addressType)));
		switch (addressType)
		{
			case 1:
			case 4:
				{
					// Raw address bytes follow the type byte directly, with no length prefix.
					list.addRange(Array.boxing(iPAddress.getAddressBytes()));
					break;
				}
			case 3:
				{
					String hostName = host;
					if (hostName == null)
					{
						hostName = StringFormatter.EMPTY;
					}
					byte[] addressBytes = TextEncoding.getProtocolEncoding().getBytes(hostName);
					// The domain form is a length byte followed by the encoded name; a null host
					// is sent as an empty name, so its length byte is 0.
					list.addItem(TypeConverter.box(Byte.valueOf((byte) addressBytes.length)));
					list.addRange(Array.boxing(addressBytes));
					break;
				}
		}

		// Port is sent in network byte order
		byte[] portBytes = BitConverter.getBytesUInt16(port);
		// Bytes are sent index 1 first, then index 0, reversing the order getBytesUInt16 returns;
		// with a little-endian result, port 1080 (0x0438) goes out as 0x04, 0x38.
		list.addItem(TypeConverter.box(Byte.valueOf(portBytes[1])));
		list.addItem(TypeConverter.box(Byte.valueOf(portBytes[0])));
		byte[] request = TypeConverter.convert(list.toArray(TypeConverter.typeOf(byte.class)), byte[].class);
		stream.write(request, 0, request.length);
		buffer = new byte[1024];
		byte[] tempArray;
		// count is the number of bytes this one read returned; the domain-name case uses it to
		// limit the name length.
		count = stream.read(buffer, 0, buffer.length);
		int i = 0;
		// The reply is laid out as VER, REP, RSV, ATYP, with the address starting at index 4.
		replyCode = TypeConverter.toByte(Byte.valueOf(buffer[1]), 6);
		byte type = TypeConverter.toByte(Byte.valueOf(buffer[3]), 6);
		i = 4;
		switch (type)
		{
			case 1: // IP version 4 address 
				tempArray = new byte[4];
				Array.copy(Array.boxing(buffer), i, Array.boxing(tempArray), 0, tempArray.length);
				boundAddress = new IPAddress(tempArray).toString();
				break;
			case 3: // Fully Qualified Domain Name
				int length = TypeConverter.toInt(Byte.valueOf(buffer[i++]), 6);
				// Limits the declared name length to the bytes actually received: a declared 20
				// with count 15 and i at 5 gives length 10.
				if (length > (count - i))
				{
					length = count - i;
				}
				boundAddress = TextEncoding.getProtocolEncoding().getString(buffer, i, length);
				break;
			case 4: // IP version 6 address 
				tempArray = new byte[16];
				Array.copy(Array.boxing(buffer), i, Array.boxing(tempArray), 0, tempArray.length);
				boundAddress = new IPAddress(tempArray).toString();
				break;
		}

		// The two port bytes are swapped before toUInt16, turning network order back into the
		// converter's order.
		boundPort = BitConverter.toUInt16(new byte[]{ buffer[i + 1], buffer[i] }, 0);
	}

}
